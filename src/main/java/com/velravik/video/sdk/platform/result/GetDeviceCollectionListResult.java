/*
 * Wraps the reply listing collected devices as plain device-id strings with a total; the
 * request-only constructor leaves the list null and the total 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * 查询收藏的设备
 * 
 */
public class GetDeviceCollectionListResult extends PlatformResult {

	/**
	 * 设备ID列表
	 */
	private List<String> list;

	/** 设备总数 */
	private int total;

	public List<String> getCollectionList() {
		return list;
	}

	public GetDeviceCollectionListResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceCollectionList;
	}

	/**
	 * Chains through this(requestId), so the command tag is set in one place.
	 */
	public GetDeviceCollectionListResult(int requestId, List<String> list,
			int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}

	public int getTotal() {
		return total;
	}
}
