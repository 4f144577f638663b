/*
 * Carries the device-share reply in two shapes: a list of device ids, or a map from a key to a
 * list of strings with a total. The constructors fill whichever parts they are given and leave the
 * rest null or 0, all through the four-argument form.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;
import java.util.Map;

/**
 * 查询分享设备列表(我分享的) 
 * 
 */
public class GetDeviceShareListResult extends PlatformResult {
	
	private List<String> deviceIds;
	
	private Map<String, List<String>> map;

	/** 共享的账号总数 */
	private int total;
	
	public GetDeviceShareListResult(int requestId) {
		this(requestId, null, null, 0);
	}

	public Map<String, List<String>> getAllShareData(){
		return map;
	}
	
	public List<String> getDeviceIds(){
		return deviceIds;
	}
	
	/**
	 * Looks up one key in the map; needs a result built with a non-null map, which only the
	 * four-argument constructor can supply.
	 */
	public List<String> getShareData(String key){
		return map.get(key);
	}
	
	public GetDeviceShareListResult(int requestId, List<String> deviceIds) {
		this(requestId, deviceIds, null, 0);
	}

	public GetDeviceShareListResult(int requestId, List<String> deviceIds, Map<String, List<String>> map, int total) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceShareList;
		this.map = map;
		this.total = total;
		this.deviceIds = deviceIds;
	}

	public int getTotal() {
		return total;
	}
}
