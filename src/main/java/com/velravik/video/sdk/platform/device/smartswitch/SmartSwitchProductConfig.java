/*
 * Product settings for a multi-switch device: a switch count and a name prefix, filled through
 * setters after the empty constructor.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

import com.velravik.video.sdk.platform.entity.v4.ProductConfig;

/**
 * 智能开关的产品配置
 *
 */
public class SmartSwitchProductConfig extends ProductConfig {

	private static final long serialVersionUID = 1548722874487L;
	private int switchNumber;//开关个数
	private String switchNamePrefix;//开关名前缀

	public SmartSwitchProductConfig() {
	}

	public String getSwitchNamePrefix() {
		return switchNamePrefix;
	}

	/**
	 * SmartSwitch copies this into its switch count each time setDeviceCmdInfo runs; the value
	 * stays 0 if it was never set.
	 */
	public int getSwitchNumber() {
		return switchNumber;
	}

	public void setSwitchNamePrefix(String switchNamePrefix) {
		this.switchNamePrefix = switchNamePrefix;
	}

	public void setSwitchNumber(int switchNumber) {
		this.switchNumber = switchNumber;
	}

	@Override
	public String toString() {
		return "ProductConfig [switchNumber=" + switchNumber + ", switchNamePrefix=" + switchNamePrefix + "]";
	}
}
