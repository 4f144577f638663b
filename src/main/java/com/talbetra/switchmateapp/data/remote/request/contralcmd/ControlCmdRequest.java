/*
 * Base of the control commands. It holds the device id, which doubles as the serial number, a cmd
 * naming the device type, and a subcmd holding one of the COMMAND_ codes. Subclasses add a value
 * field.
 */
package com.talbetra.switchmateapp.data.remote.request.contralcmd;

import com.talbetra.switchmateapp.model.Device;

public class ControlCmdRequest {

    public static final int COMMAND_WAKE = 1;
    public static final int COMMAND_LIVE = 2;
    public static final int COMMAND_SETTINGS = 3;
    public static final int COMMAND_POSITIONING = 5;
    public static final int COMMAND_OTA = 6;
    public static final int COMMAND_RECORDING = 7;

    private String deviceId;
    private String serialNumber;
    private String cmd;

    private int subcmd;

    public ControlCmdRequest(String deviceId, int commandType, int deviceType) {
        this.deviceId = deviceId;
        this.serialNumber = deviceId;
        // cmd holds the device type string from Device.getTypeString, not the command; the command
        // code goes in subcmd.
        this.cmd = Device.getTypeString(deviceType);
        this.subcmd = commandType;
    }

}
