/*
 * Pairs 50 Hz and 60 Hz mains frequency with codes 0 and 1.
 */
package com.velravik.video.sdk.device.constant;

public enum PowerFrequency
{

	_50HZ(0), _60HZ(1);

	private int num;

	private PowerFrequency(int num)
	{
		this.num = num;
	}

	public static PowerFrequency getPowerFrequency(int num)
	{
		if (num == _50HZ.num)
			return _50HZ;
		else if (num == _60HZ.num) return _60HZ;
		else if (num == 50) return _50HZ;
		else if (num == 60) return _60HZ;

		// Besides codes 0 and 1, the literal values 50 and 60 are accepted above, so 1 and 60 both
		// decode to _60HZ; anything else reaches this null.
		return null;
	}

	public int getNum()
	{
		return num;
	}

}
