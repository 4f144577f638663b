/*
 * Control command with subcommand COMMAND_OTA, whose value is the target version string.
 */
package com.talbetra.switchmateapp.data.remote.request.contralcmd;

public class ControlCmdOtaRequest extends ControlCmdRequest {
	private String value;

	public ControlCmdOtaRequest(String deviceId, String version, int type) {
		super(deviceId, COMMAND_OTA, type);
		this.value = version;
	}
}
