/*
 * Builds a "RecordSet" request that puts a device id and a total_days count in the body. The first
 * argument is passed to the base constructor unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class RecordSetRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public RecordSetRequest(int expireTime,String id,int total_day) {
		super("RecordSet", expireTime);
		
		body.device_id = id;
		body.total_days = total_day;
		
	}
	
	private class Body{
		public String device_id;
		public int total_days;
	}
}
