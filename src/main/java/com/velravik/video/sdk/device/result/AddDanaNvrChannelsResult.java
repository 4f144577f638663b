/*
 * Carries the outcome of an add-channels request, with the request id and command tag in the
 * inherited DeviceResult fields and the added channels held as given.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannel;

import java.util.List;

/**
 * 单片机添加多通道操作结果
 * 
 *
 */
public class AddDanaNvrChannelsResult extends DeviceResult {

	/**
	 * 新建添加多通道结果实例
	 * 
	 * @param requestId 请求id
	 */
	public AddDanaNvrChannelsResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so getRequestCommand reports addDanaNvrChannels for
		// every instance of this type.
		reqCmd = DeviceCmd.addDanaNvrChannels;
	}

	/***
	 * 添加成功的单片机通道
	 */
	private List<DanaNvrChannel> channels;

	/**
	 * 创建一个添加成功的单片机通道列表
	 * 
	 * @param requestId 请求id
	 * @param channels 添加成功的单片机通道列表
	 */
	public AddDanaNvrChannelsResult(int requestId, List<DanaNvrChannel> channels) {
		this(requestId);
		this.channels = channels;
	}

	/**
	 * 返回添加成功的单片机通道列表
	 * 
	 */
	public List<DanaNvrChannel> getAddSuccessChannels() {
		// Returns the stored list reference itself. It is null when the one-argument constructor
		// built the instance.
		return channels;
	}
}
