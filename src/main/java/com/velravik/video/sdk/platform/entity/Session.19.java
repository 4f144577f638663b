package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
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
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.QueryDeviceStateRequest;
import com.velravik.video.sdk.platform.request.QuiteFamilyRequest;
import com.velravik.video.sdk.platform.request.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.v4.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.v4.QuiteHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeRequest;
import com.velravik.video.sdk.platform.response.QueryDeviceStateResponse;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.platform.result.QuiteFamilyResult;
import com.velravik.video.sdk.platform.result.ReLoginResult;
import com.velravik.video.sdk.platform.result.ReportDoorBellActionResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;
import com.velravik.video.sdk.platform.result.v4.PushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.QuiteHomeResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeResult;
import com.velravik.video.sdk.platform.result.v4.ReportDoorBellStateResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Client for one signed-in account. Every request method follows the same contract. Bad arguments
 * are rejected first, then a missing login, and both are reported through handler.onOtherFailure
 * with a false return. Otherwise the request is queued, true is returned, and the outcome arrives
 * later through the handler. A null handler is allowed; results are then dropped.
 */
public class Session {

    /**
     * Set by reLogin to the instance whose authentication last succeeded.
     */
    static Session session;

    /**
     * Built once at class initialisation from ServerPorts.CMS_SERVER_PORT. A port value changed
     * after the class has loaded is not picked up here.
     */
    static String V4_HOME_SERVER = "https://api.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_HOME_SERVER_SUFFIX;
    static String V4_MSG_SERVER = "https://api.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";


    /**
     * Not final. reLogin polls this field and proceeds once it no longer contains ".com".
     */
    static String SERVER = Session.SERVER_PATH;

    /**
     * Credentials are static, so they are shared by all instances. reLogin sends username and
     * password as stored and overwrites userId on each successful login. The doorbell reports send
     * this userId.
     */
    static String userId;
    static String username;
    static String password;

    /**
     * Cleared on every successful reLogin, so device entries never carry over between logins.
     */
    private Map<String, Device> deviceMap;

    /**
     * Set to ONLINE by a successful reLogin.
     */
    private SessionState sessionState;

