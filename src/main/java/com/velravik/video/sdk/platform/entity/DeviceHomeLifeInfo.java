/*
 * Holds one snapshot of a home device's readings and states: light brightness and RGB colour,
 * temperature, humidity, gas and particulate values, battery and power supply, switch state and
 * power, link quality, online and work state, plus its own id and a central device id. Each field
 * is a plain value with a matching getter and setter; nothing is computed, checked or kept
 * consistent between fields. Numbers default to zero and enums to null until set, so a zero
 * reading cannot be told apart from a missing one.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;

import java.io.Serializable;

/**
 * 设备家居联合实体类
 *
 */
public class DeviceHomeLifeInfo implements Serializable{

	// 温度
	protected float temperature;
	// 亮度
	protected int lightBrightness;
	// 设备工作状态
	protected WorkState workStatus;
	// 颜色蓝
	protected int lightColorBlue;
	// 颜色绿
	protected int lightColorGreen;
	// 颜色红
	protected int lightColorRed;
	// 电量
	protected int batteryElectricity;
	// 粉尘值
	protected float pm2_5;
	// 二氧化氮
	protected float no2;
	// 电池容量
	protected int batteryCapacity;
	// 二氧化硫
	protected float so2;
	// 开关状态
	protected SwitchState switchState;
	// 电源状态
	protected PowerSupply powerSupply;
	// 一氧化碳
	protected float co;
	// 相对湿度
	protected float humidityRelative;
	// 臭氧值
	protected float o3;
	// pm10
	protected float pm10;
	// 当前功率
	protected int switchCurrentPower;
	// 在线状态
	protected OnlineType onlineType;
	// 是否有电池
	protected boolean hasBattery;
	// 绝对湿度
	protected float humidityAbsolute;
	// 空气质量
	protected int airQuality;
	// 设备状态
	protected int deviceStatus;
	// 电池剩余使用时间
	protected long batteryRestTime;
	// 信号强度
	protected int linkQualit;
	// id
	protected String deviceId;
	// 中控设备ID
	protected String centerDeviceId;

	/**
	 * airQuality is an int kept apart from the float gas readings; no mapping between them is done
	 * here.
	 */
	public int getAirQuality() {
		return airQuality;
	}

	/**
	 * batteryCapacity, batteryElectricity and batteryRestTime are stored as given even when
	 * hasBattery is false, so check isHasBattery before relying on them.
	 */
	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	public int getBatteryElectricity() {
		return batteryElectricity;
	}

	/**
	 * Held as a long, unlike the int battery values; no unit is applied here.
	 */
	public long getBatteryRestTime() {
		return batteryRestTime;
	}

	/**
	 * Returned as set; nothing ties it to deviceId or checks it for null.
	 */
	public String getCenterDeviceId() {
		return centerDeviceId;
	}

	public float getCo() {
		return co;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * deviceStatus is a raw int kept separately from the WorkState in workStatus; setting one
	 * never updates the other.
	 */
	public int getDeviceStatus() {
		return deviceStatus;
	}

	public float getHumidityAbsolute() {
		return humidityAbsolute;
	}

	public float getHumidityRelative() {
		return humidityRelative;
	}

	public int getLightBrightness() {
		return lightBrightness;
	}

	/**
	 * The three colour values are independent ints with no range check, so a caller setting 300
	 * reads 300 back.
	 */
	public int getLightColorBlue() {
		return lightColorBlue;
	}

	public int getLightColorGreen() {
		return lightColorGreen;
	}

	public int getLightColorRed() {
		return lightColorRed;
	}

	/**
	 * The getter and setter keep the linkQualit spelling, so bean-based mapping sees a property by
	 * that name.
	 */
	public int getLinkQualit() {
		return linkQualit;
	}

	public float getNo2() {
		return no2;
	}

	public float getO3() {
		return o3;
	}

	/**
	 * Null until setOnlineType is called.
	 */
	public OnlineType getOnlineType() {
		return onlineType;
	}

	public float getPm10() {
		return pm10;
	}

	public float getPm2_5() {
		return pm2_5;
	}

	public PowerSupply getPowerSupply() {
		return powerSupply;
	}

	public float getSo2() {
		return so2;
	}

	/**
	 * An int, while the environmental readings are floats, so a fractional power must be converted
	 * to int before setSwitchCurrentPower can store it.
	 */
	public int getSwitchCurrentPower() {
		return switchCurrentPower;
	}

	public SwitchState getSwitchState() {
		return switchState;
	}

	public float getTemperature() {
		return temperature;
	}

	public WorkState getWorkStatus() {
		return workStatus;
	}

	/**
	 * Uses the is-prefix for a boolean, so its bean property name is hasBattery.
	 */
	public boolean isHasBattery() {
		return hasBattery;
	}

	public void setAirQuality(int airQuality) {
		this.airQuality = airQuality;
	}

	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}

	public void setBatteryElectricity(int batteryElectricity) {
		this.batteryElectricity = batteryElectricity;
	}

	public void setBatteryRestTime(long batteryRestTime) {
		this.batteryRestTime = batteryRestTime;
	}

	public void setCenterDeviceId(String centerDeviceId) {
		this.centerDeviceId = centerDeviceId;
	}

	public void setCo(float co) {
		this.co = co;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	/**
	 * Only changes the flag; the battery values keep whatever was set before.
	 */
	public void setHasBattery(boolean hasBattery) {
		this.hasBattery = hasBattery;
	}

	public void setHumidityAbsolute(float humidityAbsolute) {
		this.humidityAbsolute = humidityAbsolute;
	}

	public void setHumidityRelative(float humidityRelative) {
		this.humidityRelative = humidityRelative;
	}

	public void setLightBrightness(int lightBrightness) {
		this.lightBrightness = lightBrightness;
	}

	public void setLightColorBlue(int lightColorBlue) {
		this.lightColorBlue = lightColorBlue;
	}

	public void setLightColorGreen(int lightColorGreen) {
		this.lightColorGreen = lightColorGreen;
	}

	public void setLightColorRed(int lightColorRed) {
		this.lightColorRed = lightColorRed;
	}

	public void setLinkQualit(int linkQualit) {
		this.linkQualit = linkQualit;
	}

	public void setNo2(float no2) {
		this.no2 = no2;
	}

	public void setO3(float o3) {
		this.o3 = o3;
	}

	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
	}

	public void setPm10(float pm10) {
		this.pm10 = pm10;
	}

	public void setPm2_5(float pm2_5) {
		this.pm2_5 = pm2_5;
	}

	public void setPowerSupply(PowerSupply powerSupply) {
		this.powerSupply = powerSupply;
	}

	public void setSo2(float so2) {
		this.so2 = so2;
	}

	public void setSwitchCurrentPower(int switchCurrentPower) {
		this.switchCurrentPower = switchCurrentPower;
	}

	public void setSwitchState(SwitchState switchState) {
		this.switchState = switchState;
	}

	/**
	 * Stored as given; no unit conversion or range check happens here.
	 */
	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public void setWorkStatus(WorkState workStatus) {
		this.workStatus = workStatus;
	}

}
