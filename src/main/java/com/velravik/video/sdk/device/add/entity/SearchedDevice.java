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
	private DeviceConnState DeviceConnState;

	/** 其他设备信息 */
	DeviceOtherInfo DeviceOtherInfo;

	/**
	 * The field DeviceConnState shares its type's name, so inside this class a bare
	 * DeviceConnState in an expression means the field, not the enum.
	 */
	public DeviceCheckInfo getDeviceCheckInfo() {
		return deviceCheckInfo;
	}

	public DeviceConnState getDeviceConnState() {
		return DeviceConnState;
	}

	public DeviceOtherInfo getDeviceOtherInfo() {
		return DeviceOtherInfo;
	}

	public LanDevice getLanDevice() {
		return lanDevice;
	}

	public void setDeviceCheckInfo(DeviceCheckInfo deviceCheckInfo) {
		this.deviceCheckInfo = deviceCheckInfo;
	}

	/**
	 * No validation is done; null is stored and later returned as is by the getter, as in the
	 * other setters.
	 */
	public void setDeviceConnState(DeviceConnState deviceConnState) {
		this.DeviceConnState = deviceConnState;
	}

	public void setDeviceOtherInfo(DeviceOtherInfo deviceOtherInfo) {
		this.DeviceOtherInfo = deviceOtherInfo;
	}

	public void setLanDevice(LanDevice lanDevice) {
		this.lanDevice = lanDevice;
	}

}
