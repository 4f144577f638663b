/*
 * Holds the same data as GetCountryCodesResponse but without the is_check flag.
 */
package com.velravik.video.sdk.platform.response;

public class GetCurrentCountryCodesResponse {
    public String country_code;
    public String phone_code;
    public String phone_code_lan;
}
