package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.data.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse {
    public int request_id;
    public JsonElement code_msg;
    public int code;
    public JsonElement body;
    public int count;


    /**
     * Returns null when body is null. Otherwise it converts body's string form to clazz.
     */
    public <T> T getBody(Class<T> clazz) {
        if (body != null) {
            return Json.get().toObject(body.toString(), clazz);
        }
        return null;
    }

    /**
     * There is no null guard here, unlike getBody(Class). body must be non-null, or toString()
     * throws NullPointerException.
     */
    public String getBody() {
        return body.toString();
    }

    public <T> T getCodeMsg(Class<T> clazz) {
        if (code_msg != null) {
            return Json.get().toObject(code_msg.toString(), clazz);
        }
        return null;
    }

    /**
     * Never returns null. The list is empty when code_msg is null or not a JSON array. Elements whose
     * text is "{}" are skipped, and an element that fails to convert is logged and dropped, so the
     * list can be shorter than the source.
     */
    public <T> List<T> getCodeMsgAsList(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (code_msg == null || !code_msg.isJsonArray()) {
            return list;
        }
        for (JsonElement jo : this.code_msg.getAsJsonArray()) {
            try {
                if ("{}".equals(jo.toString())) {
                    continue;
                }
                T t = Json.get().toObject(jo.toString(), clazz);
                list.add(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Follows the same rules as getCodeMsgAsList, applied to body.
     */
    public <T> List<T> getBodyAsList(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (body == null || !body.isJsonArray()) {
            return list;
        }
        for (JsonElement jo : this.body.getAsJsonArray()) {
            try {
                if ("{}".equals(jo.toString())) {
                    continue;
                }
                T t = Json.get().toObject(jo.toString(), clazz);
                list.add(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
