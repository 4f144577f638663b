/*
 * Uploads one local file to a cloud object store as a runnable task and reports start, progress,
 * success and failure to an optional callback, always keyed by the object's cloud file name. run()
 * reports start first, then subscribes to the base class's token stream. On a token, it gets a
 * client for the object's host and builds a put request whose key is the site path minus its first
 * character plus the cloud file name. It then performs the synchronous putObject. A status other
 * than 200, client or service exceptions, the stream's error action and a thrown
 * TokenFaileException each end in onFailure.
 */
package com.velravik.oss.task;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velravik.oss.OssHttpClientNew;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import rx.functions.Action1;

public class UploadRunnableNew extends LoadRunnableNew {
    private FileObjectInfo mObjectInfo;
    /**
     * Assigned inside the token callback on every run, not in the constructor, so it is null until
     * a token has arrived.
     */
    private OSSClient ossClient;
    private OssHttpClientNew.RequestCallBack mCallBack;
    private String mUploadFilePath;
    /**
     * When true the put request carries a public-read object ACL header; otherwise the bucket's
     * default access applies.
     */
    private boolean isPublic = false;

    public UploadRunnableNew(OssHttpClientNew.TokenType tokenType, String uploadFilePath,
                             FileObjectInfo mObjectInfo, OssHttpClientNew.RequestCallBack mCallBack, boolean isPublic) {
        super(tokenType);
        this.mObjectInfo = mObjectInfo;
        this.mUploadFilePath = uploadFilePath;
        this.mCallBack = mCallBack;
        this.isPublic = isPublic;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void run() {
        // Start is reported before the token is fetched, so a listener sees onStart even when the
        // token step fails.
        if (mCallBack != null) {
            mCallBack.onStart(mObjectInfo.getCloudFileName());
        }
        try {
            Log.d("sharesdk", "UploadRunnableNew getCloudToken");
            // A token failure can surface in two ways: thrown synchronously as TokenFaileException
            // (outer catch) or delivered to the second Action1 below.
            getCloudToken().subscribe(new Action1<UserCloudToken>() {
                @Override
                public void call(UserCloudToken token) {
                    try {
                        Log.d("sharesdk", "UploadRunnableNew getCloudToken call");
                        // The host name picks the client's endpoint, while getBucket is the bucket
                        // name used in the request itself.
                        String bucket = mObjectInfo.getHostName();
                        String bucketName = mObjectInfo.getBucket();
                        String filePath = mObjectInfo.getSitePath();
                        String fileAbsName = mObjectInfo.getCloudFileName();
                        // Example: site path "/videos/" and cloud file name "a.mp4" give key
                        // "videos/a.mp4"; the site path must have at least one character for
                        // substring(1).
                        String fileName = filePath.substring(1) + fileAbsName;

                        //开始上传
                        ossClient = mOssManager.getOssClient(VelravikCloudModule.getContext(), token, bucket);
                        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, fileName, mUploadFilePath);

                        if (isPublic) {
                            ObjectMetadata metadata = new ObjectMetadata();
                            // Sets the object's ACL header so the uploaded object is readable
                            // without signing.
                            metadata.setHeader("x-oss-object-acl", "public-read"); //指定为公共读权限
                            putObjectRequest.setMetadata(metadata);
                            LogUtil.d("public", "here");
                        }

                        //设置上传文件的进度
                        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                                if (mCallBack != null) {
                                    mCallBack.onProgress(mObjectInfo.getCloudFileName(), totalSize, currentSize);
                                }
                            }
                        });

                        // The SDK passes (current, total), but the listener's onProgress takes
                        // total before current.
                        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                LogUtil.i("UploadRunnable", "onProgress : current =" + currentSize + ", total = " + totalSize);
                                if (mCallBack != null) {
                                    mCallBack.onProgress(mObjectInfo.getCloudFileName(), totalSize, currentSize);
                                }
                            }
                        });

                        // putObject blocks this thread until the upload finishes or throws; only
                        // status 200 counts as success.
                        int statusCode = ossClient.putObject(putObjectRequest).getStatusCode();
                        LogUtil.i("UploadRunnable", "statusCode = " + statusCode);
                        if (statusCode == 200) {
                            if (mCallBack != null) {
                                mCallBack.onSuccess(mObjectInfo.getCloudFileName());
                            }
                        } else {
                            if (mCallBack != null) {
                                // A non-200 status is wrapped in a ServiceException carrying that
                                // status code, so listeners receive the same failure type as a
                                // thrown service error.
                                ServiceException serviceException = new ServiceException(statusCode, "服务器请求失败", "-1", "0", "", "");
                                mCallBack.onFailure(mObjectInfo.getCloudFileName(), serviceException, serviceException.getMessage());
                            }
                        }

                    } catch (ClientException e) {
                        if (mCallBack != null) {
                            mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
                        }
                        Log.d("sharesdk", "UploadRunnableNew ClientException");
                    } catch (ServiceException e) {
                        if (mCallBack != null) {
                            // Service failures report the server's raw message instead of
                            // getMessage.
                            mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getRawMessage());
                        }
                        Log.d("sharesdk", "UploadRunnableNew ServiceException");
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.d("sharesdk", "UploadRunnableNew throwable : " + throwable.getMessage());
                    if (mCallBack != null) {
                        // onFailure takes an Exception, so a non-Exception Throwable such as an
                        // Error is wrapped in a ClientException first.
                        Exception e = throwable instanceof Exception ? (Exception) throwable : new ClientException(throwable);
                        mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, throwable.getMessage());
                    }
                }
            });
        } catch (TokenFaileException e) {
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
                Log.d("sharesdk", "UploadRunnableNew TokenFaileException");
            }
        }
    }
}
