/*
 * Request that orders one device to download a given ROM version, sent under the command name
 * IpcRomDownload with the caller's sequence number.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IpcRomDownloadRequest extends V4BaseRequest {
    public IpcRomDownloadRequest(int seq, String deviceId, String new_rom_ver){
        super("IpcRomDownload", seq);
        // Both values go into the body as given, and verifyParameters accepts any value, including
        // null.
        this.body.device_id = deviceId;
        this.body.new_rom_ver = new_rom_ver;
    }
    public Body body = new Body();

    public class Body{
        public String device_id;
        public String new_rom_ver;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
