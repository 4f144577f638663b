/*
 * Carries the outcome of a delete-channels request, with the request id and command tag in the
 * inherited DeviceResult fields and the deleted channels held as given.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DanaNvrChannel;

import java.util.List;

/**
 * 
 * 单片机删除多通道操作结果
 *
 */
public class DeleteDanaNvrChannelsResult extends DeviceResult {

	/**
	 * 新建删除多通道结果实例
	 * 
	 * @param requestId 请求id
	 */
	public DeleteDanaNvrChannelsResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so getRequestCommand reports deleteDanaNvrChannels
		// for every instance of this type.
		reqCmd = DeviceCmd.deleteDanaNvrChannels;
	}

	/**
	 * 删除成功的单片机通道
	 */
	private List<DanaNvrChannel> channels;

	/**
	 * 创建一个删除成功的通道列表
	 * 
	 * @param requestId 请求id
	 * @param channels 删除成功的单片机通道列表
	 */
	public DeleteDanaNvrChannelsResult(int requestId, List<DanaNvrChannel> channels) {
		this(requestId);
		this.channels = channels;
	}

	/**
	 * 返回删除成功的单片机通道列表
	 * 
	 */
	public List<DanaNvrChannel> getDeleteSuccessChannels() {
		// Returns the stored list reference itself. It is null when only the request id was
		// supplied.
		return channels;
	}
}
