package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.constant.LiveConnectType;

/**
 * 链接设备以获取视频或音频数据的结果类
 * 
 *
 */
public class LiveConnectResult extends DeviceResult {

	/**
	 * 新建一个链接设备以获取视频或音频结果实例
	 * 
	 * @param requestId 请求id
	 */
	public LiveConnectResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always liveConnect.
		reqCmd = DeviceCmd.liveConnect;
	}

	/**
	 * 
	 * 视频或音频数据链接类型
	 * 
	 */
	private LiveConnectType type;

	/**
	 * 播放路径
	 */
	private String playUrl;

	/**
	 * 创建一个链接设备获取视频或音频结果
	 * 
	 * @param requestId 请求id
	 * @param type 视频或音频数据链接类型
	 * @param playUrl 播放路径
	 */
	public LiveConnectResult(int requestId, LiveConnectType type, String playUrl) {
		// This call sets the id and command, so only the two payload fields are assigned below.
		this(requestId);
		this.type = type;
		this.playUrl = playUrl;
	}

	/**
	 * 返回视频或音频数据链接类型
	 * 
	 */
	public LiveConnectType getLiveConnectType() {
		// Null, like getPlayUrl, when built with only a request id.
		return type;
	}

	/**
	 * 返回播放路径
	 * 
	 */
	public String getPlayUrl() {
		return playUrl;
	}

}
