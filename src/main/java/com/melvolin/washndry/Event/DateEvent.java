/*
 * Carries one date string, set at construction and returned by getDate.
 */
package com.melvolin.washndry.Event;

public class DateEvent {
    private String date;

    public DateEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
