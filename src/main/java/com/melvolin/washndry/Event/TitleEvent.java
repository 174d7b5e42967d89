package com.melvolin.washndry.Event;

/**
 * getId returns the text passed in; AboutFragment posts it with a screen title.
 */
public class TitleEvent {
    private String name;

    public TitleEvent(String id) {
        name = id;
    }

    public String getId() {
        return name;
    }
}
