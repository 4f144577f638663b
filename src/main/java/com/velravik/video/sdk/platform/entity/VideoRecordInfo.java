/*
 * Describes one recording: the device and channel it came from, its start and length, its size,
 * type, storage site and path. It is a plain serializable bean whose fields are stored and
 * returned exactly as given, with no validation or conversion.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.video.sdk.platform.constant.RecordType;

import java.io.Serializable;

/**
 * 录像信息
 */
public class VideoRecordInfo implements Serializable{

	/** 录像所属设备ID */
	protected String deviceId;

	/** 通道号 */
	protected int channel;

	/** 录像开始时间 */
	protected int startTime;

	/** 录像时长 */
	protected int length;

	/** 录像大小 */
	protected long size;
	
	/** 录像类型 */
	protected RecordType type;
	
	/** 录像保存site */
	protected RecordStoreSite site;
	
	/** 录像保存路径 */
	protected String path;
	
	public String getDeviceId() {
		return deviceId;
	}

	public int getChannel() {
		return channel;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getLength() {
		return length;
	}

	/**
	 * Size is a long while start time and length are ints, so a size above Integer.MAX_VALUE is
	 * kept exactly.
	 */
	public long getSize() {
		return size;
	}
	
	public RecordType getType() {
		return type;
	}

	public RecordStoreSite getSite() {
		return site;
	}

	public String getPath() {
		return path;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setType(RecordType type) {
		this.type = type;
	}

	public void setSite(RecordStoreSite site) {
		this.site = site;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	
}
