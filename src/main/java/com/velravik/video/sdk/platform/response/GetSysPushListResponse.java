package com.velravik.video.sdk.platform.response;

import com.google.gson.JsonElement;

/**
 * 服务器响应
 */
public class GetSysPushListResponse {
	public int id;
	public String device_id;
	public int msg_type;
	public long create_time;
	public int is_read;
	/**
	 * Kept as a JsonElement; decoding it is left to the caller.
	 */
	public JsonElement msg_body;

    /**
     * Static nested, so instances need no enclosing response.
     */
    public static class SysShareMsgResponse {
        public int msg_type;
        public String device_id;
        public String user_name;
        public String like_name;
    }
}
