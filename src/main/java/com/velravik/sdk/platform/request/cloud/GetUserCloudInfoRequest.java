/*
 * Builds the UserCloudInfo_v2 request: a service type code plus device entries paired from two
 * lists.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoRequest extends V3BaseRequest {
    public Body body;

    public GetUserCloudInfoRequest(int version, ServiceType serviceType, List<String> deviceIds, List<Integer> chanNos) {
        super("UserCloudInfo_v2", version);
        this.body = new Body();

        setRequestData(serviceType, deviceIds, chanNos);
    }

    private void setRequestData(ServiceType serviceType, List<String> deviceIds, List<Integer> chanNos) {
        body.service_type = serviceType.getNum();
        body.device_info = new ArrayList<DevideInfo>();
        // The list is created before this check, so a null deviceIds or chanNos gives an empty
        // device_info rather than a null one.
        if (deviceIds == null || chanNos == null) {
            return;
        }
        // Pairs entries by index and loops over deviceIds only. chanNos needs at least as many
        // non-null elements, and any extra ones are ignored; e.g. ids [a, b] with channels [1, 2,
        // 3] give (a,1) and (b,2).
        for (int i = 0; i < deviceIds.size(); i++) {
            DevideInfo devideInfo = new DevideInfo();
            devideInfo.device_id = deviceIds.get(i);
            devideInfo.chan_no = chanNos.get(i);
            body.device_info.add(devideInfo);
        }
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public int service_type;
        public List<DevideInfo> device_info;
    }

    private class DevideInfo {
        public String device_id;
        public int chan_no;
    }

}
