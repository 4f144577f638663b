/*
 * Pairs the SD card states with codes 1 to 4, which getTypeValue returns.
 */
package com.velravik.video.sdk.device.constant;

public enum SdStatusType {

	/** 无SD卡 */
	NO_SDC(1),
	/** SD卡正常 */
	NORMAL(2),
	/** SD卡需要格式化 */
	FORMAT(3),
	/** SD卡已损坏 */
	DAMAGE(4);

	private int type;
	private SdStatusType(int value)
	{
		type = value;
	}

	public static SdStatusType getSdStatusType(int typeValue)
	{
		if(typeValue == NO_SDC.type)
		{
			return NO_SDC;
		}
		else if(typeValue == NORMAL.type)
		{
			return NORMAL;
		}
		else if(typeValue == FORMAT.type)
		{
			return FORMAT;
		}
		else if(typeValue == DAMAGE.type)
		{
			return DAMAGE;
		}
		// An unknown code such as 0 or 5 is reported as NORMAL, so a bad value looks like a
		// healthy card.
		return NORMAL;
	}
	public int getTypeValue()
	{
		return type;
	}



}
