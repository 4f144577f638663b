/*
 * Serializable set of parameters for playing back one cloud recording file. It covers where the
 * file is kept (host, bucket, site, path, version), which file and byte offset, its start time and
 * length, audio and video types, and access credentials. Nothing is derived or validated, and
 * every field is read through its getter.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import java.io.Serializable;

public class CloudRecordPlayInfo implements Serializable {

	private int audioType; // 音频类型
	private String bucket; // 云存储bucket

	private int fileIndex; // 文件编号
	private String host; // host
	/**
	 * offset, path, site and version are protected, so subclasses can assign them directly, while
	 * the other fields are private.
	 */
	protected long offset; // 偏移量
	protected String path; // 文件路径
	private String secretId; // secretId

	private String secretKey; // secretKey
	protected RecordStoreSite site; // site
	/**
	 * startTime is a long while timeLen is an int, and the class does not relate the two.
	 */
	private long startTime; // 起始时间
	private int timeLen; // 时长
	private String url; // url
	protected String version; // 文件版本号
	private int videoType; // 视频类型

	public int getAudioType() {
		return audioType;
	}

	public String getBucket() {
		return bucket;
	}

	public int getFileIndex() {
		return fileIndex;
	}

	public String getHost() {
		return host;
	}

	public long getOffset() {
		return offset;
	}

	public String getPath() {
		return path;
	}

	public String getSecretId() {
		return secretId;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public RecordStoreSite getSite() {
		return site;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getTimeLen() {
		return timeLen;
	}

	public String getVersion() {
		return version;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setAudioType(int audioType) {
		this.audioType = audioType;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public void setFileIndex(int fileIndex) {
		this.fileIndex = fileIndex;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSite(RecordStoreSite site) {
		this.site = site;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setTimeLen(int timeLen) {
		this.timeLen = timeLen;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

}
