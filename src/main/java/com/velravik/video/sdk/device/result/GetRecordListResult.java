/*
 * Carries the recording list answered for a getRecordList request. The id and command are set by
 * the one-argument constructor, which the two-argument one calls first.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.RecordInfo;

import java.util.List;

/**
 * 获取录像列表结果
 * 
 *
 */
public class GetRecordListResult extends DeviceResult {

	/**
	 * 新建一个获取录像列表结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetRecordListResult(int requestId) {
		this.requestId = requestId;
		// Set on both creation paths because of the constructor chaining.
		reqCmd = DeviceCmd.getRecordList;
	}

	/**
	 * 录像信息列表
	 */
	private List<RecordInfo> infos;

	/**
	 * 创建一个录像信息列表
	 * 
	 * @param requestId 请求id
	 * @param infos 录像信息列表
	 */
	public GetRecordListResult(int requestId, List<RecordInfo> infos) {
		this(requestId);
		this.infos = infos;
	}

	/**
	 * 返回录像列表信息
	 * 
	 */
	public List<RecordInfo> getRecordInfo() {
		// Returns the stored list reference unchanged. It is null if none was given.
		return infos;
	}

}
