/*
 * Carries one int position, stored at construction and returned by getId.
 */
package com.melvolin.washndry.Event;

public class CartEvent {
    private int id;

    public CartEvent(int position) {
        id = position;
    }

    public int getId() {
        return id;
    }
}
