/*
 * Base class for tasks whose credential arrives as an RxJava Observable. It holds the token type,
 * a credential source and the shared OssManager, and exposes a plain, non-volatile cancel flag.
 */
package com.velravik.oss.task;

import com.velravik.oss.OssHttpClientNew;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.oss.manager.OssManager;
import com.velravik.sdk.cloud.token.VelravikCloudToken;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import rx.Observable;

public abstract class LoadRunnableNew implements Runnable {

	private OssHttpClientNew.TokenType mTokenType;

	public OssManager mOssManager;

	private VelravikCloudToken mCloudToken;

	public boolean mIsCancel = false;

	public LoadRunnableNew(OssHttpClientNew.TokenType type) {
		this.mTokenType = type;

		mCloudToken = VelravikCloudToken.newInstance();

		mOssManager = OssManager.getInstance();
	}

	public void cancel() {
		mIsCancel = true;
	}

	UserCloudToken mUserCloudToken;

	/**
	 * Returns the Observable without subscribing to it. The user-token branch turns any exception
	 * into a null result, while the device-token branch lets TokenFaileException propagate. Any
	 * other type, including null, also gives null, so a caller needs a non-null value before
	 * subscribing.
	 */
	public Observable<UserCloudToken> getCloudToken() throws TokenFaileException {
		if (OssHttpClientNew.TokenType.CLOUD_TOKEN.equals(mTokenType)) {
			try {
				return mCloudToken.getUserCloudToken();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		if (OssHttpClientNew.TokenType.DEVICE_TOKEN.equals(mTokenType)) {
			return mCloudToken.getDeviceCloudToken();
		}
		return null;
	}



}
