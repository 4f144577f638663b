/*
 * Result of a login command holding the Session returned by the platform. The id-only constructor
 * passes a null session into the full one, so results built that way report a null session.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

public class LoginResult extends PlatformResult {

    private Session session;

    public LoginResult(int requestId) {
        this(requestId, null);
    }

    public Session getSession() {
        return session;
    }

    public LoginResult(int requestId, Session session) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.login;
        this.session = session;
    }
}
