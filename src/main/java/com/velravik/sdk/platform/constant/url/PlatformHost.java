/*
 * Fixed host names of the backend services the SDK calls, with one extra host kept for the test
 * environment.
 */
package com.velravik.sdk.platform.constant.url;

/**
 * Only static String constants, so changing a host means editing this class and recompiling.
 */
public class PlatformHost {

	//服务接口
	public static final String VIDEO_CMS = "video-cms.vendor.example";

	//策略服务
	public static final String VIDEO_POLICY_SERVICE = "video-policy.vendor.example";
	//日志服务
	public static final String LOG_SERVICE = "log.vendor.example";
	// 设备连接策略服务
	public static final String CONN_POLICY_SERVICE = "app-conn-policy.vendor.example";
	// 技术支持服务
	public static final String SUPPORT_SERVICE = "support.vendor.example";
	
	// test env
	public static final String TEST_VIDEO_CMS = "192.168.1.12";

}
