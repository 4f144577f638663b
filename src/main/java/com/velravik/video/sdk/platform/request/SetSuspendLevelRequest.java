/*
 * Builds a request named "SetSuspend" for one device. The SuspendLevel is sent as its getLevel()
 * int, so a null level throws.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.SuspendLevel;

public class SetSuspendLevelRequest extends BaseVideoRequest {

	private Body body = new Body();


	public SetSuspendLevelRequest(int requestId, String id, SuspendLevel suspendLevel) {
		super("SetSuspend", requestId);
		body.device_id = id;
		body.level = suspendLevel.getLevel();
	}
	
	class Body {
		public String device_id;
		public int level;
	}
}
