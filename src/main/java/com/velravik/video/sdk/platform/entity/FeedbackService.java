/*
 * Serializable holder of a feedback kind's numeric id and its description, with a getter and
 * setter each and no checks. A new instance has id 0 and a null description.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * A kind of feedback the support service takes.
 */
public class FeedbackService implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
