package com.velravik.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identity of this phone as the platform sees it.
 */
public class PhoneUtil {

    /**
     * The phone's ANDROID_ID, or a random id kept in the "Velravik" preferences when it has none.
     */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences preferences = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
            id = preferences.getString("unique_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("unique_id", id).apply();
            }
        }
        return id;
    }

    /**
     * The app's device id: the one last stored under app_did, else the phone's unique id.
     */
    public static String getAppDid() {
        Context context = ContextUtil.get().getContext();
        String did = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE).getString("app_did", null);
        return TextUtils.isEmpty(did) ? getUniqueID(context) : did;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getTerminalDeviceType() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
