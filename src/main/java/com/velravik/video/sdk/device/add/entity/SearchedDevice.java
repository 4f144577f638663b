/*
 * Mutable holder that groups what is known about one discovered device: its check result, its LAN
 * record, the LAN connection state and extra device details. Every field starts null and is filled
 * only through the setters or direct writes, so readers must expect nulls until each part is set.
 * Three fields are package-private, so classes in this package can also write them directly; only
 * the connection state is private.
 */
package com.velravik.video.sdk.device.add.entity;

import com.velravik.video.sdk.device.add.constant.DeviceConnState;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;

/**
 * 已经搜索到的设备 <br>
 *
 */
public class SearchedDevice {

	/** 完成设备检测信息 */
	DeviceCheckInfo deviceCheckInfo;

	/** 局域网设备 */
	LanDevice lanDevice;

	/** 局域网设备的连接状况 */
	private DeviceConnState deviceConnState;

	/** 其他设备信息 */
	DeviceOtherInfo deviceOtherInfo;

	public DeviceCheckInfo getDeviceCheckInfo() {
		return deviceCheckInfo;
	}

	public DeviceConnState getDeviceConnState() {
		return deviceConnState;
	}

	public DeviceOtherInfo getDeviceOtherInfo() {
		return deviceOtherInfo;
	}

	public LanDevice getLanDevice() {
		return lanDevice;
	}

	public void setDeviceCheckInfo(DeviceCheckInfo deviceCheckInfo) {
		this.deviceCheckInfo = deviceCheckInfo;
	}

	public void setDeviceConnState(DeviceConnState deviceConnState) {
		this.deviceConnState = deviceConnState;
	}

	public void setDeviceOtherInfo(DeviceOtherInfo deviceOtherInfo) {
		this.deviceOtherInfo = deviceOtherInfo;
	}

	public void setLanDevice(LanDevice lanDevice) {
		this.lanDevice = lanDevice;
	}

}
