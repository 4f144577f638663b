package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The name of the picture the DV saved to its SD card.
 */
public class DvSnapshotResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public String file_name;
	}

	public String getFileName() {
		return body.file_name;
	}
}
