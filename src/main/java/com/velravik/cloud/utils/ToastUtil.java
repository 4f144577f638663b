/*
 * Shows messages through one shared Toast. The first call creates it with the module context;
 * later calls change its text and duration and show it again instead of making a new Toast. The
 * two worker methods are synchronized on the class, so creating and reusing the Toast do not
 * interleave, and each logs the text afterwards.
 */
package com.velravik.cloud.utils;

import android.widget.Toast;

import com.velravik.cloud.VelravikCloudModule;

public class ToastUtil {

    public static Toast toast = null;
    public final static String TAG = ToastUtil.class.getSimpleName();

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resID) {
        showToast(resID, Toast.LENGTH_SHORT);
    }

    public static synchronized void showToast(String text, int duration) {
        try {
            if (toast != null) {
                toast.setText(text);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(VelravikCloudModule.getContext(), text, duration);
            }
            toast.show();
        } catch (Exception e) {
            // Failures are printed and swallowed; the log line below still runs.
            e.printStackTrace();
        }
        LogUtil.d(TAG, "Show Toast:" + text);

    }

    public static synchronized void showToast(int resID, int duration) {
        try {
            if (toast != null) {
                toast.setText(resID);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(VelravikCloudModule.getContext(), resID, duration);
            }
            toast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The resource is looked up again for the log line outside the try block, so this line
        // needs the module context to be set.
        LogUtil.d(TAG, "Show Toast : " + VelravikCloudModule.getContext().getString(resID));
    }

}
