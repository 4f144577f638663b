/*
 * Stores app settings in one private SharedPreferences file, either as Gson JSON strings for
 * properties objects or as plain booleans and strings. Each properties getter loads its object on
 * first call and falls back to a new default when nothing is stored. It then calls the object's
 * init hook and keeps the result in a field, which later calls return by reference. Update methods
 * replace that field and write fresh JSON, so changes made to a returned object reach storage only
 * after an update call. Per-device flags append the address to a fixed key prefix.
 */
package com.talbetra.switchmateapp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenix.core.di.context.ApplicationContext;
import com.google.gson.Gson;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.model.properies.CloudSyncProperties;
import com.talbetra.switchmateapp.model.properies.HubsOtaProperties;
import com.talbetra.switchmateapp.model.properies.LinkProperties;
import com.talbetra.switchmateapp.model.properies.NotificationProperties;
import com.talbetra.switchmateapp.model.properies.OtaTimeoutProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class PrefsManagerImpl implements PrefsManager {
    /**
     * These key names are what is on disk; renaming one makes existing stored values unreachable,
     * and the getters then fall back to defaults.
     */
    private final String KEY_APP_PROPERTIES = "app_properties";
    private final String KEY_VERSION_PROPERTIES = "version_properties";
    private final String KEY_HUBS_OTA_PROPERTIES = "hubs_ota_properties";
    private final String KEY_OLD_TRANSFERRED = "old_transferred";
    private final String KEY_TUTORIAL = "tutorial";
    private final String KEY_UPDATEWIFIFRIMWARE = "update_wifi_firmware";
    private final String KEY_UPDATE_DIALOG = "update_dialog";
    private final String KEY_WIFI_UPDATE_DIALOG = "wifi_update_dialog";
    private final String KEY_VELRAVIK_CREDENTIALS = "velravik_credentials";
    private final String KEY_LINK_PROPERTIES = "link_properties";
    private final String KEY_CLOUD_SYNC_PROPERTIES = "cloud_sync__properties";
    private final String KEY_NOTIFICATION_PROPERTIES = "notification__properties_v2";
    private final String KEY_OTA_TIMEOUT_PROPERTIES = "ota_timeout__properties";
    private final String KEY_APP_UUID = "app_uuid";
    private final String KEY_UTC_DIALOG_SHOWN = "utc_dialog_shown_with_motion_sensor";
    private final String KEY_UTC_SETTINGS_SET = "utc_settings_set";
    private final String KEY_FIRST_NEW_LOUNCH = "first_new_launch3.3.2";


    /**
     * All reads and writes go through this one handle, opened once in the constructor.
     */
    private SharedPreferences preferences;

    /**
     * Cached copies, null until the matching getter or update runs; after that a getter returns
     * the same instance on every call.
     */
    private AppProperties appProperties;
    private CloudSyncProperties cloudSyncProperties;
    private VelravikCredentials credentials;
    private HubsOtaProperties hubsOtaProperties;
    private LinkProperties linkProperties;
    private NotificationProperties notificationProperties;
    private OtaTimeoutProperties otaTimeoutProperties;
    private VersionProperties versionProperties;

    public PrefsManagerImpl(@ApplicationContext Context context) {
        // MODE_PRIVATE limits the file to this app; every method below reads and writes this
        // single file.
        preferences = context.getSharedPreferences("switchmateV3", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized AppProperties getAppProperties() {
        if (appProperties == null) {
            // With no stored value the default is an empty string, and Gson returns null for empty
            // input, which the next line turns into a fresh default.
            appProperties = new Gson().fromJson(preferences.getString(KEY_APP_PROPERTIES, ""), AppProperties.class);
        }
        // This also runs when stored JSON parses to null; the default is cached but not written,
        // so storage stays empty until updateAppProperties is called.
        if (appProperties == null) appProperties = new AppProperties();

        return appProperties;
    }

    @Override
    public String getAppUuid() {
        // Missing and empty values are treated alike, because StringUtils.isEmpty is true for both
        // null and "".
        String uuid = preferences.getString(KEY_APP_UUID, "");

        if (StringUtils.isEmpty(uuid)) {
            // The UUID is generated once and persisted, so later calls return the same value as
            // long as the stored entry remains.
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_APP_UUID, uuid).apply();
        }

        return uuid;
    }

    @Override
    public synchronized CloudSyncProperties getCloudSyncProperties() {
        if (cloudSyncProperties == null) {
            cloudSyncProperties = new Gson().fromJson(preferences.getString(KEY_CLOUD_SYNC_PROPERTIES, ""), CloudSyncProperties.class);
        }
        if (cloudSyncProperties == null) cloudSyncProperties = new CloudSyncProperties();

        // This runs on every call, not only on first load, so it also sees objects handed in
        // through updateCloudSyncProperties.
        cloudSyncProperties.initIfNeeded();

        return cloudSyncProperties;
    }

    @Override
    public synchronized VelravikCredentials getVelravikCredentials() {
        if (credentials == null) {
            credentials = new Gson().fromJson(preferences.getString(KEY_VELRAVIK_CREDENTIALS, ""), VelravikCredentials.class);
        }
        // Unlike the other properties getters except getAppProperties, this one calls no init
        // hook, so the object is returned exactly as parsed or constructed.
        if (credentials == null) credentials = new VelravikCredentials();

        return credentials;
    }

    @Override
    public synchronized HubsOtaProperties getHubsOtaProperties() {
        if (hubsOtaProperties == null) {
            hubsOtaProperties = new Gson().fromJson(preferences.getString(KEY_HUBS_OTA_PROPERTIES, ""), HubsOtaProperties.class);
        }
        if (hubsOtaProperties == null) hubsOtaProperties = new HubsOtaProperties();

        hubsOtaProperties.initIfNeeded();

        return hubsOtaProperties;
    }

    @Override
    public synchronized LinkProperties getLinkProperties() {
        if (linkProperties == null) {
            linkProperties = new Gson().fromJson(preferences.getString(KEY_LINK_PROPERTIES, ""), LinkProperties.class);
        }
        if (linkProperties == null) linkProperties = new LinkProperties();

        linkProperties.initIfNeeded();

        return linkProperties;
    }

    @Override
    public synchronized NotificationProperties getNotificationProperties() {
        if (notificationProperties == null) {
            notificationProperties = new Gson().fromJson(preferences.getString(KEY_NOTIFICATION_PROPERTIES, ""), NotificationProperties.class);
        }
        if (notificationProperties == null) notificationProperties = new NotificationProperties();

        notificationProperties.initIfNeeded();

        return notificationProperties;
    }

    @Override
    public OtaTimeoutProperties getOtaTimeoutProperties() {
        if (otaTimeoutProperties == null) {
            otaTimeoutProperties = new Gson().fromJson(preferences.getString(KEY_OTA_TIMEOUT_PROPERTIES, ""), OtaTimeoutProperties.class);
        }
        if (otaTimeoutProperties == null) otaTimeoutProperties = new OtaTimeoutProperties();

        otaTimeoutProperties.initIfNeeded();

        return otaTimeoutProperties;
    }

    @Override
    public synchronized VersionProperties getVersionProperties() {
        if (versionProperties == null) {
            versionProperties = new Gson().fromJson(preferences.getString(KEY_VERSION_PROPERTIES, ""), VersionProperties.class);
        }
        if (versionProperties == null) versionProperties = new VersionProperties();

        // This type's hook is named initializeIfNeeded rather than initIfNeeded; like the others,
        // it runs on each call.
        versionProperties.initializeIfNeeded();
        return versionProperties;
    }

    @Override
    public boolean isFirstNewVersion() {
        // Defaults to true, so a store that has never held this key reports true.
        boolean isFirstNew = preferences.getBoolean(KEY_FIRST_NEW_LOUNCH, true);

        // The flag is cleared only when it was true, so the first call returns true and every
        // later call returns false without another write.
        if (isFirstNew)
            preferences.edit().putBoolean(KEY_FIRST_NEW_LOUNCH, false).apply();

        return isFirstNew;
    }

    @Override
    public boolean isNeedToShowTutorial() {
        // The check is inverted because the stored flag means "shown": this returns true until
        // setTutorialShown(true), and true again if setTutorialShown(false) is called.
        return !preferences.getBoolean(KEY_TUTORIAL, false);
    }

    @Override
    public boolean isNeedToShowWifiUpdating() {
        return preferences.getBoolean(KEY_UPDATEWIFIFRIMWARE, false);
    }

    @Override
    public boolean isOldTransferred() {
        return preferences.getBoolean(KEY_OLD_TRANSFERRED, false);
    }

    @Override
    public boolean isUTCSettingsSet(String address) {
        // The key is prefix plus address, e.g. address "X1" reads utc_settings_setX1; a null
        // address becomes the literal suffix null.
        return preferences.getBoolean(KEY_UTC_SETTINGS_SET + address, false);
    }

    @Override
    public boolean isUTCUpdateDialogShown() {
        return preferences.getBoolean(KEY_UTC_DIALOG_SHOWN, false);
    }

    @Override
    public void setOldTransferred(boolean isTransferred) {
        preferences.edit().putBoolean(KEY_OLD_TRANSFERRED, isTransferred).apply();
    }

    @Override
    public void setShowHasUpdatedDialog(String address, boolean shown) {
        // Stored per address; showHasUpdatedDialog reads the same composed key, with true as its
        // default.
        preferences.edit().putBoolean(KEY_UPDATE_DIALOG + address, shown).apply();
    }

    @Override
    public void setShowHasWiFiUpdatedDialog(String address, boolean shown) {
        preferences.edit().putBoolean(KEY_WIFI_UPDATE_DIALOG + address, shown).apply();
    }

    @Override
    public void setToShowWifiUpdating(boolean isEnabled) {
        preferences.edit().putBoolean(KEY_UPDATEWIFIFRIMWARE, isEnabled).apply();
    }

    @Override
    public void setTutorialShown(boolean isShown) {
        preferences.edit().putBoolean(KEY_TUTORIAL, isShown).apply();
    }

    @Override
    public void setUTCDialogShown() {
        // One-way: no method here writes false, so once set this flag stays true.
        preferences.edit().putBoolean(KEY_UTC_DIALOG_SHOWN, true).apply();
    }

    @Override
    public void setUTCSettingsSaved(String address) {
        // Like setUTCDialogShown, this only ever writes true for the address.
        preferences.edit().putBoolean(KEY_UTC_SETTINGS_SET + address, true).apply();
    }

    @Override
    public boolean showHasUpdatedDialog(String address) {
        // Defaults to true, so the dialog counts as due for an address until
        // setShowHasUpdatedDialog(address, false) is stored.
        return preferences.getBoolean(KEY_UPDATE_DIALOG + address, true);
    }

    @Override
    public boolean showHasWiFiUpdatedDialog(String address) {
        // Same default of true under the separate Wi-Fi key prefix, so the two dialogs are tracked
        // independently per address.
        return preferences.getBoolean(KEY_WIFI_UPDATE_DIALOG + address, true);
    }

    @Override
    public void updateAppProperties(AppProperties appProperties) {
        // The cache is replaced before the write, so getAppProperties returns this exact object at
        // once, even while apply() is still saving in the background.
        this.appProperties = appProperties;
        // apply() queues the disk write and returns at once; Gson serializes null as the string
        // null, which reads back as null and then becomes a default.
        preferences.edit().putString(KEY_APP_PROPERTIES, new Gson().toJson(appProperties)).apply();
    }

    @Override
    public void updateCloudSyncProperties(CloudSyncProperties cloudSyncProperties) {
        this.cloudSyncProperties = cloudSyncProperties;
        preferences.edit().putString(KEY_CLOUD_SYNC_PROPERTIES, new Gson().toJson(cloudSyncProperties)).apply();
    }

    @Override
    public void updateVelravikCredentials(VelravikCredentials velravikCredentials) {
        this.credentials = velravikCredentials;
        preferences.edit().putString(KEY_VELRAVIK_CREDENTIALS, new Gson().toJson(velravikCredentials)).apply();
    }

    @Override
    public void updateHubsOtaProperties(HubsOtaProperties hubsOtaProperties) {
        this.hubsOtaProperties = hubsOtaProperties;
        preferences.edit().putString(KEY_HUBS_OTA_PROPERTIES, new Gson().toJson(hubsOtaProperties)).apply();
    }

    @Override
    public void updateLinkProperties(LinkProperties linkProperties) {
        this.linkProperties = linkProperties;
        preferences.edit().putString(KEY_LINK_PROPERTIES, new Gson().toJson(linkProperties)).apply();
    }

    @Override
    public void updateNotificationProperties(NotificationProperties notificationProperties) {
        this.notificationProperties = notificationProperties;
        preferences.edit().putString(KEY_NOTIFICATION_PROPERTIES, new Gson().toJson(notificationProperties)).apply();
    }

    @Override
    public void updateOtaTimeoutProperties(OtaTimeoutProperties otaTimeoutProperties) {
        this.otaTimeoutProperties = otaTimeoutProperties;
        preferences.edit().putString(KEY_OTA_TIMEOUT_PROPERTIES, new Gson().toJson(otaTimeoutProperties)).apply();
    }

    @Override
    public void updateVersionProperties(VersionProperties versionProperties) {
        this.versionProperties = versionProperties;
        // Every update method follows this same order: set the cache, then persist the JSON under
        // its own key.
        preferences.edit().putString(KEY_VERSION_PROPERTIES, new Gson().toJson(versionProperties)).apply();
    }
}
