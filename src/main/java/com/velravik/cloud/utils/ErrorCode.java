/*
 * Maps numeric device and platform error codes to readable messages loaded from asset tables. The
 * messages are Chinese when the resource locale language is "zh" and English otherwise. Both maps
 * are filled together on first use by either getter, and unknown codes fall back to "ErrorCode:"
 * followed by the number.
 */
package com.velravik.cloud.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ErrorCode {

    private static Map<Integer, String> device, platform;

    public static String getDeviceErrorString(int errorCode) {
        // loadErrorCode fills both maps, so whichever getter runs first also loads the other
        // table.
        if (device == null) loadErrorCode();
        String str = device.get(errorCode);
        if (str == null) str = "ErrorCode:" + errorCode;
        return str;
    }

    public static String getPlatformErrorString(int errorCode) {
        if (platform == null) loadErrorCode();
        String str = platform.get(errorCode);
        if (str == null) str = "ErrorCode:" + errorCode;
        return str;
    }

    public static void loadErrorCode() {
        Context cxt = Velravik.getContext();
        Locale locale = cxt.getResources().getConfiguration().locale;
        if (locale.getLanguage().equals("zh")) {
            // 中文版本
            platform = loadErrorCodeFile(cxt, "error_code/error_code_apiv3_cn.md");
            device = loadErrorCodeFile(cxt, "error_code/error_code_device_cn.md");
        } else {
            // 英文版本
            platform = loadErrorCodeFile(cxt, "error_code/error_code_apiv3_en.md");
            device = loadErrorCodeFile(cxt, "error_code/error_code_device_en.md");
        }
    }

    private static Map<Integer, String> loadErrorCodeFile(Context cxt, String fileName) {
        Map<Integer, String> map = new HashMap<>();
        try {
            AssetManager assets = cxt.getAssets();
            String str = null;
            InputStream ins = assets.open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins));

            // 读取错误码
            while ((str = reader.readLine()) != null) {

                // split drops trailing empty fields, so "1001|" yields just ["1001"], and 1001 is
                // mapped to an empty message.
                if (str.contains("|")) {
                    String arr[] = str.split("\\|");
                    if (arr == null || arr.length < 1 || arr.length > 3) continue;
                    // A row starting with a pipe, such as "| code | msg |", splits into ["", "
                    // code ", " msg "]. The empty first field passes isDigitsOnly but fails
                    // parseInt below and is skipped, so only rows that begin with the code itself
                    // are read.
                    if (!TextUtils.isDigitsOnly(arr[0].trim())) continue;
                    int code;
                    try {
                        code = Integer.parseInt(arr[0].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    String msg = "";
                    if (arr.length > 1) {
                        msg = arr[arr.length - 1];
                        msg = msg.trim();
                    }
                    // A repeated code keeps the message from its last line.
                    map.put(code, msg);
                }
            }
            reader.close();
        } catch (IOException e) {
            // A missing asset or a read error leaves the map empty or partly filled, and lookups
            // then fall back to the "ErrorCode:" text.
            e.printStackTrace();
        }
        return map;
    }
}
