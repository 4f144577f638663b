/*
 * Serializable set of values needed to download one stored object: its id and cloud name plus the
 * host, bucket and site path that hold it.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

public class DownLoadObjectInfo implements Serializable {

	private String bucket; // 下载所用的bucket
	private String cloudObjectName;// 文件名称
	private String hostName;// 云主机名称
	private String objectId;// 要下载文件的ID
	private String sitePath; // 云主机site路径

	public String getBucket() {
		return bucket;
	}

	public String getCloudObjectName() {
		return cloudObjectName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getSitePath() {
		return sitePath;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public void setCloudObjectName(String cloudObjectName) {
		this.cloudObjectName = cloudObjectName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setSitePath(String sitePath) {
		this.sitePath = sitePath;
	}

	/**
	 * Lists objectId first, in a different order from the field declarations, and null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		return "DownLoadObjectInfo [objectId=" + objectId + ", cloudObjectName=" + cloudObjectName + ", hostName="
				+ hostName + ", bucket=" + bucket + ", sitePath=" + sitePath + "]";
	}
}
