/*
 * Pairs the four image orientations with codes 0 to 3, in declaration order.
 */
package com.velravik.video.sdk.device.constant;

public enum Orientation
{

	//正立, 水平翻转, 垂直翻转, 上下倒立
	UPRIGHT(0), HORIZONTAL(1), VERTICAL(2), TURN180(3);

	private int num;

	private Orientation(int num)
	{
		this.num = num;
	}

	public static Orientation getOrientation(int num)
	{
		if (num == UPRIGHT.num)
			return UPRIGHT;
		else if (num == HORIZONTAL.num) return HORIZONTAL;
		else if (num == VERTICAL.num) return VERTICAL;
		else if (num == TURN180.num) return TURN180;
		// Codes outside 0 to 3 yield null.
		return null;
	}

	public int getNum()
	{
		return num;
	}

}
