package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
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
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.RequestVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.SetAccessTokenRequest;
import com.velravik.video.sdk.platform.request.UserAuthWithDevManageRequest;
import com.velravik.video.sdk.platform.request.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.request.v4.UserRegistRequest;
import com.velravik.video.sdk.platform.result.AddDeviceResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.RequestVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.v4.UserRegCheckResult;
import com.velravik.video.sdk.platform.result.v4.UserRegistResult;
import com.velravik.video.sdk.platform.result.v4.VerifyUserNameResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 账号相关操作的实体类，提供账号登录、设备管理的API
 */
public class Session {

    private Map<String, Device> deviceMap;

    /**
     * Not final, because initDomain may replace its host with a resolved address. Requests built
     * before that keep the URL they were given.
     */
    static String SERVER = Session.SERVER_PATH;

    private static String SERVER_PAY = "https://cloud.vendor.example:8083/apiv3/video_cloud_service";

    private static String FEEDBACK = "https://support.vendor.example:8088/dana";

    private static String FEEDBACK_DOWNLOAD = "https://support.vendor.example:8088/down1";

    // V4服务器地址

    static String V4_REG_SERVER = "https://cms.vendor.example:"+ ServerPorts.CMS_SERVER_PORT +"/v4/user/reg";

    /**
     * elapsedRealtime of the last accepted initDomain call. 0 means no call has been accepted yet.
     */
    private static long lastQueryDns = 0;

    /**
     * True while a resolution batch started by initDomain is in progress.
     */
    private static AtomicBoolean startDomain = new AtomicBoolean(false);

