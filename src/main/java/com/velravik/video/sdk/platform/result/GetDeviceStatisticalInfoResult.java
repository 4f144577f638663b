/*
 * Holds statistics for the device-statistical-info command: a StatisticalInfo list with a count,
 * or on failure an error code and HttpException stored in the inherited errorCode and
 * httpException fields.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.StatisticalInfo;

import java.util.List;

/**
 * 获取运营可以使用的统计数据
 * 
 */
public class GetDeviceStatisticalInfoResult extends PlatformResult {

	private List<StatisticalInfo> statisticalList;
	private int count;

	public List<StatisticalInfo> getStatisticalList() {
		return statisticalList;
	}

	public GetDeviceStatisticalInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceStatisticalInfo;
	}
	
	/**
	 * Failure form: the list stays null and the count 0.
	 */
	public GetDeviceStatisticalInfoResult(int requestId, int errorCode, HttpException exception) {
		this(requestId);
		this.errorCode = errorCode;
		this.httpException = exception;
	}

	public GetDeviceStatisticalInfoResult(int requestId,
			List<StatisticalInfo> statisticalList, int count) {
		this(requestId);
		this.statisticalList = statisticalList;
		this.count = count;
	}

	/**
	 * Returns the count field under the getTotal name used by the other results.
	 */
	public int getTotal() {
		return count;
	}
}
