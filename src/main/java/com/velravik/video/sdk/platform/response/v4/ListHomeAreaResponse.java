/*
 * Describes one area: area guid and name, default flag and the home guid it lists under.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeAreaResponse {
    public String area_guid;
    public String area_name;
    public int is_default;
    public String home_guid;
}
