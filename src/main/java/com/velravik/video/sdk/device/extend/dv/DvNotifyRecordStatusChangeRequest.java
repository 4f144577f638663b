/*
 * Represents a NotifyRecordStatusChange message saying a channel's recording was opened or closed.
 * Unlike the other requests, the constructor sets only the id and the command. The device id,
 * channel and action sit in a public body and are read back through getters. The class and its
 * body both implement Serializable.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Dv录像状态改变请求类
 */
public class DvNotifyRecordStatusChangeRequest extends DeviceExtendJsonRequest implements
        java.io.Serializable {

    private static final long serialVersionUID = 2197113663878773567L;
    /**
     * Intent key
     */
    public static String EXTRA_NOTIFY_RECORD_STATUS = "notify_record_status";

    public DvNotifyRecordStatusChangeRequest(int request_id) {
        super();
        this.request_id = request_id;
        this.cmd = "NotifyRecordStatusChange";
    }

    public class Body implements java.io.Serializable {
        private static final long serialVersionUID = 8070291867694814922L;
        public String device_id;
        public int chan_no;
        public int record_action;
    }

    /**
     * Public and non-final, so its fields are filled from outside after construction. Until then
     * getDeviceId returns null and getChannelNo returns 0.
     */
    public Body body = new Body();

    public String getDeviceId() {
        return body.device_id;
    }

    public int getChannelNo() {
        return body.chan_no;
    }

    public RecordAction getRecordAction() {
        // With the default action 0 this returns CLOSE. 1 gives OPEN, and any other value throws
        // IllegalArgumentException.
        return RecordAction.getRecordAction(body.record_action);
    }
}
