/*
 * Holds smart-home sensor readings as DeviceHomeLifeInfo entries and can look one up by device id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceHomeLifeInfo;

import java.util.List;

/**
 * 获得智能家居传感器的数据
 * 
 */
public class GetHomeLifeDeviceInfoResult extends PlatformResult {
	private List<DeviceHomeLifeInfo> list;

	public GetHomeLifeDeviceInfoResult(int requestId) {
		this(requestId, null);
	}

	/**
	 * Linear scan returning the first entry whose getDeviceId() equals the argument: with ids "a"
	 * and "b", searching "b" returns the second entry. A null list or no match gives null; each
	 * entry needs a non-null device id, since equals is called on it.
	 */
	public DeviceHomeLifeInfo getDeviceSensorInfo(String deviceId) {
		if (list != null) {
			for (DeviceHomeLifeInfo deviceHomeLifeInfo : list) {
				if (deviceHomeLifeInfo.getDeviceId().equals(deviceId)) {
					return deviceHomeLifeInfo;
				}
			}
			return null;
		}
		return null;
	}

	public List<DeviceHomeLifeInfo> getDeviceSensorInfoList() {
		return list;
	}

	public GetHomeLifeDeviceInfoResult(int requestId,
			List<DeviceHomeLifeInfo> list) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getHomeLifeDeviceInfo;
		this.list = list;
	}

}
