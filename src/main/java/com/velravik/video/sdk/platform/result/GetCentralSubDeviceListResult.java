/*
 * Result of listing a central device's sub-devices, tagged with the getCentralSubDeviceList
 * command. Success carries the list and a count; failure carries an error code and the HTTP
 * exception.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CentralSubDeviceInfo;

import java.util.List;

public class GetCentralSubDeviceListResult extends PlatformResult {

    private List<CentralSubDeviceInfo> centralSubDeviceInfoList;

    private int count;

    private HttpException exception;

    public GetCentralSubDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCentralSubDeviceList;
    }

    public List<CentralSubDeviceInfo> getCentralSubDeviceInfoList() {
        return centralSubDeviceInfoList;
    }

    /**
     * Returns the stored count, not the list's size; the two are set independently.
     */
    public int getTotal() {
        return count;
    }

    public GetCentralSubDeviceListResult(int requestId, List<CentralSubDeviceInfo> centralSubDeviceInfoList, int count) {
        this(requestId);
        this.centralSubDeviceInfoList = centralSubDeviceInfoList;
        this.count = count;
    }

    /**
     * Error form: the list stays null and the count 0, while errorCode and the exception are kept.
     */
    public GetCentralSubDeviceListResult(int requestId, int errorCode, HttpException exception) {
        this(requestId);
        this.errorCode = errorCode;
        this.exception = exception;
    }
}
