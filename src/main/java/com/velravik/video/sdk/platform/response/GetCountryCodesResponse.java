/*
 * Holds one country code entry with its phone codes and an is_check flag.
 */
package com.velravik.video.sdk.platform.response;

public class GetCountryCodesResponse {
    public String country_code;
    public String phone_code;
    public String phone_code_lan;
    public int is_check;
}
