/*
 * Reports what a sport camera supports. The comma-separated code lists for recording quality and
 * photo resolution are split and mapped into enum arrays, and the integer flags become booleans.
 * body starts as an empty Body, so its two string fields are null until filled.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

/**
 * 设备规格
 */
public class SportDvGetDveSpecificationResult extends DeviceExtendJsonResult {

    public Body body = new Body();

    public class Body {
        /**
         *
         * 视频质量，“1,2,3,4,5,6,7,8,9”九种，其中的几个看设备规格
         */
        public String video_level;
        /**
         * 照片分辨率 “1（1024*768）,2（1280*800）,3（1280*1024），
         * 4（1366*768）,5（1440*900）,6（1600*900）,
         * 7（1680*1050）,8（1920*1200）,9（2560*1600）”
         */
        public String image_level;
        /**
         * 是否支持麦克风
         */
        public int microphone;
        /**
         * 是否支持音量设置
         */
        public int volume;
        /**
         * 是否支持碰撞灵敏度调整
         */
        public int impact_level;
        /**
         * 是否支持去雾等级调整
         */
        public int defog_level;
    }

    /**
     * Splits, for example, "1,4,5" into VGA, Q_1080_30 and Q_1080_60. A null video_level throws
     * NullPointerException. An empty, non-numeric or space-padded item throws
     * NumberFormatException. An unknown code such as 12 leaves a null entry in the array.
     */
    public RecordQuality[] getSupportRecordQualitys() {
        String[] temp = body.video_level.split(",");

        RecordQuality[] result = new RecordQuality[temp.length];
        for (int i = 0; i < temp.length; i++)
            result[i] = RecordQuality.getRecordQuality(Integer.valueOf(temp[i]));

        return result;
    }

    /**
     * Parses the same way as getSupportRecordQualitys, with the same failure cases; "2,8" yields
     * SIZE_1280_800 and SIZE_1920_1200.
     */
    public ShotImageResolution[] getSupportShotImageResolutions() {
        String[] temp = body.image_level.split(",");

        ShotImageResolution[] result = new ShotImageResolution[temp.length];

        for (int i = 0; i < temp.length; i++)
            result[i] = ShotImageResolution.getShotImageResolution(Integer.valueOf(temp[i]));

        return result;
    }

    public boolean isSupportMicSetting() {
        // Any nonzero flag counts as supported, not only 1; the other three checks below follow
        // the same rule.
        return body.microphone != 0;
    }

    public boolean isSupportVolumeSetting() {
        return body.volume != 0;
    }

    public boolean isSupportImpactLevelSetting() {
        return body.impact_level != 0;
    }

    public boolean isSupportDefogLevelSetting() {
        return body.defog_level != 0;
    }

}
