package com.melvolin.washndry.Event;

/**
 * Immutable holder for one int; zero or negative values pass through unchecked.
 */
public class ProductEvent {
    private int id;

    public ProductEvent(int productId) {
        id = productId;
    }

    public int getId() {
        return id;
    }
}
