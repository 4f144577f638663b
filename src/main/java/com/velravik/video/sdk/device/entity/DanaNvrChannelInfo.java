/*
 * Plain holder for a channel's number, alias, device id, type, status and record switch, with the
 * online state derived from the status.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.DanaNvrChannelStatus;
import com.velravik.video.sdk.device.constant.DanaNvrChannelType;

import java.io.Serializable;

public class DanaNvrChannelInfo implements Serializable {
	protected int channel;
	protected String alias;
	protected String deviceId;
	protected DanaNvrChannelType channelType;
	protected DanaNvrChannelStatus status;
	protected boolean recordSwitch;
	
	String tmpAlias;
	boolean tmpRecordSwitch;
	
	public String getAlias() {
		return alias;
	}
	public int getChannel() {
		return channel;
	}
	public DanaNvrChannelType getChannelType() {
		return channelType;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public boolean getRecordSwitch() {
		return recordSwitch;
	}
	public DanaNvrChannelStatus getStatus() {
		return status;
	}
	/**
	 * Compares against OFFLINE only, so any other status counts as online, and so does a status
	 * that was never set and is still null.
	 */
	public boolean isOnline(){
		return status!=DanaNvrChannelStatus.OFFLINE;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setChannelType(DanaNvrChannelType channelType) {
		this.channelType = channelType;
	}
	
	public void setRecordSwitch(boolean recordSwitch) {
		this.recordSwitch = recordSwitch;
	}
	
	public void setStatus(DanaNvrChannelStatus status) {
		this.status = status;
	}
}
