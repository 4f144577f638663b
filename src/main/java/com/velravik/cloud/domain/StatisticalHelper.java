/*
 * Sorts a list of cloud usage statistics into one slot per service type, so callers can fetch each
 * one through its getter.
 */
package com.velravik.cloud.domain;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;

import java.util.List;

public class StatisticalHelper {
    
    private StatisticalCloudInfo mDoorBellService;
    private StatisticalCloudInfo mIpcamService;
    private StatisticalCloudInfo mPersonlSpadeService;
    private StatisticalCloudInfo mPushService;
    
    public StatisticalHelper(List<StatisticalCloudInfo> list) {
        sort(list);
    }
    
    /**
     * Runs once, from the constructor. A null list throws. A later entry of the same type
     * overwrites an earlier one, and entries of unknown types are dropped. A getter returns null
     * when its type was absent from the list.
     */
    private void sort(List<StatisticalCloudInfo> list) {
        for (StatisticalCloudInfo info : list) {
            ServiceType type = info.getServiceType();
            if (ServiceType.DOORBELL == type) {
                mDoorBellService = info;
            } else if (ServiceType.IPCAM == type) {
                mIpcamService = info;
            } else if (ServiceType.PERSONAL_CLOUD_STORAGE == type) {
                mPersonlSpadeService = info;
            } else if (ServiceType.PUSH == type) {
                mPushService = info;
            } 
        }
    }

    public StatisticalCloudInfo getDoorbellServiceInfo() {
        return mDoorBellService;
    }

    public StatisticalCloudInfo getIpcamServiceInfo() {
        return mIpcamService;
    }

    public StatisticalCloudInfo getPersonalSpaceInfo() {
        return mPersonlSpadeService;
    }

    public StatisticalCloudInfo getPushServiceInfo() {
        return mPushService;
    }
    
}
