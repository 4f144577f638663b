/*
 * Builds a SetConfig request by flattening typed settings into plain ints: each typed argument
 * gives its code through its getter, the bitrate passes through as given, and the watermark flag
 * becomes 1 or 0.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

/**
 * 设置配置: the body carries the same names SportDvGetConfigResult reads back.
 */
public class SportDvSetConfigRequest extends DeviceExtendJsonRequest {

    private Body body = new Body();

    public SportDvSetConfigRequest(int chan_no, ImpactLevel impactLevel, DefogLevel defogLevel,
                                   MicrophoneState microphoneState, int videoBitrate,
                                   ShotImageResolution shotImageResolution, RecordQuality recordQuality,
                                   boolean watermarkSwitch) {
        cmd = "SetConfig";
        body.chan_no = chan_no;
        // Each typed argument must be non-null, since a null one throws NullPointerException here
        // and no request is built.
        body.impact_level = impactLevel.getLevel();
        body.defog_level = defogLevel.getLevel();
        body.microphone = microphoneState.getState();
        // The bitrate is neither checked nor scaled, so keeping it in range is the caller's task.
        body.video_bitrate = videoBitrate;
        // The shot resolution goes under image_level and the record quality under video_level.
        body.image_level = shotImageResolution.getResolution();
        body.video_level = recordQuality.getQuality();
        // Example: true gives watermark 1 and false gives 0.
        body.watermark = watermarkSwitch ? 1 : 0;
    }

    class Body {
        int chan_no;
        int impact_level;
        int defog_level;
        int microphone;
        int video_bitrate;
        int image_level;
        int video_level;
        int watermark;
    }
}
