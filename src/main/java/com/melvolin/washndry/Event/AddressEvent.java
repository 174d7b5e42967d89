/*
 * Carries one address id string, set at construction and returned by getId.
 */
package com.melvolin.washndry.Event;

public class AddressEvent {
    private String id;

    public AddressEvent(String addressId) {
        id = addressId;
    }

    public String getId() {
        return id;
    }
}
