/*
 * Carries one type string, set at construction; getId returns that type.
 */
package com.melvolin.washndry.Event;

public class DataUpdateEvent {
    private String type;

    public DataUpdateEvent(String type) {
        this.type = type;
    }

    public String getId() {
        return type;
    }
}
