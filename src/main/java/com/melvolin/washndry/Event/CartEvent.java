package com.melvolin.washndry.Event;

/**
 * Immutable holder for one int, stored without any range check.
 */
public class CartEvent {
    private int id;

    public CartEvent(int productId) {
        id = productId;
    }

    public int getId() {
        return id;
    }
}
