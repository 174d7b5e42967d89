/*
 * Carries a title string, returned by getId; AboutFragment posts one on each resume.
 */
package com.melvolin.washndry.Event;

public class TitleEvent {
    private String name;

    public TitleEvent(String title) {
        name = title;
    }

    public String getId() {
        return name;
    }
}
