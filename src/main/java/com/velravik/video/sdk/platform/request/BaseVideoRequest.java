/*
 * Common base for video platform commands: the constructors pass cmd, request id and paging values
 * up to V3BaseRequest, and getSessionKey derives the key from the current session.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.platform.entity.Session;

public abstract class BaseVideoRequest extends V3BaseRequest {

	public BaseVideoRequest(String cmd, int requestId, int pageNo, int pageSize) {
		super(cmd, requestId, pageNo, pageSize);
	}

	public BaseVideoRequest(String cmd, int pageNo, int pageSize) {
		super(cmd, pageNo, pageSize);
	}

	public BaseVideoRequest(String cmd, int requestId) {
		super(cmd, requestId);
	}

	public BaseVideoRequest(String cmd) {
		super(cmd);
	}

	/**
	 * Builds the key from Velravik.getSession's username and password; with no session it returns
	 * an empty string.
	 */
	@Override
	public String getSessionKey() {
		Session session = Velravik.getSession();
		if (session != null) {
			return createSessionKey(session.getUsername(), session.getPassword());
		}
		return "";
	}

}
