package com.velravik.video.sdk.cloud.storage.request;

public class GetUserOrderCloudListRequest extends BaseCloudRequest{

    public Body body = new Body();

    /**
     * @param version   版本号
     * @param startTime 开始时间  毫秒
     * @param endTime   结束时间  毫秒
     */
    public GetUserOrderCloudListRequest(int version, int page, int pageSize,
                                        long startTime, long endTime) {
        super("UserOrderCloudList", version, page,pageSize);
        // Integer division turns milliseconds into whole seconds and drops the remainder:
        // 1500000000999 becomes 1500000000.
        body.start_time = (int) (startTime/1000);
        body.end_time = (int) (endTime/1000);
    }

    private class Body {
        public int start_time;//开始时间
        public int end_time;//结束时间
    }
}
