/*
 * Holds the system-message summary: the latest SystemMsgNew and an unread count, tagged with the
 * getSysMsgAbstractV2 command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsgNew;

/**
 * 查询系统消息摘要2.0
 *
 */
public class GetSysMsgAbstractV2Result extends PlatformResult {

	private SystemMsgNew lastMsg;
	private int unread_count;

	public SystemMsgNew getLastMsg() {
		return lastMsg;
	}

	public int getUnread_count() {
		return unread_count;
	}

	public GetSysMsgAbstractV2Result(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getSysMsgAbstractV2;
	}
	
	/**
	 * Repeats the setup of the one-argument constructor rather than chaining to it, so a change to
	 * reqCmd must be made in both.
	 */
	public GetSysMsgAbstractV2Result(int requestId, int unread_count, SystemMsgNew lastMsg) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getSysMsgAbstractV2;
		this.unread_count = unread_count;
		this.lastMsg = lastMsg;
	}
}
