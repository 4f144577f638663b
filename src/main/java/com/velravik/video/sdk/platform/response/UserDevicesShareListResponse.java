/*
 * Pairs a device id with a list of share user strings; the list stays null until assigned.
 */
package com.velravik.video.sdk.platform.response;

import java.util.List;

public class UserDevicesShareListResponse {
    public List<String> share_users;
    public String device_id;
}
