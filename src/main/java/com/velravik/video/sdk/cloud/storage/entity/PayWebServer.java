/*
 * Holds a server, port and path and joins them into a URL string.
 */
package com.velravik.video.sdk.cloud.storage.entity;

public class PayWebServer {
	private String mServer;
	private int mPort;
	private String mPath;

	public PayWebServer(String server, int port, String path) {
		this.mServer = server;
		this.mPort = port;
		this.mPath = path;
	}

	public String getPath() {
		return mPath;
	}

	public int getPort() {
		return mPort;
	}

	public String getServer() {
		return mServer;
	}

	public String getUrlString() {
		return mServer + ":" + mPort + mPath;
	}

	/**
	 * Same join, but with the given path in place of the stored one, which stays unchanged.
	 */
	public String getUrlStringWithPath(String path) {
		return mServer + ":" + mPort + path;
	}

	public void setPath(String path) {
		this.mPath = path;
	}

	public void setPort(int port) {
		this.mPort = port;
	}

	public void setServer(String server) {
		this.mServer = server;
	}

}
