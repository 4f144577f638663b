/*
 * Appends the logged-in user's token to the end of the full URL string, leaves URLs that contain
 * DEFAULT_TOKEN untouched, and supplies no headers.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.platform.cache.UserCache;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

// 已登录时在URL末尾拼接token,URL含有默认token时不处理
public class V5ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    private final String DEFAULT_TOKEN = "0.notoken";

    public V5ApiHttpInterceptor(){

    }

    @Override
    public Request supplementUrl(Request request) {
        HttpUrl url = request.url();
        // A substring match anywhere in the URL, including the query.
        if(url.toString().contains(DEFAULT_TOKEN)){
            return request;
        }

        /**
         * 最原始的考虑：URL原本就有token，并且现在有登录用户，就不用重复添加token
         * 但是现在发现这样子情况似乎是不存在的，现在不论URL带没带token，都需要重新拼接token
         */
        if(UserCache.getCache().getUser().isLogin()){
            Request.Builder requestBuilder = request.newBuilder();
            // The token is appended raw after any path or query; for example, ".../list?id=3" with
            // token "abc" becomes ".../list?id=3abc". getToken is used here, not the getUserToken
            // that V4 uses.
            requestBuilder.url(url.toString() + UserCache.getCache().getUser().getToken());
            request = requestBuilder.build();
        }
        return request;
    }

    @Override
    public Map<String, String> getHeaders(RequestBody body) {
        // A null map makes addHeader return the request unchanged.
        return null;
    }
}
