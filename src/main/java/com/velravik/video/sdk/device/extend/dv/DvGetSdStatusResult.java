/*
 * Holds an SD card status reply: total and free size, returned as plain ints from the body with no
 * unit conversion.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * SD卡状态
 * 
 */
public class DvGetSdStatusResult extends DeviceExtendJsonResult {

	public int getTotalSize() {
		return body.total_size;
	}

	public int getFreeSize() {
		return body.free_size;
	}

	public DvGetSdStatusResult() {
		super();
		// Until a parsed body replaces it, the empty body makes both getters return 0.
		body = new Body();
	}

	public class Body {
		public int total_size;
		public int free_size;
	}

	public Body body;
}
