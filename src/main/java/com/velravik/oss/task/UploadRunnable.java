/*
 * Uploads a local file to OSS with one blocking put on the calling thread, and can mark the object
 * public-read. It fetches a credential, builds a client and sends a PutObjectRequest. Status 200
 * becomes onSuccess; any other status, and any token or SDK exception, becomes onFailure. cancel()
 * only sets the base flag, which this task never reads, so it does not stop a put in progress.
 */
package com.velravik.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velravik.oss.OssHttpClient;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

public class UploadRunnable extends LoadRunnable {

	private String mUploadFilePath;

	private FileObjectInfo mObjectInfo;

	private OSSClient ossClient;

	private OssHttpClient.RequestCallBack mCallBack;

	/**
	 * When true the put carries an ACL header that makes the object publicly readable.
	 */
	private boolean isPublic=false;

	public UploadRunnable(OssHttpClient.TokenType type, String localFilepath,
			FileObjectInfo objectInfo, OssHttpClient.RequestCallBack callBack,boolean isPublic) {
		super(type);
		this.mObjectInfo = objectInfo;
		this.mUploadFilePath = localFilepath;
		this.mCallBack = callBack;
		this.isPublic=isPublic;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void run() {
		try {
			if (mCallBack != null) {
				mCallBack.onStart(mObjectInfo.getCloudFileName());
			}

			UserCloudToken tokenInfo = getCloudToken();

			String host = mObjectInfo.getHostName();
			String bucketName = mObjectInfo.getBucket();
			String folder = mObjectInfo.getSitePath();
			String fileName = mObjectInfo.getCloudFileName();

			// Strips the leading character of the site path, so /videos/ with a.mp4 gives
			// videos/a.mp4.
			String objectKey = folder.substring(1) + fileName;
			
			ossClient = mOssManager.getOssClient(VelravikCloudModule.getContext(), tokenInfo,
					host);

			PutObjectRequest  put = new PutObjectRequest(bucketName, objectKey,
					mUploadFilePath);
			// Only public uploads add the x-oss-object-acl header with the value
			// public-read.
			if (isPublic) {

				ObjectMetadata  _p=new ObjectMetadata();
				_p.setHeader("x-oss-object-acl",(Object) "public-read");
				put.setMetadata(_p);
				LogUtil.d("public","here");
			}
			put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

				@Override
				public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
						if (mCallBack != null) {
							mCallBack.onProgress(mObjectInfo.getCloudFileName(), totalSize,
								currentSize);
						}
				}
			});
			// This call replaces the progress callback set just above, so only this one, which
			// also logs, receives updates.
			put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

				@Override
				public void onProgress(PutObjectRequest request, long currentSize,
                    long totalSize) {
					LogUtil.i("UploadRunnable", "onProgress : current =" + currentSize + ", total = " + totalSize);
					if (mCallBack != null) {
						mCallBack.onProgress(mObjectInfo.getCloudFileName(), totalSize,
								currentSize);
					}
				}
			});
			// Blocks until the put completes; a ClientException or ServiceException thrown here is
			// handled by the catches below.
			int statusCode = ossClient.putObject(put).getStatusCode();
			LogUtil.i("UploadRunnable", "statusCode = " + statusCode);
			if(statusCode==200) {
				if (mCallBack != null) {
					mCallBack.onSuccess(mObjectInfo.getCloudFileName());
				}
			}else{
				if (mCallBack != null) {
					// Wraps the unexpected status in a ServiceException so that the callback
					// always receives an Exception.
					Exception e = new ServiceException(statusCode, "服务器请求失败", "-1", "0", "","");
					mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
				}
			}

		} catch (TokenFaileException e) {
			if (mCallBack != null) {
				mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
			}
		} catch (ClientException e) {
			if (mCallBack != null) {
				mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getMessage());
			}
		} catch (ServiceException e) {
			if (mCallBack != null) {
				mCallBack.onFailure(mObjectInfo.getCloudFileName(), e, e.getRawMessage());
			}
		}

	}

}
