/*
 * Runs a resumable upload of a local file to OSS from the calling thread. It fetches a credential
 * synchronously, builds a client, starts the SDK's asynchronous resumable upload and then blocks
 * until that upload ends. The callback gets onStart first, then progress updates, then onSuccess
 * or onFailure. cancel() may be called from another thread, so the task handle and the cancel flag
 * are shared between threads and declared volatile.
 */
package com.velravik.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.velravik.oss.OssHttpClient;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

public class AsynUploadRunnable extends LoadRunnable {
    
    private String mUploadFilePath;
    
    private FileObjectInfo mObjectInfo;

    private com.alibaba.sdk.android.oss.OSSClient ossClient;
    
    private OssHttpClient.RequestCallBack mCallBack;

    /**
     * Written on the thread running run() and read by cancel() on another thread, so it is
     * volatile.
     */
    private volatile OSSAsyncTask<ResumableUploadResult> mTask;

    /**
     * Set by cancel() and checked after the task is created, so a cancel that arrives before mTask
     * is assigned still stops the upload.
     */
    private volatile boolean mCancelled;
    
    public AsynUploadRunnable(OssHttpClient.TokenType type, String localFilepath, FileObjectInfo objectInfo, OssHttpClient.RequestCallBack callBack) {
        super(type);
        this.mObjectInfo = objectInfo;
        this.mUploadFilePath = localFilepath;
        this.mCallBack = callBack;
    }
    
    @Override
    public void cancel() {
        super.cancel();
        mCancelled = true;
        // mTask is still null if cancel runs before run() has started the upload; the mCancelled
        // flag covers that case.
        if (mTask != null) {
            mTask.cancel();// cancel
        }
    }

    @Override
    public void run() {
        try {
            if (mCallBack != null) {
                mCallBack.onStart(mObjectInfo.getCloudFileName());
            }

            // Blocks until a credential is available; a TokenFaileException skips straight to the
            // onFailure call in the catch below.
            UserCloudToken tokenInfo = getCloudToken();

            String host = mObjectInfo.getHostName();
            String bucketName = mObjectInfo.getBucket();
            String folder = mObjectInfo.getSitePath();
            String fileName = mObjectInfo.getCloudFileName();

            // Drops the first character of the site path, so a site path of /videos/ and a file
            // name of a.mp4 give the key videos/a.mp4. The site path must therefore be non-empty.
            String objectKey = folder.substring(1) + fileName;

            ossClient = mOssManager.getOssClient(VelravikCloudModule.getContext(), tokenInfo, host);

            ResumableUploadRequest put = new ResumableUploadRequest(bucketName, objectKey, mUploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {

                @Override
                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                    LogUtil.i("UploadRunnable", "onProgress : current =" + currentSize + ", total = " + totalSize);
                    if (mCallBack != null) {
                        mCallBack.onProgress(mObjectInfo.getCloudFileName(), totalSize, currentSize);
                    }
                }
            });
            // Returns at once; the outcome arrives later through this completion callback, which
            // runs off the calling thread.
            mTask = ossClient.asyncResumableUpload(put, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {

                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (mCallBack != null) {
                        // A client-side exception is reported in preference to a service exception
                        // when both are passed.
                        Exception error = clientExcepion != null ? clientExcepion : serviceException;
                        mCallBack.onFailure(mObjectInfo.getCloudFileName(), error, error.getMessage());
                    }
                }

                @Override
                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                    if (mCallBack != null) {
                        mCallBack.onSuccess(mObjectInfo.getCloudFileName());
                    }
                }

            });
            
            // Covers a cancel() that ran after run() started but before mTask was assigned above.
            if (mCancelled) {
                mTask.cancel();
            }
            // Keeps run() blocked until the upload finishes, fails or is cancelled, so the
            // executing thread stays busy for the whole transfer.
            mTask.waitUntilFinished();
            
        } catch (TokenFaileException e) {
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
            }
        }
    }

}
