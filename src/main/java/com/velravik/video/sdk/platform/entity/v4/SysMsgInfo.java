/*
 * Holds one system message tied to a device: a numeric id, a creation time, a SysMsgType, body
 * text and a read flag. It is a mutable bean with no declared constructor, so Java supplies the
 * public no-argument one.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.SysMsgType;

import java.io.Serializable;

/**设备系统消息详细信息
 */
@SuppressWarnings("serial")
public class SysMsgInfo  implements Serializable{
	private String deviceId;// 设备ID
	private int id;// 系统消息ID
	private long createTime;// 创建时间
	private SysMsgType sysMsgType;// 系统消息类型
	private String msgBody;//消息正文
	/**
	 * Read through isRead and written through setRead; it is false until set, so a new instance
	 * counts as unread.
	 */
	private boolean isRead;// 是否已读
	
	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}
	
	public int getId() {
		return id;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public SysMsgType getSysMsgType() {
		return sysMsgType;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setSysMsgType(SysMsgType sysMsgType) {
		this.sysMsgType = sysMsgType;
	}

}
