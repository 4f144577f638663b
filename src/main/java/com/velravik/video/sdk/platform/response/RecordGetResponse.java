/*
 * Carries a single integer day count in a public field.
 */
package com.velravik.video.sdk.platform.response;

public class RecordGetResponse {
    public int total_days;
}
