/*
 * Carries the context, activity callback, file main directory, API type, core code and support
 * type that VelravikCloudModule.init reads from it in one call.
 */
package com.velravik.cloud;

import android.content.Context;

import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.SupportType;
import com.velravik.video.comm.entity.ApiType;

/**
 * Settings for VelravikCloudModule.init(VelravikCloudConfig). Every setter returns this, so calls can
 * be chained.
 */
public class VelravikCloudConfig {
    private Context context;
    /**
     * Handed to BaseActivity.setActivityCallback when the module is first initialized.
     */
    private BaseActivity.OnBaseActivityCallback onBaseActivityCallback;//调用DanaleCloud内部页面时监听Activity事件
    /**
     * Passed to FileUtils.setMainDir through VelravikCloudModule.setFileMainDir on every
     * init(config) call, even after the first.
     */
    private String mainDir;
    /**
     * Passed with coreCode to Velravik.initialize and kept as the module's API type.
     */
    private ApiType apiType;
    /**
     * Passed with apiType to Velravik.initialize during init.
     */
    private String coreCode;
    /**
     * Defaults to ALL when setSupportType is never called; init copies it into the module's static
     * supportType.
     */
    private SupportType supportType = SupportType.ALL;

    public ApiType getApiType() {
        return apiType;
    }

    public Context getContext() {
        return context;
    }

    public String getCoreCode() {
        return coreCode;
    }

    public String getMainDir() {
        return mainDir;
    }

    public BaseActivity.OnBaseActivityCallback getOnBaseActivityCallback() {
        return onBaseActivityCallback;
    }

    public SupportType getSupportType() {
        return supportType;
    }

    public VelravikCloudConfig setApiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    public VelravikCloudConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public VelravikCloudConfig setCoreCode(String coreCode) {
        this.coreCode = coreCode;
        return this;
    }

    public VelravikCloudConfig setMainDir(String mainDir) {
        this.mainDir = mainDir;
        return this;
    }

    public VelravikCloudConfig setOnBaseActivityCallback(BaseActivity.OnBaseActivityCallback onBaseActivityCallback) {
        this.onBaseActivityCallback = onBaseActivityCallback;
        return this;
    }

    public VelravikCloudConfig setSupportType(SupportType supportType) {
        this.supportType = supportType;
        return this;
    }

}
