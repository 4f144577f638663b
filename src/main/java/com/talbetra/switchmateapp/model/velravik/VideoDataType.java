/*
 * Fixed set of video data categories: plain constants with no fields or behavior.
 */
package com.talbetra.switchmateapp.model.velravik;

public enum VideoDataType {
    CLOUD,
    DISK,
    ONLINE_IPC,
    ONLINE_NVR,
    RECORD,
    CLOUD_SINGLE,
    GARAGE,
    DOORBELL,
    IPC_HUB
}
