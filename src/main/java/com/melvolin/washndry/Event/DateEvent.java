package com.melvolin.washndry.Event;

/**
 * Carries the date as an unparsed string; no format is checked here.
 */
public class DateEvent {
    private String date;

    public DateEvent(String id) {
        date = id;
    }

    public String getDate() {
        return date;
    }
}
