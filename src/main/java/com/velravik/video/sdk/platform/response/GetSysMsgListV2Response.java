package com.velravik.video.sdk.platform.response;

import com.google.gson.JsonElement;

/**
 * 服务器响应系统推送列表
 */
public class GetSysMsgListV2Response {
	public String msg_id;
	public int msg_type;
	public long create_time;
	public int is_read;
	public int status;  //0：已经读  1：通过  2：拒绝
	/**
	 * Kept as a JsonElement and not decoded here.
	 */
	public JsonElement msg_body;

    /**
     * Static, so it can be built without an enclosing GetSysMsgListV2Response instance.
     */
    public static class ShareMsgResponse {
        public String device_id;
        public String sender_name;
        public String sender_id;
        public String receiver_name;
        public int action;
        public String device_name;
    }
}
