/*
 * Wraps the native session's boundary records and converts them on each read into BoundaryInfo
 * objects. Every call to getBoundaryInfo therefore builds a new list, and changes to it do not
 * reach the stored records.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.BoundaryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取电子围栏信息结果类
 * 
 *
 */
public class GetBcInfoResult extends DeviceResult {

	public GetBcInfoResult(int requestId, List<DanaDevSession.BcInfo> bcInfoList) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.getBcInfo;
		this.bcInfoList = bcInfoList;
	}

	private List<DanaDevSession.BcInfo> bcInfoList;

	/**
	 * 获取电子围栏信息
	 * 
	 */
	public List<BoundaryInfo> getBoundaryInfo() {
		List<BoundaryInfo> list = new ArrayList<BoundaryInfo>();
		// A null source yields an empty list rather than null, so callers can iterate without a
		// null check.
		if (bcInfoList == null) {
			return list;
		}
		// Builds one BoundaryInfo per BcInfo, keeping the source order. For example, three records
		// give a list of three.
		for (DanaDevSession.BcInfo info : bcInfoList) {
			list.add(new BoundaryInfo(info));
		}
		return list;
	}
}
