/*
 * Opens a video in whatever installed app handles ACTION_VIEW for it, and shows a toast when no
 * app can. playLocalVideo guesses the MIME type from a few file suffixes, while playNetVideo asks
 * MimeTypeMap using the URL's extension.
 */
package com.velravik.cloud.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

/**
 * Intent工具类
 *
 */
public class IntentUtils {

    public static void playLocalVideo(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String type = "";
        // Suffixes match case-insensitively, e.g. "clip.MP4" gives "video/mp4". Any other suffix
        // leaves the type as just "video/".
        if (url.toLowerCase().endsWith(".mp4")) {
            type = "mp4";
        } else if (url.toLowerCase().endsWith(".3gp")) {
            type = "3gp";
        } else if (url.toLowerCase().endsWith(".mov")) {
            type = "mov";
        } else if (url.toLowerCase().endsWith(".wmv")) {
            type = "wmv";
        } else if (url.toLowerCase().endsWith(".dnav")) {
            type = "dnav";
        }

        // 指定Uri和intent类型
        intent.setDataAndType(Uri.parse(url), "video/" + type);

        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        // 检查一下是否有应用程序能处理这个意图
        if (componentName != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "No app can open this", Toast.LENGTH_LONG).show();
        }
    }

    public static void playNetVideo(Activity activity, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The extension is taken from the URL, e.g. "a.mp4?x=1" gives "mp4" and then "video/mp4".
        // For an extension MimeTypeMap does not know, type is null and the intent carries no type.
        String type = mime.getMimeTypeFromExtension(extension);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), type);
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        // 检查一下是否有应用程序能处理这个意图
        if (componentName != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "No app can open this", Toast.LENGTH_LONG).show();
        }
    }


}
