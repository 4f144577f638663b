/*
 * Carries a single area guid string and has no behavior.
 */
package com.velravik.video.sdk.platform.response.v4;

public class CreateHomeAreaResponse {
    public String area_guid;
}
