/*
 * Describes one home: GUIDs for the home and its creator, a name, an id, a Point location, a
 * default flag, a creation time and a member status. Values pass through the getters and setters
 * unchanged.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.MemberStatus;

import java.io.Serializable;

/**家庭信息
 */
public class HomeInfo implements Serializable {
	private String homeGuid;// 家庭GUID
	private String homeName;// 家庭名称
	private String homeId;// 家庭ID
	/**
	 * Stored by reference, and Point has public mutable fields, so changing the Point passed to
	 * setHomeLocation also changes this home's location.
	 */
	private Point homeLocation;// 家庭地理位置
	private String createrGuid;// 创建者GUID
	private boolean isDefault;// 是否为默认家庭
	/**
	 * Primitive long, so it is 0 until setCreateTime is called.
	 */
	private long createTime;// 家庭创建时间
	private MemberStatus memberStatus;// 家庭成员状态

	public HomeInfo() {
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCreaterGuid() {
		return createrGuid;
	}

	public String getHomeGuid() {
		return homeGuid;
	}

	public String getHomeId() {
		return homeId;
	}

	public Point getHomeLocation() {
		return homeLocation;
	}

	public String getHomeName() {
		return homeName;
	}

	public MemberStatus getMemberStatus() {
		return memberStatus;
	}

	/**
	 * The boolean getter isDefault pairs with setDefault, which gives bean tools a property named
	 * default.
	 */
	public boolean isDefault() {
		return isDefault;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCreaterGuid(String createrGuid) {
		this.createrGuid = createrGuid;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setHomeGuid(String homeGuid) {
		this.homeGuid = homeGuid;
	}

	public void setHomeId(String homeId) {
		this.homeId = homeId;
	}

	public void setHomeLocation(Point homeLocation) {
		this.homeLocation = homeLocation;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setMemberStatus(MemberStatus memberStatus) {
		this.memberStatus = memberStatus;
	}


}
