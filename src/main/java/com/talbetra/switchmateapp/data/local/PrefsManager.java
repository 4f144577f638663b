/*
 * Declares the app's preference store: properties objects read through get methods and written
 * back through update methods, plain boolean flags, flags scoped to one device address, and a
 * per-install identifier. In the shown implementation each get returns a cached object, built
 * either from stored JSON or as a fresh default. Only an update call writes an object back to
 * storage.
 */
package com.talbetra.switchmateapp.data.local;

import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.model.properies.CloudSyncProperties;
import com.talbetra.switchmateapp.model.properies.HubsOtaProperties;
import com.talbetra.switchmateapp.model.properies.LinkProperties;
import com.talbetra.switchmateapp.model.properies.NotificationProperties;
import com.talbetra.switchmateapp.model.properies.OtaTimeoutProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;

public interface PrefsManager {

    AppProperties getAppProperties();
    String getAppUuid();
    CloudSyncProperties getCloudSyncProperties();
    VelravikCredentials getVelravikCredentials();
    HubsOtaProperties getHubsOtaProperties();
    LinkProperties getLinkProperties();
    NotificationProperties getNotificationProperties();
    OtaTimeoutProperties getOtaTimeoutProperties();
    VersionProperties getVersionProperties();

    /**
     * Reads and clears in one call: it returns true only the first time and false on every later
     * call.
     */
    boolean isFirstNewVersion();
    boolean isNeedToShowTutorial();
    boolean isNeedToShowWifiUpdating();
    boolean isOldTransferred();
    /**
     * Methods taking an address keep a separate flag per address, so each device is tracked on its
     * own.
     */
    boolean isUTCSettingsSet(String address);
    boolean isUTCUpdateDialogShown();

    void setOldTransferred(boolean isTransferred);
    void setShowHasUpdatedDialog(String address, boolean shown);
    void setShowHasWiFiUpdatedDialog(String address, boolean shown);
    void setToShowWifiUpdating(boolean isEnabled);
    void setTutorialShown(boolean isShown);
    void setUTCDialogShown();
    void setUTCSettingsSaved(String address);

    /**
     * Default to true until the matching set method stores false for that address.
     */
    boolean showHasUpdatedDialog(String address);
    boolean showHasWiFiUpdatedDialog(String address);

    void updateAppProperties(AppProperties appProperties);
    void updateCloudSyncProperties(CloudSyncProperties cloudSyncProperties);
    void updateVelravikCredentials(VelravikCredentials velravikCredentials);
    void updateHubsOtaProperties(HubsOtaProperties hubsOtaProperties);
    void updateLinkProperties(LinkProperties linkProperties);
    void updateNotificationProperties(NotificationProperties notificationProperties);
    void updateOtaTimeoutProperties(OtaTimeoutProperties otaTimeoutProperties);
    void updateVersionProperties(VersionProperties versionProperties);
}
