/*
 * Builds a SetPsp request for one channel by turning each PresetPoint into a PspInfo entry, the
 * same type GetPresetPointsResult uses, so the body has the shape that reading the points gives
 * back.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the points at the camera's current position, in the form GetPresetPointsResult reads.
 */
public class SetPresetPointsRequest extends DeviceExtendJsonRequest {
    private Body body;

    public SetPresetPointsRequest(int request_id, int ch_no, List<PresetPoint> presetPoints) {
        body = new Body();
        this.request_id = request_id;
        cmd = "SetPsp";
        body.ch_no = ch_no;
        // An empty input list gives an empty psp_info list, not null, while a null list throws
        // NullPointerException at the loop.
        body.psp_info = new ArrayList<GetPresetPointsResult.PspInfo>();
        for (PresetPoint point : presetPoints) {
            GetPresetPointsResult.PspInfo info = new GetPresetPointsResult.PspInfo();
            info.setPsp_id(point.getId());
            info.setPsp_name(point.getName());
            info.setPsp_default(point.isDefault() ? 1 : 0);
            // Every entry gets is_set 1, whatever the point's isValid says.
            info.setIs_set(1);
            body.psp_info.add(info);
        }
    }

    class Body {
        int ch_no;
        List<GetPresetPointsResult.PspInfo> psp_info;
    }
}
