/*
 * Serializable record of one pushed device message: its ids, auth type, creation time and raw
 * payload bytes.
 */
package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

public class DevicePushMsg implements Serializable {

	private static final long serialVersionUID = 170966098482199710L;
	private int authType;
	private long createTime;
	private String deviceId;
	private byte[] msg;
	private String msgId;
	private int msgType;
	private String userId;

	public int getAuthType() {
		return authType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public byte[] getMsgBytes() {
		return msg;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, and getMsgBytes returns that same array,
	 * so a change to it shows through both.
	 */
	public void setMsgBytes(byte[] msg) {
		this.msg = msg;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
