/*
 * Holds a device's clock settings: the current time, the time zone and two NTP server names. The
 * NTP getters heal empty values by writing the defaults back into the fields.
 */
package com.velravik.video.sdk.device.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * 时间信息实体
 * 
 * 
 */
public class TimeInfo implements Serializable {
	/**
	 * Fallbacks used by the getters; the field initializers below repeat the same literals.
	 */
	protected static final String DEFAULT_NTP_SERVER_1 = "0.asia.pool.ntp.org";
	protected static final String DEFAULT_NTP_SERVER_2 = "1.asia.pool.ntp.org";

	/**
	 * Captured when the object is built, not when it is read.
	 */
	protected long nowTime = System.currentTimeMillis();

	/**
	 * The JVM's default zone at construction time until a setter replaces it.
	 */
	protected TimeZone timeZone = TimeZone.getDefault();
	protected String ntpServer1 = "0.asia.pool.ntp.org";
	protected String ntpServer2 = "1.asia.pool.ntp.org";

	public long getNowTime() {
		return nowTime;
	}

	/** 可修改 */
	public String getNtpServer1() {
		// TextUtils.isEmpty treats null and "" alike, so either is replaced by the default and
		// stored back.
		if (TextUtils.isEmpty(ntpServer1)) {
			ntpServer1 = DEFAULT_NTP_SERVER_1;
		}
		return ntpServer1;
	}

	/** 可修改 */
	public String getNtpServer2() {
		if (TextUtils.isEmpty(ntpServer2)) {
			ntpServer2 = DEFAULT_NTP_SERVER_2;
		}
		return ntpServer2;
	}

	/** 可修改 */
	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public void setNtpServer1(String ntpServer1) {
		this.ntpServer1 = ntpServer1;
	}

	public void setNtpServer2(String ntpServer2) {
		this.ntpServer2 = ntpServer2;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public void setTimeZone(String strTimeZone) {
		// Only strings like "GMT+08:00" are accepted; "GMT+8", "UTC+08:00" or null are ignored and
		// the previous time zone stays.
		if (!TextUtils.isEmpty(strTimeZone) && strTimeZone.startsWith("GMT") && strTimeZone.contains(":")) {
			timeZone = TimeZone.getTimeZone(strTimeZone);
		}
	}
}
