/*
 * Caches cloud tokens for the current user: one slot for the device token and one for the user
 * token, both tied to a single cached user token read from UserCache. Each getter runs under the
 * one shared lock and compares the current user token with the cached one. On the first call it
 * records the user token and fetches. When the user changes it clears both slots and fetches. For
 * the same user it reuses the slot until the token is within 10 seconds of expiry. Each fetch
 * stores the first token of the reply in its slot when that reply arrives.
 */
package com.velravik.sdk.cloud.token;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VelravikCloudToken {
	/**
	 * Lazily created singleton; the cache fields below are static, so any instance would share
	 * them anyway.
	 */
	private static VelravikCloudToken util = null;

	/**
	 * User token of the user that the cached tokens belong to; null until the first getter call.
	 */
	private static volatile String cacheUserID;
	private static volatile UserCloudToken cacheDeviceCloudToken, cacheUserCloudToken;

	/**
	 * Both lookups share one lock, since they share the cached user and both cached tokens.
	 */
	private Object devCloudTokenLock = new Object();
	private Object userCloudTokenLock = devCloudTokenLock;

	private VelravikCloudToken() {
        
	}

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized VelravikCloudToken newInstance() {
		if (util == null) {
			util = new VelravikCloudToken();
		}
		return util;
	}

	public Observable<UserCloudToken> getDeviceCloudToken() {
		synchronized (devCloudTokenLock) {
			String newUserID;
			// 获取当前用户信息
			User device = UserCache.getCache().getUser();

			// On the first call the user token is recorded and a fetch is made without looking at
			// any cached token.
			if (cacheUserID == null) {
				cacheUserID = device.getUserToken();
				return doUserDeviceCloudToken();
			} else {
				newUserID = device.getUserToken();
				if (TextUtils.equals(cacheUserID, newUserID)) {
					// 已登录，但是还没有CloudToken
					if (cacheDeviceCloudToken != null) {
						// 获取现在的系统时间 用秒表示
						long nowTime = System.currentTimeMillis() / 1000;
						// The expiry is compared with the current time in whole seconds, with a
						// 10-second margin; with expiry 1000, now 990 gives 1000 >= 1000 and
						// refetches, while now 989 reuses the cache.
						if (nowTime + 10 >= cacheDeviceCloudToken.getCloudExpireTime()) {
							return doUserDeviceCloudToken();
						} else
							return Observable.just(cacheDeviceCloudToken);
					} else
						return doUserDeviceCloudToken();
				} else {
					// A different user invalidates both slots, so the previous user's user token
					// cannot be served by getUserCloudToken either.
					cacheUserID = newUserID;
					cacheUserCloudToken = null;
					cacheDeviceCloudToken = null;
					return doUserDeviceCloudToken();
				}
			}
		}
	}

	/**
	 * Same decision flow as getDeviceCloudToken but for the user-token slot; declared to throw
	 * because doUserCloudToken does.
	 */
	public Observable<UserCloudToken> getUserCloudToken() throws Exception {
		synchronized (userCloudTokenLock) {
			String newUserID;
			User device = UserCache.getCache().getUser();

			if (cacheUserID == null) {
				cacheUserID = device.getUserToken();
				return doUserCloudToken();
			} else {
				newUserID = device.getUserToken();

				if (TextUtils.equals(cacheUserID, newUserID)) {
					// 已登录，但是还没有CloudToken
					if (cacheUserCloudToken != null) {
						// 获取现在的系统时间 用秒表示
						long nowTime = System.currentTimeMillis() / 1000;
						if (nowTime + 10 >= cacheUserCloudToken.getCloudExpireTime()) {
							return doUserCloudToken();
						} else
							return Observable.just(cacheUserCloudToken);
					} else
						return doUserCloudToken();
				} else {
					cacheUserID = newUserID;
					cacheDeviceCloudToken = null;
					cacheUserCloudToken = null;
					return doUserCloudToken();
				}
			}
		}
	}

	private Observable<UserCloudToken> doUserCloudToken() throws Exception {
		// Requests with argument 1 and keeps only the first token; a null or empty list becomes an
		// error Observable and leaves the cache unchanged.
		return Velravik.get().getCloudService().getUserCloudToken(1).flatMap(new Func1<GetUserCloudTokenResult, Observable<UserCloudToken>>() {
			@Override
			public Observable<UserCloudToken> call(GetUserCloudTokenResult getUserCloudTokenResult) {
				List<UserCloudToken> usercloudToken = getUserCloudTokenResult.getUserCloudTokenList();
				if (usercloudToken != null && usercloudToken.size() > 0) {
					UserCloudToken token = usercloudToken.get(0);
					// The lock is taken again because this callback runs after the getter has
					// returned and left its synchronized block.
					synchronized (userCloudTokenLock) {
						cacheUserCloudToken = token;
					}
					return Observable.just(token);
				} else {
					return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
				}
			}
		});

	}

	private Observable<UserCloudToken> doUserDeviceCloudToken() {
		// Device variant, requested with argument 0; it stores into the device slot under the same
		// shared lock.
		return Velravik.get().getCloudService().getUserDeviceCloudToken(0).flatMap(new Func1<GetUserDeviceCloudTokenResult, Observable<UserCloudToken>>() {
			@Override
			public Observable<UserCloudToken> call(GetUserDeviceCloudTokenResult getUserDeviceCloudTokenResult) {
				List<UserCloudToken> userdevicecloudToken = getUserDeviceCloudTokenResult.getUserCloudTokenList();
				if (userdevicecloudToken != null && userdevicecloudToken.size() > 0) {
					UserCloudToken token = userdevicecloudToken.get(0);
					synchronized (devCloudTokenLock) {
						cacheDeviceCloudToken = token;
					}
					return Observable.just(token);
				} else {
					return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
				}
			}
		});
	}
}
