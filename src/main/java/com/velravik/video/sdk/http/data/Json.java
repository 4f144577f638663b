package com.velravik.video.sdk.http.data;

import com.google.gson.Gson;

/**
 * The JSON mapper shared by the HTTP layer: request bodies out, replies in.
 */
public class Json {

    private static final Json INSTANCE = new Json();

    private final Gson gson = new Gson();

    public static Json get() {
        return INSTANCE;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T toObject(String json, Class<T> claxx) {
        return gson.fromJson(json, claxx);
    }
}
