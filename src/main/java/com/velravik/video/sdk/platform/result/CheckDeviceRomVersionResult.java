/*
 * Result of a ROM version check for a set of devices: the device ids asked about, a list of
 * upgrade info and a total. Every constructor funnels into the four-argument one, which sets the
 * request id and the checkDeviceRomVersion command. The shorter constructors pass a null info list
 * and a total of 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.RomCheckInfo;

import java.util.List;

/**
 * 设备ROM版本检查结果
 */
public class CheckDeviceRomVersionResult extends PlatformResult {
    private List<String> deviceIds;
    private List<RomCheckInfo> list;
    private int total;

    public CheckDeviceRomVersionResult(int requestId) {
        this(requestId, null, null, 0);
    }

    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds) {
        this(requestId, deviceIds, null, 0);
    }

    /**
     * Error form: keeps the device ids but no info list, then records the error code after the
     * shared setup.
     */
    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds, int errorCode) {
        this(requestId, deviceIds, null, 0);
        this.errorCode = errorCode;
    }

    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds, List<RomCheckInfo> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.checkDeviceRomVersion;
        this.list = list;
        this.total = total;
        this.deviceIds = deviceIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * 获取ROM升级信息
     *
     * @return
     */
    public List<RomCheckInfo> getRomCheckInfoList() {
        return list;
    }

    /**
     * 总数
     *
     * @return
     */
    public int getTotal() {
        return total;
    }

}
