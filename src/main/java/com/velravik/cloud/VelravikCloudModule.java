/*
 * Process-wide entry point for the cloud module. init creates the single instance once,
 * initializes the Velravik SDK with the API type and core code, initializes the database through
 * DBService and registers the activity callback. getInstance just returns that instance, so it is
 * null until init has run. Context, API type, core code and handler are static, while the instance
 * caches user cloud info, free service info and site URL info that callers set and read back.
 */
package com.velravik.cloud;

import android.content.Context;
import android.os.Handler;

import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.SupportType;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.SiteUrlInfo;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;

import java.util.ArrayList;
import java.util.List;

public class VelravikCloudModule {

    /**
     * Created once in init and never replaced; null until then.
     */
    private static volatile VelravikCloudModule mVelravikCloudInstance;
    private static ApiType mApiType;
    private static String mCoreCode;
    /**
     * The no-argument Handler binds to the Looper of the thread that calls init, so init needs a
     * thread with a Looper, such as the main thread.
     */
    private static Handler mMainThreadHandler;
    private static Context mContext;

    private List<UserCloudInfo> mUserCloudInfo;
    private List<FreeServiceInfo> mFreeServiceInfos;

    public static final String UPLOAD_ACTION = "com.velravik.cloud.activity.FileUploadDirChooseActivity.action";
    public static final String EXTRA_UPLOAD_FILE_LIST = "EXTRA_UPLOAD_FILE_LIST";
    private SiteUrlInfo info;
    public boolean isGet = false;
    /**
     * Public and static, so it is shared by all callers and changed by init(VelravikCloudConfig).
     */
    public static SupportType supportType = SupportType.ALL;

    private VelravikCloudModule(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 调用init方法就初始化了，然后可以直接getInstance()调用sdk方法
     */
    public static synchronized VelravikCloudModule getInstance() {
        // Returns null if init has not run yet.
        return mVelravikCloudInstance;
    }

    /**
     * 初始化方法
     */
    @Deprecated
    public static synchronized void init(Context context, BaseActivity.OnBaseActivityCallback onBaseActivityCallback, ApiType apiType, String coreCode) {
        // Later calls do nothing, so the context, callback, API type and core code they pass are
        // ignored.
        if (mVelravikCloudInstance == null) {
            mVelravikCloudInstance = new VelravikCloudModule(context);
            mMainThreadHandler = new Handler();
            initSDK(context, apiType, coreCode);
            initDB(context);
            mApiType = apiType;
            mCoreCode = coreCode;
            initImageLoader(context);
            BaseActivity.setActivityCallback(onBaseActivityCallback);

        }
    }

    /**
     * 通过DanaleCloudConfig初始化
     */
    public static synchronized void init(VelravikCloudConfig config) {

        // These two steps sit outside the guard in the other init, so each call still changes the
        // main directory and supportType even when the module already exists.
        setFileMainDir(config.getMainDir());
        supportType = config.getSupportType();
        init(config.getContext(), config.getOnBaseActivityCallback(),
                config.getApiType(), config.getCoreCode());
    }

    private static void initDB(Context context) {
        DBService.init(context);
    }

    private static void initImageLoader(Context context) {

    }


    private static void initSDK(Context context, ApiType apiType, String coreCode) {
        LogUtil.d("app", "" + context.toString());
        Velravik.initialize(context, apiType, coreCode);
    }

    /**
     * 客户端文件的主目录
     */
    public static void setFileMainDir(String path) {
        FileUtils.setMainDir(path);
    }

    public ApiType getApiType() {
        return mApiType;
    }

    public String getCoreCode() {
        return mCoreCode;
    }

    /**
     * Scans the SDK's device list for the first entry whose id equals deviceId and returns its
     * alias, or null when the list is null or nothing matches. deviceId must not be null, since
     * equals is called on it.
     */
    public String getDeviceName(String deviceId) {
        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud();
        ArrayList<CloudDeviceInfo> cloudDeviceInfos = velravikCloud.getDataFromCloud();
        if (cloudDeviceInfos != null) {
            for (CloudDeviceInfo item : cloudDeviceInfos) {
                if (deviceId.equals(item.getDeviceId())) {
                    return item.getAlias();
                }
            }
        }
        return null;
    }

    public List<FreeServiceInfo> getFreeServiceInfos() {
        // Null until setFreeServiceInfos is called; the stored list is returned as is.
        return mFreeServiceInfos;
    }


    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    public SiteUrlInfo getSiteUrlInfo() {
        return info;
    }

    public List<UserCloudInfo> getUserCloudInfoList() {
        return mUserCloudInfo;
    }


    public void setFreeServiceInfos(List<FreeServiceInfo> freeServiceInfos) {
        this.mFreeServiceInfos = freeServiceInfos;
    }

    public void setSiteUrlInfo(SiteUrlInfo siteUrlInfo) {
        this.info = siteUrlInfo;
    }

    public void setUserCloudInfoList(List<UserCloudInfo> userCloudInfos) {
        mUserCloudInfo = userCloudInfos;
    }
}
