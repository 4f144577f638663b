/*
 * Outcome of a LoginWithTokenAuth command carrying a Session. The session constructor chains to
 * the id-only one for the request id and command tag, then keeps the Session returned by
 * getSession, which stays null for id-only instances.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

public class LoginWithTokenAuthResult extends PlatformResult {

    private Session session;

    public LoginWithTokenAuthResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.LoginWithTokenAuth;
    }

    public Session getSession() {
        return session;
    }

    public LoginWithTokenAuthResult(int requestId, Session session) {
        this(requestId);
        this.session = session;
    }
}
