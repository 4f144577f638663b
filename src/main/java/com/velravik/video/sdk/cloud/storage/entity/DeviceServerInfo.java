package com.velravik.video.sdk.cloud.storage.entity;

/**
 * The cloud-storage server that serves one device's records (GetDeviceServers).
 */
public class DeviceServerInfo {
	private String mDeviceId;
	private String mServer;
	private int mPort;
	private String mPath;

	public String getDeviceId() {
		return mDeviceId;
	}

	/**
	 * The URL the device's record requests go to: server, port and path.
	 */
	public String getServerPath() {
		return mServer + ":" + mPort + mPath;
	}

	public void setDeviceId(String deviceId) {
		this.mDeviceId = deviceId;
	}

	public void setServer(String server) {
		this.mServer = server;
	}

	public void setPort(int port) {
		this.mPort = port;
	}

	public void setPath(String path) {
		this.mPath = path;
	}
}
