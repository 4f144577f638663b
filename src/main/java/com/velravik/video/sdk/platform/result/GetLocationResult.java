/*
 * Carries the LocationBaseInfo list for the getLocation command; the list field is public as well
 * as readable through getLocations.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.List;

public class GetLocationResult extends PlatformResult {
	
	public List<LocationBaseInfo> locationList;
	public GetLocationResult(int requestId) {
		super();
		this.reqCmd = PlatformCmd.getLocation;
		this.requestId = requestId;
	}	
	
	public List<LocationBaseInfo> getLocations(){
		return this.locationList;
	}
	
	/**
	 * Sets the same fields directly instead of chaining to this(requestId), relying on the
	 * implicit super() call.
	 */
	public GetLocationResult(int requestId, List<LocationBaseInfo> list) {
		this.reqCmd = PlatformCmd.getLocation;
		this.requestId = requestId;
		this.locationList = list;
	}
	
}
