/*
 * Holds a UserCloudToken list, a total, an error code in the inherited field and an optional
 * HttpException, tagged PlatformCmd.getUserDeviceCloudToken. The (requestId, errorCode)
 * constructor sets the id and command itself instead of calling the id-only one, and the exception
 * and list constructors both build on it.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserDeviceCloudTokenResult extends PlatformResult {
    private List<UserCloudToken> infos;
    private int total;
    /**
     * Returned by getHttpException; null unless the exception constructor was used.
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
    public GetUserDeviceCloudTokenResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserDeviceCloudToken;
    }

    public void setUserCloudTokenList(List<UserCloudToken> list) {
        this.infos = list;
    }

    public void setCount(int total) {
        this.total = total;
    }

    /**
     * Repeats the id-only constructor's assignments, so a change to either must be mirrored in the
     * other.
     */
    public GetUserDeviceCloudTokenResult(int requestId, int errorCode) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserDeviceCloudToken;
        this.errorCode = errorCode;
    }

    public GetUserDeviceCloudTokenResult(int requestId, int errorCode, HttpException e) {
        this(requestId,errorCode);
        this.ex = e;
    }

    public GetUserDeviceCloudTokenResult(int requestId, List<UserCloudToken> list, int total,int errorCode) {
        this(requestId,errorCode);
        this.infos = list;
        this.total = total;
    }
}
