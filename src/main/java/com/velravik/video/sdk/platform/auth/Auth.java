/*
 * Looks up user details for a list of user names and a list of UIDs, and reports the outcome to a
 * PlatformResultHandler. getAuthUserInfoList builds a request carrying identity headers from
 * AuthInfo and an MD5 signature over time, token secret and JSON body, then runs it
 * asynchronously. The parsed response is turned into AuthUserInfo entries, which are wrapped in a
 * GetAuthUserInfoListResult tagged with the caller's requestId.
 */
package com.velravik.video.sdk.platform.auth;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.MD5Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Auth {

    private static final String AUTH_API = "https://auth.example/auth1/user_info_list";

    /**
     * Header names as sent. The constant names do not always match the header text:
     * HEADER_VELRAVIK_TIME sends "DanaTime".
     */
    private static final String HEADER_VELRAVIK_TIME = "DanaTime";
    private static final String HEADER_AUTH_TYPE = "AuthType";
    private static final String HEADER_CLIENT_ID = "ClientId";
    private static final String HEADER_ACCESS_TOKEN = "AccessToken";
    private static final String HEADER_VELRAVIK_UID = "VelravikUid";
    private static final String HEADER_SIGNATURE = "Signature";

    /**
     * @param danaUserNameList 多个 Velravik 用户名集合
     * @param velravikUidList    多个对方 Velravik UID集合
     */
    public static void getAuthUserInfoList(int requestId, AuthInfo authInfo, List<String> danaUserNameList, List<String> velravikUidList,
                                           final PlatformResultHandler handler) {
        final Request httpRequest = new Request(AUTH_API);

        // One timestamp string feeds both the time header and the signature input. Reading the
        // clock twice could make the two values differ.
        long currentTimeMillis = System.currentTimeMillis();
        String danaTime = String.valueOf(currentTimeMillis);

        // add Velravik Common Request Head
        httpRequest.addHeader(HEADER_VELRAVIK_TIME, danaTime);
        // The auth type header always carries the value 1 here.
        httpRequest.addHeader(HEADER_AUTH_TYPE, String.valueOf(1));
        httpRequest.addHeader(HEADER_CLIENT_ID, authInfo.getClientId());
        httpRequest.addHeader(HEADER_ACCESS_TOKEN, authInfo.getAccessToken());
        httpRequest.addHeader(HEADER_VELRAVIK_UID, authInfo.getVelravikUid());

        // The signature is computed over this Gson serialization, with JSON keys cmd, body
        // (d_usernames, velravik_uids) and request_id.
        GetAuthUserInfoListRequest myRequestBody = new GetAuthUserInfoListRequest(requestId, danaUserNameList, velravikUidList);
        String content = (new Gson()).toJson(myRequestBody);

        // signature = md5(danaTime + tokenSecret + request content)
        String md5hash = MD5Util.MD5Hash(danaTime + authInfo.getTokenSecret() + content);
         // Example: with time "1000", secret "s" and JSON content C, the header holds the MD5 hash
         // of "1000s" followed by C.
         httpRequest.addHeader(HEADER_SIGNATURE, md5hash);

        // The body sent is a second request object built from the same three arguments as the one
        // that was signed.
        httpRequest.setHttpBody(new JsonBody(new GetAuthUserInfoListRequest(requestId, danaUserNameList, velravikUidList)));

        HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        httpAsyncExecutor.execute(httpRequest, new HttpModelHandler<GetAuthUserInfoListResponse>() {
            @Override
            protected void onFailure(HttpException e, Response response) {
                // Every transport or HTTP failure is reported as LoginStatusError through
                // onOtherFailure. The result has no list, so getAuthUserInfoList() on it returns
                // null. The handler may be null, and each callback checks for that.
                if (handler != null) {
                    handler.onOtherFailure(new GetAuthUserInfoListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
            }

            @Override
            protected void onSuccess(GetAuthUserInfoListResponse response, Response httpResponse) {
                List<AuthUserInfo> userInfoList = new ArrayList<>();
                // Code 0 means success. Any other code goes unchanged to onCommandExecFailure,
                // again with a list-less result.
                if (response.code == 0) {
                    // user name list
                    List<GetAuthUserInfoListResponse.UserNameInfo> d_unamelist = response.body.d_unamelist;
                    // A missing list adds no entries. If both lists are missing, onSuccess still
                    // gets an empty list, not null.
                    if (d_unamelist != null) {
                        for (GetAuthUserInfoListResponse.UserNameInfo userNameInfo : d_unamelist) {
                            AuthUserInfo authUserInfo = new AuthUserInfo();
                            authUserInfo.setClientUid(userNameInfo.client_uid);
                            // Entries from a user name lookup carry an empty UID rather than null.
                            authUserInfo.setVelravikUid("");
                            authUserInfo.setVelravikUserName(userNameInfo.d_username);
                            authUserInfo.setNickName(userNameInfo.nick_name);
                            authUserInfo.setUserEmail(userNameInfo.user_email);
                            authUserInfo.setUserPhone(userNameInfo.user_phone);

                            userInfoList.add(authUserInfo);
                        }
                    }

                    // velravik uid list
                    List<GetAuthUserInfoListResponse.UserIdInfo> velravik_uidlist = response.body.velravik_uidlist;
                    // UID entries are added after all user name entries. For example, two names
                    // and one UID give the names at index 0 and 1 and the UID entry at index 2.
                    if (velravik_uidlist != null) {
                        for (GetAuthUserInfoListResponse.UserIdInfo userIdInfo : velravik_uidlist) {
                            AuthUserInfo authUserInfo = new AuthUserInfo();
                            authUserInfo.setClientUid(userIdInfo.client_uid);
                            authUserInfo.setVelravikUid(userIdInfo.velravik_uid);
                            // Entries from a UID lookup carry an empty user name rather than null.
                            authUserInfo.setVelravikUserName("");
                            authUserInfo.setNickName(userIdInfo.nick_name);
                            authUserInfo.setUserEmail(userIdInfo.user_email);
                            authUserInfo.setUserPhone(userIdInfo.user_phone);

                            userInfoList.add(authUserInfo);
                        }
                    }

                    if (handler != null) {
                        handler.onSuccess(new GetAuthUserInfoListResult(requestId, userInfoList));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetAuthUserInfoListResult(requestId), response.code);
                    }
                }
            }
        });
    }
}
