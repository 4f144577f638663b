/*
 * Signs each request: the body is copied into a buffer and decoded with the content type's
 * charset, falling back to UTF-8. An MD5 signature is then built from the current time, the user's
 * password and token, and that body text. The time, token and signature are returned as three
 * headers. If reading the body throws, the map stays empty and the request goes out without them.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.utils.MD5Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class V4ApiHttpInterceptor extends PlatformApiHttpInterceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Map<String, String> getHeaders(RequestBody body) {
        // LinkedHashMap keeps the three headers in insertion order.
        Map<String, String> headers = new LinkedHashMap<String, String>();
        // The same time value goes into the Dana-Time header and into the signature, so the two
        // always match.
        long time = System.currentTimeMillis();
        String userToken = UserCache.getCache().getUser().getUserToken();
        Buffer buffer = new Buffer();
        try {
            if (body != null) {
                // Reads the body into a separate buffer; a null body is signed as no content.
                body.writeTo(buffer);
            }
            Charset charset = UTF8;
            MediaType contentType = body != null ? body.contentType() : null;
            if (contentType!= null) {
                charset = contentType.charset(UTF8);
            }
            String content = buffer.readString(charset);
            String sign = createSignature(time, content);
            headers.put("Dana-Time", String.valueOf(time));
            headers.put("Auth", userToken);
            headers.put("Signature", sign);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * MD5算法签名规则：md5（暂时）：md5(时间戳 + md5(md5(UserPass) + UserToken)
     * + ApiRequestJsondata)
     */
    private String createSignature(long time, String content) {
        String userPass = UserCache.getCache().getUser().getPassword();

        String userToken = UserCache.getCache().getUser().getUserToken();

        LogUtil.d("Signature", "time = " + time + ";sign = " + time);
        LogUtil.d("Signature", "body = " + content);
        LogUtil.d("Signature", "sign = " + MD5Util.MD5Hash(time + MD5Util.MD5Hash(MD5Util.MD5Hash(userPass) + userToken) + content));

        return MD5Util.MD5Hash(time + MD5Util.MD5Hash(MD5Util.MD5Hash(userPass) + userToken) + content);
    }
}
