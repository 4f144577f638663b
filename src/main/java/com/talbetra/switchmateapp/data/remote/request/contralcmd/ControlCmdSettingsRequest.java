/*
 * Settings command with subcmd COMMAND_SETTINGS, carrying the settings bytes as its value, stored
 * as passed.
 */
package com.talbetra.switchmateapp.data.remote.request.contralcmd;

public class ControlCmdSettingsRequest extends ControlCmdRequest {
	private byte[] value;

	public ControlCmdSettingsRequest(String deviceId, byte[] settings, int deviceType) {
		super(deviceId, COMMAND_SETTINGS, deviceType);
		this.value = settings;
	}
}
