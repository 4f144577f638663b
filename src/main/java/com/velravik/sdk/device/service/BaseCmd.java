package com.velravik.sdk.device.service;

/**
 * A device command. Each one has a public no-argument constructor and a public
 * call(CmdDeviceInfo, its request, its response) returning the status code (0 = success), which
 * RxHelper looks up by reflection.
 */
public abstract class BaseCmd {
}
