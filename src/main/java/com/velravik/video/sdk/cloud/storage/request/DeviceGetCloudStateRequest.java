/*
 * Builds the DEVICE_GET_CLOUD_STATE request from device channels, turning each one into an entry
 * of device id and channel number, in the list's order.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;
import com.velravik.video.sdk.cloud.storage.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGetCloudStateRequest extends BaseCloudRequest {

    public Body body = new Body();

    public DeviceGetCloudStateRequest(int version, List<DeviceChannel> deviceChannels) {
        super(Cmd.DEVICE_GET_CLOUD_STATE, version);
        // A new list is filled, so the caller's channels are only read and not held. A null list
        // throws in the loop before the constructor returns.
        body.device_info = new ArrayList<DeviceInfo>();
        for (DeviceChannel deviceChannel : deviceChannels) {
            DeviceInfo info = new DeviceInfo();
            info.device_id = deviceChannel.getDeviceId();
            info.chan_no = deviceChannel.getChannel();
            body.device_info.add(info);
        }
    }

    private class Body {
        public List<DeviceInfo> device_info;
    }

    private class DeviceInfo {
        public String device_id;
        public int chan_no;
    }
}
