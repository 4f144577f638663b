package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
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
import com.velravik.video.sdk.platform.constant.CloudType;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.constant.v4.CollectAction;
import com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.v4.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.request.v4.UserSetLikeRequest;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceEditResult;
import com.velravik.video.sdk.platform.result.v4.UserGetLikeResult;
import com.velravik.video.sdk.platform.result.v4.UserSetLikeResult;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Client-side entry points for the platform's account and device calls. The asynchronous methods
 * return true once the request is queued, not when it succeeds. The outcome always comes through
 * the handler. A false return means the handler, if any, has already received onOtherFailure.
 */
public class Session {
	/**
	 * Built once when the class initialises, so later changes to the port or suffix do not affect
	 * it.
	 */
	static String V4_DEVICE_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;
	/**
	 * SERVER is copied from SERVER_PATH at class initialisation and is not final. Each request
	 * reads its current value when the request is built.
	 */
	static String SERVER = Session.SERVER_PATH;

    /**
     * Parameters are checked before login state. A bad device_id is therefore reported as
     * ParameterException even when the session is not logged in.
     */
    public boolean userDeviceDetailInfoV4(final int requestId, final String device_id, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(device_id)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // The V4 calls go to V4_DEVICE_SERVER through the default executor. The static calls below
        // build their own Apache client.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(requestId, device_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                // Only code 0 is success. With a null handler, a success response is not parsed at
                // all.
                if (model.code == 0) {
                    if (handler != null) {
                        com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse userDeviceDetailInfoResponse = model.getBody(com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse.class);
                        DeviceDetailInfo deviceDetailInfo = new DeviceDetailInfo();
                        deviceDetailInfo.setAlias(userDeviceDetailInfoResponse.like_name);
                        deviceDetailInfo.setDeviceId(userDeviceDetailInfoResponse.device_id);
                        deviceDetailInfo.setLocation(userDeviceDetailInfoResponse.location);
                        deviceDetailInfo.setOnlineType(OnlineType.getOnlineType(userDeviceDetailInfoResponse.online));
                        deviceDetailInfo.setChannelNum(userDeviceDetailInfoResponse.channel_num);
                        deviceDetailInfo.setIp(userDeviceDetailInfoResponse.ipaddr);
                        deviceDetailInfo.setOwnerAccount(userDeviceDetailInfoResponse.owner_name);
                        deviceDetailInfo.setOwnerAlias(userDeviceDetailInfoResponse.owner_like_name);
                        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<NetworkConfigureMethod>();
                        // sup_netset is a comma-separated list of integers. For "1,3", two
                        // NetworkConfigureMethod values are looked up, in that order. A null or
                        // empty value gives an empty list.
                        String arg = userDeviceDetailInfoResponse.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(arg)) {
                                String[] args = arg.split(",");
                                NetworkConfigureMethod networkConfigureMethod;
                                for (String s : args) {
                                    // A non-numeric entry ends parsing without an error. For
                                    // "1,x,3", only the method for 1 is kept. split does not trim,
                                    // so " 3" also fails here. The list may end up partial or
                                    // empty, but it is never null.
                                    networkConfigureMethod = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
                                    networkConfigureMethods.add(networkConfigureMethod);
                                }
                            }
                        }catch (Exception e) {
                        }
                        deviceDetailInfo.setSupportNetworkConfigureMethods(networkConfigureMethods);
                        // class_code is passed as received. How it maps to a product type is
                        // decided by PlatfromArgUtil.
                        deviceDetailInfo.setProductType(PlatfromArgUtil.handleDeviceProductCodeArg(userDeviceDetailInfoResponse.class_code));
                        deviceDetailInfo.setSn(userDeviceDetailInfoResponse.sn);
                        handler.onSuccess(new UserDeviceDetailInfoResult(requestId, deviceDetailInfo));
                    }
                } else {
                    // Every non-zero code goes through catchSessionErrorState before the caller
                    // hears of it. Any session state it changes is therefore already in place when
                    // onCommandExecFailure runs.
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDetailInfoResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceDetailInfoResult(requestId), handler, this, e);
            }

        });
        return true;
    }
    
    public boolean userDeviceEditV4(final int requestId, final String device_id, final String like_name, final PlatformResultHandler handler) {
        // Both the id and the new alias must be non-empty, so this call cannot clear an alias.
        if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(like_name)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceEditResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceEditResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, device_id, like_name)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (model.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserDeviceEditResult(requestId));
                    }
                } else {
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceEditResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceEditResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public boolean userGetLikeV4(final int requestId, int page, int pageSize, final PlatformResultHandler handler) {
        // Only negative values are rejected. A page or page size of 0 is sent to the server as is.
        if (page < 0 || pageSize < 0) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new UserGetLikeRequest(requestId, page, pageSize)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (model.code == 0) {
                    // Unlike the other V4 calls, the id list is built even when the handler is
                    // null. Ids keep the order of the response body.
                    List<String> deviceIds = new ArrayList<String>();
                    List<com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse> likeResponses = model.getBodyAsList(com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse.class);
                    for (com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse likeresponse : likeResponses) {
                        deviceIds.add(likeresponse.device_id);
                    }
                    if (handler != null) {
                        handler.onSuccess(new UserGetLikeResult(requestId, deviceIds));
                    }
                } else {
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserGetLikeResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserGetLikeResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public boolean userSetLikeV4(final int requestId, final String device_id, CollectAction collectAction, final PlatformResultHandler handler) {
        // A null action is a parameter error. Otherwise the action is sent as its getValue().
        if (TextUtils.isEmpty(device_id) || collectAction == null) {
            if (handler != null) {
                handler.onOtherFailure(new UserSetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserSetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new UserSetLikeRequest(requestId, device_id, collectAction.getValue())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (model.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserSetLikeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserSetLikeResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserSetLikeResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    @SuppressWarnings("deprecation")
	public static boolean login(final int requestId, final String user, final String pwd, AppType appType, String sessionId, Location location, final PlatformResultHandler handler) {
        // initDomain is started on a background task before the parameter check, so it runs even
        // when login returns false. It is not awaited; the request below reads SERVER at once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            if (handler != null) {
                handler.onOtherFailure(new LoginResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Locale locale = Locale.getDefault();
        // The value is language and country joined by an underscore, for example "en_US". When the
        // locale has no country, it becomes "en_".
        String language_region = locale.getLanguage()+"_"+locale.getCountry();
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserAuthRequest(requestId, user, pwd, sessionId, appType, language_region, location)));
        final VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor.newInstance(client).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    // 登录成功
                    UserAuthResponse userAuthResponse = model.getBody(UserAuthResponse.class);
                    String ipport = userAuthResponse.ipport;
                    CloudType cloudType = CloudType.getCloudType(userAuthResponse.business_id);
                    // Session state is stored before the message-server login starts, and that
                    // login gets the same user, password and server-issued session id.
                    initSession(user, pwd, ipport, userAuthResponse.sessionid, cloudType);
                    
                    // 登录消息中心
                    login_MsgServer(new MsgServerSession(user, pwd, userAuthResponse.sessionid), requestId, handler);
                } else {
                    // Login failure codes go straight to the handler. Unlike the session-bound
                    // calls, they do not pass through catchSessionErrorState.
                    if (handler != null) {
                        handler.onCommandExecFailure(new LoginResult(requestId), code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // The failure path gets this same request and handler as well as the result to
                // report.
                handlePortsUnreachException(request, new LoginResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    /**
     * Synchronous: this blocks the calling thread for the whole request, so do not call it on the
     * main thread. It uses request id 0, and every result it returns carries 0.
     */
    public GetSceneListResult getSceneList() {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(0)));
        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        DanaLog.d("res:" + response.toString());
        GetSceneListResult getSceneListResult;
        // A transport failure and an unparseable body both yield a result holding
        // response.getException(). A non-zero code yields a result holding that code.
        if (response.isSuccess()) {
            BaseResponse model = response.getObject(BaseResponse.class);
            if (model == null) {
                getSceneListResult = new GetSceneListResult(0, response.getException());
            } else {
                int code = model.code;
                if (code == 0) {
                    List<GetSceneListResponse> responseBodyList = model.getBodyAsList(GetSceneListResponse.class);
                    DanaLog.d("response:" + responseBodyList);
                    List<Scene> scenes = new ArrayList<Scene>();
                    for (GetSceneListResponse responseBody : responseBodyList) {
                        Scene scene = new Scene();
                        scene.setId(responseBody.scene_id);
                        scene.setName(responseBody.scene_name);
                        scene.setType(SceneType.getSceneType(responseBody.type));
                        // Only checked == 1 counts as open. Any other value, including absent or
                        // unexpected ones, leaves the scene closed.
                        boolean isOpen = responseBody.checked == 1;
                        scene.setOpen(isOpen);
                        scenes.add(scene);
                    }
                    getSceneListResult = new GetSceneListResult(0, scenes);
                } else {
                    // The session-error handling is the same as in the asynchronous V4 calls.
                    catchSessionErrorState(code);
                    getSceneListResult = new GetSceneListResult(0, model.code);
                }
            }
        } else {
            getSceneListResult = new GetSceneListResult(0, response.getException());
        }
        return getSceneListResult;
    }
    
    public static boolean checkForgetPassword(final int requestId, String user, String countryNumber, String mobile, String verificationCode, final PlatformResultHandler handler) {
        // verificationCode may be empty but not null. The other three values must be non-empty.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(countryNumber) || TextUtils.isEmpty(mobile)|| verificationCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserForgetPwdCheckRequest(requestId, user, mobile, countryNumber, verificationCode)));
        // The anonymous handler can only capture a final local, so the request is copied into one.
        final Request request2 = request;
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                // With a null handler, the response is received and then dropped. No session-error
                // handling happens here, because this call does not require a login.
                if (handler != null) {
                    if (model.code == 0) {
                        handler.onSuccess(new CheckForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request2, new CheckForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public static boolean checkRegist(final int requestId, String user, String mobile, String verificationCode, final PlatformResultHandler handler) {
        // The verification code may be empty but not null.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(mobile)|| verificationCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId, user, mobile, verificationCode)));
        final Request request2 = request;
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (handler != null) {
                    if (model.code == 0) {
                        handler.onSuccess(new CheckRegistResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckRegistResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request2, new CheckRegistResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public static boolean forgetPassword(final int requestId, String user, String enPwd, final PlatformResultHandler handler) {
        // enPwd only has to be non-null. The user name must be non-empty.
        if (TextUtils.isEmpty(user) || enPwd == null) {
            if (handler != null) {
                handler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, user, enPwd)));
        final Request request2 = request;
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (handler != null) {
                    if (model.code == 0) {
                        handler.onSuccess(new ForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new ForgetPasswordResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request2, new ForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    /**
     * Synchronous, with request id 0. An empty config returns a result without any network call.
     */
    public static GetUserInfoResult getUserInfo(String config) {
        if (TextUtils.isEmpty(config)) {
            return new GetUserInfoResult(0);
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserInfoRequest(0, config)));
        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        GetUserInfoResult result;
        if (response.isSuccess()) {
            BaseResponse model = response.getObject(BaseResponse.class);
            int code = model.code;
            if (code == 0) {
                UserInfoResponse userConfigResponse = model.getBody(UserInfoResponse.class);
                UserInfo userConfig = new UserInfo(userConfigResponse.user_name, userConfigResponse.like_name, userConfigResponse.sign_text,userConfigResponse.photo_url);
                result = new GetUserInfoResult(0, userConfig);
            } else {
                // The server code is kept and no exception is attached. Transport failures below
                // use -1 with the response's exception.
                result = new GetUserInfoResult(0, code, null);
            }
        } else {
            result = new GetUserInfoResult(0, -1, response.getException());
        }
        return result;
    }
    
    public static boolean registGetVerificationCode(final int requestId, String country_code, UserType user_type, String like_name, final PlatformResultHandler handler) {
        // country_code must be non-empty. like_name only has to be non-null.
        if (TextUtils.isEmpty(country_code) || user_type == null || like_name == null) {
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request req = new Request(SERVER);
        req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, "", country_code, user_type, like_name)));
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(req, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (handler != null) {
                    // Success and server failures are reported as RegistGetVerificationCodeResult.
                    if (model.code == 0) {
                        handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport failures are also reported as RegistGetVerificationCodeResult, with
                // the request passed along with this handler.
                handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
            }
        });
        return true;
    }
}
