package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.FamilyAddMemberRequest;
import com.velravik.video.sdk.platform.request.IssueAddAttRequest;
import com.velravik.video.sdk.platform.request.IssueAddRequest;
import com.velravik.video.sdk.platform.request.v4.AddHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.ApplyHomeMemberRequest;
import com.velravik.video.sdk.platform.response.IssueAddResponse;
import com.velravik.video.sdk.platform.result.AddFamilyMemberResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueAttachmentResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.v4.AddHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.ApplyHomeMemberResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Session {

    /**
     * Shared by all Session instances and sent as the user of feedback issues.
     */
    static String username;

    static String V4_HOME_SERVER = "https://video-cms.cloud.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_HOME_SERVER_SUFFIX;

    static String SERVER = Session.SERVER_PATH;

    private static String FEEDBACK = "https://support.cloud.example:8088/dana";

    /**
     * catchSessionErrorState destroys every connection in this map and empties it.
     */
    private Map<String, Device> deviceMap;

    /**
     * Once this is no longer ONLINE, catchSessionErrorState ignores further error codes.
     */
    private SessionState sessionState;

    /**
     * 添加指定家庭成员
     *
     * @param requestId 请求ID,由调用者指定
     * @param familyId  家庭ID
     * @param area      国际区域代码（中国：86），当使用手机号添加成员时，该参数有效
     * @param email     添加成员的注册邮箱
     * @param mobile    添加成员的手机号
     * @param remark    备注
     * @param handler   添加家庭成员后调用此回调接口
     * @return 是否已成功发送请求
     * @see AddFamilyMemberResult
     */
    public boolean addFamilyMember(final int requestId, int familyId, String area, String email, String mobile,
                                   String remark, final PlatformResultHandler handler) {

        // At least one of email or mobile is required; area matters only when adding by mobile
        // number.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            if (handler != null) {
                handler.onOtherFailure(new AddFamilyMemberResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Argument checks run before the login check, so bad arguments report ParameterException
        // even when logged out. A false return means the handler, if any, was already told through
        // onOtherFailure.
        if (!isSessionLogin()) {

            if (handler != null) {
                handler.onOtherFailure(new AddFamilyMemberResult(requestId), new HttpClientException(HttpClientException
                        .ClientException
                        .LoginStatusError));
            }

            return false;
        }

        remark = remark == null ? "" : remark;

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddMemberRequest(requestId, familyId, email, mobile, remark, area)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFamilyMemberResult(requestId));
                    }
                } else {

                    // Session error handling runs before the caller's handler, so a session-error
                    // broadcast goes out before onCommandExecFailure.
                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFamilyMemberResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // The request and this handler are passed along with the result object, which is
                // why request is declared final.
                handlePortsUnreachException(request, new AddFamilyMemberResult(requestId), handler, this, e);
            }
        });

        // True only means the request was queued; the outcome arrives later through the handler.
        return true;
    }

    /**
     * 添加反馈
     *
     * @param requestId 请求id
     * @param to        问题发送给哪个部门
     * @param subject   问题标题(可选)
     * @param contact   联系方式(可选)
     * @param content   问题内容
     * @param files     问题附件名称(可选)
     * @param type      APP类型
     * @param remark    问题备注(可选)
     * @param handler   添加反馈后调用此接口
     * @return 是否已成功发送请求
     * @see AddFeedbackIssueResult
     */
    public boolean addFeedbackIssue(final int requestId, FeedbackService to, String subject, String contact,
                                    String content, List<String> files, FeedbackAppType type, String remark,
                                    final PlatformResultHandler handler) {

        if (to == null || TextUtils.isEmpty(content) || type == null) {

            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }

        int service = to.getId();
        // Feedback does not check login; user is the shared static username, which may be null.
        String user = username;
        int appType = type.getNum();

        Context context = Velravik.getContext();

        String phoneId = null;
        try {
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission this throws SecurityException; it is caught and
            // phoneId ends up as an empty string.
            phoneId = phoneManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        String version = android.os.Build.VERSION.RELEASE;
        String appVersion = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConnectivityManager connManager = null;
        NetworkInfo info = null;
        try {
            connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String netType;
        String ip = null;
        String mask = null;
        String gateway = null;
        String dns = null;
        // With no active network, netType is "none" and every address field below becomes an empty
        // string.
        if (info == null) {
            netType = "none";
        } else {
            int netTypeNum = info.getType();
            if (netTypeNum == ConnectivityManager.TYPE_WIFI) {// 1
                netType = "wifi";

                // -------------------WIFI获取IP地址---------------
                // 某一项获取失败时，其后各项不再获取
                int ipAddress = 0;
                WifiManager wifiManager = null;
                try {
                    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    ipAddress = wifiInfo.getIpAddress();
                    ip = String.valueOf(ipAddress & 0xFF) + "." + (ipAddress >> 8 & 0xFF) + "." + (ipAddress >> 16 &
                            0xFF) + "." + (ipAddress >> 24 & 0xFF);

                    // Netmask, gateway and dns1 use the same low-byte-first packing as the IP
                    // above; each is taken from a fresh DHCP info read.
                    int maskNum = wifiManager.getDhcpInfo().netmask;
                    mask = String.valueOf(maskNum & 0xFF) + "." + (maskNum >> 8 & 0xFF) + "." + (maskNum >> 16 & 0xFF)
                            + "." + (maskNum >> 24 & 0xFF);

                    int gatewayNum = wifiManager.getDhcpInfo().gateway;
                    gateway = String.valueOf(gatewayNum & 0xFF) + "." + (gatewayNum >> 8 & 0xFF) + "." + (gatewayNum >>
                            16 & 0xFF) + "." + (gatewayNum >> 24 & 0xFF);

                    int dnsNum = wifiManager.getDhcpInfo().dns1;
                    dns = String.valueOf(dnsNum & 0xFF) + "." + (dnsNum >> 8 & 0xFF) + "." + (dnsNum >> 16 & 0xFF) +
                            "." + (dnsNum >> 24 & 0xFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (netTypeNum == ConnectivityManager.TYPE_MOBILE) {// 0
                netType = "mobile";
            } else if (netTypeNum == ConnectivityManager.TYPE_ETHERNET) {// 9
                netType = "ethernet";
            } else {
                netType = "other";
            }

            // 非WIFI网络：取第一个非回环、非链路本地的地址
            if (netTypeNum != ConnectivityManager.TYPE_WIFI) {
                try {
                    // The labeled break leaves both loops at the first address that is neither
                    // loopback nor link-local, which may be IPv4 or IPv6. On these networks mask,
                    // gateway and dns stay empty.
                    search:
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                                ip = inetAddress.getHostAddress().toString();
                                break search;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Every string field is made non-null before the request is built; files is passed as
        // given and may be null.
        subject = subject == null ? "" : subject;
        contact = contact == null ? "" : contact;
        content = content == null ? "" : content;

        phoneId = phoneId == null ? "" : phoneId;
        brand = brand == null ? "" : brand;
        model = model == null ? "" : model;
        version = version == null ? "" : version;
        appVersion = appVersion == null ? "" : appVersion;
        ip = ip == null ? "" : ip;
        mask = mask == null ? "" : mask;
        gateway = gateway == null ? "" : gateway;
        dns = dns == null ? "" : dns;
        remark = remark == null ? "" : remark;

        final String url = FEEDBACK;
        final Request request = new Request(url);
        IssueAddRequest issueAddRequest = new IssueAddRequest(requestId, service, user, subject, contact,
                content, files, appType, phoneId, brand, model, version, appVersion, ip, mask, gateway,
                dns, netType, remark);

        request.setHttpBody(new JsonBody(issueAddRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        List<IssueAddResponse> responses = model.getBodyAsList(IssueAddResponse.class);
                        // A success code with an empty body is reported as a command failure
                        // carrying code 0, since no issue id can be returned.
                        if (responses.size() > 0) {
                            int issueId = responses.get(0).issue_id;
                            handler.onSuccess(new AddFeedbackIssueResult(requestId, issueId));
                        } else {
                            handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), model.code);
                        }
                    }
                } else {

                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new AddFeedbackIssueResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 添加反馈问题附件
     *
     * @param requestId 请求id
     * @param issueId   问题id，由addFeedbackIssue方法返回
     * @param file      反馈的附件
     * @param handler   添加反馈附件后调用此接口
     * @return 是否已成功发送请求
     * @see AddFeedbackIssueAttachmentResult
     */
    public boolean addFeedbackIssueAttachment(final int requestId, int issueId, File file,
                                              final PlatformResultHandler handler) {

        // Zero is accepted as an issue id; only negative ids are rejected.
        if (issueId < 0 || file == null || !file.exists() || !file.isFile() || !file.canRead()) {

            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueAttachmentResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        String attachment = file.getName();
        byte[] data;
        try {
            // The whole file is read into memory because both the Base64 text and the MD5 are
            // computed over the complete byte array.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = fis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            fis.close();
            data = bos.toByteArray();
        } catch (Exception e) {
            // A read failure is reported as a parameter error, the same as a missing or unreadable
            // file.
            e.printStackTrace();
            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueAttachmentResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Base64.DEFAULT inserts line breaks in long output; the MD5 below is over the raw bytes,
        // not this text.
        String attachmentContent = Base64.encodeToString(data, Base64.DEFAULT);

        byte[] calculateData = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            calculateData = digest.digest(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, zero-padded: 0x0A gives "a", padded to "0a",
        // so the digest is always 32 characters.
        for (byte b : calculateData) {
            int a = 0xFF & b;
            String hex = Integer.toHexString(a);
            if (hex.length() < 2) {
                sb.append("0");
            }
            sb.append(hex);
        }
        String attachmentMD5 = sb.toString();

        Request request = new Request(FEEDBACK);
        request.setHttpBody(new JsonBody(new IssueAddAttRequest(requestId, issueId, attachment, attachmentContent,
                attachmentMD5)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFeedbackIssueAttachmentResult(requestId));
                    }
                } else {

                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueAttachmentResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new AddFeedbackIssueAttachmentResult(requestId), handler, this, exception);
            }
        });
        return true;
    }


    /**
     * 加入设备到家庭
     *
     * @param requestId  请求id
     * @param homeId     家庭id
     * @param uid        设备id
     * @param deviceName 设备名称
     * @param handler    加入设备后调用此接口
     * @return 是否已成功发送请求
     */
    public boolean addHomeDeviceV4(int requestId, String homeId, String uid, String deviceName,
                                   final PlatformResultHandler handler) {

        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(deviceName)) {

            if (handler != null) {
                handler.onOtherFailure(new AddHomeDeviceResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {

            if (handler != null) {
                handler.onOtherFailure(new AddHomeDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The V4 home calls use V4Request against V4_HOME_SERVER, while the older calls use a
        // plain Request against SERVER.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new AddHomeDeviceRequest(requestId, homeId, uid, deviceName)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (null != handler) {
                        handler.onSuccess(new AddHomeDeviceResult(requestId));
                    }
                } else {

                    // As in the other calls, a session-level error code is handled before the
                    // caller is notified.
                    catchSessionErrorState(code);

                    if (null != handler) {
                        handler.onCommandExecFailure(new AddHomeDeviceResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {

                handlePortsUnreachException(request, new AddHomeDeviceResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 申请加入家庭
     *
     * @param requestId 请求id
     * @param homeId    家庭id
     * @param handler   申请后调用此接口
     * @return 是否已成功发送请求
     */
    public boolean applyHomeMemberV4(int requestId, String homeId, final PlatformResultHandler handler) {

        // Only homeId is checked; the applying user is not passed in the request body.
        if (TextUtils.isEmpty(homeId)) {

            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException
                        .ClientException
                        .ParameterException));
            }

            return false;
        }

        if (!isSessionLogin()) {

            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException
                        .ClientException
                        .LoginStatusError));
            }

            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ApplyHomeMemberRequest(requestId, homeId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ApplyHomeMemberResult(requestId));
                    }
                } else {

                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new ApplyHomeMemberResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ApplyHomeMemberResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Synchronized so concurrent response callbacks cannot both see ONLINE and repeat the service
     * stop, broadcast and disconnects.
     */
    public synchronized void catchSessionErrorState(final int errorCode) {

        // Integer.MAX_VALUE is grouped with the server codes and handled the same way; any code
        // outside this list leaves session state untouched.
        if (errorCode == 1001//登录校验失败
                || errorCode == 1004//用户在别处登录 | 设备连接断开
                || errorCode == 2222//session变更，由 SDK 内部判断
                || errorCode == 1005
                || errorCode == 1007
                || errorCode == 80009
                || errorCode == Integer.MAX_VALUE) {

            DanaLog.d("error", "error:" + errorCode);

            // Only the first matching error while ONLINE is acted on: sessionState leaves ONLINE
            // right after, so later codes are dropped here until sessionState is ONLINE again, and
            // the service stop, broadcast and disconnects happen once.
            if (sessionState != SessionState.ONLINE) {
                DanaLog.d("error", "error:" + errorCode + " line 6109");
                return;
            }

            // The state is set before the broadcast so the extra carries the new state rather than
            // ONLINE.
            sessionState = SessionState.getSessionState(errorCode);

            // 停掉service
            Context context = Velravik.getContext();
            context.stopService(new Intent(context, VelravikService.class));

            // 广播错误的状态
            Intent intent = new Intent();
            intent.setAction("com.velravik.video.sdk.action.ACTION_SESSION_ERROR");
            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_STATE", sessionState);
            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE", errorCode);
            Velravik.getContext().sendBroadcast(intent);

            DanaLog.d("error", "error:" + errorCode + " sendbroadcast");

            // 同时断开所有的设备连接
            for (Iterator<Map.Entry<String, Device>> iterator = deviceMap.entrySet().iterator(); iterator.hasNext(); ) {

                Map.Entry<String, Device> entry = iterator.next();
                // Held in a final local because the anonymous task below captures it; the map
                // entry is removed before the task may run.
                final Connection connection = entry.getValue().getConnection();
                SimpleTask<Void> task = new SimpleTask<Void>() {

                    @Override
                    protected Void doInBackground() {
                        connection.destroy();
                        return null;
                    }
                };
                task.execute();

                iterator.remove();
            }
        }
    }
}
