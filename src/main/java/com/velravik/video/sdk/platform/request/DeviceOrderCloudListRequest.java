/*
 * Builds the DeviceOrderCloudList query from a list of device channels and a time window in
 * milliseconds. It converts the window to seconds and turns each channel into a pair of device id
 * and channel number.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceOrderCloudListRequest extends BaseVideoRequest {
    public Body body = new Body();

    //起始查询时间 结束查询时间均 以毫秒记
    public DeviceOrderCloudListRequest(int request_id, List<DeviceChannel> listDevices, long start_time, long end_time, int autoRetry, int maxRetryCount) {
        super("DeviceOrderCloudList", request_id, autoRetry, maxRetryCount);
        // A null or empty list sends the window with an empty device list; for example, 5000 and
        // 9000 ms become 5 and 9.
        if ((listDevices == null) || (listDevices.size() == 0)) {
            this.body.start_time = start_time / 1000;
            this.body.end_time = end_time / 1000;
            this.body.device_inf = new ArrayList<>();
        } else if ((listDevices == null) || (start_time < 0) || (end_time <= 0)) {
            if ((start_time == 0) && (end_time == 0) && (listDevices != null) && (listDevices.size() > 0)) {
                this.body.start_time = 0;
                this.body.end_time = 0;
                this.body.device_inf = new ArrayList<>();
                for (DeviceChannel ai : listDevices) {
                    this.body.device_inf.add(new Info(ai.getDeviceId(), ai.getChannel()));
                }
            }

        } else if (listDevices.size() > 0) {
            this.body.start_time = start_time / 1000;
            this.body.end_time = end_time / 1000;
            this.body.device_inf = new ArrayList<>();
            for (DeviceChannel ai : listDevices) {
                this.body.device_inf.add(new Info(ai.getDeviceId(), ai.getChannel()));
            }
        }
    }

    private class Info {
        public String device_id;
        public int chan_no;

        public Info(String device_id, int chan_no) {
            this.device_id = device_id;
            this.chan_no = chan_no;
        }
    }

    private class Body {
        public List<Info> device_inf;
        public long start_time;
        public long end_time;
    }
}
