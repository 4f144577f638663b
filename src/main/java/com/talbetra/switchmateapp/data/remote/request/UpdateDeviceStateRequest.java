/*
 * Builds a turn-on or turn-off command that always targets switch0, with the id used as both
 * deviceId and serialNumber.
 */
package com.talbetra.switchmateapp.data.remote.request;

public class UpdateDeviceStateRequest {
	private String deviceId;
	private String serialNumber;
	private String action;
	private String target;

	public UpdateDeviceStateRequest(String id, boolean turnOff) {
		this.deviceId = id;
		this.serialNumber = id;
		// turnOff true gives "TurnOffRequest", and false gives "TurnOnRequest".
		this.action = turnOff ? "TurnOffRequest" : "TurnOnRequest";
		this.target = "switch0";
	}
}