    /**
     * Throttled, at most one batch of resolution work every 10 s. elapsedRealtime is monotonic, so
     * wall-clock changes cannot shorten or stretch the window. Because lastQueryDns starts at 0, a
     * call within the first 10 s after boot returns here.
     */
    public synchronized static void initDomain() {
        DanaLog.d("Velravik","into domin");
        // 保证在时间间隔内只请求一次初始化域名 10s
        if (SystemClock.elapsedRealtime() - lastQueryDns < 10000) {
            DanaLog.d("Velravik","domin time is too short");
            return;
        }
        // The timestamp is set before the compareAndSet below. So a call that finds a batch still
        // running also restarts the 10 s window.
        lastQueryDns = SystemClock.elapsedRealtime();
        DanaLog.d("Velravik","start domin = " + startDomain.get());
        // Only one batch is started while startDomain is true. Each of the five resolver tasks
        // below sets the flag back to false. The first task to finish therefore re-enables a new
        // batch while the others may still be sleeping or resolving.
        if (startDomain.compareAndSet(false, true)) {
            // 服务器地址解析
            velravikDnsAnalysis(VelravikDnsServer.SZ);
            velravikDnsAnalysis(VelravikDnsServer.HK);
            velravikDnsAnalysis(VelravikDnsServer.US);
            velravikDnsAnalysis(VelravikDnsServer.EU);
            // Each local resolver first sleeps 6 s so the velravikDnsAnalysis calls above run first.
            // It rewrites its URL only if the URL still contains ".com". A URL whose host has
            // already been replaced by an address is left as it is.
            AsyncTask.execute(new Runnable() {
                // 本地域名解析SERVER
                       @Override
                       public void run() {
                           // 保证先执行上面的域名解析
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(SERVER);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           // Reading, checking and replacing the static URL all happen under the
                           // Session.class lock, the same monitor initDomain holds. Other holders
                           // of that lock cannot see a half-finished check-and-replace.
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && SERVER.contains(".com")) {
                                   DanaLog.d("Velravik","start set false 627");
                                   SERVER = SERVER.replace(domain, ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER---" + SERVER);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析SERVER_PAY
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(SERVER_PAY);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && SERVER_PAY.contains(".com")) {
                                   SERVER_PAY = SERVER_PAY.replace(domain, ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER_PAY---" + SERVER_PAY);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析FEEDBACK
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(FEEDBACK);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && FEEDBACK.contains(".com")) {
                                   FEEDBACK = FEEDBACK.replace(domain, ip);
                                   // FEEDBACK_DOWNLOAD is rewritten with the host and address
                                   // resolved from FEEDBACK. It changes only where it contains
                                   // that same host.
                                   FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD.replace(domain, ip);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析CONN_POLICY_SERVER
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(DanaDevSession.CONN_POLICY_SERVER);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && DanaDevSession.CONN_POLICY_SERVER.contains(".com")) {
                                   // The static field keeps the full URL with the host replaced.
                                   // The native side receives the bare address through
                                   // setConnPolicyServer.
                                   startDomain.set(false);
                                   DanaDevSession.CONN_POLICY_SERVER = DanaDevSession.CONN_POLICY_SERVER.replace(domain, ip);
                                   DanaDevSession.setConnPolicyServer(ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):CONN_POLICY_SERVER---" + DanaDevSession.CONN_POLICY_SERVER);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析VIDEO_POLICY_SERVER
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(DanaDevSession.VIDEO_POLICY_SERVER);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && DanaDevSession.VIDEO_POLICY_SERVER.contains(".com")) {
                                   DanaLog.d("Velravik","start set false 693");
                                   DanaDevSession.VIDEO_POLICY_SERVER = DanaDevSession.VIDEO_POLICY_SERVER.replace(domain, ip);
                                   // As with the connection policy server, native code gets only
                                   // the address, not the rewritten URL.
                                   DanaDevSession.setVideoPolicyServer(ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):VIDEO_POLICY_SERVER---" + DanaDevSession.VIDEO_POLICY_SERVER);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            // This task sleeps 10 s and never touches startDomain, so it does not affect when the
            // next batch may start. Its check is for "com" without the dot.
            AsyncTask.execute(new Runnable() {
                // 日志相关域名替换
                       @Override
                       public void run() {
                           // It runs longer than the 6 s resolvers, so the log server switch
                           // happens after them.
                           SystemClock.sleep(10000);
                           if (LogPut.LOG_SERVER.contains("com")) {
                               LogPut.LOG_SERVER = "https://203.0.113.67:443/api/log";
                           }
                       }
                   }
            );
        }
    }

    /**
     * 账号登录
     *
     * @param requestId 请求标示，会在回调时携带
     * @param account   账号
     * @param password  密码
     * @param appType   应用类型
     * @param location  地址，可为空
     * @return 请求结果，true则登录请求发起成功，false则发起失败
     */
    public static boolean login(int requestId, String account, String password, AppType appType, Location
            location, PlatformResultHandler handler) {
        // Convenience overload that delegates with a null token.
        return login(requestId, account, password, appType, null, location, handler);
    }

    /**
     * 获取设备增强鉴权信息
     */
    public static boolean loginWithDevAuth(final int requestId, String account, String password,
                                           final AppType appType, String token, Location
                                               location, final PlatformResultHandler handler) {
        // initDomain is scheduled and not awaited. This request uses SERVER as it is right now,
        // and any rewrite applies only to later requests, at the earliest about 6 s later. Domain
        // init is triggered even when the parameter check below fails.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        // On empty account or password the handler is told synchronously on the caller's thread,
        // and the method returns false without sending anything.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            if (handler != null) {
                handler.onOtherFailure(new LoginWithDevAuthResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Locale defaultLocale = Locale.getDefault();
        // Built as language_country, e.g. "zh_CN". An empty country gives a value like "en_".
        String mLocale = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();

        Request request = new Request(SERVER);

        UserAuthWithDevManageRequest userLogin = new UserAuthWithDevManageRequest(requestId, account, password,
                token, appType, mLocale,
                location);
        request.setHttpBody(new JsonBody(userLogin));
        HttpAsyncExecutor mHttpApacheAsyncExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient
                .newApacheHttpClient(Velravik
                        .getContext()));
        // Only handleSuccess is supplied here. Code 0 reports success, and any other code is
        // passed through unchanged as a command failure.
        CommonRequestCallback<String> handlerCallback = new CommonRequestCallback<String>(request,
            mHttpApacheAsyncExecutor, account, password, appType, handler,
            requestId) {

            protected void handleSuccess(CommonResponse<String> commonResponse) {
                if (handler == null) {
                    return;
                }
                switch (commonResponse.code) {
                    case 0:
                        handler.onSuccess(new LoginWithDevAuthResult(requestId));
                        break;
                    default:
                        //返回账号密码错误
                        handler.onCommandExecFailure(new LoginWithDevAuthResult(requestId),
                                commonResponse.code);
                        break;
                }
            }
        };

        handlerCallback.execute();
        return true;
    }

    /**
     * 登录账户获取token鉴权信息
     */
    public static boolean loginWithTokenAuth(int requestId, String account, String password, AppType appType, String
        token,
                                             Location
                                                 location, final PlatformResultHandler handler) {
        // Same pattern as loginWithDevAuth: domain init is started asynchronously even if the
        // parameters are rejected.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            if (handler != null) {
                handler.onOtherFailure(new LoginResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Locale defaultLocale = Locale.getDefault();
        String mLocale = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        // A null location is sent as the single string ",".
        String mLocation = location == null ? "," : location.toString();
        Request request = new Request(SERVER);
        SetAccessTokenRequest httpRequest = new SetAccessTokenRequest(requestId, account, password, token, appType,
                mLocale,
                mLocation);
        request.setHttpBody(new JsonBody(httpRequest));

        HttpAsyncExecutor mHttpApacheAsyncExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient
                (Velravik.getContext()));
        mHttpApacheAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        handler.onSuccess(new LoginResult(requestId));
                    } else {// 未登录
                        handler.onCommandExecFailure(new LoginResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                // Transport failures are handed over with the request and this handler. The result
                // carries requestId so the caller can match the callback.
                handlePortsUnreachException(request, new LoginResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 账号注册
     *
     * @param requestId 请求标示，用于标示请求，将由回调返回
     * @return true则注册请求发起成功，false则参数错误
     */
    public static boolean regist(int requestId, String account, String password, UserType type, String verifyCode,
                                 final PlatformResultHandler handler) {
        // verifyCode may be an empty string but not null. account and password must be non-empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || type == null || verifyCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request req = new Request(SERVER);
        UserRegRequest regRequest = new UserRegRequest(requestId, account, password, type, verifyCode, "");
        req.setHttpBody(new JsonBody(regRequest));
        // Copied into a final local so the anonymous handler below can capture it.
        final Request request = req;
        VelravikHttpClient apacheClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        RegistResult result = new RegistResult(requestId);
                        handler.onSuccess(result);
                    } else {
                        handler.onCommandExecFailure(new RegistResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                // Network errors go through the shared port-unreachable path and are not reported
                // directly.
                handlePortsUnreachException(request, new RegistResult(requestId), handler, this, exception);
            }
        };
        HttpAsyncExecutor.newInstance(apacheClient).execute(request, modelResponseHandler);
        return true;
    }

    /**
     * 注册获取验证码
     *
     * @param requestId  请求标示
     */
    public static boolean registGetVerificationCode(int requestId, String account, UserType accountTpe, String
        password, String
                                                        verifyType, final PlatformResultHandler handler) {
        // password and verifyType may be empty strings here but not null. Only account must be
        // non-empty.
        if (TextUtils.isEmpty(account) || accountTpe == null || password == null || verifyType == null) {
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request req = new Request(SERVER);
        // The argument order differs from the method signature: verifyType comes before account.
        UserRegV2Request regRequest = new UserRegV2Request(requestId, verifyType, account, accountTpe, password);
        req.setHttpBody(new JsonBody(regRequest));
        final Request request = req;
        VelravikHttpClient apacheClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        RegistGetVerificationCodeResult result = new RegistGetVerificationCodeResult(requestId);
                        handler.onSuccess(result);
                    } else {
                        handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId),
                                response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new RegistGetVerificationCodeResult(requestId), handler, this,
                        exception);
            }
        };
        HttpAsyncExecutor.newInstance(apacheClient).execute(request, modelResponseHandler);
        return true;
    }

    /**
     * 停止服务并清空设备列表
     *
     * @param destroyConnections 是否同时销毁各设备的连接
     */
    private void releaseResource(boolean destroyConnections) {
        DanaLog.d("releaseResource");
        Context context = Velravik.getContext();
        context.stopService(new Intent(context, VelravikService.class));
        // Connections are destroyed before clear(), because afterwards the devices can no longer
        // be reached from this map.
        if (destroyConnections) {
            for (Map.Entry<String, Device> entry : deviceMap.entrySet()) {
                entry.getValue().getConnection().destroy();
            }
        }
        deviceMap.clear();
        // Blocks the calling thread for at least 500 ms before requesting a GC.
        SystemClock.sleep(500);
        System.gc();
    }

    /**
     * 请求验证码（用于验证码登录）
     */
    public static boolean requestVerifyCodeForLoginRequest(int requestId, String account, UserType userType,
                                                           final PlatformResultHandler handler) {
        // userType is required. No password is involved for a login verification code.
        if (TextUtils.isEmpty(account) || userType == null) {
            if (handler != null) {
                handler.onOtherFailure(new RequestVerifyCodeForLoginResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request req = new Request(SERVER);

        RequestVerifyCodeForLoginRequest regRequest = new RequestVerifyCodeForLoginRequest(requestId, userType, account);
        req.setHttpBody(new JsonBody(regRequest));
        final Request request = req;
        VelravikHttpClient apacheClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        RequestVerifyCodeForLoginResult result = new RequestVerifyCodeForLoginResult(requestId);
                        handler.onSuccess(result);
                    } else {
                        handler.onCommandExecFailure(new RequestVerifyCodeForLoginResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new RequestVerifyCodeForLoginResult(requestId), handler, this,
                        exception);
            }
        };
        HttpAsyncExecutor.newInstance(apacheClient).execute(request, modelResponseHandler);
        return true;
    }

    /**
     * V4 用户注册校验
     *
     * @param requestId     请求id
     * @param client_id     客户端id
     * @param account       注册用户名
     * @param verify_code   验证码
     * @param mobile_system 客户端手机系统
     * @param location      手机地址
     * @param handler       回调结构体
     * @return true则请求发起成功，false则参数错误
     */
    public static boolean userRegCheckV4(int requestId, String client_id, String account,
                                         String verify_code, String mobile_system, Location location,
                                         final PlatformResultHandler handler) {

        // client_id is not checked and may be null or empty. account, verify_code and
        // mobile_system must be non-empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(verify_code) || TextUtils.isEmpty(mobile_system)) {
            if (handler != null) {
                handler.onOtherFailure(new UserRegCheckResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // All V4 calls post to V4_REG_SERVER. initDomain never rewrites that URL.
        V4Request request = new V4Request(V4_REG_SERVER);
        com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest userRegCheckRequest =
                new com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest(
                requestId, client_id, account, verify_code, mobile_system, location);
        request.setHttpBody(new JsonBody(userRegCheckRequest));
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                // The null check sits inside each branch, so a response is still consumed when no
                // handler is given.
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegCheckResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegCheckResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new UserRegCheckResult(requestId), handler, this, exception);
            }
        };
        // Uses the executor's default client, unlike the V3 calls, which pass an Apache client
        // built from the app context.
        HttpAsyncExecutor.newInstance().execute(request, modelResponseHandler);
        return true;
    }

    /**
     * V4 新用户注册
     *
     * @param clientId  客户端ID
     * @param account   注册信息，即手机或邮箱
     * @param type      注册类型，手机或邮件
     */
    public static boolean userRegistV4(int requestId, String clientId, String account, UserRegistType type,
                                       final PlatformResultHandler handler) {
        // clientId is required only for PHONE registration. For other types it may be empty.
        if (TextUtils.isEmpty(account) || type == null || (UserRegistType.PHONE.equals(type) && TextUtils.isEmpty
                (clientId))) {
            if (handler != null) {
                handler.onOtherFailure(new UserRegistResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        V4Request request = new V4Request(V4_REG_SERVER);
        // The manufacture code is read from Velravik when the request is built, not supplied by the
        // caller.
        UserRegistRequest userRegistRequest = new UserRegistRequest(requestId, clientId, account, type, Velravik
                .getManufactureCode());
        request.setHttpBody(new JsonBody(userRegistRequest));
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegistResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegistResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new UserRegistResult(requestId), handler, this, exception);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, modelResponseHandler);
        return true;
    }

    /**
     * V4 验证用户名是否存在
     *
     * @param clientId   客户端ID
     * @param username   用户名
     * @param regType    注册类型
     */
    public static boolean verifyUserNameV4(int requestId, String clientId, String username, String regType,
                                           com.velravik.video.sdk.platform.constant.v4.VerifyType verifyType, final
                                           PlatformResultHandler handler) {
        // clientId is not validated. username and regType must be non-empty and verifyType
        // non-null.
        if (TextUtils.isEmpty(username) || verifyType == null || TextUtils.isEmpty(regType)) {
            if (handler != null) {
                handler.onOtherFailure(new VerifyUserNameResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        V4Request request = new V4Request(V4_REG_SERVER);
        com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest verifyUserNameRequest =
                new com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest(requestId, clientId, username,
                regType, verifyType);
        request.setHttpBody(new JsonBody(verifyUserNameRequest));
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new VerifyUserNameResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new VerifyUserNameResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new VerifyUserNameResult(requestId), handler, this, exception);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, modelResponseHandler);
        return true;
    }

    /**
     * 添加设备，该方法在登陆后调用
     *
     * @param requestId  请求标示
     * @param deviceId   设备ID
     * @param name       设备名
     * @param location   地址
     */
    public boolean addDevice(int requestId, String deviceId, String name, Location location, final PlatformResultHandler
        handler) {
        // name may be empty but not null. The parameter error is reported before the login state
        // is checked.
        if (TextUtils.isEmpty(deviceId) || name == null) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Rejected with LoginStatusError when the session is not logged in. Nothing is sent in
        // that case.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);

        UserDeviceAddRequest updReq = new UserDeviceAddRequest(requestId, deviceId, name, location);
        request.setHttpBody(new JsonBody(updReq));
        // Uses the default executor client and the current SERVER value.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                int res = response.code;
                if (res == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddDeviceResult(requestId));
                    }
                } else {
                    // Every non-zero code is passed to catchSessionErrorState before the handler
                    // is notified, so session state is updated first.
                    catchSessionErrorState(res);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddDeviceResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new AddDeviceResult(requestId), handler, this, exception);
            }
        });
        return true;
    }


}
