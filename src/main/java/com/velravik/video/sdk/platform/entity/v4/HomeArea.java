/*
 * Describes one named area of a home, with its own GUID, a name, an AreaType and the GUID of the
 * home it belongs to.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.AreaType;

import java.io.Serializable;

/**房子的分区
 */
public class HomeArea implements Serializable {
	private String areaGuid;// 区域GUID
	private String areaName;// 区域名称
	/**
	 * Links to its home only by this GUID string, not by a HomeInfo reference, so nothing here
	 * checks that the home exists.
	 */
	private String homeGuid;// 区域所属家庭GUID
	private AreaType areaType;// 区域类型

	public HomeArea() {
	}

	public String getAreaGuid() {
		return areaGuid;
	}

	public String getAreaName() {
		return areaName;
	}

	public AreaType getAreaType() {
		return areaType;
	}

	public String getHomeGuid() {
		return homeGuid;
	}

	public void setAreaGuid(String areaGuid) {
		this.areaGuid = areaGuid;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAreaType(AreaType areaType) {
		this.areaType = areaType;
	}

	public void setHomeGuid(String homeGuid) {
		this.homeGuid = homeGuid;
	}


}
