/*
 * Base request holding the command name and the request_id that the dispatcher uses as its handler
 * key; Gson serialises the runtime object, so subclass fields are included.
 */
package com.velravik.video.sdk.device.extend;

import com.google.gson.Gson;

/**
 * class explain：设备扩展请求类
 */

public class DeviceExtendJsonRequest {
    public String cmd;
    public int request_id;

    public String parseToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
