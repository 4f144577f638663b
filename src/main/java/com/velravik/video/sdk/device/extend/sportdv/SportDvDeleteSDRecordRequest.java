/*
 * Builds an SdDeleteFile request for one channel whose body carries the names of the files to
 * remove.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.util.List;

/**
 * 删除记录: deletes the named files on the SD card.
 */
public class SportDvDeleteSDRecordRequest extends DeviceExtendJsonRequest {

    private Body body = new Body();

    public SportDvDeleteSDRecordRequest(int chan_no, List<String> file_list) {
        cmd = "SdDeleteFile";
        body.chan_no = chan_no;
        // The caller's list is stored, not copied, so changes to it before sending show in the
        // body.
        body.file_list = file_list;
    }

    class Body {
        int chan_no;
        List<String> file_list;
    }
}
