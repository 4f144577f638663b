/*
 * Runs a resumable upload of a local file to OSS, with the credential delivered through an RxJava
 * Observable. run() reports onStart and subscribes to the token stream. The success action builds
 * a client, starts the SDK's asynchronous resumable upload and blocks until it ends. Errors raised
 * inside the stream go to the second action and are reported through onFailure. Whether run()
 * itself blocks for the whole upload depends on which thread the Observable emits on, because no
 * scheduler is set here.
 */
package com.velravik.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.velravik.oss.OssHttpClientNew;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import rx.functions.Action1;

public class AsynUploadRunnableNew extends LoadRunnableNew {

    private String mUploadFilePath;
    
    private FileObjectInfo mObjectInfo;

    private com.alibaba.sdk.android.oss.OSSClient ossClient;
    
    private OssHttpClientNew.RequestCallBack mCallBack;

    /**
     * Assigned inside the token subscriber, which may run on a different thread than cancel(), so
     * it is volatile.
     */
    private volatile OSSAsyncTask<ResumableUploadResult> mTask;

    /**
     * Read by the subscriber right after the task is created.
     */
    private volatile boolean mCancelled;
    
    public AsynUploadRunnableNew(OssHttpClientNew.TokenType type, String localFilepath, FileObjectInfo objectInfo, OssHttpClientNew.RequestCallBack callBack) {
        super(type);
        this.mObjectInfo = objectInfo;
        this.mUploadFilePath = localFilepath;
        this.mCallBack = callBack;
    }
    
    @Override
    public void cancel() {
        super.cancel();
        mCancelled = true;
        // mTask is assigned only inside the token subscriber, so a cancel before the token is
        // emitted sets the flag and the subscriber cancels the task once it is created.
        if (mTask != null) {
            mTask.cancel();// cancel
        }
    }

    @Override
    public void run() {
        // onStart fires before the token is requested, so a caller sees it even when getting the
        // token fails.
        if (mCallBack != null) {
            mCallBack.onStart(mObjectInfo.getCloudFileName());
        }
        try {
            // Each token emitted runs the whole upload below. If the Observable emits more than
            // once, a new client and a new task replace the previous ones.
            getCloudToken().subscribe(new Action1<UserCloudToken>() {
                @Override
                public void call(UserCloudToken token) {


                    String host = mObjectInfo.getHostName();
                    String bucketName = mObjectInfo.getBucket();
                    String folder = mObjectInfo.getSitePath();
                    String fileName = mObjectInfo.getCloudFileName();

                    // Strips the leading character of the site path, so /videos/ with a.mp4
                    // becomes videos/a.mp4.
                    String objectKey = folder.substring(1) + fileName;

                    ossClient = mOssManager.getOssClient(VelravikCloudModule.getContext(), token, host);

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
                    // Returns at once; mTask is set only after asyncResumableUpload returns, and
                    // the completion callback runs later, off this thread.
                    mTask = ossClient.asyncResumableUpload(put, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {

                        @Override
                        public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            if (mCallBack != null) {
                                Exception error = clientExcepion != null ? clientExcepion : serviceException;
                                // The null check means the callback receives a null message when
                                // neither exception is set.
                                mCallBack.onFailure(mObjectInfo.getCloudFileName(), error, error != null ? error.getMessage() : null);
                            }
                        }

                        @Override
                        public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                            if (mCallBack != null) {
                                mCallBack.onSuccess(mObjectInfo.getCloudFileName());
                            }
                        }

                    });
                    if (mCancelled) {
                        mTask.cancel();
                    }

                    // Blocks the thread that delivered the token until the transfer ends.
                    mTask.waitUntilFinished();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (mCallBack != null) {
                        // The callback takes an Exception, so an Error or any other Throwable is
                        // wrapped with the original as its cause, while the message comes from the
                        // original throwable.
                        Exception error = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                        mCallBack.onFailure(mObjectInfo.getCloudFileName(), error, throwable.getMessage());
                    }
                }
            });


        } catch (TokenFaileException e) {
            // Reached only if getCloudToken throws while building the Observable; failures inside
            // the stream arrive through the error action instead.
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
            }
        }
    }

}
