/*
 * Carries the recording schedules answered for a getRecordPlan request. The two-argument
 * constructor chains to the one-argument one, then keeps the list exactly as passed.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.RecordPlan;

import java.util.List;

/**
 * 获取录像录制计划结果
 * 
 *
 */
public class GetRecordPlanResult extends DeviceResult {

	/**
	 * 新建一个获取录像录制计划结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetRecordPlanResult(int requestId) {
		this.requestId = requestId;
		// Both constructors reach this line, so the command tag is always getRecordPlan.
		reqCmd = DeviceCmd.getRecordPlan;
	}

	/**
	 * 录像录制计划列表
	 */
	private List<RecordPlan> plans;

	/**
	 * 创建一个录像录制计划列表
	 * 
	 * @param requestId 请求id
	 * @param plans 录像录制计划列表
	 */
	public GetRecordPlanResult(int requestId, List<RecordPlan> plans) {
		this(requestId);
		this.plans = plans;
	}

	/**
	 * 返回录像录制计划列表
	 * 
	 */
	public List<RecordPlan> getRecordPlan() {
		// Returns the stored reference, not a copy. It is null when built with only a request id.
		return plans;
	}

}
