/*
 * Builds a "UserDeviceServicesApply" request whose body pairs the device id with a nested service
 * object holding the type and value ints.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceServicesApplyRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public UserDeviceServicesApplyRequest(int expireTime,String id, int type, int value) {
		super("UserDeviceServicesApply", expireTime);
		
		body.device_id = id;
		body.service.service_type = type;
		body.service.service_value = value;

	}

	private class Body{
		public String device_id;
		/**
		 * Created together with Body so the constructor can write service_type and service_value
		 * without a null check.
		 */
		public Service service = new Service();
	}
	
	private class Service{
		public int service_type;
		public int service_value;
	}
}
