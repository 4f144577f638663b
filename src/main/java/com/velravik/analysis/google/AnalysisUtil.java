/*
 * Reports how long platform HTTP calls took, using OkHttp requests and responses. Both report
 * methods parse the request body as JSON to get the start time from "dana_time" and the command
 * from "cmd". They then take the elapsed milliseconds against the current clock and call
 * AnalysisCenter.reportInterfaceTime only when PlatformInterfaceFilter.filter accepts the command.
 * The exception path always reports status 500, while the normal path reads the platform "code"
 * from a peeked copy of the response body.
 */
package com.velravik.analysis.google;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisUtil {

    /**
     * True when a Content-Encoding header exists with any value other than "identity", compared
     * without regard to case.
     */
    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    public static String getRequestBody(Request request) {
        Buffer buffer = new Buffer();
        try {
            if (request.body() != null) {
                // A request without a body leaves the buffer empty, so the result is an empty
                // string; an IOException is printed and whatever was written so far is returned.
                request.body().writeTo(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.readUtf8();
    }

    /**
     * Reads a copy of the body, so the caller can still read the response.
     */
    public static String getResponseBody(Response response) {
        try {
            // Long.MAX_VALUE lets the peek cover the whole body; a read failure yields an empty
            // string.
            return response.peekBody(Long.MAX_VALUE).string();
        } catch (IOException e) {
            return "";
        }
    }

    public static void reportExceptionResult(Request request, Response response) {

        String body = getRequestBody(request);
        String cmd = "";
        long startTime = -1;
        try {
            JSONObject jsonObject = new JSONObject(body);
            // dana_time is read first, so if it is missing or not a number, cmd is never read and
            // both keep their defaults of "" and -1.
            long danaTime = jsonObject.getLong("dana_time");
            cmd = jsonObject.getString("cmd");
            startTime = danaTime;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (PlatformInterfaceFilter.filter(cmd)) {
            long opTime = System.currentTimeMillis() - startTime;
            // A null response shows as httpCode 404 in the remark; the reported status is 500
            // either way.
            String remark = "cmd : " + cmd + ", httpCode : " + ((response != null) ? response.code() : 404);
            AnalysisCenter.reportInterfaceTime(request.url().host(), 500, remark, opTime);
        }
    }

    public static void reportNormalResult(Request request, Response response){

        String body = getRequestBody(request);
        String cmd = "";
        long startTime = -1;
        try {
            JSONObject jsonObject = new JSONObject(body);
            long danaTime = jsonObject.getLong("dana_time");
            cmd = jsonObject.getString("cmd");
            startTime = danaTime;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int code = -1;
        try {
            JSONObject reposeObj = new JSONObject(AnalysisUtil.getResponseBody(response));
            // Stays -1 when the response body is not JSON or has no integer "code".
            code = reposeObj.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("platformUrl", "code : " + code +"; cmd : " + cmd + "; startTime : " + startTime + "; url host : " + request.url().host() + "; response.code() : " +response.code());

        if (PlatformInterfaceFilter.filter(cmd)) {
            Log.d("platformUrl", "filter");
            long opTime = System.currentTimeMillis() - startTime;
            // isSuccessful means an HTTP status from 200 to 299; only then is the platform code
            // passed as the status, otherwise 500 is sent.
            if(response.isSuccessful()){
                String remark = "cmd : " + cmd + ", " + "platformCode : " + code + ", httpCode : " + response.code();
                AnalysisCenter.reportInterfaceTime(request.url().host(), code, remark, opTime);
            }else{
                String remark = "cmd : " + cmd + ", httpCode : " + response.code();
                AnalysisCenter.reportInterfaceTime(request.url().host(), 500, remark, opTime);
            }
        }
    }
}
