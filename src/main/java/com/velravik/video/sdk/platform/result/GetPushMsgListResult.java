/*
 * Carries a list of PushMsg entries and a total for the push-message-list command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * 查询推送消息
 * 
 * 
 */
public class GetPushMsgListResult extends PlatformResult {
	private List<PushMsg> list;
	private int total;

	public List<PushMsg> getPushMsgList() {
		return list;
	}

	public GetPushMsgListResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getPushMsgList;
	}

	/**
	 * Chains to this(requestId), so requestId and the getPushMsgList tag are set before the list
	 * and total.
	 */
	public GetPushMsgListResult(int requestId, List<PushMsg> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}
	
	public int getTotal(){
		return total;
	}

}
