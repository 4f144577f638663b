/*
 * Codec of a media frame, each with a fixed int code.
 */
package com.velravik.sdk.device.constant;

/**
 * The codec of a media frame.
 */
public enum DataCode {
    /**
     * The codes are not contiguous: 1 to 3, then 11 to 15; intVal returns them.
     */
    H264(1), H265(2), MJPEG(3), PCM(11), G711A(12), G711U(13), AAC(14), PCM_NOT_CONVERT_G711A(15);

    private final int code;

    DataCode(int code) {
        this.code = code;
    }

    public int intVal() {
        return code;
    }
}
