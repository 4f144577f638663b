/*
 * Models one system message: its id, device, read flag, creation time, type and a raw JSON body.
 * getShareMsg reads the body as a JSON string and parses it into the share-message response type.
 * It copies the device id, alias, message type and user name into a new ShareSystemMsg. It returns
 * null when there is no body or when parsing yields no object.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.response.GetSysPushListResponse;
import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * 系统消息
 * 
 */
public class SystemMsg implements Serializable {
	protected long createTime; // 消息创建时间
	protected String deviceId; // 设备ID
	protected boolean hasRead; // 是否已读
	protected int id; // 系统消息 ID
	/**
	 * The body is kept unparsed; only getShareMsg interprets it.
	 */
	protected JsonElement msgBody; // 消息内容
	protected SystemMsgType systemMsgType; // 系统消息类型

	private JsonElement getMsgBody() {
		return this.msgBody;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public int getId() {
		return this.id;
	}

	/**
	 *  分享消息
     */
	public ShareSystemMsg getShareMsg() {
		// 没有 msgBody 时返回 null
		if (this.msgBody == null) {
			return null;
		}
		
		GetSysPushListResponse.SysShareMsgResponse
				shareMsgResponse = Json.get().toObject(this.msgBody.getAsString(),
				GetSysPushListResponse.SysShareMsgResponse.class );
		
		ShareSystemMsg sysShareMsg = null;
		if ( shareMsgResponse != null ) {
			sysShareMsg = new ShareSystemMsg();
			sysShareMsg.setDeviceId(shareMsgResponse.device_id);
			sysShareMsg.setDeviceAlias(shareMsgResponse.like_name);
			// The numeric msg_type from the body is mapped separately and does not read or change
			// this message's own systemMsgType field.
			sysShareMsg.setMsgType(SystemMsgType.getSystemMsgType(shareMsgResponse.msg_type));
			sysShareMsg.setUserName(shareMsgResponse.user_name);
		}
		
		return sysShareMsg ;
	}

	public SystemMsgType getSystemMsgType() {
		return this.systemMsgType;
	}

	public boolean isHasRead() {
		return this.hasRead;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsgBody(JsonElement msgBody) {
		this.msgBody = msgBody;
	}

	public void setSystemMsgType(SystemMsgType systemMsgType) {
		this.systemMsgType = systemMsgType;
	}

	/**
	 * 分享消息
	 * 
	 */
	public static class ShareSystemMsg {
		/**
		 * This field is set and read through setDeviceAlias and getDeviceAlias; getShareMsg fills
		 * it from the response's like_name.
		 */
		private String alias;
		private String deviceId;
		private SystemMsgType msgType;
		private String userName;

		public String getDeviceAlias() {
			return this.alias;
		}

		public String getDeviceId() {
			return this.deviceId;
		}

		public SystemMsgType getMsgType() {
			return this.msgType;
		}

		public String getUserName() {
			return this.userName;
		}

		public void setDeviceAlias(String alias) {
			this.alias = alias;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public void setMsgType(SystemMsgType msgType) {
			this.msgType = msgType;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
