/*
 * Adds a signed session_key and a millisecond timestamp to the base request fields. The base
 * constructor runs first, then dana_time is recorded. Only then is the subclass asked for the key,
 * and only when Session.getSession() returns non-null; otherwise session_key stays empty.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.MD5Util;

public abstract class V3BaseRequest extends BaseRequest {

    public String session_key = "";
    public long dana_time;

    public abstract String getSessionKey();

    public V3BaseRequest(String cmd) {
        this(cmd, 0);
    }

    /**
     * Joins token, hash and API type number with single spaces. For example, cmd UserInfo,
     * request_id 7, dana_time 1234 and salt s hash the text UserInfo71234s.
     */
    protected String createSessionKey(String access_token, String salt) {
        return access_token + " " +  MD5Util.MD5Hash(cmd + request_id + dana_time + salt) + " " + Velravik.getApiType().getNum();
    }

    public V3BaseRequest(String cmd, int requestId, int page, int page_size) {
        super(cmd, requestId, page, page_size);
        Session session = Session.getSession();
        dana_time = System.currentTimeMillis();
        if (session != null) {
            session_key = getSessionKey();
        }
    }

    public V3BaseRequest(String cmd, int requestId) {
        this(cmd, requestId, 0, 0);
    }

    public V3BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }
}
