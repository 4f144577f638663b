/*
 * Summary of system pushes: the newest message and the unread count, readable only through
 * getters.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.sdk.platform.entity.SystemMsgNew;

/**
 * 服务器响应系统推送摘要
 */
public class GetSysMsgAbstractV2Response {

	SystemMsgNew last_msg;
	int unread_count;

	public int getUnread_count() {
		return unread_count;
	}

	public SystemMsgNew getLast_msg() {
		return last_msg;
	}
}
