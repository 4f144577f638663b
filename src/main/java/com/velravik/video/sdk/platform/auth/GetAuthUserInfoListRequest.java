/*
 * Request object that Gson serializes. Its field names become the JSON keys, so renaming one
 * changes what is sent and signed.
 */
package com.velravik.video.sdk.platform.auth;

import java.util.List;

public class GetAuthUserInfoListRequest {
    /**
     * The command name is fixed for every request.
     */
    private String cmd = "UserInfoList";
    private Body body = new Body();
    private int request_id;

    class Body {
        public List<String> d_usernames;
        public List<String> velravik_uids;
    }

    public GetAuthUserInfoListRequest(int requestId, List<String> danaUserNameList, List<String> velravikUidList) {
        request_id = requestId;
        body.d_usernames = danaUserNameList;
        body.velravik_uids = velravikUidList;
    }
}
