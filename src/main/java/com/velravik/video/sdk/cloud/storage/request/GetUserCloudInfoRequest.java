/*
 * Builds the USER_CLOUD_INFO_V2 request: the service type's number, plus device and channel pairs
 * built from two parallel lists.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUserCloudInfoRequest(int version, ServiceType service_type, List<String> device_ids, List<Integer> chan_nos) {
        super(Cmd.USER_CLOUD_INFO_V2, version);
        body.service_type = service_type.getNum();
        // The list is created before the null check, so it is sent empty, not null, when no
        // devices are given.
        body.device_info = new ArrayList<DeviceInfo>();
        // the two lists are paired by index; a null list sends no device
        if (device_ids != null && chan_nos != null) {
            // The loop runs over device_ids, so chan_nos must be at least as long. For example,
            // two ids and one channel throw on the second get. A null Integer in chan_nos throws
            // when unboxed.
            for (int i = 0; i < device_ids.size(); i++) {
                DeviceInfo info = new DeviceInfo();
                info.device_id = device_ids.get(i);
                info.chan_no = chan_nos.get(i);
                body.device_info.add(info);
            }
        }
    }

    private class Body {
        public int service_type;
        public List<DeviceInfo> device_info;
    }

    private class DeviceInfo {
        public String device_id;
        public int chan_no;
    }
}
