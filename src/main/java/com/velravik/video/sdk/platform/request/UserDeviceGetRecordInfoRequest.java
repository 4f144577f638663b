/*
 * Builds a "UserDeviceGetRecordInfo" request for one device channel, with the time argument stored
 * unchanged as the long cur_time.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceGetRecordInfoRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public UserDeviceGetRecordInfoRequest(int requestId,String id,int channel,long time) {
		super("UserDeviceGetRecordInfo", requestId);
		
		body.device_id = id;
		body.chan_no = channel;
		
		body.cur_time = time;
	}

	private class Body
	{
		public String device_id;
		
		public int chan_no;
		public long cur_time;
	}
}
