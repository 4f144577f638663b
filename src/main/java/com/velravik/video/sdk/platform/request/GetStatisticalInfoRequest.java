/*
 * Builds the GetStatisticalInfo query for a list of device ids, holding the caller's list itself
 * rather than a copy.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class GetStatisticalInfoRequest extends BaseVideoRequest {

    public Body body  = new Body();


    public GetStatisticalInfoRequest(int request_id, List<String> devices_ids){
        super("GetStatisticalInfo", request_id);
        body.device_ids = devices_ids;
        // A null list is replaced by an empty one.
        if(body.device_ids == null){
            body.device_ids = new ArrayList<>();
        }
    }

    private class Body{
        public List<String> device_ids;
    }
}
