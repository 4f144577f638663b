/*
 * Carries one integer issue identifier in a public field and has no behavior.
 */
package com.velravik.video.sdk.platform.response;

public class IssueAddResponse {
    public int issue_id;
}
