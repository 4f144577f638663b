/*
 * Carries product settings for a socket device as a ProductConfig subtype: two name prefixes and
 * two counts, each set and read through plain accessors with no checks. The no-argument
 * constructor lets it start empty and be filled field by field, so counts read as 0 and prefixes
 * as null until they are set.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import com.velravik.video.sdk.platform.entity.v4.ProductConfig;

public class SmartSocktProductConfig extends ProductConfig {

	private static final long serialVersionUID = 5615676099422874487L;
	private String jackNamePrefix;
	private int jackNumber;
	private String usbNamePrefix;
	private int usbNumber;
	
	public SmartSocktProductConfig() {
	}

	public String getJackNamePrefix() {
		return jackNamePrefix;
	}

	public int getJackNumber() {
		return jackNumber;
	}

	public String getUsbNamePrefix() {
		return usbNamePrefix;
	}

	public int getUsbNumber() {
		return usbNumber;
	}

	public void setJackNamePrefix(String jackNamePrefix) {
		this.jackNamePrefix = jackNamePrefix;
	}

	public void setJackNumber(int jackNumber) {
		this.jackNumber = jackNumber;
	}

	public void setUsbNamePrefix(String usbNamePrefix) {
		this.usbNamePrefix = usbNamePrefix;
	}

	public void setUsbNumber(int usbNumber) {
		this.usbNumber = usbNumber;
	}

	/**
	 * Counts are printed before prefixes, and a null prefix prints as the text null.
	 */
	@Override
	public String toString() {
		return "ProductConfig [jackNumber=" + jackNumber + ", usbNumber=" + usbNumber + ", jackNamePrefix="
				+ jackNamePrefix + ", usbNamePrefix=" + usbNamePrefix + "]";
	}
	

}
