/*
 * Handles the reply to a username and password login. A transport failure goes to
 * Session.handlePortsUnreachException with the request, a result holding only the request id, and
 * this handler. A reply is processed by a background task that first waits up to about 4.5 s while
 * Session.SERVER still contains ".com". For code 0 with a parsed body, the task creates an online
 * Session from the credentials and the returned user id. onPostExecute then starts the SDK
 * service, calls onSuccess and saves the credentials in shared preferences. Every other case ends
 * in onCommandExecFailure with response.code.
 */
package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

class UserAuthHandler extends HttpModelHandler<BaseResponse> {
	private final PlatformResultHandler loginHandler;
	private final int requestId;
	private final String username;
	private final String password;
	private final AppType appType;
	/**
	 * This request is passed on to the port-unreachable handling so it can be sent again with a
	 * new address.
	 */
	private final Request request;

	UserAuthHandler(Request request, int requestId, PlatformResultHandler loginHandler,
					String username, String password, AppType appType) {
		this.request = request;
		this.requestId = requestId;
		this.loginHandler = loginHandler;
		this.username = username;
		this.password = password;
		this.appType = appType;
	}

	@Override
	protected void onFailure(HttpException e, Response response) {
		DanaLog.e("UserAuth fail:" + e);
		Session.handlePortsUnreachException(request, new LoginResult(requestId), loginHandler, this, e );
	}

	@Override
	protected void onSuccess(final BaseResponse response, Response httpResponse) {
		// doInBackground returns null for both a non-zero code and a missing body. onPostExecute
		// therefore reports the server code in the first case and code 0 in the second.
		new SimpleTask<UserAuthResponse>() {

			@Override
			protected UserAuthResponse doInBackground() {
				// The loop waits in 100 ms steps, 45 at most, and exits as soon as another thread
				// changes Session.SERVER so it no longer contains ".com".
				if (Session.SERVER.contains(".com")) {
					// 最多等待4500毫秒...
					for (int i = 0; i < 45; i++) {
						SystemClock.sleep(100);
						if (!Session.SERVER.contains(".com")) {
							break; // SERVER 已不再包含 .com
						}
					}
				}

				if (response.code != 0) {
					return null;
				}

				UserAuthResponse userAuthResponse = response.getBody(UserAuthResponse.class);
				if (userAuthResponse == null) {
					return null;
				}
				// The Session is created in doInBackground, so it already exists when
				// onPostExecute builds the success result from Session.session.
				Session.session = new Session(username, password, userAuthResponse.user_id, appType
						.getNum(), SessionState.ONLINE);
				return userAuthResponse;
			}

			protected void onPostExecute(UserAuthResponse userAuthResponse) {
				// Both conditions are checked because a null userAuthResponse comes from either
				// failure path in doInBackground.
				if (response.code == 0 && userAuthResponse != null) {
					DanaLog.w("UserAuth success");
					// 启动 VelravikService
					Context context = Velravik.getContext();
					Intent intent = new Intent(context, VelravikService.class);
					context.startService(intent);


					if (loginHandler != null) {
						loginHandler.onSuccess(new LoginResult(requestId, Session.session));
					}
					
					// 登录成功后保存会话信息
					Context ctx = Velravik.getContext();
					// The keys are username, password, userid and apptype, written with a
					// synchronous commit whose result is only logged.
					SharedPreferences sp = ctx.getSharedPreferences("Velravik_Session", ctx.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("username", username);
					editor.putString("password", password);
					editor.putString("userid", userAuthResponse.user_id);
					editor.putInt("apptype", appType.getNum());
					boolean result = editor.commit();
					DanaLog.d("session", "log :" + result + "; username = "
							+ username + ";userid = "+Session.userId);
				} else {
					DanaLog.w("UserAuth fail:" + response.code);
					if (loginHandler != null) {
						// A fresh LoginResult with only the request id is sent, since no session
						// was created.
						loginHandler.onCommandExecFailure(new LoginResult(requestId), response.code);
					}
				}
			}
		}.execute();
	}
}
