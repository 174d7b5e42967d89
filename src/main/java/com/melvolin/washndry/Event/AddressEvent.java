package com.melvolin.washndry.Event;

/**
 * Immutable holder for one string, stored exactly as passed, null included.
 */
public class AddressEvent {
    private String id;

    public AddressEvent(String addressIds) {
        id = addressIds;
    }

    public String getId() {
        return id;
    }
}
