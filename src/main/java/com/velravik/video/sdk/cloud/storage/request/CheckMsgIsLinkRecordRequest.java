/*
 * Builds a CheckMsgIsLinkRecord request by zipping four parallel lists into one body entry per
 * message, taking the msg id, device id, channel and current time at the same index.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

public class CheckMsgIsLinkRecordRequest extends BaseCloudRequest {

    public Body body = new Body();

    public CheckMsgIsLinkRecordRequest(int version,
                                       List<String> msg_idList, List<String> device_idList,
                                       List<Integer> chan_noList, List<Long> cur_timeList) {
        super("CheckMsgIsLinkRecord", version);
        List<InnerBody> infos = new ArrayList<InnerBody>();
        // msg_idList drives the loop, so the other lists must be at least as long or get throws
        // IndexOutOfBoundsException. Extra trailing items are ignored, so two ids with three
        // devices gives two entries. A null channel or time throws NullPointerException on
        // unboxing.
        for (int i = 0; i < msg_idList.size(); i++) {
            InnerBody info = new InnerBody();
            info.msg_id = msg_idList.get(i);
            info.device_id = device_idList.get(i);
            info.chan_no = chan_noList.get(i);
            info.cur_time = cur_timeList.get(i);
            infos.add(info);
        }
        body.infos = infos;
    }

    private class Body {
        public List<InnerBody> infos;
    }

    private class InnerBody {
        public String msg_id;

        public String device_id;

        public int chan_no;

        public long cur_time;
    }
}
