/*
 * Builds the GetSysPushList query, passing the paging values to the base request.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysPushListRequest extends BaseVideoRequest{

    public Body body = new Body();

    public GetSysPushListRequest(int request_id, String msg_id, int pageNo, int pageSize){
        super("GetSysPushList", request_id, pageNo, pageSize);
         // The msg_id argument is stored as device_id, and null becomes an empty string.
         body.device_id = msg_id;
        if(body.device_id == null){
            body.device_id = "";
        }
    }

    private class Body{
        public String device_id;
    }
}
