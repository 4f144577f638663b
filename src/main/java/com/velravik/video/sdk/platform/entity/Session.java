package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.ClientOsByte;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.AppUpdateCheckRequest;
import com.velravik.video.sdk.platform.request.CheckVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.result.AppUpdateCheckResult;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.CheckVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.video.sdk.utils.SystemUtil;
import com.velravik.video.sdk.utils.TelephonyUtil;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the signed-in account in static fields shared by every caller, plus one current instance
 * in session. The static check methods below need no instance and only talk to SERVER.
 */
public class Session {
	public static final String ACTION_SESSION_ERROR = "com.velravik.video.sdk.action.ACTION_SESSION_ERROR";
	public static final String ACTION_PUSH = "com.velravik.video.sdk.action.ACTION_PUSH";
	public static final String EXTRA_PUSH_MSG = "com.velravik.video.sdk.extra.EXTRA_PUSH_MSG";
	public static final String EXTRA_SESSION_STATE = "com.velravik.video.sdk.extra.EXTRA_SESSION_STATE";
	public static final String EXTRA_SESSION_ERROR_CODE = "com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE";

	private static final String SERVER_PAY_PATH = "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";
	private static final String FEEDBACK_PATH = "https://support.vendor.example:8088/dana";
	private static final String FEEDBACK_DOWNLOAD_PATH = "https://support.vendor.example:8088/down1";
	private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";
	private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
	private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
	/**
	 * Static fields initialize in textual order. SERVER_SUFFIX must stay above SERVER_PATH, and
	 * SERVER_PATH above SERVER, or the concatenation picks up a null and SERVER ends up null or
	 * holding "null" text.
	 */
	static String SERVER_SUFFIX = "/apiv3/user";
	private static String SERVER_PATH = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
            + SERVER_SUFFIX;
	static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
	static String V4_DEVICE_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
			+ V4_DEVICE_SERVER_SUFFIX;
	static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
	static String V4_HOME_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
			+ V4_HOME_SERVER_SUFFIX;
	static String V4_REG_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
	static String V4_MSG_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
	static String V4_CMD_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
			+ "/v4/iot_user_device";
	/**
	 * SERVER is a copy taken at class load, so later changes to SERVER_PATH do not reach it.
	 */
	static String SERVER = SERVER_PATH;
	private static String SERVER_PAY = "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";
	private static String FEEDBACK = "https://support.vendor.example:8088/dana";
	private static String FEEDBACK_DOWNLOAD = "https://support.vendor.example:8088/down1";

    static Session session;
	static String userId;
	static String username;
	static String password;
	private int appType;
	private SessionState sessionState;
	private Map<String, Device> deviceMap;

    private static long lastQueryDns = 0;
    private static AtomicBoolean startDomain = new AtomicBoolean(false);

	/**
	 * Each construction overwrites the static username, password and userId and replaces
	 * Session.session. The newest instance wins and older ones keep only their own appType, device
	 * map and state.
	 */
	private Session(String username, String password, String userId, int appType) {
		DanaLog.d("new Session Instance:"+username+" "+userId+" "+appType);
		Session.username = username;
		Session.password = password;
		Session.userId = userId;
		this.appType = appType;
		deviceMap = new HashMap<String, Device>();
		sessionState = SessionState.OFFLINE;
		// The native layer gets the account and policy servers before this instance is published,
		// so anyone who sees session sees it already configured.
		DanaDevSession.setAccountInfo(userId, password);
		DanaDevSession.setVideoPolicyServer(DanaDevSession.VIDEO_POLICY_SERVER);
		DanaDevSession.setConnPolicyServer(DanaDevSession.CONN_POLICY_SERVER);
		session = this;
	}

