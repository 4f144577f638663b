/*
 * Builds time-limited signed URLs for photos and videos in cloud storage, returning null when the
 * token or cloud info is missing or signing fails. Both public methods go through getCloudUrl. It
 * takes the credentials from the token, picks the photo or video endpoint, and gets a client from
 * the OssManager singleton. It then presigns the key made of the site path minus its first
 * character plus the report path, valid until the token expires.
 */
package com.velravik.oss.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.velravik.oss.manager.OssManager;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

public class OSSUtil {
    private static String getCloudUrl(Context context, String reportPath,
                                      UserCloudToken token, UserCloudInfo cloudInfo,  boolean isPic) {

        if (token == null || cloudInfo == null) {
            return null;
        }

        String bucket = cloudInfo.getCloudBucket();
        // Photos and videos are served from different endpoints held in the cloud info.
        String urlPort = isPic==true ? cloudInfo.getPhotoUrl() : cloudInfo.getCloudUrl();
        String keyId = token.getCloudKeyId();
        String keySecrent = token.getCloudKeySecret();
        String securityToken = token.getCloudToken();
        // Expiry is in epoch seconds, as the signing call below compares it with currentTimeMillis
        // divided by 1000.
        long exp = token.getCloudExpireTime();

        //1.初始化OSS客户端
        OSSClient client = OssManager.getInstance().getOssClient(context, keyId, keySecrent, securityToken, exp, urlPort);

        //2.生成带过期时间的签名URL
        String bucketAddPath = cloudInfo.getSitePath().substring(1);
        // Example: site path "/pics/" and report path "a.jpg" give key "pics/a.jpg".
        String key = bucketAddPath + reportPath;     //完整的路径 +文件名称

        String url = null;
        try {
            // The URL stays valid as long as the token: the seconds left until it expires.
            url = client.presignConstrainedObjectURL(bucket, key, exp - System.currentTimeMillis() / 1000);
        } catch (ClientException e) {

            e.printStackTrace();
        }

        return url;


    }

    public static String getPhotoUrl(Context context, String reportPath,
                                     UserCloudToken token, UserCloudInfo cloudInfo, boolean isThumbnail) {
        if (isThumbnail) {
            // The suffix becomes part of the signed key, so "a.jpg" is signed as "a.jpg@50h".
            String url = getCloudUrl(context, reportPath + "@50h" , token, cloudInfo, true);
            LogUtil.i("OSSUtil", "pic_url = " + url);
            return url;
        }

        String url = getCloudUrl(context, reportPath, token, cloudInfo, true);
        LogUtil.i("OSSUtil", "pic_url = " + url);
        return url;
    }

    public static String getVideoUrl(Context context, String reportPath,
                                     UserCloudToken token, UserCloudInfo cloudInfo) {

        // Videos use the general cloud URL endpoint instead of the photo one.
        String url = getCloudUrl(context, reportPath, token, cloudInfo, false);

        LogUtil.i("OSSUtil" , "video_url = " + url);
        return url;
    }

}
