/*
 * Records a device's update state in two parallel groups of six fields: one for the device itself
 * and one prefixed wifi. Each group has an id, a status, the latest version, the current version,
 * a creation time and a change log. Setters overwrite fields without checks, and toString prints
 * all twelve in declaration order.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.RomStatus;

import java.io.Serializable;

/** 设备更新信息
 */
public class DeviceRomInfo implements Serializable {
	/**
	 * Protected, like every field here, so subclasses and same-package classes can set state
	 * directly and bypass the setters.
	 */
	protected String deviceId;// 设备ID
	protected RomStatus romStatus;// 设备硬件版本状态
	/**
	 * The latest and current versions are separate strings that this class never compares, so any
	 * update decision rests on romStatus or on the caller.
	 */
	protected String romVersion;// 设备硬件版本最新版本
	protected String romCurVersion;// 设备当前版本号
	/**
	 * A long that stays 0 when never set; toString prints it as a raw number.
	 */
	protected long createTime;// 当前版本创建时间
	protected String changeLog;// 更新日志
	protected String wifiDeviceId;// WIFI设备ID
	protected RomStatus wifiRomStatus;// WIFI设备软件版本状态
	protected String wifiRomVersion;// WIFI设备软件版本最新版本
	protected String wifiRomCurVersion;// WIFI设备软件当前版本
	protected long wifiCreateTime;// WIFI版本创建时间
	protected String wifiChangeLog;// WIFI更新日志
	
	public DeviceRomInfo() {
	}

	public String getChangeLog() {
		return changeLog;
	}
	
	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getRomCurVersion() {
		return romCurVersion;
	}

	public RomStatus getRomStatus() {
		return romStatus;
	}

	public String getRomVersion() {
		return romVersion;
	}

	public String getWifiChangeLog() {
		return wifiChangeLog;
	}

	public long getWifiCreateTime() {
		return wifiCreateTime;
	}

	public String getWifiDeviceId() {
		return wifiDeviceId;
	}

	public String getWifiRomCurVersion() {
		return wifiRomCurVersion;
	}

	public RomStatus getWifiRomStatus() {
		return wifiRomStatus;
	}

	public String getWifiRomVersion() {
		return wifiRomVersion;
	}
	
	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setRomCurVersion(String romCurVersion) {
		this.romCurVersion = romCurVersion;
	}

	public void setRomStatus(RomStatus romStatus) {
		this.romStatus = romStatus;
	}

	public void setRomVersion(String romVersion) {
		this.romVersion = romVersion;
	}

	public void setWifiChangeLog(String wifiChangeLog) {
		this.wifiChangeLog = wifiChangeLog;
	}

	public void setWifiCreateTime(long wifiCreateTime) {
		this.wifiCreateTime = wifiCreateTime;
	}

	public void setWifiDeviceId(String wifiDeviceId) {
		this.wifiDeviceId = wifiDeviceId;
	}

	public void setWifiRomCurVersion(String wifiRomCurVersion) {
		this.wifiRomCurVersion = wifiRomCurVersion;
	}

	public void setWifiRomStatus(RomStatus wifiRomStatus) {
		this.wifiRomStatus = wifiRomStatus;
	}

	public void setWifiRomVersion(String wifiRomVersion) {
		this.wifiRomVersion = wifiRomVersion;
	}
	
	/**
	 * Builds the text by string concatenation, so null fields appear as the word null and the
	 * change logs print in full, including any line breaks they hold.
	 */
	@Override
	public String toString() {
		return "DeviceRomInfo [deviceId=" + deviceId + ", romStatus="
				+ romStatus + ", romVersion=" + romVersion + ", romCurVersion="
				+ romCurVersion + ", createTime=" + createTime
				+ ", changeLog=" + changeLog + ", wifiDeviceId=" + wifiDeviceId
				+ ", wifiRomStatus=" + wifiRomStatus + ", wifiRomVersion="
				+ wifiRomVersion + ", wifiRomCurVersion=" + wifiRomCurVersion
				+ ", wifiCreateTime=" + wifiCreateTime + ", wifiChangeLog="
				+ wifiChangeLog + "]";
	}

	
  
}
