/*
 * Maps the region codes "CN" and "EN" to two enum constants and back.
 */
package com.velravik.sdk.platform.constant.v3.location;

public enum AddressType{
	CHINA("CN"),
	USA("EN");
	private String address;
	AddressType(String address){
		this.address = address;
	}
	/**
	 * The match is exact and case-sensitive. "cn", any other string, or null returns null rather
	 * than throwing.
	 */
	public static AddressType getAddressType(String addressStr){
		if(CHINA.getAddress().equals(addressStr)){
			return CHINA;
		}else if(USA.getAddress().equals(addressStr)){
			return USA;
		}
		return null;
	}
	public String getAddress() {
		return address;
	}
}
