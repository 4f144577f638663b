/*
 * Fixed request paths for the v3, v4 and v5 server APIs. The v5 paths that end in "token=" expect
 * the caller to append a session token.
 */
package com.velravik.sdk.platform.constant.url;

public class PlatformServer {

	/**
	 * The v3 and v4 paths have no query string of their own.
	 */
	public static final String API_V3_CLOUD = "/apiv3/dana_cloud_service";

	public static final String API_V3_USER = "/apiv3/user";

	public static final String API_V4_DEVICE = "/v4/iot_user_device";
	// for new user/device api 
	public static final String API_V4_USER_MSG = "/v4/user/msg";
	public static final String API_V4_USER_DEVICE = "/v4/user/device";
	public static final String API_V4_HOME = "/v4/user/home";

    /**
     * Appending a token gives the full path. For example, API_V5_CLOUD plus "abc" yields
     * "/apiv5/dana_cloud_service?token=abc". The NO_TOKEN variants already end in a token value,
     * so appending to them would alter that value.
     */
    public static final String API_V5_CLOUD = "/apiv5/dana_cloud_service?token=";
	public static final String API_V5_USER = "/v5/user?token=";

	/**
	 * Unlike API_V5_USER, this path already contains a complete token value, so it is used as is
	 * with nothing appended.
	 */
	public static final String API_V5_USER_NO_TOKEN = "/v5/user?token=0.notoken";

	public static final String API_V5_DEVICE = "/v5/device?token=";

	public static final String API_V5_OAUTH = "/v5/oauth?token=";

	public static final String API_V5_OAUTH_NO_TOKEN = "/v5/oauth?token=0.notoken";

	public static final String API_V5_CLIENT_API = "/v5/client?token=";

	public static final String API_V5_CLIENT_API_NO_TOKEN = "/v5/client?token=0.notoken";

	public static final String API_V5_USER_MSG = "/v5/msg?token=";

    public static final String API_V5_PUSH = "/v5/push?token=";

	public static final String API_V5_AIRLINK_WIFIDEV = "/v5/airlink/GetDevices?token=";

	public static final String API_V5_AIRLINK_SERIAL = "/v5/airlink/Serial?token=";

}
