/*
 * Carries the reply to the device-message-list command: a list of PushMsg entries and a total,
 * tagged with the caller's request id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * 查询设备告警信息
 *
 */
public class GetDevMsgListResult extends PlatformResult {
	private List<PushMsg> list;
	private int total;

	public List<PushMsg> getPushMsgList() {
		return list;
	}

	/**
	 * Request-only form: the list stays null and the total 0, as for a reply with no data.
	 */
	public GetDevMsgListResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDevMsgList;
	}

	public GetDevMsgListResult(int requestId, List<PushMsg> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}

	public int getTotal() {
		return total;
	}
}
