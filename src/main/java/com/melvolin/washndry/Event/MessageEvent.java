package com.melvolin.washndry.Event;

/**
 * Carries the id of the category tapped in CategoryAdapter; ServiceDetailsFragment loads that
 * category's products.
 */
public class MessageEvent {
    private String id;

    public MessageEvent(String categoryId) {
        id = categoryId;
    }

    public String getId() {
        return id;
    }
}
