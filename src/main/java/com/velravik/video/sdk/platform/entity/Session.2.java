package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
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
import com.velravik.video.sdk.platform.constant.ClientOsType;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.AppVerCheckRequest;
import com.velravik.video.sdk.platform.request.GetCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetCurrentCountryCodesRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.response.AppVerCheckResponse;
import com.velravik.video.sdk.platform.response.GetCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetCurrentCountryCodesResponse;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static holder of platform endpoint URLs and of the helpers that call them. The URL fields start
 * with host names and may be rewritten to resolved IPs by velravikDnsAnalysis.
 */
public class Session {
	static String SERVER_SUFFIX = "/apiv3/user";
	private static String SERVER_PATH = "https://api.vendor.example:" + ServerPorts.CMS_SERVER_PORT + SERVER_SUFFIX;

	static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
	static String V4_DEVICE_SERVER = "https://api.vendor.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
	static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
	static String V4_HOME_SERVER = "https://api.vendor.example:" + ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
	static String V4_REG_SERVER = "https://api.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
	static String V4_MSG_SERVER = "https://api.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
	static String V4_CMD_SERVER = "https://api.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";

	static String SERVER = SERVER_PATH;

	private static String SERVER_PAY = "https://billing.vendor.example:8083/apiv3/video_cloud_service";
	private static String FEEDBACK = "https://help.vendor.example:8088/dana";
	private static String FEEDBACK_DOWNLOAD = "https://help.vendor.example:8088/down1";

	/**
	 * Gates whether a finished DNS lookup may rewrite the endpoints. The lookup clears it after
	 * one apply, so later lookups change nothing until it is set true again.
	 */
	private static AtomicBoolean startDomain = new AtomicBoolean(false);

