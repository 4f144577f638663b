/*
 * Response to the IPC firmware check: one entry per device with versions, change log and an
 * integer rom_status that IpcRomCheckResult maps through RomStatus.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IpcRomCheckResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String device_id;
        public String rom_ver;
        public String rom_cur_ver;
        public String change_log;
        public int rom_status;
    }
}
