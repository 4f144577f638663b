package com.velravik.cloud.domain;

/**
 * Where the user's cloud files live and the temporary key that reads them: the bucket and site
 * from the user cloud info (OssManager), the key and token from the cloud token (MainActivity).
 * expireTime is the token's expiry in seconds.
 */
public class SiteUrlInfo {
    public String access_id;
    public String access_key;
    public String token;
    public long expireTime;
    public String cloud_buket;
    public String photo_url;
    public String host_name;
    public String site_path;
    public String photo_param;
}
