package com.velravik.cloud.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * A new Gson is built on every call.
     */
    public static <T> T fromJson(String string,Class<T> cls ){
        return new Gson().fromJson(string,cls);
    }

    public static <T> String toJson(T bean){
        return new Gson().toJson(bean);
    }
}
