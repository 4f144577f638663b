/*
 * Holds a single URL string in its only field.
 */
package com.velravik.video.sdk.platform.response;

public class GetAppManualUrlResponse {
    public String url;
}
