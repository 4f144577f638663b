/*
 * Uploads a local file through OssHttpClient with a cloud token and turns its callbacks into
 * LoadCallback calls tagged with the caller's uniId. The public entry method checks that the file
 * exists and then calls initDataUpload, which starts the upload and hands the returned task
 * handler to the callback. On each progress event it works out a speed in KB/s over spans longer
 * than one second. Each upload gets its own callback object, so the speed state is not shared
 * between uploads.
 */
package com.velravik.cloud.utils;

import android.content.Context;

import com.velravik.oss.OssHttpClient;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;

import java.io.File;
import java.text.NumberFormat;

public class UploadUtils {

    protected void initDataUpload(
            FileObjectInfo info,
            Context context,
            String uploadFilePath,
            String bucketName,
            final long uniId,
            boolean validateror,
            final LoadCallback callback
    ) {
        final LoadCallback cback = callback;
        OssHttpClient httpClient = new OssHttpClient();
        OssHttpClient.Handler handler = httpClient.upload(
                OssHttpClient.TokenType.CLOUD_TOKEN
                , uploadFilePath, info
                , new OssHttpClient.RequestCallBack() {
                    // Holds the time of the last sample in milliseconds and the byte count at that
                    // moment; a time of zero means no sample has been taken yet.
                    private long lastTime = 0;
                    private long lastbyte = 0;

                    @Override
                    public void onSuccess(String uploadResponse) {
                        LogUtil.e("upload", "onsuccess: uniId = " + uniId);
                        if (cback != null) {
                            cback.onSuccess(uniId);
                        }
                    }

                    @Override
                    public void onProgress(String url, long totalSize, long currentSize) {
                        // Without a callback there is nothing to report, so speed tracking is
                        // skipped as well.
                        if (cback == null)
                            return;
                        // -1 tells the callback that no new speed was measured on this event.
                        int speed = -1;
                        // The first event only records a baseline and reports -1.
                        if (lastTime == 0) {
                            lastTime = System.currentTimeMillis();
                            lastbyte = currentSize;
                        } else {
                            long time = System.currentTimeMillis();
                            // Speed is recomputed only when more than one second has passed since
                            // the last sample; events in between report -1.
                            if (time - lastTime > 1000) {
                                NumberFormat numberFormat = NumberFormat.getInstance();
                                // 设置精确到小数点后2位
                                numberFormat.setMaximumFractionDigits(2);
                                // Gives KB per second, e.g. 3145728 new bytes over 1500 ms is 3072
                                // KB / 1.5 s = 2048.
                                float realSpeed = (currentSize - lastbyte) / 1024f / ((time - lastTime)
                                        / 1000f);
                                speed = (int) realSpeed;

                                lastbyte = currentSize;
                                lastTime = time;
                            }
                        }
                        LogUtil.e("upload"
                          , "onprogress: uniId = " + uniId + "; byteCount = " + currentSize + "; size = " + totalSize);
                        // The byte counts are narrowed to int for the callback.
                        cback.onProgress(uniId, speed, (int) currentSize, (int) totalSize);
                    }

                    @Override
                    public void onFailure(String url, Exception e, String supplierError) {
                        LogUtil.e("upload"
                          , "onFailure: uniId = " + uniId + "/ msg:" + e.getMessage());
                        if (cback != null) {
                            // The message passed on is e.getMessage(), which can be null.
                            cback.onFailure(uniId, e.getMessage());
                        }
                    }

                    @Override
                    public void onStart(String url) {
                    }
                }, validateror);
        // The task handler returned by upload reaches the caller only through this callback.
        if (cback != null)
            cback.onTaskHandler(handler);
    }

    public void resumableUploadFromVelravik(FileObjectInfo info,
                                          String accessKeyId, String accesskeySecret, String serverAddress,
                                          String uploadFilePath, Context context, final String bucketName,
                                          final long uniId, boolean validateror, LoadCallback callback) {
        // A missing file ends the call without any callback, so the caller receives neither a
        // failure nor a handler.
        if (new File(uploadFilePath).exists()) {
            initDataUpload(info, context, uploadFilePath, bucketName, uniId, validateror, callback);
        }
    }

    /**
     * Every method carries the uniId given at the start, so one implementation can tell several
     * uploads apart.
     */
    public interface LoadCallback {
        void onFailure(long uniId, String msg);

        void onProgress(long uniId, int speed, int currentSize, int totalSize);

        void onSuccess(long uniId);

        void onTaskHandler(OssHttpClient.Handler handler);
    }
}
