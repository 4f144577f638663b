/*
 * Carries the channel details answered for a getDanaNvrChannelInfo request. The one-argument
 * constructor sets only the id and command, and the two-argument one chains to it before storing
 * the info.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannelInfo;

/**
 * 获取单片机通道信息操作结果
 * 
 *
 */
public class GetDanaNvrChannelInfoResult extends DeviceResult {

	/**
	 * 新建一个获取单片机通道信息结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetDanaNvrChannelInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors set this tag, so it never differs between the two creation paths.
		reqCmd = DeviceCmd.getDanaNvrChannelInfo;
	}

	/**
	 * 单片机通道信息
	 */
	private DanaNvrChannelInfo info;

	/**
	 * 创建一个单片机通道信息
	 * 
	 * @param requestId 请求id
	 * @param info 单片机通道信息
	 */
	public GetDanaNvrChannelInfoResult(int requestId, DanaNvrChannelInfo info) {
		this(requestId);
		this.info = info;
	}

	/**
	 * 返回单片机通道信息
	 * 
	 */
	public DanaNvrChannelInfo getChannelInfo() {
		// Null when the instance was built with only a request id.
		return info;
	}
}
