/*
 * Loads and caches the current user's personal cloud storage info, turning VelravikCloud's
 * callback-based request into a blocking call. getUserCloudInfo serialises callers on one lock and
 * reuses the cached entry while the session user is unchanged. The entry has no expiry check, so
 * it is refetched only when empty or when the user changes. doUserCloudInfo waits on a one-permit
 * semaphore until a callback fires, then returns whatever is in the cache.
 */
package com.velravik.oss;

import android.text.TextUtils;

import com.velravik.oss.exception.TokenFaileException;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * <p>
 * 描述: 存储用户信息
 * <p>
 */

public class VelravikUserCloudInfo {


    private UserCloudInfo cacheUserCloudInfo;
    private static VelravikUserCloudInfo cloudInfo ;
    private String cacheUserID ;

    private VelravikUserCloudInfo(){

    }

    /**
     * 单例
     */
    public static VelravikUserCloudInfo getVelravikUserCloudInfo(){

        if(cloudInfo == null){
            synchronized (VelravikUserCloudInfo.class){
                if(cloudInfo == null){
                    cloudInfo = new VelravikUserCloudInfo();
                }
            }
        }

        return cloudInfo ;
    }


    private Object userCloudInfoLock = new Object() ;
    public UserCloudInfo getUserCloudInfo() throws TokenFaileException {

        synchronized (userCloudInfoLock){

            Session session = Session.getSession();
            // cacheUserID is set before the request, so a failed or empty request leaves a
            // matching ID and null info, and the next call requests again.
            if(null == cacheUserID){ //新建缓存
                cacheUserID = session.getUserId() ;
                return doUserCloudInfo(session);
            }else{ //之前有缓存
                if(TextUtils.equals(cacheUserID,session.getUserId())){ //之前有相同用户缓存
                    if(null != cacheUserCloudInfo){ //若缓存有数据
                        return cacheUserCloudInfo ;
                    }else{ //若缓存没有数据
                        return doUserCloudInfo(session);
                    }
                }else{ //之前有缓存,但是用户发生变化
                    cacheUserID = session.getUserId() ;
                    // Cleared first, so a failed request for the new user returns null rather than
                    // the previous user's info.
                    cacheUserCloudInfo = null ;
                    return doUserCloudInfo(session);
                }

            }
        }
    }

    private Semaphore semaphore = new Semaphore(1);
    private UserCloudInfo doUserCloudInfo(Session session) throws TokenFaileException{

        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud() ;
        velravikCloud.setSession(session);
        velravikCloud.setVelravikCloudUrl(session.getServerPath());

        // Takes the only permit before the request; each of the three callbacks releases it once
        // on every path, including the empty-list one.
        semaphore.acquireUninterruptibly();
        velravikCloud.getUserCloudInfo(1000,
                ServiceType.PERSONAL_CLOUD_STORAGE, null, null,
                new PlatformResultHandler() {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        GetUserCloudInfoResult cloudInfoResult = (GetUserCloudInfoResult) result;
                        List<UserCloudInfo> userCloudInfoList = cloudInfoResult.getUserCloudInfoList();
                        if (userCloudInfoList == null || userCloudInfoList.size() == 0) {
                            semaphore.release();
                            return ;
                        }
                        cacheUserCloudInfo = userCloudInfoList.get(0);
                        semaphore.release();

                    }

                    @Override
                    public void onOtherFailure(PlatformResult result,
                                               HttpException httpException) {
                        semaphore.release();

                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result,
                                                     int resultCode) {
                        semaphore.release();
                    }
                });

        // 等待回调完成，再归还许可以便下次请求
        try {
            // Blocks until a callback has released the permit, then returns it at once so the next
            // request can take it; if the callback already ran, acquire returns immediately.
            semaphore.acquire();
            semaphore.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // Holds the first entry of a successful, non-empty response, or the value from before the
        // request when the response was empty or failed.
        return cacheUserCloudInfo;

    }
}
