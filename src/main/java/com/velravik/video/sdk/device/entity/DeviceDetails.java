/*
 * Serializable description of one device: its id, name, sn, version strings, type, channel count
 * and SD card totals, all set and read through plain accessors.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

public class DeviceDetails implements Serializable {

	/**
	 * Fixed so that serialized instances still deserialize after compatible changes to this class.
	 */
	protected static final long serialVersionUID = 8996764108029396942L;
	protected String deviceId;
	protected String name;
	protected String sn;
	protected String apiVersion;
	protected String romVersion;
	protected DeviceType deviceType;
	protected int channelNum;
	protected long sdcardSize;
	protected long sdcardFree;
	
	public String getApiVersion() {
		return apiVersion;
	}
	public int getChannelNum() {
		return channelNum;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public DeviceType getDeviceType() {
		return deviceType;
	}
	public String getName() {
		return name;
	}
	public String getRomVersion() {
		return romVersion;
	}
	public long getSdcardFree() {
		return sdcardFree;
	}
	public long getSdcardSize() {
		return sdcardSize;
	}
	public String getSn() {
		return sn;
	}
	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}
	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * Both setDeviceType overloads write the same field, so the later call wins.
	 */
	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}
	/**
	 * Stores whatever DeviceType.getDeviceType returns for the numeric code; what an unrecognised
	 * code yields depends on that method.
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = DeviceType.getDeviceType(deviceType);
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRomVersion(String romVersion) {
		this.romVersion = romVersion;
	}
	public void setSdcardFree(long sdcardFree) {
		this.sdcardFree = sdcardFree;
	}
	public void setSdcardSize(long sdcardSize) {
		this.sdcardSize = sdcardSize;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	
}
