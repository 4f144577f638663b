/*
 * Reports for one sensor its added flag, center device id, owner name and integer state.
 */
package com.velravik.video.sdk.platform.response;

public class SensorCheckIsAddedRespones {
    public String device_id;
    public int is_added;
    public String center_device_id;
    public String owner_name;
    public int state;
}
