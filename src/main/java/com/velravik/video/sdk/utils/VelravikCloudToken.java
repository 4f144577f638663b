/*
 * Fetches and caches two cloud tokens, one for devices and one for user storage, for the current
 * session's user through a lazily created singleton. Each getter returns its cached token while it
 * is more than 10 seconds from expiry. Otherwise it configures the shared VelravikCloud client
 * from the session, requests a fresh list, and caches the first entry. The caches are static and
 * tied to one cached user ID, and a user change clears both. Network errors, server errors and
 * empty results are thrown as exceptions.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.platform.entity.Session;

import java.util.List;

/**
 *
 * @说明 通过该类获取到设备和用户的云token
 *
 */
public class VelravikCloudToken {

    /**
     * Created on first newInstance call; newInstance is synchronized so two threads cannot create
     * two instances.
     */
    private static VelravikCloudToken util;
    private Object devCloudTokenLock = new Object();
    /**
     * Both fields hold one object, so the two getters serialize against each other, including when
     * one clears the other's cache on a user change.
     */
    private Object userCloudTokenLock = devCloudTokenLock;
    /**
     * If a fetch throws, cacheUserID stays set; the next call then takes the matching-user branch,
     * finds the token null and fetches again.
     */
    private static String cacheUserID;
    private static UserCloudToken cacheDeviceCloudToken;
    private static UserCloudToken cacheUserCloudToken;

    private VelravikCloudToken() {
    }

    public static synchronized VelravikCloudToken newInstance() {
        if (util == null)
            util = new VelravikCloudToken();
        return util;
    }

    public UserCloudToken getDeviceCloudToken() throws Exception {
        synchronized (devCloudTokenLock) {
            Session session = Session.getSession();
            if (cacheUserID == null) {
                // 没有缓存用户ID时,从Session获取用户ID
                cacheUserID = session.getUserId();
                // 拉取设备云token
                return doUserDeviceCloudToken(session);

            } else if (TextUtils.equals(cacheUserID, session.getUserId())) {
                // Expiry is compared in seconds. With an expire time of 1000, now 989 gives 999
                // and reuses the token, while now 990 gives 1000 and refetches.
                if (cacheDeviceCloudToken != null) {
                    // 预留10秒,防止并发窗口期
                    if (System.currentTimeMillis() / 1000 + 10 >= cacheDeviceCloudToken.getCloudExpireTime()) {
                        // 更新设备云token
                        return doUserDeviceCloudToken(session);
                    } else {
                        return cacheDeviceCloudToken;
                    }
                } else {
                    // 拉取设备云token
                    return doUserDeviceCloudToken(session);
                }
            } else {
                // Session 与 缓存的userID 不等时,重新拉取并刷新缓存
                cacheUserID = session.getUserId();
                // 另一用户的存储云token已失效
                cacheUserCloudToken = null;
                cacheDeviceCloudToken = null;
                // 拉取设备云token
                return doUserDeviceCloudToken(session);
            }
        }
    }

    /**
     * The client is reconfigured with the session and server path on every fetch; when a fetch
     * throws, the previous cached token stays in place.
     */
    private UserCloudToken doUserDeviceCloudToken(Session session) throws Exception {
        // 设置云服务器地址
        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud();
        velravikCloud.setSession(session);
        velravikCloud.setVelravikCloudUrl(session.getServerPath());
        // 获取云token
        GetUserDeviceCloudTokenResult result = velravikCloud.getUserDeviceCloudToken(0);
        // 判断返回结果
        if (result.getHttpException() != null) {
            throw new Exception("网络错误,请求文件下载信息失败!");
        } else if (result.getErrorCode() != 0) {
            throw new Exception("服务器错误,请求文件下载信息失败!");
        } else {
            List<UserCloudToken> userCloudTokenList = result.getUserCloudTokenList();
            // Both a null list and an empty list count as having no permission.
            if (userCloudTokenList == null || userCloudTokenList.size() <= 0) {
                throw new Exception("没有下载文件权限,请检查是否拥有文件下载权限!");
            } else {
                // Only the first token in the list is kept, and it is both stored and returned.
                return cacheDeviceCloudToken = userCloudTokenList.get(0);
            }
        }
    }

    public UserCloudToken getUserCloudToken() throws Exception {
        // Same caching and expiry rules as getDeviceCloudToken, under the same lock.
        synchronized (userCloudTokenLock) {

            Session session = Session.getSession();

            if (cacheUserID == null) {
                // 没有缓存用户ID时,从Session获取用户ID
                cacheUserID = session.getUserId();
                // 拉取用户存储云token
                return doUserCloudToken(session);

            } else if (TextUtils.equals(cacheUserID, session.getUserId())) {
                if (cacheUserCloudToken != null) {
                    // 预留10秒,防止并发窗口期
                    if (System.currentTimeMillis() / 1000 + 10 >= cacheUserCloudToken.getCloudExpireTime()) {
                        // 更新用户存储云token
                        return doUserCloudToken(session);
                    } else {
                        return cacheUserCloudToken;
                    }
                } else {
                    // 拉取用户存储云token
                    return doUserCloudToken(session);
                }
            } else {
                // Session 与 缓存的userID 不等时,重新拉取并刷新缓存
                cacheUserID = session.getUserId();
                // 另一用户的设备云token已失效
                cacheDeviceCloudToken = null;
                cacheUserCloudToken = null;
                // 拉取用户存储云token
                return doUserCloudToken(session);
            }
        }
    }

    /**
     * Follows the same steps as doUserDeviceCloudToken, but calls getUserCloudToken with argument
     * 1 and fills cacheUserCloudToken.
     */
    private UserCloudToken doUserCloudToken(Session session) throws Exception {
        // 设置云服务器地址
        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud();
        velravikCloud.setSession(session);
        velravikCloud.setVelravikCloudUrl(session.getServerPath());

        GetUserCloudTokenResult result = velravikCloud
                .getUserCloudToken(1);

        // 获取云token
        if (result.getHttpException() != null) {
            throw new Exception("网络错误,请求文件下载信息失败!");
        } else if (result.getErrorCode() != 0) {
            throw new Exception("服务器错误,请求文件下载信息失败!");
        } else {
            List<UserCloudToken> userCloudTokenList = result.getUserCloudTokenList();
            if (userCloudTokenList == null || userCloudTokenList.size() <= 0) {
                throw new Exception("没有下载文件权限,请检查是否拥有文件下载权限!");
            } else {
                return cacheUserCloudToken = userCloudTokenList.get(0);
            }
        }
    }

}
