/*
 * Carries the channel list answered for a getDanaNvrChannels request. The two-argument constructor
 * chains to the one-argument one for the id and command, then stores the list as given.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannel;

import java.util.List;

/**
 * 单片机获取多通道操作结果
 * 
 *
 */
public class GetDanaNvrChannelsResult extends DeviceResult {

	/**
	 * 新建一个获取多通道结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetDanaNvrChannelsResult(int requestId) {
		this.requestId = requestId;
		// This tag is set on both creation paths because of the constructor chaining.
		reqCmd = DeviceCmd.getDanaNvrChannels;
	}

	/**
	 * 单片机通道列表
	 */
	private List<DanaNvrChannel> channels;

	/**
	 * 创建一个单片机通道列表
	 * 
	 * @param requestId 请求id
	 * @param channels 单片机通道列表
	 */
	public GetDanaNvrChannelsResult(int requestId, List<DanaNvrChannel> channels) {
		this(requestId);
		this.channels = channels;
	}

	/**
	 * 返回单片机通道列表
	 * 
	 */
	public List<DanaNvrChannel> getDanaNvrChannels() {
		// Returns the stored reference, not a copy. It is null if no list was passed in.
		return channels;
	}

}
