/*
 * Turns raw device payloads into objects by decoding the bytes with the platform default charset
 * and reading the JSON with Gson or org.json. The class holds no state and each call builds a new
 * Gson. The dispatcher first calls parseRequestCmd and parseResultToBaseResult to find the command
 * and request id, then calls parseResult with the result class stored for that id. The three
 * Gson-based methods catch any exception and return null, while parseRequestCmd catches only
 * JSONException.
 */
package com.velravik.video.sdk.device.extend;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class explain：设备扩展指令解析类
 */

public class DeviceExtendParser {
    /**
     * 解析出请求的实体
     * @param request 请求数据
     * @param resultCls 要解析成的Class
     * @param <T> 请求类型
     * @return 请求的实体类型，解析失败返回null
     */
    public <T> T parseRequest(byte[] request, Class<T> resultCls) {
        Gson gson = new Gson();
        try {
            String str = new String(request);
            return gson.fromJson(str, resultCls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public String parseRequestCmd(byte[] request) {
        String cmd = null;
        try {
            String str = new String(request);
            JSONObject jasonObject = new JSONObject(str);
            // getString throws when the key is missing, leaving cmd null; other runtime exceptions
            // are not caught here.
            cmd = jasonObject.getString("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 解析数据，返回指定Class的结果对象
     *
     * @param data      设备返回的数据
     * @param resultCls 要解析成的Class
     * @param <T>       结果类型
     * @return 解析结果，解析失败返回null
     */
    public <T> T parseResult(byte[] data, Class<T> resultCls) {
        Gson gson = new Gson();
        try {
            String str = new String(data);
            return gson.fromJson(str, resultCls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将返回的数据类型先转为基础类型，以获取不同的处理者
     *
     * @param data 设备返回的数据
     * @return 基础类型对象
     */
    public DeviceExtendJsonResult parseResultToBaseResult(byte[] data) {
        Gson gson = new Gson();
        try {
            // Gson skips JSON fields the base class lacks, so a full reply yields just the shared
            // fields used for routing.
            return gson.fromJson(new String(data), DeviceExtendJsonResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
