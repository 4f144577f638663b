/*
 * Serializable entry for one item in a file directory: ids, two name fields, suffix, size, type,
 * creation time and a sharing flag.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;

import java.io.Serializable;

/**
 * 一个文件目录下的内容
 * 
 */
public class FileObject implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible class
	 * changes, so change it only when the serialized form must stop matching.
	 */
	private static final long serialVersionUID = 3221521593591056370L;

	/**
	 * cloudObjectName and fileName are kept apart, and setting one never changes the other.
	 */
	private String cloudObjectName; // 文件名
	private long createTime; // 创建时间
	private String dirId; // 文件目录
	private String fileName; // 文件名
	/**
	 * A double, so fractional sizes are kept, and the unit is not fixed here.
	 */
	private double fileSize; // 文件大小
	private FileObjectType fileType; // 文件类型

	private String id; // 文件ID

	/**
	 * The sharing flag is an int, not a boolean, so any integer is accepted without a check.
	 */
	private int isPublic; // 是否共享

	private String suffix; // 后缀

	public String getCloudObjectName() {
		return cloudObjectName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDirId() {
		return dirId;
	}

	public String getFileName() {
		return fileName;
	}

	public double getFileSize() {
		return fileSize;
	}

	public FileObjectType getFileType() {
		return fileType;
	}

	public String getId() {
		return id;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setCloudObjectName(String cloudObjectName) {
		this.cloudObjectName = cloudObjectName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(double fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(FileObjectType fileType) {
		this.fileType = fileType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
