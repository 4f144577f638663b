/*
 * Holds one cloud service as an integer id and a name.
 */
package com.velravik.video.sdk.platform.response;

public class GetCloudServicesResponse {
    public int service_id;
    public String service_name;
}
