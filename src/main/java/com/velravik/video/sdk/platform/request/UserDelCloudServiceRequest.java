/*
 * Builds a "UserDelCloudService" request for one device channel. The first argument goes to the
 * base constructor, and the body carries device_id and chan_no.
 */
package com.velravik.video.sdk.platform.request;

public class UserDelCloudServiceRequest extends BaseVideoRequest {
	public Body body = new Body();

    public UserDelCloudServiceRequest(int expireTime,String id,int channel)
    {
        super("UserDelCloudService", expireTime);

        body.device_id = id;
        body.chan_no = channel;
    }
    
    private class Body{
		public String device_id;
		public int chan_no;
	}
	
}
