/*
 * Builds a paged "UserRecordList" request. Start and count go to the base constructor, and the
 * body holds the device id, the channel and the date as the long data_time.
 */
package com.velravik.video.sdk.platform.request;

public class UserRecordListRequest extends BaseVideoRequest {
	public Body body = new Body();

	public UserRecordListRequest(int requestId,String id,int channel,long date,int start,int count) {
		super("UserRecordList", requestId,start,count);
		
		body.device_id = id;
		body.chan_no = channel;
		body.data_time = date;

	}
	
	private class Body{
		public String device_id;
		public int chan_no;
		public long data_time;
	}
}
