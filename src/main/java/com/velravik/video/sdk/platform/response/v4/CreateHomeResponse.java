/*
 * Carries a home's guid and a separate home_id, both as strings.
 */
package com.velravik.video.sdk.platform.response.v4;

public class CreateHomeResponse {
    public String home_guid;
    public String home_id;
}
