/*
 * Turns a stored file path into a time-limited signed URL for a photo or video, using the site
 * settings and temporary credentials held by the module singleton. getPhotoUrl and getVideoUrl
 * only choose the endpoint and key suffix, delegate to getCloudUrl and log the result. Both return
 * null when no site settings are stored or when signing throws.
 */
package com.velravik.cloud.utils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.domain.SiteUrlInfo;

public class OSSUtil {

    /**
     * oss获取设备云空间  图片和视频地址统一方法
     */
    private static String getCloudUrl(String filePath, boolean isPhoto) {
        SiteUrlInfo siteUrlInfo = VelravikCloudModule.getInstance().getSiteUrlInfo();
        if (siteUrlInfo != null) {
            String bucketName = siteUrlInfo.cloud_buket;
            // Photos are signed against photo_url and videos against host_name; the bucket and
            // credentials are the same for both.
            String endpoint = isPhoto ? siteUrlInfo.photo_url : siteUrlInfo.host_name;

            String access_id = siteUrlInfo.access_id;
            String access_key = siteUrlInfo.access_key;
            String accessToken = siteUrlInfo.token;
            long expireTime = siteUrlInfo.expireTime;

            OSSClient ossClient = com.velravik.oss.manager.OssManager.getInstance().getOssClient(VelravikCloudModule.getContext(),
                    access_id, access_key, accessToken, expireTime, endpoint);
            // Drops the first character of site_path, so "/site1/" plus "a.jpg" gives the key
            // "site1/a.jpg". site_path must hold at least one character, and this step is outside
            // the try block.
            String site_path = siteUrlInfo.site_path.substring(1);
            String fileKey = site_path + filePath;//图片地址从根目录下开始拼接(站点路径+图片地址）
            try {
                // The URL stays valid as long as the token: the seconds left until it expires.
                return ossClient.presignConstrainedObjectURL(bucketName, fileKey, expireTime - System.currentTimeMillis() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getPhotoUrl(String filePath, boolean isSmall) {
        // 定位URL：图片地址从根目录下开始拼接(站点路径+图片地址）
        String pic_url;
        if (isSmall) {
            // The small variant signs a key with "@50h" appended, e.g. "a.jpg@50h".
            pic_url = getCloudUrl(filePath + "@50h", true);
            LogUtil.i("OSSUtil", "pic_url = " + pic_url);
            return pic_url;
        } else {
            pic_url = getCloudUrl(filePath, true);
            LogUtil.i("OSSUtil", "pic_url = " + pic_url);
            return pic_url;
        }
    }

    public static String getVideoUrl(String filePath) {
        String video_url = getCloudUrl(filePath, false);
        LogUtil.i("OSSUtil", "video_url = " + video_url);
        return video_url;
    }

}
