/*
 * Describes a device found on the local network and builds Connection objects for it from its
 * deviceId, ip, p2pPort, deviceType and optional credentials. getConnection creates one connection
 * lazily and then keeps returning it, while getNewConnection makes an uncached one on each call.
 * setAccessAuth updates the stored credentials and the cached connection only. Equality and
 * hashing use deviceId alone.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

public class LanDevice implements Serializable {

	protected String deviceId;
	protected String sn;
	protected String apiVersion;
	protected DeviceType deviceType;
	protected int channelNum;
	protected String ip;
	protected String netmask;
	protected int p2pPort;
	protected String username;
	protected String password;
	protected boolean isMyDevice;
	
	/**
	 * Cached connection, null until getConnection first runs; the copy constructor shares it.
	 */
	protected Connection connection;
	
	public LanDevice() {
		
	}
	
	/**
	 * Calls device.getConnection(), which creates the source's connection if it had none, and then
	 * shares it. username and password are not copied, so a connection the copy creates later has
	 * no auth until setAccessAuth is called.
	 */
	public LanDevice(LanDevice device) {
		this.deviceId = device.getDeviceId();
		this.sn = device.getSn();
		this.apiVersion = device.getApiVersion();
		this.deviceType = device.getDeviceType();
		this.channelNum = device.getChannelNum();
		this.ip = device.getIp();
		this.netmask = device.getNetmask();
		this.p2pPort = device.getP2pPort();
		this.connection = device.getConnection();
		this.isMyDevice = device.isMyDevice();
		
	}
	
	protected static final long serialVersionUID = -6022464969531921532L;

	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof LanDevice)){
			return false;
		}
		
		LanDevice temp = (LanDevice)obj;
		// deviceId must be non-null on this side; all other fields are ignored.
		if(!deviceId.equals(temp.deviceId)){
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals, which compares only deviceId; a null deviceId hashes to 0.
		return deviceId == null ? 0 : deviceId.hashCode();
	}


	
	public String getApiVersion() {
		return apiVersion;
	}
	public int getChannelNum() {
		return channelNum;
	}
	
	/**
	 * 这个函数第一次会创建一个连接，然后保存引用，以后都是返回第一次创建的连接<br />
	 * 
	 * @return 连接对象
	 */
	public synchronized Connection getConnection() {
		if(connection == null){
			connection = createConnection();
		}
		return connection;
	}
	/**
	 * Each call builds a separate connection that is not cached, so setAccessAuth will not update
	 * it.
	 */
	public Connection getNewConnection() {
		return createConnection();
	}
	
	protected Connection createConnection() {
		Connection conn = new Connection(deviceId);
		conn.setLocalAccessAddress(ip, p2pPort);
		conn.setLocalDeviceType(deviceType);
		// Auth is applied only when both username and password are non-null.
		if(username != null && password != null){
			conn.setLocalAccessAuth(username, password);
		}
		return conn;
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
	public boolean isMyDevice() {
		return isMyDevice;
	}
	
	public void setAccessAuth(String username, String password) {
		this.username = username;
		this.password = password;
		if (connection != null) {
			connection.setLocalAccessAuth(username, password);
		}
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
	public void setIsMyDevice(boolean isMyDevice) {
		this.isMyDevice = isMyDevice;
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
		// The password is masked and shows as null only when it is unset.
		return "LanDevice [deviceId=" + deviceId + ", sn=" + sn
				+ ", apiVersion=" + apiVersion + ", deviceType=" + deviceType
				+ ", channelNum=" + channelNum + ", ip=" + ip + ", netmask="
				+ netmask + ", p2pPort=" + p2pPort + ", connection="
				+ connection + ", username=" + username + ", password="
				+ (password == null ? null : "******") + "]";
	}

	
	
}
