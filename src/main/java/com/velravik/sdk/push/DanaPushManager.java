/*
 * Singleton that wraps the native DanaPush push service. start compares the latest logged-in
 * user's token and password and the video policy from the DNS result against the values cached at
 * the last setup; on a mismatch it stops a running service, pushes the new values to native code,
 * registers the terminal and starts again, otherwise it only starts when not already running. It
 * also holds a keep-alive service reference and can put services into the foreground.
 */
package com.velravik.sdk.push;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.Map;

/**
 * manage the push service and keep alive.
 */
public class DanaPushManager {

    public static final String ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";
    public static final String ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    public static final String ACTION_TRANSPARENT_MSG = "com.velravik.video.sdk.intent.ACTION_TRANSPARENT_MSG";

    public static final String EXTRA_MSG = "extra_msg";
    private String mAccount;
    private String mUserId;
    private String mUserPass;
    private String mVideoPolicy;
    private Service pushService;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DanaPushManager instance;

    private DanaPushManager() {
    }

    public static DanaPushManager getInstance() {
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }

    private String getAccount() {
        return mAccount;
    }

    private void setAccount(String account) {
        mAccount = account;
    }

    private String getUserId() {
        return mUserId;
    }

    private void setUserId(String userId) {
        mUserId = userId;
    }

    private String getUserPass() {
        return mUserPass;
    }

    private void setUserPass(String userPass) {
        mUserPass = userPass;
    }

    private String getVideoPolicy() {
        return mVideoPolicy;
    }

    private void setVideoPolicy(String videoPolicy) {
        mVideoPolicy = videoPolicy;
    }

    /**
     * 是否跟上一次初始化参数相同（包括userId, userPass, videoPolicy）
     */
    private boolean checkArgsEquals() {
        User lastUser = UserCache.getCache().getLastestLoginUser();
        if (lastUser != null && lastUser.isLogin()) {
            String userId = lastUser.getUserToken();
            String userPassword = lastUser.getPassword();

            // On the first call the cached fields are null, so equals returns false and start
            // performs a full reset; without a logged-in user this comparison is skipped entirely.
            if (!userId.equals(getUserId()) || !userPassword.equals(getUserPass())) {
                LogUtil.d("PushManager", "checkArgsEquals userId and pass ,ret = false");
                return false;
            }

        }
        Map<String, String> dnsResult = DnsManager.getInstance().getDnsResult();
        if(dnsResult != null) {
            // The policy is read from the DNS result map by a fixed key; a missing map or missing
            // entry counts as unchanged.
            String videoPolicy = dnsResult.get("video-policy.example");
            if (videoPolicy != null && !videoPolicy.equals(getVideoPolicy())) {
                LogUtil.d("PushManager", "checkArgsEquals videoPolicy, ret = false");
                return false;
            }
        }

        return true;
    }

    /**
     * 重新设置SDK配置。
     * 在{@link #checkArgsEquals()}返回false时调用
     */
    private void resetArgs() {
        // Only values actually present are updated: credentials only for a logged-in user, policy
        // only when the DNS entry exists, so cached values otherwise remain as they were.
        User user = UserCache.getCache().getLastestLoginUser();
        if (user != null && user.isLogin()) {
            setUserId(user.getUserToken());
            setUserPass(user.getPassword());

            DanaPush.nativeSetAccountInfo(getUserId(), getUserPass());
            LogUtil.d("PushManager", "nativeSetAccountInfo userId = " + getUserId());
        }
        Map<String, String> dnsResult = DnsManager.getInstance().getDnsResult();
        if(dnsResult != null) {
            String videoPolicy = dnsResult.get("video-policy.example");
            if (videoPolicy != null) {
                setVideoPolicy(videoPolicy);
                DanaPush.nativeSetVideoPolicy(videoPolicy);
                LogUtil.d("PushManager", "nativeSetVideoPolicy videoPolicy = " + videoPolicy);
            }
        }

    }

    /**
     * Register as a terminal with the push service.
     *
     * @return true if successful.
     */
    public boolean registerTerminal(int appType, int flag) {
        return DanaPush.registerTerminal(appType, flag);
    }

    /**
     * Start the push service.
     */
    public void start() {
        // Example: after a login with a new token, checkArgsEquals is false, so a running service
        // is stopped, new credentials are sent to native code, the terminal re-registers and the
        // service starts again.
        if (!checkArgsEquals()) {
            if (isPushServiceStarted()) {
                // The running service is stopped before new arguments reach native code.
                DanaPush.stop();
            }
            resetArgs();
            // App type and API type come from the DanaPermission singleton.
            registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
            DanaPush.start();
        } else {
            // When arguments match, a service that is already running is left untouched.
            if (!isPushServiceStarted()) {
                registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
                DanaPush.start();
            }
        }
    }

    /**
     * Check the status of the push service.
     *
     * @return the status reported by the native push service.
     */
    public boolean checkStatus() {
        boolean ret = DanaPush.checkStatus();
        LogUtil.d("PushManager", "checkStatus ret = " + ret);
        return ret;
    }

    /**
     * Stop service
     */
    public void stop() {
        DanaPush.stop();
        LogUtil.d("PushManager", "push stop");
    }

    /**
     * @return true if push service start .
     */
    public boolean isPushServiceStarted() {
        boolean ret = DanaPush.isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + ret);
        return ret;
    }

    /**
     * 设置监听。
     * 推送服务回调。
     */
    public void setPushListener(PushListener callback) {
        DanaPush.setPushListener(callback);
    }

    /**
     * Only stores the reference; nothing in this class starts or stops that service.
     */
    public void setKeepAliveService(Service service) {
        pushService = service;
    }

    public Service getKeepAliveService() {
        return pushService;
    }

    /**
     * Both branches put first in the foreground with notification ID 1 and an empty Notification.
     * On JELLY_BEAN_MR2 and later, second, when non-null, is also started in the foreground with
     * the same ID and then asked to stop itself.
     */
    public void setForeground(Service first, Service second) {

        if (first != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                 first.startForeground(1, new Notification());
            } else {
                first.startForeground(1, new Notification());
                if (second != null) {
                    second.startForeground(1, new Notification());
                    second.stopSelf();
                }
            }
        }

    }
}
