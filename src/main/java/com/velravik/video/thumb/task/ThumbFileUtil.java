/*
 * Builds a per-account thumbnail folder, then reads or writes PNG cover images in it named after a
 * record ID. The folder is on external storage when that is mounted, otherwise under the app's
 * cache directory. getRecordThumbPath and saveRecordThumb both call getCacheDir first, so any
 * lookup or save also creates the folder when it is missing.
 */
package com.velravik.video.thumb.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 *  储存用于显示封面图片的java工具类
 */
public class ThumbFileUtil {

    /**
     * 获取封面图片的外部或内部存储路径
     */
    public static File getCacheDir(Context context,String accountID) {
        String thumbDirPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 存在外部存储设备
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The path has the form <external root>/ThumbFile/<accountID>/ThumbFileCache; the
            // internal branch uses the same three segments under the app cache directory.
            thumbDirPath = sdPath + File.separator + MainDir + File.separator + accountID + File.separator + CacheDir;
        } else {
            // 不存在外部存储设备
            thumbDirPath = context.getCacheDir().getAbsolutePath() + File.separator + MainDir + File.separator + accountID + File.separator
                    + CacheDir;
        }
        // 以上代码执行完后thumbDirPath即为封面保存路径

        File cacheDirFile = new File(thumbDirPath);
        // The result of mkdirs is not checked here; both callers test exists() on the returned
        // File before using it.
        if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
            cacheDirFile.mkdirs(); // 如果文件夹不存在，就创建文件夹
        }
        return cacheDirFile;
    }
    /**
     * 获取相应云录像的封面图片的存储地址
     */
    public static String getRecordThumbPath(Context context, String recordID, String accountID) {
        File cacheDirFile = getCacheDir(context,accountID);
        if (cacheDirFile != null && cacheDirFile.exists()) {
            // The name is recordID + ".png", the same name saveRecordThumb writes, so a saved
            // cover is found again by the same ID.
            File tmpFile = new File(cacheDirFile, recordID + ".png");
            if (tmpFile.exists() && tmpFile.isFile()) {
                return tmpFile.getAbsolutePath();
            }
        }
        // Null means no cover exists yet; ObtainCloudRecordPictureTask treats null as "fetch one".
        return null;
    }
    /**
     * 保存封面图片
     */
    public static boolean saveRecordThumb(Context context,String accountID, String recordId, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File cacheFileDir = getCacheDir(context,accountID);
        if (cacheFileDir != null && cacheFileDir.exists()) { //封面存储的父文件夹存在
            // Example of the halving below: 1920x1080 becomes 960x540, which is still at least 480
            // wide, so it becomes 480x270; 640x360 becomes 320x180 after one halving. There are at
            // most two halvings, so a 4000-wide image ends at 1000.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //如果图片任一边不小于480pixel，则宽高减半，必要时再减半一次
            if (width >= 480 || height >= 480) {
                width >>= 1;
                height >>= 1;
                if (width >= 480 || height >= 480) {
                    width >>= 1;
                    height >>= 1;
                }
            }
            File destFile = new File(cacheFileDir, recordId + ".png");
            // try-with-resources closes the stream on every exit, including the early false return
            // when compress fails; any exception also returns false.
            try (FileOutputStream bos = new FileOutputStream(destFile)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)) {
                    return false;
                }
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    private static final String MainDir = "ThumbFile";
    private static final String CacheDir = "ThumbFileCache";
}
