/*
 * Plain testimonial holder built in code rather than parsed.
 */
package com.melvolin.washndry.Response;

public class Testimonial {

    public String name = "";
    public String content = "";
    public String post = "";

    /**
     * Arguments go in the order name, post, content.
     */
    public Testimonial(String name, String post, String content) {
        this.name = name;
        this.content = content;
        this.post = post;
    }
}
