/*
 * Extends PushMsg with a DoorbellAction and a report id, so a doorbell event can be passed
 * wherever a PushMsg is accepted while carrying these two extra values. Both start null.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.entity.PushMsg;

public class DoolBellState extends PushMsg {
    protected DoorbellAction doorbellAction;
    protected String reportId;

    public DoolBellState() {
    }

    public DoorbellAction getDoorbellAction() {
        return doorbellAction;
    }

    public String getReportId() {
        return reportId;
    }

    public void setDoorbellAction(DoorbellAction doorbellAction) {
        this.doorbellAction = doorbellAction;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
