/*
 * Builds an archive query whose command name is chosen by the caller, with device, command id,
 * offset and a time window in the Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetDataArchiveRequest extends V4BaseRequest {
    /**
     * The field initializer runs after the super call returns and before the constructor body, so
     * body exists when the assignments below run.
     */
    public Body body = new Body();

    public GetDataArchiveRequest(int request_id, String cmdName, String device_id, String cmd_id, int cmd_offset, long end_time, int days, int hours) {
        // cmdName is forwarded as the command, so one class serves any archive command the caller
        // names.
        super(cmdName, request_id);
        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.cmd_offset = cmd_offset;
        body.end_time = end_time;
        body.days = days;
        body.hours = hours;
    }

    private class Body {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public long end_time;
        public int days;
        public int hours;
    }
}
