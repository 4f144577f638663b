/*
 * Serializable value holding a location string, an IP address string and an address string, with
 * equality based only on the first two. The three constructors set none, two or all three fields,
 * and setters can change any of them later.
 */
package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 位置信息基类
 * 
 */
public class LocationBaseInfo implements Serializable {

	private static final long serialVersionUID = -1092639435460798614L;
	private String location;
	private String ipaddress;
	private String address;

	public LocationBaseInfo() {
	}

	public LocationBaseInfo(String location, String ipaddress) {
		this.location = location;
		this.ipaddress = ipaddress;
	}
	
	public LocationBaseInfo(String location, String ipaddress,String address){
		this.location = location;
		this.ipaddress = ipaddress;
		this.address = address;
	}

	/**
	 * 比较两个对象的内容是否相等
	 * 
	 * @param obj
	 *            待比较的对象
	 * @return 两个对象相等返回true，否则返回false
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof LocationBaseInfo)) {
			return false;
		}

		LocationBaseInfo info = (LocationBaseInfo) obj;

		// TextUtils.equals treats two nulls as equal and compares non-null values by content.
		// Address is left out, so objects with the same location and IP but different addresses
		// are equal.
		return TextUtils.equals(info.getLocation(), location)
				&& TextUtils.equals(info.getIpAddress(), ipaddress);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, counting null as 0, so equal objects
		// get equal hashes; for example, both null gives 31*0+0 = 0.
		int result = location == null ? 0 : location.hashCode();
		result = 31 * result + (ipaddress == null ? 0 : ipaddress.hashCode());
		return result;
	}
	
	public String getAddress() {
		return address;
	}


	public String getIpAddress() {
		return ipaddress;
	}

	public String getLocation() {
		return location;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIpAddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
