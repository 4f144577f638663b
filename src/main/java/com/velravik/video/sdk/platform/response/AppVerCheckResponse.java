/*
 * Holds app version-check data: the version, download URL, file MD5, update log and update time.
 */
package com.velravik.video.sdk.platform.response;

public class AppVerCheckResponse {
    public String soft_ver;
    public String downurl;
    public String file_md5;
    public String update_log;
    public String update_time;
}