	/**
	 * Resolves the platform hosts through the given DNS server off the calling thread. Each
	 * endpoint whose host got a non-empty IP is rewritten; the others keep their host-name URL.
	 */
	private static void velravikDnsAnalysis(final VelravikDnsServer dnsServer) {
		DanaLog.d("velravikDnsAnalysis start");

		new AsyncTask<VelravikDnsServer, Void, Void>() {

			protected Void doInBackground(VelravikDnsServer... servers) {
				VelravikDnsServer dnsServer = servers[0];

				// The lookup runs at top priority; both priorities are put back to normal before
				// the task returns.
				android.os.Process.setThreadPriority(-20);
				Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
				DanaLog.d("velravikDnsAnalysis Thread:" + Thread.currentThread().getName());

				// Order matters: entries 0 to 5 are read back by index below as login, pay,
				// feedback, connection policy, video policy and log upload.
				List<String> domains = new ArrayList<String>();
				domains.add(DnsAnalysisUtil.getHost(SERVER_PATH));
				domains.add(DnsAnalysisUtil.getHost("https://billing.vendor.example:8083/apiv3/video_cloud_service"));
				domains.add(DnsAnalysisUtil.getHost("https://help.vendor.example:8088/dana"));
				domains.add(DnsAnalysisUtil.getHost("relay.vendor.example"));
				domains.add(DnsAnalysisUtil.getHost("stream.vendor.example"));
				domains.add(DnsAnalysisUtil.getHost(LogPut.LOG_PUT_SERVER_HTTPS));

				Map<String, String> domainPairs = DnsAnalysisUtil.dnsAnalysisByVelravik(dnsServer, domains);
				if (domainPairs != null) {
					// Lock and flag check together let only one lookup rewrite the shared static
					// URLs.
					synchronized (Session.class) {
						if (startDomain.get()) {
							StringBuilder sb = new StringBuilder();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							sb.append(sdf.format(new Date()) + "\n");
							sb.append("VelravikDnsAnalysis from " + dnsServer.getServer() + " \n");
							sb.append("VelravikDnsAnalysis result:\n");
							String serverIP = domainPairs.get(domains.get(0)); //login
							if (!TextUtils.isEmpty(serverIP)) {
								DanaLog.d("VelravikHttpClient", "SERVER_PATH = " + SERVER_PATH + "\n");
								// Host is swapped for the IP, then the port is forced back to
								// CMS_SERVER_PORT.
								SERVER = SERVER_PATH.replace(domains.get(0), serverIP);
								SERVER = SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_HOME_SERVER = SERVER.replace(SERVER_SUFFIX, V4_HOME_SERVER_SUFFIX);
								V4_HOME_SERVER = V4_HOME_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_DEVICE_SERVER = SERVER.replace(SERVER_SUFFIX, V4_DEVICE_SERVER_SUFFIX);
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_REG_SERVER = SERVER.replace(SERVER_SUFFIX, "/v4/user/reg");
								V4_REG_SERVER = V4_REG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_MSG_SERVER = SERVER.replace(SERVER_SUFFIX, "/v4/user/msg");
								V4_MSG_SERVER = V4_MSG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_CMD_SERVER = SERVER.replace(SERVER_SUFFIX, "/v4/iot_user_device");
								V4_CMD_SERVER = V4_CMD_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								sb.append("SERVER: " + SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "SERVER = " + SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PATH---" + SERVER);
							}

							String payIP = domainPairs.get(domains.get(1));//pay
							if (!TextUtils.isEmpty(payIP)) {
								SERVER_PAY = "https://billing.vendor.example:8083/apiv3/video_cloud_service".replace(domains.get(1), payIP);
								sb.append("SERVER_PAY_PATH: " + SERVER_PAY + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PAY_PATH---" + SERVER_PAY);
							}

							String feedbackIP = domainPairs.get(domains.get(2));//feedback
							if (!TextUtils.isEmpty(feedbackIP)) {
								FEEDBACK = "https://help.vendor.example:8088/dana".replace(domains.get(2), feedbackIP);
								sb.append("FEEDBACK: " + FEEDBACK + "\n");
								FEEDBACK_DOWNLOAD = "https://help.vendor.example:8088/down1".replace(domains.get(2), feedbackIP);
							}

							String connPolicyIP = domainPairs.get(domains.get(3));//CONN_POLICY_SERVER
							if (!TextUtils.isEmpty(connPolicyIP)) {
								// Both the static field and the native setter are given the
								// resolved address.
								DanaDevSession.CONN_POLICY_SERVER = "relay.vendor.example".replace(domains.get(3), connPolicyIP);
								DanaDevSession.setConnPolicyServer(connPolicyIP);
								sb.append("CONN_POLICY_SERVER: " + DanaDevSession.CONN_POLICY_SERVER + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:CONN_POLICY_SERVER---" + DanaDevSession.CONN_POLICY_SERVER);
							}

							// Account info is passed again to the native session once the
							// connection policy step has run, and only when a user id is known.
							if (userId != null) {
								DanaDevSession.setAccountInfo(userId, password);
							}

							String videoPolicyIP = domainPairs.get(domains.get(4)); //VIDEO_POLICY_SERVER
							if (!TextUtils.isEmpty(videoPolicyIP)) {
								DanaDevSession.VIDEO_POLICY_SERVER = "stream.vendor.example".replace(domains.get(4), videoPolicyIP);
								DanaDevSession.setVideoPolicyServer(videoPolicyIP);
								sb.append("VIDEO_POLICY_SERVER: " + DanaDevSession.VIDEO_POLICY_SERVER + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:VIDEO_POLICY_SERVER---" + DanaDevSession.VIDEO_POLICY_SERVER);
							}

							String logPuttIP = domainPairs.get(domains.get(5));//LOG_PUT
							if (!TextUtils.isEmpty(logPuttIP)) {
								DanaLog.d("VelravikHttpClient", "LOG_PUTS_HTTPS = " + LogPut.LOG_PUT_SERVER_HTTPS);
								// Same two-step rewrite as SERVER, but the port is forced to
								// LOG_PUT_HTTPS_PORT.
								LogPut.LOG_SERVER = LogPut.LOG_PUT_SERVER_HTTPS.replace(domains.get(5), logPuttIP);
								LogPut.LOG_SERVER = LogPut.LOG_SERVER.replace(DnsAnalysisUtil.getPort(LogPut.LOG_SERVER), ServerPorts.LOG_PUT_HTTPS_PORT);
								sb.append("LOG_SERVER: " + LogPut.LOG_SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "LogPut.LOG_SERVER = " + LogPut.LOG_SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:LOG_SERVER---" + LogPut.LOG_SERVER);
							}

							new DanaLogSave.LogMsg(DanaLogSave.LogType.LOG_APP_INFO, DanaLogSave.LogType.LOG_APP_INFO.getTag(),
									sb.toString());
							// Cleared only when the lookup returned a map; a null result leaves
							// the flag set, so a later lookup can still apply.
							startDomain.set(false);
						}
					}
				}
				// Restores the priorities raised at the start of the task.
				android.os.Process.setThreadPriority(0);
				Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
				DanaLog.d("Velravik", "velravikDnsAnalysis end");
				return null;
			}
		}.execute(dnsServer);
	}


	static String userId;
	static String password;

	/**
	 * Returns false and reports ParameterException for a null or empty user name. True only means
	 * the request was queued; the outcome arrives through the handler. With a null handler the
	 * request is still sent and the result is dropped.
	 */
	public static boolean forgetPassword(final int requestId, String userName, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName)) {
			if (handler != null) {
				handler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, userName, "")));

		// Unlike the other calls, this one builds its executor on the Apache client made from the
		// SDK context.
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (handler != null) {
					// A code of 0 means success; any other code is passed to the handler as a
					// command failure.
					if(response.code == 0){
						handler.onSuccess(new ForgetPasswordResult(requestId));
					}else{
						handler.onCommandExecFailure(new ForgetPasswordResult(requestId), response.code);
					}				
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				// Transport failures hand the request, the result object, the handler and this
				// callback to handlePortsUnreachException.
				handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler, this, exception);
			}
		});
		return true;
	}

	/**
	 * Reports device and app version data to the server and returns its newest client version.
	 * Only a null clientType is rejected up front.
	 */
	public static boolean getClientVersionInfo(final int requestId, String accountId, ClientType clientType, final PlatformResultHandler handler) {
		if (clientType == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		int clientTypeNum = clientType.getNum();
		String clientVersion = Build.VERSION.RELEASE;
		String clientManufacturer = Build.MANUFACTURER;
		String clientModel = Build.MODEL;
		int clientOsType = ClientOsType.ANDROID.getNum();
		int clientOsByte = ClientOsByte._32.getNum();
		// API level 21 and above is reported as 64-bit, anything lower as 32-bit.
		if (android.os.Build.VERSION.SDK_INT > 20) {
			clientOsByte = ClientOsByte._64.getNum();
		}
		String clientVerName;
		int clientVerCode;
		try {
			Context context = Velravik.getContext();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			clientVerName = packageInfo.versionName;
			clientVerCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback values used when the package info lookup throws.
			clientVerName = "1.0.1";
			clientVerCode = 1;
		}

		// SERVER is read once here, so a DNS rewrite that lands later does not affect this
		// request.
		final String server = SERVER;
		final Request request = new Request(server);
		AppVerCheckRequest appVerCheckRequest = new AppVerCheckRequest(requestId, accountId, clientTypeNum, clientVersion, clientManufacturer, clientModel, clientOsType,
				clientOsByte, clientVerName, clientVerCode);
		request.setHttpBody(new JsonBody(appVerCheckRequest));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (response.code == 0) {
					if (handler != null) {
						ClientUpdateInfo updateInfo = new ClientUpdateInfo();
						List<AppVerCheckResponse> camList = response.getBodyAsList(AppVerCheckResponse.class);
						// Only the first entry is used. An empty or null list still succeeds, with
						// an unfilled ClientUpdateInfo.
						if (camList != null && !camList.isEmpty()) {
							updateInfo.setVersion(camList.get(0).soft_ver);
							updateInfo.setUrl(camList.get(0).downurl);
							updateInfo.setFileMD5(camList.get(0).file_md5);
							updateInfo.setUpdateInfo(camList.get(0).update_log);
							updateInfo.setUpdateTime(camList.get(0).update_time);
						}
						handler.onSuccess(new GetClientVersionInfoResult(requestId, updateInfo));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetClientVersionInfoResult(requestId), response.code);
					}
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				handlePortsUnreachException(request, new GetClientVersionInfoResult(requestId), handler, this, exception);
			}

		});

		return true;
	}

	/**
	 * Rejects negative page or page size; zero passes through to the server.
	 */
	public static boolean getCountryCodes(final int requestId, int pageNumber, int perPage, final PlatformResultHandler handler) {
		if (pageNumber < 0 || perPage < 0) {
			if (handler != null) {
				handler.onOtherFailure(new GetCountryCodesResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetCountryCodesRequest(requestId, pageNumber, perPage)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (response.code == 0) {
					if (handler != null) {
						List<GetCountryCodesResponse> codesResponse = response.getBodyAsList(GetCountryCodesResponse.class);
						List<CountryCode> codes = new ArrayList<CountryCode>();

						for (GetCountryCodesResponse codeResponse : codesResponse) {
							// An is_check value of 1 marks an entry as selected. Every selected
							// entry is written to the "country" preference, so if several are
							// marked, the last one wins.
							codes.add(new CountryCode(codeResponse.country_code, codeResponse.phone_code, codeResponse.phone_code_lan, (codeResponse.is_check == 1 ? true : false)));
							if (codeResponse.is_check == 1) {
								SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("country", codeResponse.country_code);
								// commit() writes synchronously, so the preference is stored
								// before the handler is called.
								editor.commit();
							}
						}
						handler.onSuccess(new GetCountryCodesResult(requestId, codes));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetCountryCodesResult(requestId), response.code);
					}
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				handlePortsUnreachException(request, new GetCountryCodesResult(requestId), handler, this, exception);
			}

		});

		return true;
	}

	/**
	 * Fetches the server's current country code and stores it as the "country" preference.
	 */
	public static boolean getCurrentCountryCodes(final int requestId, final PlatformResultHandler handler) {

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetCurrentCountryCodesRequest(requestId)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (response.code == 0) {
					if (handler != null) {
						List<GetCurrentCountryCodesResponse> codesResponse = response.getBodyAsList(GetCurrentCountryCodesResponse.class);
						CountryCode code = null;

						// only the first entry is used
						for (GetCurrentCountryCodesResponse codeResponse : codesResponse) {
							code = new CountryCode(codeResponse.country_code, codeResponse.phone_code, codeResponse.phone_code_lan, true);
							SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putString("country", codeResponse.country_code);
							editor.commit();
							break;
						}

						// If the list is empty, code stays null and onSuccess receives a null
						// country code.
						handler.onSuccess(new GetCurrentCountryCodesResult(requestId, code));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetCurrentCountryCodesResult(requestId), response.code);
					}
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				handlePortsUnreachException(request, new GetCurrentCountryCodesResult(requestId), handler, this, exception);
			}

		});

		return true;
	}

}
