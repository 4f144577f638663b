/*
 * Every constructor chains to the four-argument one, which computes session_key. By then field
 * initializers have set dana_time to the current time in milliseconds, and it reads the cached
 * user's account name and password.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.sdk.utils.MD5Util;

public abstract class V3BaseRequest extends BaseRequest {

    public String session_key = "";
    public long dana_time = System.currentTimeMillis();

    /**
     * The result is username, a space, the MD5 of cmd, request_id, dana_time and password joined
     * with no separator, a space, then the API type number. For example, cmd UserInfo, id 0, time
     * 1000 and password p hash UserInfo01000p.
     */
    protected String createSessionKey(String username, String password) {
        StringBuilder sb = new StringBuilder();
        sb.append(username);
        sb.append(" ");
        String sig = cmd + request_id + dana_time + password;
        sig = MD5Util.MD5Hash(sig);
        sb.append(sig);
        sb.append(" ");
        sb.append(Velravik.get().getBuilder().getApiType().getNum());
        return sb.toString();
    }

    public V3BaseRequest(String cmd) {
        this(cmd, 0);
    }

    public V3BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V3BaseRequest(String cmd, int request_id, int caller_thirdapp_id) {
        this(cmd, 0, request_id, caller_thirdapp_id);
    }

    public V3BaseRequest(String cmd, int dana_time, int request_id, int caller_thirdapp_id) {
        super(cmd, dana_time, request_id, caller_thirdapp_id);
        UserCache cache = UserCache.getCache();
        session_key = createSessionKey(cache.getUser().getAccountName(), cache.getUser().getPassword());
    }
}
