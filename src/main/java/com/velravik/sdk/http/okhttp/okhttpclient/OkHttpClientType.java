package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    /**
     * getOkHttpClientType matches on these ints, so changing one changes which type an int maps
     * to.
     */
    DEFAULT(0), UNSAFE_HTTPS(1), SAFE_HTTPS(2);
    private OkHttpClientType(int type) {
        this.type = type;
    }

    private int type;

    public int getTypeValue() {
        return type;
    }

    /**
     * Any int other than 0, 1 or 2 throws IllegalArgumentException.
     */
    public static OkHttpClientType getOkHttpClientType(int type) {
        if (DEFAULT.type == type) {
            return DEFAULT;
        } else if (UNSAFE_HTTPS.type == type) {
            return UNSAFE_HTTPS;
        } else if (SAFE_HTTPS.type == type) {
            return SAFE_HTTPS;
        } else {
            throw new IllegalArgumentException("Illegal type value");
        }
    }
}