    /**
     * Marks one push message as read through the V4 message endpoint. A null or empty pushMsgId is
     * rejected before the login check.
     */
    public boolean pushSetReadV4(int requestId, String pushMsgId, PlatformResultHandler handler) {
        if (TextUtils.isEmpty(pushMsgId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new PushSetReadRequest(requestId, pushMsgId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new PushSetReadResult(requestId));
                    }
                } else {
                    // Runs before the handler is notified, so any session state it changes is
                    // already in effect when the handler runs.
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new PushSetReadResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport-level failures go here together with the request and this handler, not
                // through onCommandExecFailure.
                handlePortsUnreachException(request, new PushSetReadResult(requestId), handler,
                        this, e);
            }
        });
        // True only means the request was queued; success or failure is reported later through the
        // handler.
        return true;
    }

    /**
     * Asks for the work state of each listed device. A null or empty list is rejected before the
     * login check and sends nothing.
     */
    public boolean queryDeviceState(int requestId, List<String> device_ids, PlatformResultHandler handler) {
        if (device_ids == null || device_ids.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new QueryDeviceStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QueryDeviceStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new QueryDeviceStateRequest(requestId, device_ids)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    // Each body entry becomes one DeviceWorkState, in body order, with its numeric
                    // state mapped through WorkState.getWorkState.
                    List bodyAsList = result.getBodyAsList(QueryDeviceStateResponse.class);
                    List<DeviceWorkState> states = new ArrayList<>();
                    for (QueryDeviceStateResponse stateResponse : (List<QueryDeviceStateResponse>) bodyAsList) {
                        DeviceWorkState state = new DeviceWorkState();
                        state.setDeviceId(stateResponse.device_id);
                        state.setWorkState(WorkState.getWorkState(stateResponse.state));
                        states.add(state);
                    }
                    if (handler != null) {
                        // The count passed on is result.count from the server, not states.size().
                        handler.onSuccess(new QueryDeviceStateResult(requestId, states, result.count));
                    }
                    // Without this return, the failure path below would also run after a success.
                    return;
                }
                catchSessionErrorState(code);
                if (handler != null) {
                    handler.onCommandExecFailure(new QueryDeviceStateResult(
                            requestId), result.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QueryDeviceStateResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * familyId is sent unchecked; the login state is the only precondition.
     */
    public boolean quiteFamily(int requestId, int familyId, PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteFamilyResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new QuiteFamilyRequest(requestId, familyId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new QuiteFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new QuiteFamilyResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QuiteFamilyResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Leaves a home through the V4 home endpoint. An empty home_id is rejected before the login
     * check.
     */
    public boolean quiteHomeV4(int requestId, String home_id, PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id)) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new QuiteHomeRequest(requestId, home_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new QuiteHomeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new QuiteHomeResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QuiteHomeResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Authenticates the stored account again and, on success, resets the session state
     * and starts {@link VelravikService}.
     */
    public boolean reLogin(final int requestId, final String pushToken, final Location location,
                           final AppType type, final PlatformResultHandler handler) {
        // initDomain runs in the background alongside the auth request below and is not awaited
        // here. The only thing that waits for it is the SERVER poll in onSuccess.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        DanaLog.d("reLogin:" + username + " " + pushToken + " " + location);
        Locale currentLocal = Locale.getDefault();
        // Language and country joined by an underscore, e.g. "en_US". A locale with no country
        // gives "en_".
        String finalCurrentLocal = currentLocal.getLanguage() + "_" + currentLocal.getCountry();
        // Uses SERVER as it is at call time, which may be before initDomain has changed it.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(
                new UserAuthRequest(requestId, username, password, pushToken, type,
                        finalCurrentLocal, location)));

        // Unlike the other requests, this one runs on an Apache client built from the Velravik
        // context rather than the executor's default client.
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                .execute(request, new HttpModelHandler<BaseResponse>() {

                    @Override
                    protected void onFailure(HttpException e, Response response) {
                        DanaLog.e("UserAuth fail:" + e);
                        handlePortsUnreachException(request, new ReLoginResult(requestId), handler, this,
                                e);
                    }

                    @Override
                    protected void onSuccess(final BaseResponse result, Response response) {
                        // State changes happen in doInBackground and the handler is notified only
                        // in onPostExecute. By the time handler.onSuccess fires, userId,
                        // sessionState and the static session are already updated.
                        new SimpleTask<Void>() {
                            @Override
                            protected Void doInBackground() {
                                // wait up to 45 x 100 ms while SERVER still contains ".com"
                                for (int i = 0; i < 45 && SERVER.contains(".com"); i++) {
                                    // Waits up to 45 × 100 ms = 4.5 s and stops early once SERVER
                                    // no longer contains ".com". After the timeout it carries on
                                    // regardless. The wait also runs when result.code is non-zero,
                                    // so failures are reported up to 4.5 s late.
                                    SystemClock.sleep(100L);
                                }
                                if (result.code == 0) {
                                    DanaLog.w("UserAuth success");
                                    // The session fields below are assigned only after
                                    // releaseResource(false) returns, so they come from this
                                    // login.
                                    releaseResource(false);
                                    Context context = Velravik.getContext();
                                    userId = result.getBody(UserAuthResponse.class).user_id;
                                    deviceMap.clear();
                                    sessionState = SessionState.ONLINE;
                                    // From here the static session refers to the instance that
                                    // last authenticated successfully.
                                    session = Session.this;
                                    // Account info is passed to DanaDevSession before
                                    // VelravikService is started, so the service starts with the new
                                    // userId and password already set.
                                    DanaDevSession.setAccountInfo(userId, password);
                                    context.startService(new Intent(context, VelravikService.class));
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void unused) {
                                // result.code is checked again here because doInBackground returns
                                // nothing. Both branches must agree on the same condition.
                                if (result.code == 0) {
                                    DanaLog.w("UserAuth success");
                                    if (handler != null) {
                                        handler.onSuccess(new ReLoginResult(requestId));
                                    }
                                } else {
                                    DanaLog.w("UserAuth fail:" + result.code);
                                    if (handler != null) {
                                        handler.onCommandExecFailure(new ReLoginResult(requestId),
                                                result.code);
                                    }
                                }
                            }
                        }.execute();
                    }
                });
        // Always returns true. There is no login check because this call establishes the login,
        // and no argument check on pushToken, location or type.
        return true;
    }

    /**
     * Both home_id and area_id must be non-empty. Either one empty fails with ParameterException
     * before anything is sent.
     */
    public boolean removeHomeAreaV4(int requestId, String home_id, String area_id,
                                    PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(area_id)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
         V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeAreaRequest(requestId, home_id, area_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new RemoveHomeAreaResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new RemoveHomeAreaResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new RemoveHomeAreaResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * All three ids must be non-empty, and they are checked before the login state.
     */
    public boolean removeHomeDeviceV4(int requestId, String home_id, String area_id, String device_id,
                                      PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(area_id) || TextUtils.isEmpty(device_id)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeDeviceResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeDeviceRequest(requestId, home_id, area_id, device_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new RemoveHomeDeviceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new RemoveHomeDeviceResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new RemoveHomeDeviceResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Removes a home through the V4 home endpoint. An empty home_id is rejected before the login
     * check.
     */
    public boolean removeHomeV4(int requestId, String home_id, PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeRequest(requestId, home_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new RemoveHomeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new RemoveHomeResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new RemoveHomeResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Sent to SERVER with a plain Request, unlike reportDoorBellStateV4, which goes to
     * V4_MSG_SERVER. A null action is rejected here, before action.getNum() could be called on it.
     */
    public boolean reportDoorBellAction(int requestId, String device_id, DoorbellAction action,
                                        PlatformResultHandler handler) {
        if (TextUtils.isEmpty(device_id) || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellActionResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellActionResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        // The static userId from the last successful reLogin is sent as the reporting user.
        // action.getNum() supplies the wire value.
        request.setHttpBody(new JsonBody(new ReportDoorBellStateRequest(requestId, device_id, userId, action.getNum())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ReportDoorBellActionResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ReportDoorBellActionResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ReportDoorBellActionResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }


    /**
     * Same checks and handler flow as reportDoorBellAction, but sent to the V4 message endpoint
     * with a V4Request.
     */
    public boolean reportDoorBellStateV4(int requestId, String device_id, DoorbellAction action,
                                         PlatformResultHandler handler) {
        if (TextUtils.isEmpty(device_id) || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_MSG_SERVER);
        // Fully qualified because the legacy ReportDoorBellStateRequest imported above has the
        // same simple name.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.ReportDoorBellStateRequest(
                requestId, device_id, userId, action.getNum())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ReportDoorBellStateResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ReportDoorBellStateResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ReportDoorBellStateResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }
}
