/*
 * Copies cloud site settings from a UserCloudInfo into the SiteUrlInfo held by the module
 * singleton, which OSSUtil reads when signing URLs. An existing SiteUrlInfo is updated in place,
 * or a new one is created, and the result is stored back. The credential and expiry fields are not
 * set here, so they keep whatever values the stored object already had.
 */
package com.velravik.cloud.utils;

import android.content.Context;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.domain.SiteUrlInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;

public class OssManager {

  /**
   * 是否使用STS获取AK,SK
   */
  static boolean isInitSTS = true;

  /**
   * isInitSTS is true and nothing in this class changes it, so init goes through initSTS.
   */
  public static void init(Context context, UserCloudInfo userCloudInfo) {
    if (isInitSTS) {
      initSTS(context, userCloudInfo);
    } else {
      initAK_SK(context, userCloudInfo);
    }
  }

  /**
   * 初始化AK_SK
   */
  @Deprecated
  public static void initAK_SK(Context context, UserCloudInfo userCloudInfo) {
    SiteUrlInfo siteUrlInfo = VelravikCloudModule.getInstance().getSiteUrlInfo();
    if (siteUrlInfo == null) siteUrlInfo = new SiteUrlInfo();
    siteUrlInfo.host_name = userCloudInfo.getCloudUrl();
    siteUrlInfo.site_path = userCloudInfo.getSitePath();
    siteUrlInfo.photo_url = userCloudInfo.getPhotoUrl();
    siteUrlInfo.photo_param = userCloudInfo.getPhotoParam();
    siteUrlInfo.cloud_buket = userCloudInfo.getCloudBucket();
    VelravikCloudModule.getInstance().setSiteUrlInfo(siteUrlInfo);
  }

  public static void initSTS(Context context, UserCloudInfo userCloudInfo) {
    SiteUrlInfo siteUrlInfo = VelravikCloudModule.getInstance().getSiteUrlInfo();
    // Both initializers copy the same five fields, so the choice made in init does not change the
    // stored result.
    if (siteUrlInfo == null) siteUrlInfo = new SiteUrlInfo();
    siteUrlInfo.host_name = userCloudInfo.getCloudUrl();
    siteUrlInfo.site_path = userCloudInfo.getSitePath();
    siteUrlInfo.photo_url = userCloudInfo.getPhotoUrl();
    siteUrlInfo.photo_param = userCloudInfo.getPhotoParam();
    siteUrlInfo.cloud_buket = userCloudInfo.getCloudBucket();
    VelravikCloudModule.getInstance().setSiteUrlInfo(siteUrlInfo);
  }


}
