package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.request.UserInfosRequest;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.response.UserInfosResponse;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.GetUserInfosResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Session {

	static String SERVER_SUFFIX = "/apiv3/user";
	/**
	 * The cached singleton from getSession(); it stays null while no login is stored.
	 */
	static Session session;
	static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
	/**
	 * The V4 URLs take the CMS port at class load. Port rotation later rewrites them in place.
	 */
	static String V4_DEVICE_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT
			+ Session.V4_DEVICE_SERVER_SUFFIX;
	static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
	static String V4_HOME_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT
			+ Session.V4_HOME_SERVER_SUFFIX;
	static String V4_REG_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
	static String V4_MSG_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
	static String V4_CMD_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";
	/**
	 * SERVER is also rewritten by port rotation, so it must contain the ":port/" segment for that
	 * to take effect.
	 */
	static String SERVER = Session.SERVER_PATH;

	public static boolean getPublicDeviceList(final int requestId, int pageNo, int pageSize,
			final PlatformResultHandler handler) {
		GetType getType = GetType.PUBLIC;
		// Pages are 1-based and the page size must be positive. Bad values fail synchronously
		// through onOtherFailure and return false. A true return only means the request was
		// queued.
		if (pageNo < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetPublicDeviceListResult(requestId, getType),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, getType, pageNo, pageSize)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response httpResponse) {
				// Code 0 is the only success. With no handler, the body is not parsed at all.
				if (result.code == 0) {
					if (handler != null) {
						List<UserDeviceListResponse> deviceLists = result
								.getBodyAsList(UserDeviceListResponse.class);
						List<Device> devices = new ArrayList<>();
						for (UserDeviceListResponse apiDevice : deviceLists) {
							Device device = new Device();
							device.setDeviceId(apiDevice.device_id);
							device.setAlias(apiDevice.like_name);
							device.setSn(apiDevice.sn);
							device.setDeviceType(DeviceType.getDeviceType(apiDevice.device_type));
							device.setChannelNum(apiDevice.channel_num);
							device.setLocation(apiDevice.location);
							device.setIp(apiDevice.ipaddr);
							device.setOwnerAccount(apiDevice.owner_name);
							device.setOwnerAlias(apiDevice.owner_like_name);
							device.setGetType(GetType.getGetType(apiDevice.get_type));
							device.setOnlineType(OnlineType.getOnlineType(apiDevice.online));
							device.setCollectionType(CollectionType.getCollectionType(apiDevice.is_like));
							device.setShareType(ShareType.getShareType(apiDevice.share_type));
							device.setProductType(ProductType.getProductType(apiDevice.class_code));
							// Both MINE and SHARE_WITH_OTHERS count as the user's own device;
							// every other get_type leaves the flag unset.
							if (apiDevice.get_type == GetType.MINE.getNum()
									|| apiDevice.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
								device.setIsMyDevice(true);
							}

							List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
							// A null sup_netset gives an empty list, not null.
							if (apiDevice.sup_netset != null) {
								for (int i = 0; i < apiDevice.sup_netset.length; i++) {
									networkConfigureMethods.add(NetworkConfigureMethod.getNetworkConfigureMethod(apiDevice.sup_netset[i]));
								}
							}
							device.setSupportNetworkConfigureMethods(networkConfigureMethods);

							Set<Feature> features = new HashSet<>();
							// device_feature is a comma-separated list of integers. A token that
							// does not parse is skipped and the rest are still read. Unknown codes
							// (null from getFeature) are dropped, and repeated codes collapse in
							// the set.
							if (!TextUtils.isEmpty(apiDevice.device_feature)) {
								String[] temps = apiDevice.device_feature.split(",");
								if (temps != null) {
									for (String t : temps) {
										try {
											Feature feature = Feature.getFeature(Integer.parseInt(t));
											if (feature != null) {
												features.add(feature);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							}
							device.setFeatures(features);
							devices.add(device);
						}
						handler.onSuccess(new GetPublicDeviceListResult(requestId, GetType.PUBLIC, devices,
								result.count));
					}

				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetPublicDeviceListResult(requestId,
												GetType.PUBLIC), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response httpResponse) {

				// Passing this lets a resend deliver its outcome to the same anonymous handler.
				handlePortsUnreachException(request, new GetPublicDeviceListResult(requestId, GetType.PUBLIC),
                        handler, this, exception);
			}
		});
		return true;
	}

	/**
	 * Synchronized so that only one Session is built from the stored preferences.
	 */
	public static synchronized Session getSession() {
		if (session == null) {

			// 初始化服务器域名的
			initDomain();

			final Context context = Velravik.getContext();
			SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
			String userName = sp.getString("username", "");
			String password = sp.getString("password", "");
			String userId = sp.getString("userid", "");
			sp.getString("country", "ZH");
			int appType = sp.getInt("apptype", -100);
			// A session is restored only when user name, password and user id are all non-empty
			// and apptype was stored, since -100 is the missing-value default. Otherwise session
			// stays null and the next call tries again.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(userId) && appType != -100) {
				session = new Session(userName, password, userId, appType, SessionState.ONLINE);
				// 启动 VelravikService
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(context, VelravikService.class);
						context.startService(intent);
					}
				}, 100);
			}
		}
		return session;
	}

	/**
	 * 获取用户信息。
	 *
	 */
	public static boolean getUserInfo(final int requestId, String account, final PlatformResultHandler handler) {
		// An empty or null account fails synchronously and no request is sent.
		if (TextUtils.isEmpty(account)) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserInfoRequest(requestId, account)));

		// This call runs on an executor built with an Apache client from the app context; the
		// other list calls here use the default executor.
		HttpAsyncExecutor e = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

		e.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response httpResponse) {
                    if (result.code == 0) {
                        UserInfoResponse userInfoResponse = result.getBody(UserInfoResponse.class);
                        UserInfo userInfo = new UserInfo(userInfoResponse.user_name, userInfoResponse.like_name,
                                userInfoResponse.sign_text, userInfoResponse.photo_url);
                        if (handler != null) {
                            handler.onSuccess(new GetUserInfoResult(requestId, userInfo));
                        }
                    } else {
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetUserInfoResult(requestId), result.code);
                        }
                    }
                }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new GetUserInfoResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

	public static boolean getUserInfos(final int requestId, List<String> accounts, List<String> guids,
			final PlatformResultHandler handler) {
		// Only the case where both lists are null is rejected. One of them may be null, and empty
		// lists are still sent.
		if ((accounts == null) && (guids == null)) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserInfosResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserInfosRequest(requestId, accounts, guids)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response httpResponse) {
				if (result.code == 0) {
					List<UserInfosResponse> usersInfosReponse = result.getBodyAsList(UserInfosResponse.class);
					ArrayList<UserInfo> userInfos = new ArrayList<>();
					for (UserInfosResponse userInfoResponse : usersInfosReponse) {
						UserInfo userInfo = new UserInfo(userInfoResponse.user_name, userInfoResponse.like_name,
								userInfoResponse.sign_text, userInfoResponse.photo_url, userInfoResponse.user_guid);
						userInfos.add(userInfo);
					}
					if (handler != null) {
						handler.onSuccess(new GetUserInfosResult(requestId, userInfos));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetUserInfosResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response httpResponse) {
				handlePortsUnreachException(request, new GetUserInfosResult(requestId), handler, this, exception);
			}
		});
		return true;
	}

	static void handlePortsUnreachException(Request request, PlatformResult platformResult,
                                                    PlatformResultHandler platformResultHandler, HttpModelHandler httpModelHandler,
                                                    HttpException httpException) {
        // The flag picks between a background port check (V2) and immediate in-place port rotation
        // with a resend (V1).
        if (ServerPorts.isPortsUnreachV2) {
            handlePortsUnreachExceptionV2(request, platformResult, platformResultHandler, httpModelHandler,
                    httpException);
        } else {
            boolean handled = handlePortsUnreachExceptionV1(request, httpModelHandler, httpException);
            // When V1 has resent the request, its outcome reaches the handler later, so no failure
            // is reported now.
            if (handled) {
                // do nothing
            } else {
                if (platformResultHandler != null) {
                    platformResultHandler.onOtherFailure(platformResult, httpException);
                }
            }
        }
    }

    @Deprecated
	private static synchronized boolean handlePortsUnreachExceptionV1(Request request, HttpModelHandler httpModelHandler, HttpException exception) {
        boolean handled = false;
        // 端口尝试
        if ((exception != null) && (exception.getType() == HttpException.ExceptionType.net)
                && (((HttpNetException) exception).getExceptionType() == HttpNetException.NetException.UnReachable)) {
            try {
                // Only the CMS URLs move to the next port. Any other URL skips the rotation but
                // can still be resent below.
                if (request.getUrl().equals(SERVER) || request.getUrl().equals(V4_HOME_SERVER)
                        || request.getUrl().equals(V4_DEVICE_SERVER) || request.getUrl().equals(V4_MSG_SERVER)
                        || request.getUrl().equals(V4_REG_SERVER) || request.getUrl().equals(V4_CMD_SERVER)) {
                    List<String> portList = Arrays.asList(ServerPorts.CMS_SERVER_PORTS_ARRAY);

                    // If the current port is not in the list, indexOf gives -1, so the next port
                    // chosen is index 0.
                    int currentIndex = portList.indexOf(ServerPorts.CMS_SERVER_PORT);

                    // Move to the next port and wrap after the last one. For example, with three
                    // ports and the current one at index 2, the next port is index 0.
                    if (currentIndex < portList.size() - 1) {

                        // The colon and trailing slash make the match hit only the port segment of
                        // the URL, not the same digits elsewhere in it.
                        String oldPortStr = ":" + ServerPorts.CMS_SERVER_PORT + "/";

                        String newPortStr = ":" + portList.get(currentIndex + 1) + "/";

                        SERVER = SERVER.replace(oldPortStr, newPortStr);
                        V4_HOME_SERVER = V4_HOME_SERVER.replace(oldPortStr, newPortStr);
                        V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(oldPortStr, newPortStr);
                        V4_MSG_SERVER = V4_MSG_SERVER.replace(oldPortStr, newPortStr);
                        V4_REG_SERVER = V4_REG_SERVER.replace(oldPortStr, newPortStr);
                        V4_CMD_SERVER = V4_CMD_SERVER.replace(oldPortStr, newPortStr);
                        ServerPorts.CMS_SERVER_PORT = portList.get(currentIndex + 1);
                    } else {
                        String oldPortStr = ":" + ServerPorts.CMS_SERVER_PORT + "/";

                        String newPortStr = ":" + portList.get(0) + "/";

                        SERVER = SERVER.replace(oldPortStr, newPortStr);

                        V4_HOME_SERVER = V4_HOME_SERVER.replace(oldPortStr, newPortStr);
                        V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(oldPortStr, newPortStr);
                        V4_MSG_SERVER = V4_MSG_SERVER.replace(oldPortStr, newPortStr);
                        V4_REG_SERVER = V4_REG_SERVER.replace(oldPortStr, newPortStr);
                        V4_CMD_SERVER = V4_CMD_SERVER.replace(oldPortStr, newPortStr);
                        ServerPorts.CMS_SERVER_PORT = portList.get(0);
                    }
                }

                // The request still holds the old port, so equals() no longer matches it. It is
                // re-pointed by path suffix to the rewritten URL.
                if (request.getUrl().contains(SERVER_SUFFIX)) {
                    request.setUrl(SERVER);
                } else if (request.getUrl().contains(V4_HOME_SERVER_SUFFIX)) {
                    request.setUrl(V4_HOME_SERVER);
                } else if (request.getUrl().contains(V4_DEVICE_SERVER_SUFFIX)) {
                    request.setUrl(V4_DEVICE_SERVER);
                } else if (request.getUrl().contains("/v4/user/msg")) {
                    request.setUrl(V4_MSG_SERVER);
                } else if (request.getUrl().contains("/v4/user/reg")) {
                    request.setUrl(V4_REG_SERVER);
                } else if (request.getUrl().contains("/v4/iot_user_device")) {
                    request.setUrl(V4_CMD_SERVER);
                }
            } catch (HttpClientException ex) {
            }

            // One resend per configured port. For example, three ports allow up to three resends,
            // so each port gets about one attempt before failure is reported.
            request.setMaxReSendTimes(ServerPorts.CMS_SERVER_PORTS_ARRAY.length);

            int currentTime = request.getReSendTimes();
            // 重新请求的逻辑
            if (currentTime < request.getMaxReSendTimes()) {
                // The count is raised before resending, so the next failure of this same request
                // sees the new value.
                request.setReSendTimes(currentTime + 1);
                HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, httpModelHandler);
                // The caller's handler is reused, so the result of the resend arrives through the
                // same callbacks.
                handled = true;
            }

            return handled;
        }
        return false;
    }

	private static void handlePortsUnreachExceptionV2(Request request, PlatformResult result,
                                                      PlatformResultHandler handler, HttpModelHandler httpModelHandler, HttpException exception) {

        DanaLog.e("TEST_PORT", "handlePort start");
        try {
            // 端口尝试
            if ((exception != null) && (request.getUrl().equals(SERVER) || request.getUrl().equals(V4_HOME_SERVER)
                    || request.getUrl().equals(V4_DEVICE_SERVER) || request.getUrl().equals(V4_MSG_SERVER)
                    || request.getUrl().equals(V4_REG_SERVER) || request.getUrl().equals(V4_CMD_SERVER))) {
                DanaLog.e("TEST_PORT", "handlePort start one");
                if ((exception != null) && (exception.getType() == HttpException.ExceptionType.net)
                        && (((HttpNetException) exception).getExceptionType() == HttpNetException.NetException.UnReachable)) {
                    DanaLog.e("TEST_PORT", "handlePort thread start");
                    // The port check runs on its own thread instead of the HTTP callback thread.
                    // It is given the resend action together with the result and handler.
                    Thread checkPortThread = new Thread(
                            new CheckPortRunnable(request, result, handler, exception,
                                    new PortRetryHandler(request, httpModelHandler)));
                    checkPortThread.start();
                } else {
                    DanaLog.e("TEST_PORT", "onFailure  3");
                    DanaLog.e("TEST_PORT", "handlePort last......");
                    if (handler != null) {
                        handler.onOtherFailure(result, exception);
                    }
                }
            } else {
                if (handler != null) {
                    DanaLog.e("TEST_PORT", "onFailure  1");
                    handler.onOtherFailure(result, exception);
                }
            }
        } catch (HttpClientException exceptionHttp) {
            DanaLog.e("TEST_PORT", "onFailure  2");
            if (handler != null) {
                handler.onOtherFailure(result, exception);
            }
        }
    }

	// Resends the request with its handler once the port check has run.
	private static class PortRetryHandler implements Runnable {

		private final Request request;
		private final HttpModelHandler httpModelHandler;

		PortRetryHandler(Request request, HttpModelHandler httpModelHandler) {
			this.request = request;
			this.httpModelHandler = httpModelHandler;
		}

		@Override
		public void run() {
			HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, httpModelHandler);
		}
	}

 }
