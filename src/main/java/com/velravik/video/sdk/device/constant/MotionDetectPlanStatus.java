/*
 * Pairs the plan states with codes 0 and 1.
 */
package com.velravik.video.sdk.device.constant;

public enum MotionDetectPlanStatus
{

	CLOSE(0), OPEN(1);
	private int status;

	private MotionDetectPlanStatus(int status)
	{
		this.status = status;
	}

	public int getStatus()
	{
		return status;
	}

	public static MotionDetectPlanStatus getMotionDetectPlanStatus(int status)
	{
		if(OPEN.status == status)
		{
			return OPEN;
		}
		// Every code except 1, even an invalid one like 5, is read as CLOSE.
		return CLOSE;
	}
}
