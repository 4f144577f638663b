/*
 * Turns a ListDeviceSharerResponseV4 into a list of DeviceSharedUserInfo objects. The constructor
 * hands the response to the base result and then calls createBy, which copies each body entry
 * field by field into a new info object; callers read the list through getUserInfos.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceSharerResultV4 extends PlatformApiResult<ListDeviceSharerResponseV4> {

    /**
     * Stays null when the response or its body was null; an empty body gives an empty list.
     */
    private List<DeviceSharedUserInfo> mUserInfos;

    public ListDeviceSharerResultV4(ListDeviceSharerResponseV4 response) {
        super(response);
        createBy(response);
    }

    public List<DeviceSharedUserInfo> getUserInfos() {
        return mUserInfos;
    }

    @Override
    public void createBy(ListDeviceSharerResponseV4 response) {
        // Returning early leaves mUserInfos null, so getUserInfos can return null and callers must
        // check for it.
        if (response == null || response.body == null) {
            return;
        }

        // Each call builds a new list, so calling createBy again replaces the previous result
        // rather than appending to it.
        mUserInfos = new ArrayList<>();
        for (ListDeviceSharerResponseV4.Body item : response.body) {
            DeviceSharedUserInfo userInfo = new DeviceSharedUserInfo();
            userInfo.setUserAccount(item.user_name);
            userInfo.setUserAlias(item.like_name);
            userInfo.setHeadIconUrl(item.photo_path);
            // The device ID list is assigned by reference, so the info object shares the same list
            // object the response holds.
            userInfo.setDeviceIdList(item.shared_devices);
            mUserInfos.add(userInfo);
        }
    }

    /**
     * Static nested class, so instances can be created without an enclosing result object.
     */
    public static class DeviceSharedUserInfo {

        private String userAccount;
        private String userAlias;
        private String headIconUrl;
        private List<String> deviceIdList;

        public List<String> getDeviceIdList() {
            return deviceIdList;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public void setDeviceIdList(List<String> deviceIdList) {
            this.deviceIdList = deviceIdList;
        }

        public void setHeadIconUrl(String headIconUrl) {
            this.headIconUrl = headIconUrl;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public void setUserAlias(String userAlias) {
            this.userAlias = userAlias;
        }
    }

}
