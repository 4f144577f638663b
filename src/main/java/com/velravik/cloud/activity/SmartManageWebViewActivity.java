/*
 * Shows a cloud device-management web page in a WebView, reached through a chain of asynchronous
 * platform requests that all report back to this activity. onCreate asks for the pay web server
 * list. onSuccess takes the first server's URL with a fixed path, and initDatas then either builds
 * the JSON POST body at once, when a country is already known, or first requests the current
 * country code and builds it in that callback. initWebviewSettings installs the clients and posts
 * the body to mUrl. A failure of either request closes the activity, and the page can close it by
 * navigating to a URL that carries the action marker.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.cloud.utils.ErrorCode;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.cloud.utils.WebAction;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.video.sdk.cloud.storage.result.GetPayWebServersResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.MD5Util;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;

public class SmartManageWebViewActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener, PlatformResultHandler {

	/**
	 * The page cannot be built without a server URL or a country, so failure of either request
	 * closes the screen; only the server request had opened the progress dialog, and only it shows
	 * an error toast.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		PlatformCmd cmd = result.getRequestCommand();
		switch (cmd) {
		case getPayWebServers:
			dismissProgDialog();
			ToastUtil.showToast(ErrorCode.getPlatformErrorString(errorCode));
			finish();
			break;
		case getCurrentCountryCode:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Ends the same way as onCommandExecFailure, but shows no toast for transport-level errors.
	 */
	@Override
	public void onOtherFailure(PlatformResult result, HttpException error) {
		PlatformCmd cmd = result.getRequestCommand();
		switch (cmd) {
		case getPayWebServers:
			dismissProgDialog();
			finish();
			break;
		case getCurrentCountryCode:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd cmd = result.getRequestCommand();
		switch (cmd) {
		case getPayWebServers:
			dismissProgDialog();
			GetPayWebServersResult payWebServersResult = (GetPayWebServersResult) result;
			List<PayWebServer> list = payWebServersResult.getPayWebServersList();
			// Only the first server is used. A null or empty list closes the activity, and the
			// break skips initDatas.
			if (list != null && list.size() > 0) {
				PayWebServer server = list.get(0);
				mUrl = server.getUrlStringWithPath(CLOUD_MANAGER_WEB_VIEW_PATH);
			} else {
				finish();
				break;
			}
			initDatas();
			break;
		case getCurrentCountryCode:
			// The session's country is copied into the cloud instance first, because
			// builderManagerPostEntity reads the country from there; the steps after it match the
			// country-known branch of initDatas.
			VelravikCloud.getVelravikCloud().setCountry(Session.getSession().getCountry());
			mPostData = builderManagerPostEntity();
			initWebviewSettings();
			break;
		default:
			break;
		}
	}

	/**
	 * Appended to the chosen server's address by getUrlStringWithPath to form mUrl.
	 */
	private static String CLOUD_MANAGER_WEB_VIEW_PATH = "/Danacloud/Devicelist/view";

	private WebView mManagerWebView;
	private VelravikCloudTitleBar mTitleBar;
	private ProgressBarDeterminate mProgress;

	/**
	 * mUrl is set in onSuccess and mPostData holds the JSON body; both must be set before
	 * initWebviewSettings, which posts them.
	 */
	private String mUrl, mPostData;

	public static void startActivity(Activity context) {
		context.startActivity(new Intent(context, SmartManageWebViewActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velravik_cloud_activity_manager_webview);
		initViews();
		// Setup continues in onSuccess once the server request returns.
		requestPayWebServer();

	}

	private void initDatas() {
		if (checkHasCountry()) {
			mPostData = builderManagerPostEntity();
			initWebviewSettings();
		} else {
			requestCountry();
		}
	}

	/**
	 * Only null counts as missing, so an empty country string is passed along as it is.
	 */
	private boolean checkHasCountry() {
		return VelravikCloud.getVelravikCloud().getCountry() != null;
	}

	private void requestCountry() {
		// Without a session the country cannot be fetched and the page cannot be built, so the
		// activity closes.
		if (Session.getSession() != null) {
			Session.getCurrentCountryCodes(0, this);
		} else {
			finish();
		}

	}

	private void initViews() {
		mManagerWebView = (WebView) findViewById(R.id.velravik_cloud_manager_webview);
		mProgress = (ProgressBarDeterminate) findViewById(R.id.velravik_cloud_loading_progress);
		mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_transport_main_titlebar);
		mTitleBar.setOnTitleViewClickListener(this);
	}

	/**
	 * Navigation markers from the page. Only ACTION_INFO is checked, and the text after it selects
	 * a WebAction.
	 */
	private static String ACTION_INFO = "http://velravik_pay_wap/?action_status=";
	private static String RESULT_INFO = "http://velravik_pay_wap/?trade_status=";

	private void initWebviewSettings() {
		WebSettings settings = mManagerWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mManagerWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains(ACTION_INFO)) {
					LogUtil.d("postdata", "uri" + url);
					WebAction action = parseWebAction(url);
					LogUtil.d("postdata", "action:" + action);
					switch (action) {
					case RETURN_APP_IMMEDIATELY:
						LogUtil.d("postdata", "299");
						finish();
						break;
					case MODIFY_BACK_BUTTON_TO_BACK_APP:
						LogUtil.d("postdata", "modify_back_button");
						break;

					default:
						break;
					}

				} else {
					mManagerWebView.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The progress bar is shown when a page starts and hidden when it finishes, so
				// each in-view navigation shows it again.
				if (mProgress.getVisibility() == View.GONE)
					mProgress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (mProgress.getVisibility() == View.VISIBLE)
					mProgress.setVisibility(View.GONE);

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// On any certificate error the load is cancelled, so the page does not load.
				handler.cancel();
			}
		});

		mManagerWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgress.setProgress(newProgress);
			}
		});

		// The clients are installed before this call, so the first page's start and progress
		// events are seen. The body is sent as UTF-8 bytes.
		mManagerWebView.postUrl(mUrl, EncodingUtils.getBytes(mPostData, "utf-8"));

	}

	private WebAction parseWebAction(String url) {
		if (url == null)
			return WebAction.NO_ACTION;
		else if (url.contains(ACTION_INFO)) {
			int start = url.indexOf(ACTION_INFO);
			if (start > -1) {
				String subString = url.substring(start + ACTION_INFO.length());
				int endIndex = subString.indexOf("&");
				if (endIndex > -1) {
					subString = subString.substring(0, endIndex);
				}
				return WebAction.getWebAction(subString);
			} else
				return WebAction.NO_ACTION;
		} else {
			return WebAction.NO_ACTION;
		}
	}

	/**
	 * serializeNulls keeps every key in the JSON, even one whose value is null, such as country.
	 * The password is sent as the MD5 hash of the stored one. The version reads
	 * label_versionName_versionCode, for example "App_1.2_12"; if the package lookup fails, it
	 * stays null and is sent as null.
	 */
	private String builderManagerPostEntity() {
		ManagerPostEntity entity = new ManagerPostEntity();
		entity.setUserName(VelravikCloud.getVelravikCloud().getUserName());
		entity.setUserPass(MD5Util.MD5Hash(VelravikCloud.getVelravikCloud().getPassWord()));
		entity.setAppCore(VelravikCloudModule.getInstance().getApiType().getNum());
		entity.setAppDid(VelravikCloud.getVelravikCloud().getAppDid());
		String countryStr = VelravikCloud.getVelravikCloud().getCountry();
		entity.setCountry(countryStr);
		entity.setLanguage(getSystemLanguage());
		entity.setCoreCode(VelravikCloudModule.getInstance().getCoreCode());
		entity.setOsId(OS_ID_ANDROID);
		entity.setUserGuid(VelravikCloud.getVelravikCloud().getUserGuid());
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			entity.setVersion(getApplicationInfo().loadLabel(getPackageManager()) + "_" + packageInfo.versionName + "_"
					+ packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		GsonBuilder encParameter = new GsonBuilder();
		encParameter.serializeNulls();
		return encParameter.create().toJson(entity).toString();

	}

	/**
	 * Stored in the entity's os field; it equals ManagerPostEntity.OS_TYPE_ANDROID.
	 */
	private static int OS_ID_ANDROID = 0;

	@Override
	public void onBackPressed() {
		// The back key moves through the WebView history first and leaves the activity only when
		// there is no earlier page.
		if (mManagerWebView.canGoBack())
			mManagerWebView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView id) {
		// Only the left icon is handled, and it follows the same path as the hardware back key.
		if (id == VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW) {
			onBackPressed();
		}
	}

	private String getSystemLanguage() {
		// Uses the device region, not its language. CN or TW give "CN", and any other region, for
		// example HK, gives "EN".
		String countryCode = Locale.getDefault().getCountry();
		if (countryCode.equals("CN") || countryCode.equals("TW")) {
			return "CN";
		} else {
			return "EN";
		}
	}

	/**
	 * Gson writes the public instance fields under their own names, so these names are the JSON
	 * keys the page receives; the static constants are not serialized.
	 */
	class ManagerPostEntity {
		public static final int OS_TYPE_ANDROID = 0;
		public static final int OS_TYPE_IOS = 1;
		public String user_name;
		public String user_pass; // 用户登录密码的MD5。
		public int app_core;
		public String version; // App名称_App版本_build号。
		public String country;
		public String language;
		public String core_code;
		public int os; // 手机操作系统(0=>android;1=>IOS)
		public String user_guid;
		public String app_did;

		public String getUserGuid() {
			return user_guid;
		}

		public String getVersion() {
			return version;
		}

		public void setAppCore(int appCore) {
			this.app_core = appCore;
		}

		public void setAppDid(String appDid) {
			this.app_did = appDid;
		}

		public void setCoreCode(String coreCode) {
			this.core_code = coreCode;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public void setOsId(int osId) {
			this.os = osId;
		}

		public void setUserGuid(String userId) {
			this.user_guid = userId;
		}

		public void setUserName(String userName) {
			this.user_name = userName;
		}

		public void setUserPass(String userPass) {
			this.user_pass = userPass;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getUriParamsString() {
			return null;
		}

	}

	/**
	 * The dialog opened here is dismissed in the getPayWebServers branch of each handler method.
	 */
	private void requestPayWebServer() {
		showProgDialog(getString(R.string.velravik_cloud_waiting));
		VelravikCloud.getVelravikCloud().GetPayWebServers(0, this);
	}

}
