/*
 * Holds what LAN discovery reports about a device (id, serial, API version, type, channel count,
 * ip, netmask, P2P port), plus access credentials. Identity is the deviceId alone: equals and
 * hashCode use only that field. As a result, a Device and a LanDevice with the same id compare
 * equal and land in the same hash bucket. toString prints the fields but masks a non-null
 * password. The copy constructor duplicates every field, including the credentials.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DeviceType;

import java.io.Serializable;

/**
 * 局域网发现的设备
 */
public class LanDevice implements Serializable {
	protected static final long serialVersionUID = -6022464969531921532L;
	
	/**
	 * 设备ID
	 */
	protected String deviceId;
	/**
	 * 设备sn
	 */
	protected String sn;
	/**
	 * 设备接口版本
	 */
	protected String apiVersion;
	/**
	 * 设备类型
	 */
	protected DeviceType deviceType;
	/**
	 * 设备通道数
	 */
	protected int channelNum;
	/**
	 * 局域网中本设备的ip地址
	 */
	protected String ip;
	/**
	 * 局域网子网掩码
	 */
	protected String netmask;
	/**
	 * 设备p2p端口号
	 */
	protected int p2pPort;
	/**
	 * 接入设备的用户ID
	 */
	protected String userId;
	/**
	 * 接入设备密钥
	 */
	protected String password;


	public LanDevice() {
	}
	
	@Override
	public boolean equals(Object o) {
		// Matches any LanDevice or subclass by deviceId alone. This object's deviceId must be
		// non-null, otherwise the call throws NullPointerException.
		if (o != null && o instanceof LanDevice) {
			LanDevice device = (LanDevice) o;
			return deviceId.equals(device.deviceId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null id, and the id's own hash otherwise, so devices that equals treats
		// as equal get equal hashes.
		return deviceId == null ? 0 : deviceId.hashCode();
	}
	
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
	
	public String getIp() {
		return ip;
	}
	public String getNetmask() {
		return netmask;
	}
	public int getP2pPort() {
		return p2pPort;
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
	
	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}
	public void setP2pPort(int p2pPort) {
		this.p2pPort = p2pPort;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	
	
	@Override
	public String toString() {
		// Only whether a password is set is shown: null prints as null, and any other value prints
		// as ***.
		return "LanDevice{" + "deviceId='" + deviceId + '\'' + ", sn='" + sn
				+ '\'' + ", apiVersion='" + apiVersion + '\'' + ", deviceType="
				+ deviceType + ", channelNum=" + channelNum + ", ip='" + ip
				+ '\''
				+ ", netmask='" + netmask + '\'' + ", p2pPort=" + p2pPort
				+ ", userId='" + userId + '\'' + ", password='"
				+ (password == null ? null : "***") + '\'' + '}';
	}
	
	/**
	 * 拷贝构造
	 * @param copy 被拷贝的设备
	 */
	public LanDevice(LanDevice copy) {
		this.deviceId = copy.getDeviceId();
		this.sn = copy.getSn();
		this.apiVersion = copy.getApiVersion();
		this.deviceType = copy.getDeviceType();
		this.channelNum = copy.getChannelNum();
		this.ip = copy.getIp();
		this.netmask = copy.getNetmask();
		this.p2pPort = copy.getP2pPort();
		// Credentials are read straight from the fields because this class has no getters for
		// them.
		this.userId = copy.userId;
		this.password = copy.password;
	}
}
