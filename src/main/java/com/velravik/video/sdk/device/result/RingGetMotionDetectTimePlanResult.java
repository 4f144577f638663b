/*
 * Carries the motion-detection schedule answered for a ringGetMotionDetectTimePlan request. Each
 * constructor assigns the id and command tag on its own rather than chaining, so both must be
 * edited together.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.MotionDetectPlan;

/**
 * 获取定时启用功能状态,启动时间计划，结束时间计划结果
 * 
 *
 */
public class RingGetMotionDetectTimePlanResult extends DeviceResult {

	/**
	 * 新建一个定时启用功能状态,启动时间计划，结束时间计划结果实例
	 * 
	 * @param requestId 请求id
	 */
	public RingGetMotionDetectTimePlanResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetectTimePlan;
	}

	/**
	 * 移动侦测计划
	 */
	private MotionDetectPlan plan;

	/**
	 * 创建一个移动侦测计划
	 * 
	 * @param requestId 请求id
	 * @param plan 移动侦测计划
	 */
	public RingGetMotionDetectTimePlanResult(int requestId, MotionDetectPlan plan) {
		// Repeats the one-argument constructor's assignments instead of calling it. Keep the
		// command constant identical in both places.
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetectTimePlan;
		this.plan = plan;
	}

	/**
	 * 返回移动侦测计划
	 * 
	 */
	public MotionDetectPlan getMotionDetectPlan() {
		// Null when only a request id was supplied.
		return plan;
	}
}