	/**
	 * Returns false only when clientType is null. True means the request was queued, not that it
	 * succeeded. A null handler is allowed everywhere and simply gets no callbacks.
	 */
	public static boolean appUpdateCheck(final int requestId, final String userId, ClientType clientType, int platForm,
			final PlatformResultHandler handler) {
		if (clientType == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		int client_type = clientType.getNum();
		String os_version = Build.VERSION.RELEASE;
		String brand = Build.MANUFACTURER;
		String model_str = Build.MODEL;
		String os_byte = String.valueOf(ClientOsByte._32.getNum());
		// This depends only on the API level: level 21 and above always reports the 64 value, 20
		// and below the 32 value, whatever the CPU.
		if (android.os.Build.VERSION.SDK_INT > 20) {
			os_byte = String.valueOf(ClientOsByte._64.getNum());
		}
		// These fallbacks are sent when the package lookup fails: version "1.0.1", code 1, empty
		// md5, time 0, empty device id.
		String version = "1.0.1";
		int version_num = 1;
		String md5 = "";
		long date_time = 0;
		String device_unique_id = "";
		try {
			Context appCtx = Velravik.getContext();
			device_unique_id = TelephonyUtil.getDeviceId(appCtx);
			PackageInfo pa = appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(), 0);
			String fullApkPath = appCtx.getPackageManager().getApplicationInfo(appCtx.getPackageName(), 0).sourceDir;
			version = pa.versionName;
			version_num = pa.versionCode;
			// This has its own try so that a failed hash or file read keeps the version info
			// already read. md5 then stays empty and date_time stays 0.
			try {
				File f = new File(fullApkPath);
				md5 = MD5Util.calculateMD5(f);
				date_time = f.lastModified();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int[] patchVersions = SystemUtil.getPatchVersions();
		final Request request = new Request(SERVER);
		AppUpdateCheckRequest updateCheckRequest = new AppUpdateCheckRequest(requestId, version, version_num, userId,
				client_type, patchVersions, platForm, md5, date_time, device_unique_id, brand, model_str, os_byte,
				os_version);
		request.setHttpBody(new JsonBody(updateCheckRequest));
		// This uses the executor's default client, while the check methods build one on
		// VelravikHttpClient's Apache client from the app context.
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				// Only code 0 reaches the handler. Any other server code gets no callback here,
				// unlike the check methods below, which report it through onCommandExecFailure.
				if (response.code == 0&&handler!=null) {
					handler.onSuccess(new AppUpdateCheckResult(requestId, response.getBody()));
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Log.e("Test-Update", exception.getMessage());
				// Transport failures go to the shared handler along with the same request and this
				// callback, with a fresh result object carrying requestId.
				Session.handlePortsUnreachException(request, new AppUpdateCheckResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	/**
	 * All three strings must be non-empty, otherwise ParameterException is reported and nothing is
	 * sent.
	 */
	public static boolean checkForgetPassword(final int requestId, String userName, String new_psd, String vfcode,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(vfcode) || TextUtils.isEmpty(new_psd)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes the verify code before the new password, the reverse of this method's
		// parameter order.
		UserForgetPwdCheckRequest userForgetPwdCheckRequest = new UserForgetPwdCheckRequest(requestId, userName,
				vfcode, new_psd, "");
		request.setHttpBody(new JsonBody(userForgetPwdCheckRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckForgetPasswordResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	public static boolean checkRegist(final int requestId, String userName, String password,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The trailing argument is always an empty string here.
		UserRegCheckRequest userRegCheckRequest = new UserRegCheckRequest(requestId, userName, password, "");
		request.setHttpBody(new JsonBody(userRegCheckRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckRegistResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckRegistResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, exception);
			}
		});
		return true;
	}

	/**
	 * Only userName, email and phoneNum are checked. password may be empty or null and location
	 * may be null, and both are passed through as given.
	 */
	public static boolean checkRegistV2(final int requestId, String userName, String password, String email,
			String phoneNum, Location location, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(phoneNum)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes phoneNum first, before userName.
		UserRegCheckV2Request userRegCheckV2Request = new UserRegCheckV2Request(requestId, phoneNum, userName,
				password, email, location);
		request.setHttpBody(new JsonBody(userRegCheckV2Request));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckRegistV2Result(requestId));
					} else {
						handler.onCommandExecFailure(new CheckRegistV2Result(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	public static boolean checkVerificationCode(final int requestId, String userName, String account,
			VerifyType verifyType, String verifyCode, final PlatformResultHandler handler) {
		// userName must be non-empty, but account and verifyCode only need to be non-null, so
		// empty strings are sent. verifyType must be non-null because getType() is called on it
		// below.
		if (TextUtils.isEmpty(userName) || account == null || verifyType == null || verifyCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes account before userName.
		VerifyUserNameRequest verifyUserNameRequest = new VerifyUserNameRequest(requestId, account, userName,
				verifyCode, verifyType.getType());
		request.setHttpBody(new JsonBody(verifyUserNameRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckVerificationCodeResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	public static boolean checkVerificationCodeForLogin(final int requestId, String userName, String verifyCode,
			final PlatformResultHandler handler) {
		// verifyCode is only null-checked, so an empty code is still sent.
		if (TextUtils.isEmpty(userName) || verifyCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new CheckVerifyCodeForLoginResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes the verify code before the user name.
		CheckVerifyCodeForLoginRequest vfRequest = new CheckVerifyCodeForLoginRequest(requestId, verifyCode, userName);
		request.setHttpBody(new JsonBody(vfRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckVerifyCodeForLoginResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckVerifyCodeForLoginResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckVerifyCodeForLoginResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	// Resolve the server domains once the class is loaded
	static {
		initDomain();
	}


}
