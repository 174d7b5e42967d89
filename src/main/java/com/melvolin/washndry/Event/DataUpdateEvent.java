package com.melvolin.washndry.Event;

/**
 * getId returns the string given to the constructor, unchanged and never reassigned.
 */
public class DataUpdateEvent {
    private String type;

    public DataUpdateEvent(String id) {
        type = id;
    }

    public String getId() {
        return type;
    }
}
