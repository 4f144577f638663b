/*
 * Builds Alibaba OSS SDK clients for the upload and download tasks from one set of temporary
 * credentials. A single manager is created on first request and holds no other state. Each
 * getOssClient call returns a new client, so callers own the client they get back.
 */
package com.velravik.oss.manager;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

public class OssManager {

	private static OssManager mInstance;

	private OssManager() {
		super();
	}

	/**
	 * Synchronized so that threads racing on the first call still end up sharing one instance.
	 */
	public synchronized static OssManager getInstance() {
		if (mInstance == null) {
			mInstance = new OssManager();
		}
		return mInstance;
	}

	/**
	 * Unpacks the key id, secret, security token and expiry from the token entity and passes them
	 * to the overload below.
	 */
	public OSSClient getOssClient(Context context, UserCloudToken tokenInfo, String host) {
		final String cloudKeyId = tokenInfo.getCloudKeyId();
		final String cloudKeySecret = tokenInfo.getCloudKeySecret();
		final String cloudToken = tokenInfo.getCloudToken();
		final long expireTime = tokenInfo.getCloudExpireTime();
		return getOssClient(context, cloudKeyId, cloudKeySecret, cloudToken, expireTime, host);
	}


	public OSSClient getOssClient(Context context, String cloudKeyId, String cloudKeySecret, String cloudToken, long expireTime, String host) {
		// The provider returns the same captured key, secret, token and expiry on every request,
		// so the client uses these credentials for its whole life.
		OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {

			@Override
			public OSSFederationToken getFederationToken() {
				return new OSSFederationToken(cloudKeyId, cloudKeySecret, cloudToken,
						expireTime);
			}

		};
		return new OSSClient(context, host.contains("://") ? host : "https://" + host,
				credentialProvider);

	}
}
