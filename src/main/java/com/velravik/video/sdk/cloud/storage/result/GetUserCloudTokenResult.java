/*
 * Carries UserCloudToken entries and a total for PlatformCmd.getUserCloudToken, plus an error code
 * and an optional HttpException. Constructors chain in a line: id only, then id with errorCode,
 * then either the exception or the list and total on top, so every form sets the command in one
 * place. getHttpException is overridden to return the local exception, while the error code stays
 * in the inherited field.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserCloudTokenResult extends PlatformResult {
    private List<UserCloudToken> infos;
    private int total;
    /**
     * Null unless the three-argument constructor taking an HttpException was used.
     */
    private HttpException ex;

    public List<UserCloudToken> getUserCloudTokenList() {
        return infos;
    }

    public int getCount() {
        return total;
    }
    @Override
    public HttpException getHttpException(){
        return ex;
    }
    public GetUserCloudTokenResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserCloudToken;
    }

    public void setUserCloudTokenList(List<UserCloudToken> list) {
        this.infos = list;
    }

    public void setCount(int total) {
        this.total = total;
    }

    public GetUserCloudTokenResult(int requestId, int errorCode) {
        this(requestId);
        this.errorCode = errorCode;
    }

    public GetUserCloudTokenResult(int requestId, int errorCode, HttpException e) {
        this(requestId,errorCode);
        this.ex = e;
    }

    public GetUserCloudTokenResult(int requestId, List<UserCloudToken> list, int total,int errorCode) {
        this(requestId,errorCode);
        this.infos = list;
        this.total = total;
    }
}
