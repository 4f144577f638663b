/*
 * Builds an OkHttp logging interceptor that sends its output through LogUtil under the "okHttp"
 * tag and pretty-prints each log line that parses as JSON. The log level is chosen once, from the
 * SDK state at the moment getHttpLogInterceptor is called.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import android.text.TextUtils;

import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.oss.util.LogUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import okhttp3.logging.HttpLoggingInterceptor;

public class DefaultHttpLogInterceptor implements HttpLogInterceptorInterface {
    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Each logged line, such as a header line or a body, is formatted on its own, and
                // lines that are not JSON come back unchanged.
                String jsonFormatStr = formatJsonStr(message);
                // Empty results are dropped so that blank entries don't reach the log.
                if (!TextUtils.isEmpty(jsonFormatStr)) {
                    LogUtil.d("okHttp", jsonFormatStr);
                }
            }
        });
        // DEBUG logs headers and bodies, RELEASE turns logging off, and any other state logs only
        // the request and response lines.
        switch (VelravikSDKConfig.SDK_STATE) {
            case DEBUG:
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;
            case RELEASE:
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
            default:
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;
        }
        return interceptor;
    }

    private String formatJsonStr(String srcJsonStr) {
        try {
            GsonBuilder gson = new GsonBuilder();
            gson.setPrettyPrinting();
            // A new pretty-printing Gson is built for each line, and parsing then printing the
            // text again indents nested objects and arrays.
            return gson.create().toJson(new JsonParser().parse(srcJsonStr));
        } catch (JsonSyntaxException e) {
            // not JSON, log the message as it is
        }
        return srcJsonStr;
    }
}
