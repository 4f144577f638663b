/*
 * The DV's recording status reply. getRecordStatus maps the body's raw record_status number
 * through RecordStatus.getRecordStatus.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class DvGetRecordStatusResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public int record_status;
	}

	public RecordStatus getRecordStatus() {
		return RecordStatus.getRecordStatus(body.record_status);
	}
}
