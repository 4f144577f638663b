/*
 * Fetches and caches two storage tokens for the current Session user, one for the user and one for
 * the user's devices. Each public getter runs under its own lock and compares the cached user ID
 * with the session's. It returns the cached token only while the user is unchanged and the token
 * has not expired. Otherwise it calls the matching do-method, which requests a fresh list, stores
 * the first token in the static cache and returns it. The do-methods change a cache only on
 * success; failures surface as TokenFaileException.
 */
package com.velravik.oss;

import android.text.TextUtils;

import com.velravik.oss.exception.TokenFaileException;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.platform.entity.Session;

import java.util.List;

/**
 * <p>
 * 描述: 管理存储 token
 * <p>
 */

public class VelravikCloudToken {


    /**
     * Both token caches and cacheUserID are static, but the constructor is private and
     * newInstance() keeps a single instance, so the per-instance locks below still guard them.
     * cacheUserID belongs to the user token path and cacheDeviceUserID to the device token path.
     */
    private static UserCloudToken cacheUserCloudToken;
    private static UserCloudToken cacheDeviceCloudToken;
    private static VelravikCloudToken util;
    private static String cacheUserID ;
    private static String cacheDeviceUserID ;

    private VelravikCloudToken() {

    }

    /**
     * 创建
     */
    public static synchronized VelravikCloudToken newInstance() {

        if (null == util) {
            util = new VelravikCloudToken();
        }
        return util;
    }

    /**
     * Separate from userCloudTokenLock, so a device token request does not block a user token
     * request.
     */
    private Object devCloudTokenLock = new Object() ;
    public UserCloudToken getDeviceCloudToken() throws TokenFaileException {


        synchronized (devCloudTokenLock){
            Session session = Session.getSession();

            // The user ID is recorded before the request, so if the request throws, the next call
            // finds a matching ID and a null token and requests again.
            if(null == cacheDeviceUserID){ //新建缓存
                cacheDeviceUserID = session.getUserId() ;
                return doUserDeviceCloudToken(session);
            }else{
                if(TextUtils.equals(cacheDeviceUserID,session.getUserId())){ //之前有缓存
                    if(null != cacheDeviceCloudToken){
                        // Current time in seconds compared with getCloudExpireTime. The token
                        // counts as expired from the expiry second on, e.g. expiry 5000 and now
                        // 5000 s triggers a new request.
                        if(System.currentTimeMillis() / 1000 >= cacheDeviceCloudToken.getCloudExpireTime()){ //若缓存超时
                            return doUserDeviceCloudToken(session);
                        }else{ //若缓存没有超时
                            return cacheDeviceCloudToken;
                        }
                    }else{
                        return doUserDeviceCloudToken(session);
                    }
                }else{ //之前有缓存,但是用户变化了，重新请求获取
                    // Clearing the previous user's token means that, if the request below throws,
                    // the next call for this user finds no token and requests again instead of
                    // returning the old user's one.
                    cacheDeviceUserID = session.getUserId() ;
                    cacheDeviceCloudToken = null;
                    return doUserDeviceCloudToken(session);
                }
            }
        }

    }



    private Object userCloudTokenLock = new Object() ;
    public UserCloudToken getUserCloudToken() throws TokenFaileException {

        synchronized (userCloudTokenLock){

            Session session = Session.getSession();
            if(null == cacheUserID){ //新建缓存
                cacheUserID = session.getUserId() ;
                return doUserCloudToken(session);
            }else{
                if(TextUtils.equals(cacheUserID,session.getUserId())){ //之前有缓存
                    if(null != cacheUserCloudToken){ //若缓存有数据
                        if(System.currentTimeMillis() / 1000 >= cacheUserCloudToken.getCloudExpireTime()){ //若缓存超时
                            return doUserCloudToken(session);
                        }else{ //若缓存没有超时
                            return cacheUserCloudToken;
                        }
                    }else{
                        return doUserCloudToken(session);
                    }
                }else{ //之前有缓存,但是用户变化了，重新请求获取
                    // Same user-switch handling as the device path, applied to the user token
                    // cache.
                    cacheUserID = session.getUserId() ;
                    cacheUserCloudToken = null;
                    return doUserCloudToken(session);
                }
            }
        }
    }

    private UserCloudToken doUserCloudToken(Session session) throws TokenFaileException{

        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud() ;
        velravikCloud.setSession(session);
        velravikCloud.setVelravikCloudUrl(session.getServerPath());
        GetUserCloudTokenResult getUserCloudTokenResult = null;
        // Only a result with no HTTP exception, error code 0 and a non-empty list stores and
        // returns a token; every other case throws TokenFaileException without touching the cache.
        getUserCloudTokenResult  = velravikCloud.getUserCloudToken(1);

        if (null != getUserCloudTokenResult.getHttpException()) {
            throw new TokenFaileException("网络错误,请求文件下载信息失败!");
        }

        int retCode = getUserCloudTokenResult.getErrorCode();
        if (retCode != 0) {
            throw new TokenFaileException("服务器错误,请求文件下载信息失败!");
        } else {
            List<UserCloudToken> userCloudTokenList = getUserCloudTokenResult
                    .getUserCloudTokenList();

            if (userCloudTokenList != null && userCloudTokenList.size() > 0) {
                //默认获取第一个
                UserCloudToken token = userCloudTokenList.get(0);
                cacheUserCloudToken = token ;
                return token;
            } else {
                throw new TokenFaileException("没有下载文件权限,请检查是否拥有文件下载权限!");
            }

        }

    }

    private UserCloudToken doUserDeviceCloudToken(Session session) throws TokenFaileException{

        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud() ;
        velravikCloud.setSession(session);
        velravikCloud.setVelravikCloudUrl(session.getServerPath());
        GetUserDeviceCloudTokenResult tokenResult = null;
        // Mirrors doUserCloudToken but calls the device token endpoint and writes the device
        // cache.
        tokenResult = velravikCloud.getUserDeviceCloudToken(0);

        if (null != tokenResult.getHttpException()) {
            throw new TokenFaileException("网络错误,请求文件下载信息失败!");
        }

        int retCode = tokenResult.getErrorCode();
        if (retCode != 0) {
            throw new TokenFaileException("服务器错误,请求文件下载信息失败!");
        } else {
            List<UserCloudToken> userCloudTokenList = tokenResult
                    .getUserCloudTokenList();

            if (userCloudTokenList != null && userCloudTokenList.size() > 0) {
                //默认获取第一个
                UserCloudToken token = userCloudTokenList.get(0);
                cacheDeviceCloudToken = token ;
                return token;
            } else {
                throw new TokenFaileException("没有下载文件权限,请检查是否拥有文件下载权限!");
            }

        }

    }
}
