/*
 * Pairs an integer type id with its description text.
 */
package com.velravik.video.sdk.platform.response;

public class ServicetypeListResponse {
    public int type_id;
    public String type_desc;
}
