/*
 * Builds a "SetDevMsgReadTime" request for one device, passing readTime through unchanged as a
 * long.
 */
package com.velravik.video.sdk.platform.request;

public class SetDevMsgReadTimeRequest extends BaseVideoRequest {

	private Body body = new Body();


	public SetDevMsgReadTimeRequest(int requestId, String deviceId, long readTime) {
		super("SetDevMsgReadTime", requestId);
		body.device_id =  deviceId;
		// The message type is always 0 here, because the constructor offers no way to choose it.
		body.msg_type = 0;
		body.read_time = readTime;
	}


	class Body {
		String device_id;
		//消息类型
		int msg_type;
		//已读时间
		long read_time;
	}
}
