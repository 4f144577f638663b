package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.garagedoor.constant.GarageDoorState;

/**
 * The device answers with the door's state after the command.
 */
public class GarageDoorControlResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public int state;
	}

	public GarageDoorState getGarageDoorState() {
		return GarageDoorState.getGarageDoorState(body.state);
	}
}
