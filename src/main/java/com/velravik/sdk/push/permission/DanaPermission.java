/*
 * Decides whether push may be used for the current user and supplies identity values for push
 * registration. Login state and credentials come from UserCache, the API type comes from app
 * metadata through the SDK context, and the app type is fixed to Android.
 */
package com.velravik.sdk.push.permission;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * 推送权限实现
 */
public final class DanaPermission implements IPermission{

    private static DanaPermission instance;

    /**
     * Creates the instance lazily under a class lock; the second null check stops a thread that
     * also saw null from creating a second instance.
     */
    public static DanaPermission getInstance(){
        if(instance == null){
            synchronized (DanaPermission.class){
                if(instance == null){
                    instance = new DanaPermission();
                    return instance;
                }
            }
        }
        return instance;
    }

    private DanaPermission(){
    }

    public int getApiType() {
        return MetaDataUtil.getApiType(Velravik.get().getBuilder().getContext());
    }

    public int getAppType(){
        return AppType.ANDROID.getNum();
    }


    @Override
    public boolean isPushable() {
        // Push is allowed only when the cached user has a non-empty account name, a non-empty
        // password and the logged-in flag set; if any one of these is missing, the result is
        // false.
        User user = UserCache.getCache().getUser();
        String accountName = user.getAccountName();
        String pwd = user.getPassword();
        boolean isLoin = user.isLogin();
        return !TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(pwd) && isLoin;
    }

    /**
     * Returns an empty string rather than null when isPushable is false.
     */
    public String getAccount() {
        if(isPushable()){
            return UserCache.getCache().getUser().getAccountName();
        } else {
            return "";
        }
    }

    /**
     * Uses the same guard as getAccount, but the user id handed out here is the cached user token.
     */
    public String getUserId() {
        if(isPushable()){
            return UserCache.getCache().getUser().getUserToken();
        } else {
            return "";
        }
    }

}
