/*
 * Response to an IPC firmware update whose body is a plain string.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

public class IpcRomUpdateResponse extends BaseResponse {
    public String body;
}
