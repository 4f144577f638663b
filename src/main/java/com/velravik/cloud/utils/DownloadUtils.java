/*
 * Starts an object download through OssHttpClient and relays its progress, failure and success to
 * an UploadUtils.LoadCallback tagged with the caller's uniId. resumableDownloadFromVelravik first
 * makes sure the local file exists. Then initDataResumableDownload splits the entity's local path
 * into directory and file name, starts the download, and passes the returned handler to the
 * callback.
 */
package com.velravik.cloud.utils;

import android.content.Context;

import com.velravik.cloud.domain.DownEntity;
import com.velravik.oss.OssHttpClient;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

/**
 * Each download started by this instance keeps its own transfer-rate sample in its progress
 * callback.
 */
public class DownloadUtils  {

    private void initDataResumableDownload(final DownLoadObjectInfo downLoadObjectInfo, DownEntity entity, Context context, final String filePath, final long uniId, final UploadUtils.LoadCallback loadCallback) {
        String fileName = entity.getFile_name();
        // The directory is the local path up to the first occurrence of the file name, e.g.
        // "/a/b/clip.mp4" with name "clip.mp4" gives "/a/b/". A path that does not contain the
        // name makes indexOf return -1, and substring then throws.
        String filePathdir = entity.getLocal_path().substring(0, entity.getLocal_path().indexOf(fileName));
        LogUtil.d("download", "fileName = " + fileName + " ; filePathdir = " + filePathdir);
        OssHttpClient download = new OssHttpClient();
        OssHttpClient.Handler handler = download.download(OssHttpClient.TokenType.CLOUD_TOKEN, filePathdir, fileName, downLoadObjectInfo, true, new OssHttpClient.RequestCallBack() {
            // The sampling state lives inside this anonymous callback, so each download measures
            // its own rate.
            private long lastTime = 0;
            private long lastbyte = 0;

            @Override
            public void onProgress(String objectKey, long totalSize, long currentSize) {
                // transfer rate in KB/s, -1 until more than a second has passed
                int rateKb = -1;
                // The first event only records a baseline. A rate is computed once more than 1000
                // ms have passed since the last sample, and the sample then moves to the current
                // point. For example, 2,097,152 bytes over 2000 ms gives 2048 KB / 2 s = 1024
                // KB/s.
                if (lastTime == 0) {
                    lastTime = System.currentTimeMillis();
                    lastbyte = currentSize;
                } else {
                    long currTime = System.currentTimeMillis();
                    if (currTime - lastTime > 1000) {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        rateKb = (int) ((currentSize - lastbyte) / 1024F / ((currTime - lastTime) / 1000F));
                        lastbyte = currentSize;
                        lastTime = currTime;
                    }
                }
                if (loadCallback != null)
                    loadCallback.onProgress(uniId, rateKb, (int) currentSize, (int) totalSize);
            }

            @Override
            public void onFailure(String s, Exception e, String msg) {
                // Failures are logged only when a callback exists; with no callback they are
                // dropped.
                if (loadCallback != null) {
                    e.printStackTrace();
                    LogUtil.d("download", "failure: uniId = " + uniId + " ; msg = " + e.getMessage());
                    loadCallback.onFailure(uniId, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String o) {
                if (loadCallback != null)
                    loadCallback.onSuccess(uniId);
            }

            @Override
            public void onStart(String s) {

            }
        });


        if (loadCallback != null)
            loadCallback.onTaskHandler(handler);
    }


    public void resumableDownloadFromVelravik(final DownLoadObjectInfo downLoadObjectInfo, DownEntity entity, String jsonToken, String jsonBucket, String jsonVirtual, String filePath, Context context, final long uniId, final UploadUtils.LoadCallback loadCallback) {
        final File file = new File(filePath);
        // An existing file is left as it is. If creating the file fails, the error is only printed
        // and the download still starts.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        initDataResumableDownload(downLoadObjectInfo, entity, context, filePath, uniId, loadCallback);
    }

}
