/*
 * Control command whose subcommand code is chosen by the caller, carrying one byte as its value.
 */
package com.talbetra.switchmateapp.data.remote.request.contralcmd;

public class ControlCmdVideoRequest extends ControlCmdRequest {

	private byte value;

	public ControlCmdVideoRequest(String deviceId, byte value, int commandType, int deviceType) {
		super(deviceId, commandType, deviceType);
		this.value = value;
	}
}
