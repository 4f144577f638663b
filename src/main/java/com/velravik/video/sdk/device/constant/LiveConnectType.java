/*
 * Pairs stream connection types with codes 0 and 1; getLiveConnectType returns null for any other
 * code, such as 2.
 */
package com.velravik.video.sdk.device.constant;

/**
 * 拉流类型
 * 
 */
public enum LiveConnectType
{
	DANA_CONNECTION(0),
	/** RTMP协议 */
	RTMP(1);

	private int num;

	private LiveConnectType(int num)
	{
		this.num = num;
	}

	public static LiveConnectType getLiveConnectType(int num)
	{
		if (DANA_CONNECTION.num == num)
			return DANA_CONNECTION;
		else if (RTMP.num == num) return RTMP;
		return null;
	}

	public int getNum()
	{
		return num;
	}
}
