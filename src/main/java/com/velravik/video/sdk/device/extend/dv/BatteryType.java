/*
 * Maps the integer battery type a device reports to a constant and back: 0 is constant-voltage
 * power and 1 is a battery.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 电池类型
 * 
 */
public enum BatteryType {
	/** 恒压电源 */
	POWER(0),
	/** 电池 */
	BATTREY(1);

	private int typeValue;

	private BatteryType(int typeValue) {
		this.typeValue = typeValue;
	}

	public static BatteryType getBatteryType(int typeValue) {
		if (POWER.typeValue == typeValue) {
			return POWER;
		} else if (BATTREY.typeValue == typeValue) {
			return BATTREY;
		}
		// Any other value, for example 2, throws IllegalArgumentException.
		throw new IllegalArgumentException("Not support type value");
	}

	public int getType() {
		return this.typeValue;
	}

}
