package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Device features, as the platform's numeric codes in device_feature.
 */
public enum Feature {
    CENTRE_CONTROL(8195), SUPPORT_PORTRAIT(4135), SUPPORT_SUSPEND(8197), FISH_EYE(4139), ZOOM(4110),
    ENLARGE(4111), PSP(4138), REAL_TIME_TALK(4146), SINGLE_CONN(4147), TRANSMISSION_ADV(4148),
    UPGRADE_VIDEO_PT2DEV(4149), AUDIO_CODE_G711A(4150), AUDIO_CODE_PCM(4151), TALK_CODE_G711A(4152),
    TALK_CODE_PCM(4153);

    private final int num;

    Feature(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The feature with this code, or null for a code this SDK does not know.
     */
    public static Feature getFeature(int num) {
        for (Feature feature : values()) {
            if (feature.num == num) {
                return feature;
            }
        }
        return null;
    }

    /**
     * The features of a device_feature text, codes separated by commas; codes this SDK cannot read
     * are left out.
     */
    public static List<Feature> getFeatures(String codes) {
        List<Feature> features = new ArrayList<>();
        if (codes != null) {
            for (String code : codes.split(",")) {
                try {
                    Feature feature = getFeature(Integer.parseInt(code.trim()));
                    if (feature != null) {
                        features.add(feature);
                    }
                } catch (NumberFormatException e) {
                    // a code this SDK cannot read is left out
                }
            }
        }
        return features;
    }
}
