package com.velravik.sdk.http.okhttp.intercept.log;

import android.text.TextUtils;

import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.g_2;
import com.google.gson.o;

import f.g0.a_2;

/**
 * Builds a logging interceptor whose level follows the SDK state and whose messages are
 * pretty-printed when they parse as JSON.
 */
public class DefaultHttpLogInterceptor implements HttpLogInterceptorInterface {
    @Override
    public a_2 getHttpLogInterceptor() {
        a_2 interceptor = new a_2(new a_2.b_2() {
            @Override
            public void log(String message) {
                String jsonFormatStr = formatJsonStr(message);
                // Empty messages are dropped instead of being written as blank log lines.
                if (!TextUtils.isEmpty(jsonFormatStr)) {
                    LogUtil.d("okHttp", jsonFormatStr);
                }
            }
        });
        switch (VelravikSDKConfig.SDK_STATE) {
            case DEBUG:
                interceptor.a(a_2.a_3.BODY);
                break;
            case RELEASE:
                interceptor.a(a_2.a_3.NONE);
                break;
            default:
                interceptor.a(a_2.a_3.BASIC);
                break;
        }
        return interceptor;
    }

    /**
     * Returns the input unchanged when it is not valid JSON; only JsonSyntaxException is caught
     * here.
     */
    private String formatJsonStr(String srcJsonStr) {
        try {
            g_2 gson = new g_2();
            gson.c();
            return gson.a().a(new o().a(srcJsonStr));
        } catch (JsonSyntaxException e) {
            // not JSON, log the message as it is
        }
        return srcJsonStr;
    }
}
