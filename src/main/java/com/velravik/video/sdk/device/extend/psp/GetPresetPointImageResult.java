package com.velravik.video.sdk.device.extend.psp;

import android.util.Base64;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The picture the camera takes at a preset point: a JPEG, Base64 in the reply.
 */
public class GetPresetPointImageResult extends DeviceExtendJsonResult {
    private Body body;

    class Body {
        int psp_id;
        String image;
    }

    public int getPointId() {
        return body == null ? 0 : body.psp_id;
    }

    public byte[] getImage() {
        return body == null || body.image == null ? null : Base64.decode(body.image, Base64.DEFAULT);
    }
}
