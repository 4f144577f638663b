/*
 * Exposes a sport camera configuration result as typed values. Each getter reads one integer code
 * from the public body and maps it through the lookup of the matching constant enum. body starts
 * as an empty Body, so every code is 0 until it is filled.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

public class SportDvGetConfigResult extends DeviceExtendJsonResult {

    public Body body = new Body();

    public class Body {
        public int video_level;
        public int image_level;
        public int loop_record;
        public int microphone;
        public int volume;
        public int impact_level;
        public int defog_level;
    }

    /**
     * A code with no matching constant, such as the default 0, makes the defog, impact, quality
     * and resolution getters return null.
     */
    public DefogLevel getDefogLevel() {
        return DefogLevel.getDefogLevel(body.defog_level);
    }

    public ImpactLevel getImpactLevel() {
        return ImpactLevel.getImpactLevel(body.impact_level);
    }

    public MicrophoneState getMicrophoneState() {
        // Unlike the other lookups, 0 is a valid code here and gives CLOSE. Only codes other than
        // 0 and 1 give null.
        return MicrophoneState.getMicrophoneState(body.microphone);
    }

    public boolean isLoopRecord() {
        // Only 1 counts as loop recording; 0 or any other value gives false.
        return body.loop_record == 1;
    }

    public RecordQuality getRecordQuqQuality() {
        return RecordQuality.getRecordQuality(body.video_level);
    }

    public ShotImageResolution getShotImageResolution() {
        return ShotImageResolution.getShotImageResolution(body.image_level);
    }

    public int getVolume() {
        return body.volume;
    }

}
