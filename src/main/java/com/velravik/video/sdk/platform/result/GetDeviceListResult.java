/*
 * Carries a device-list reply: the devices, a total, the GetType the request used, and on failure
 * an error code plus an HttpException. Each constructor funnels through the one-argument form for
 * requestId and reqCmd, then through the four-argument form that stores list, total and getType.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

/**
 * 查询用户所有设备
 * 
 */
public class GetDeviceListResult extends PlatformResult {

	/**
	 * 设备列表
	 */
	private List<Device> list;

	/** 设备总数 */
	private int total;
	
	private GetType getType;
	private HttpException exception;
	/**
	 * This class's own field; only the error constructor sets it, so it stays 0 otherwise.
	 */
	private int errorCode;
	
	public List<Device> getDeviceList() {
		return list;
	}
	
	/**
	 * Overridden to return this class's errorCode field, which only the error constructor fills.
	 */
	@Override
	public int getErrorCode() {
		return errorCode;
	}
	
	public HttpException getException() {
		return exception;
	}

	public GetDeviceListResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceList;
	}
	
	public GetDeviceListResult(int requestId, GetType getType) {
		this(requestId, getType, null, 0);
	}

	public GetDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
		this.getType = getType;
	}
	
	/**
	 * Failure form: the list is null and the total 0, with the code and exception kept for the
	 * caller.
	 */
	public GetDeviceListResult(int requestId, GetType getType, int errorCode, HttpException exception) {
		this(requestId, getType, null, 0);
		this.exception = exception;
		this.errorCode = errorCode;
	}

	public int getTotal() {
		return total;
	}
	
	public GetType getType() {
		return getType;
	}
}
