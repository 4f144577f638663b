/*
 * Wraps the doorbell-state reply: a DoolBellState list with a total, tagged with the request id
 * and the getDoorBellStateList command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DoolBellState;

import java.util.List;

public class GetDoorBellStateListResult extends PlatformResult {
	private List<DoolBellState> list;
	private int total;
	 

	public List<DoolBellState> getDoolBellStateList() {
		return list;
	}


	/**
	 * Request-only form; the list stays null and the total 0.
	 */
	public GetDoorBellStateListResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDoorBellStateList;
	}

	/**
	 * Chains to this(requestId) before storing the list and total as passed.
	 */
	public GetDoorBellStateListResult(int requestId,
			List<DoolBellState> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}	

	public int getTotal() {
		return total;
	}
}
