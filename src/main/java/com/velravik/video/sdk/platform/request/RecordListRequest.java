/*
 * Builds a paged "RecordList" request for one device channel. Start and count pass to the base
 * constructor, and the device id and channel number go into the body.
 */
package com.velravik.video.sdk.platform.request;

public class RecordListRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	public RecordListRequest(int requestId,String id,int channel,int start,int count) {
		super("RecordList", requestId,start,count);
		

		body.device_id = id;
		body.chan_no = channel;
		
	}

	private class Body{
		public String device_id;
		public int chan_no;
	}
}
