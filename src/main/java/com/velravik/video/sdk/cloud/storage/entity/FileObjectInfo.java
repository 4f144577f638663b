/*
 * Serializable record tying a real file name to the id it got after upload and to the host, bucket
 * and site path it went to.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

public class FileObjectInfo implements Serializable {
	/**
	 * Like every field here it stays null until set, and no setter checks its input.
	 */
	private String bucket;
	private String cloudFileName; // 文件在site上传后的id
	private String fileName; // 实际文件名
	private String hostName; // 云主机名
	private String sitePath; // 云主机site路径

	public String getBucket() {
		return bucket;
	}

	public String getCloudFileName() {
		return cloudFileName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getSitePath() {
		return sitePath;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public void setCloudFileName(String cloudFileName) {
		this.cloudFileName = cloudFileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setSitePath(String sitePath) {
		this.sitePath = sitePath;
	}

	/**
	 * Prints every field, with null ones shown as "null", for logging upload targets.
	 */
	@Override
	public String toString() {
		return "FileObjectInfo [fileName=" + fileName + ", cloudFileName=" + cloudFileName + ", sitePath=" + sitePath
				+ ", bucket=" + bucket + ", hostName=" + hostName + "]";
	}
}
