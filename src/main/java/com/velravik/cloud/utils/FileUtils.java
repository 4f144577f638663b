/*
 * Lays out the module's folders under one main directory, per user and shared, and classifies
 * files by their name suffix. Every folder getter goes through dir, which calls mkdirs on each
 * call before returning the folder. The main directory is the one given to setMainDir, or the
 * app's files directory from the module's context when none is set. The suffix helper feeds the
 * MIME lookup and the image and video checks.
 */
package com.velravik.cloud.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.velravik.cloud.VelravikCloudModule;

import java.io.File;
import java.util.Locale;

/**
 * The module's folders under the host's main directory (VelravikCloudConfig.setMainDir), and file
 * type checks by name.
 */
public class FileUtils {

    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "bmp", "gif"};
    private static final String[] VIDEO_SUFFIXES = {"mp4", "avi", "rmvb", "dnav"};

    /**
     * Static, so the setting holds for the whole process until set again; null selects the files
     * directory.
     */
    private static String mMainDir;

    public static void setMainDir(String path) {
        mMainDir = path;
    }

    /**
     * The main directory; without one set, the app's files directory.
     */
    private static File getMainDir() {
        if (mMainDir != null) {
            return new File(mMainDir);
        }
        Context context = VelravikCloudModule.getContext();
        return context.getFilesDir();
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    public static File getUserDir(String userName) {
        // Concatenating with "" turns a null name into the folder "null" rather than throwing.
        return dir(getMainDir(), "" + userName);
    }

    public static String getDownloadFilePath(String userName, String fileName) {
        return new File(dir(getUserDir(userName), "download"), fileName).getAbsolutePath();
    }

    public static File getSnapshotDir(String userName) {
        return dir(getUserDir(userName), "snapshot");
    }

    public static File getRecordDir(String userName) {
        return dir(getUserDir(userName), "record");
    }

    public static File getPersonPortrait(String userName) {
        return dir(getUserDir(userName), "portrait");
    }

    public static File getLocalDirSnapshot() {
        return dir(getMainDir(), "snapshot");
    }

    public static File getLocalDirVideo() {
        return dir(getMainDir(), "video");
    }

    public static String getDeviceThumbPath(String deviceId) {
        return new File(dir(getMainDir(), "thumb"), deviceId + ".jpg").getAbsolutePath();
    }

    /**
     * The text after the last dot, or "" without one.
     */
    public static String getFileSuffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", and ".hidden" gives "hidden".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public static int getFileSize(File file) {
        return (int) file.length();
    }

    public static String getMIMEType(File file) {
        String suffix = getFileSuffix(file.getName()).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        return type == null ? "*/*" : type;
    }

    /**
     * True when the name's suffix is one of the given ones, in any case.
     */
    public static boolean judgeFileType(String fileName, String[] suffixes) {
        String suffix = getFileSuffix(fileName);
        for (String item : suffixes) {
            if (item.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean fileIsImageByName(String fileName) {
        // The null check comes first because getFileSuffix would throw on a null name; "photo.PNG"
        // counts as an image.
        return fileName != null && judgeFileType(fileName, IMAGE_SUFFIXES);
    }

    public static boolean fileIsVideoByName(String fileName) {
        return fileName != null && judgeFileType(fileName, VIDEO_SUFFIXES);
    }
}
