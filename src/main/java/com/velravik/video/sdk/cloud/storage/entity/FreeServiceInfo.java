/*
 * Groups the free services granted by one package with the package id and an expiry time.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.util.List;

public class FreeServiceInfo {
	private long expireTime;
	private List<FreeService> freeServices;
	private int packageId;

	public long getExpireTime() {
		return expireTime;
	}

	public List<FreeService> getFreeServices() {
		return freeServices;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * Stores the given list reference as is, so later changes to that list show through
	 * getFreeServices.
	 */
	public void setFreeServices(List<FreeService> freeServices) {
		this.freeServices = freeServices;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}
}
