/*
 * Base class for the synchronous upload and download tasks. It holds the token type, a credential
 * source and the shared OssManager, and exposes a cancel flag that subclasses poll.
 */
package com.velravik.oss.task;

import com.velravik.oss.VelravikCloudToken;
import com.velravik.oss.OssHttpClient;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.oss.manager.OssManager;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

public abstract class LoadRunnable implements Runnable {

	private OssHttpClient.TokenType mTokenType;

	public OssManager mOssManager;

	private VelravikCloudToken mCloudToken;

	/**
	 * Volatile so that a cancel() from another thread is seen by the loop running the task.
	 */
	public volatile boolean mIsCancel = false;

	public LoadRunnable(OssHttpClient.TokenType type) {
		this.mTokenType = type;

		mCloudToken = VelravikCloudToken.newInstance();

		mOssManager = OssManager.getInstance();
	}

	public void cancel() {
		mIsCancel = true;
	}

	/**
	 * Blocks for the credential of the configured type; any other type, including null, gives
	 * null.
	 */
	public UserCloudToken getCloudToken() throws TokenFaileException {
		if (OssHttpClient.TokenType.CLOUD_TOKEN.equals(mTokenType)) {
			return mCloudToken.getUserCloudToken();
		}
		if (OssHttpClient.TokenType.DEVICE_TOKEN.equals(mTokenType)) {
			return mCloudToken.getDeviceCloudToken();
		}
		return null;
	}

}
