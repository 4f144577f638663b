package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.OsdInfo;

/**
 * 获取OSD（警告时间戳）信息结果
 * 
 *
 */
public class GetOsdInfoResult extends DeviceResult {

	/**
	 * 新建一个OSD（警告时间戳）信息结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetOsdInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getOsdInfo.
		reqCmd = DeviceCmd.getOsdInfo;
	}

	/**
	 * OSD（警告时间戳）信息
	 */
	private OsdInfo osdInfo;

	/**
	 * 创建一个OSD（警告时间戳）信息
	 * 
	 * @param requestId 请求id
	 * @param osdInfo OSD（警告时间戳）信息
	 */
	public GetOsdInfoResult(int requestId, OsdInfo osdInfo) {
		this(requestId);
		this.osdInfo = osdInfo;
	}

	/**
	 * 返回OSD（警告时间戳）信息
	 * 
	 */
	public OsdInfo getOsdInfo() {
		// Null when built with only a request id.
		return osdInfo;
	}

}
