package com.velravik.cloud.utils;

import com.google.gson.f_2;

public class GsonUtil {

    /**
     * A new f_2 is built on every call.
     */
    public static <T> T fromJson(String string,Class<T> cls ){
        return new f_2().a(string,cls);
    }

    public static <T> String toJson(T bean){
        return new f_2().a(bean);
    }
}
