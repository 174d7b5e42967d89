/*
 * Carries one int position, stored at construction and returned by getId.
 */
package com.melvolin.washndry.Event;

public class ProductEvent {
    private int id;

    public ProductEvent(int position) {
        id = position;
    }

    public int getId() {
        return id;
    }
}
