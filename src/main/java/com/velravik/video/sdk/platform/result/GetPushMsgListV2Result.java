/*
 * Same shape as the push-message-list result but tagged with the getPushMsgListV2 command: a
 * PushMsg list and a total.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPushMsgListV2Result extends PlatformResult {
	private List<PushMsg> list;
	private int total;

	public List<PushMsg> getPushMsgList() {
		return list;
	}

	/**
	 * Request-only form; the list stays null and the total 0.
	 */
	public GetPushMsgListV2Result(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getPushMsgListV2;
	}

	public GetPushMsgListV2Result(int requestId, List<PushMsg> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}

	public int getTotal() {
		return total;
	}
}
