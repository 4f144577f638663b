package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * A file attached to a feedback issue.
 */
public class FeedbackAttachment implements Serializable {

    private static final long serialVersionUID = 1L;
}
