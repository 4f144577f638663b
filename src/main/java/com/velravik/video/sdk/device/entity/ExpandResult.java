/*
 * Pairs an integer result with an operating user id; getResult and setResult read and write the
 * field resutl.
 */
package com.velravik.video.sdk.device.entity;

public class ExpandResult {

	private String operatingUserId;
	private int resutl;
	
	public String getOperatingUserId() {
		return operatingUserId;
	}
	public int getResult() {
		return resutl;
	}
	public void setOperatingUserId(String operatingUserId) {
		this.operatingUserId = operatingUserId;
	}
	public void setResult(int resutl) {
		this.resutl = resutl;
	}
	
	
}
