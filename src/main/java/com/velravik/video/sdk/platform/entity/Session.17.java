package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.v4.AreaType;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.MemberType;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.UserEditRequest;
import com.velravik.video.sdk.platform.request.UserLogoutRequest;
import com.velravik.video.sdk.platform.request.v4.InviteHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeRequest;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeMemberResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeResponse;
import com.velravik.video.sdk.platform.result.LogoutResult;
import com.velravik.video.sdk.platform.result.ModifyPasswordResult;
import com.velravik.video.sdk.platform.result.v4.InviteHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Session {
    /**
     * This shares its host and port with V4_CMD_SERVER, and its path comes from
     * V4_HOME_SERVER_SUFFIX. All the home and area calls post to this one URL and are told apart
     * by their request body.
     */
    static String V4_HOME_SERVER = "https://cms.service.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_HOME_SERVER_SUFFIX;
    static String V4_CMD_SERVER = "https://cms.service.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";
    static String SERVER = Session.SERVER_PATH;

    /**
     * This is shared across the process and set to null on logout, so holders of the old reference
     * keep an offline instance.
     */
    static Session session;
    static String password;

    private SessionState sessionState;
    private Map<String, Device> deviceMap;


    public boolean inviteHomeMemberV4(final int requestId, final String homeGuid, final String inviteUserGuid, final PlatformResultHandler handler) {
        // Arguments are checked before login state, so empty ids report ParameterException even
        // while offline. A false return means the handler, if any, was already notified
        // synchronously. True only means the request was queued, and the outcome arrives through
        // the handler.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(inviteUserGuid)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new InviteHomeMemberResult(requestId),
                        new HttpClientException(ClientException.ParameterException)
                );
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new InviteHomeMemberResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new InviteHomeMemberRequest(requestId, homeGuid, inviteUserGuid)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    if (null != handler) {
                        handler.onSuccess(new InviteHomeMemberResult(requestId));
                    }
                } else {
                    // Every nonzero code passes through session error handling before the handler
                    // is told. This way a code that ends the session takes effect even when the
                    // handler is null.
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new InviteHomeMemberResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                // Transport failures are handed on with the original request, the result object
                // and this same callback, not reported to the handler directly.
                handlePortsUnreachException(request,
                        new InviteHomeMemberResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    public boolean iotRunCmdV4(final int requestId, final String devID, final String cmdCode, final String subDevid, final ArrayList<Integer> arg_int32, final ArrayList<Double> arg_double, final ArrayList<String> arg_string, final ArrayList<byte[]> arg_byte, final PlatformResultHandler handler) {
        // The sub-device id sent to the server defaults to the device id itself. It is replaced
        // only when subDevid is non-empty.
        String realSubDevId = devID;
        if (TextUtils.isEmpty(devID) || TextUtils.isEmpty(cmdCode)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new IotRunCmdResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // The empty check treats null and "" alike.
        if (!TextUtils.isEmpty(subDevid)) {
            realSubDevId = subDevid;
        }
        Request request = new V4Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(new IotRunCmdRequest(requestId, devID, cmdCode, realSubDevId, arg_int32, arg_double, arg_string, arg_byte)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    if (null != handler) {
                        // The body is read only when there is a handler to receive it. With a null
                        // handler a successful reply is ignored entirely.
                        List<IotRunCmdResponse> iotRunCmdResponses = baseResponse.getBodyAsList(IotRunCmdResponse.class);
                        // These empty lists are new locals that shadow the method's argument lists
                        // of the same names. The caller's arguments are never echoed back. Here
                        // arg_byte holds strings, not byte arrays.
                        ArrayList<Integer> arg_int32 = new ArrayList<>();
                        ArrayList<Double> arg_double = new ArrayList<>();
                        ArrayList<String> arg_string = new ArrayList<>();
                        ArrayList<String> arg_byte = new ArrayList<>();
                        // Only the first entry of the body is reported, and any further entries
                        // are dropped.
                        if (iotRunCmdResponses != null && iotRunCmdResponses.size() > 0) {
                            IotRunCmdResponse cmdResponse = iotRunCmdResponses.get(0);
                            handler.onSuccess(new IotRunCmdResult(requestId, cmdResponse.cmd_result, cmdResponse.arg_int32, cmdResponse.arg_double, cmdResponse.arg_string, cmdResponse.arg_byte));
                        } else {
                            // no body: report result 1 with empty argument lists
                            handler.onSuccess(new IotRunCmdResult(requestId, 1, arg_int32, arg_double, arg_string, arg_byte));
                        }
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new IotRunCmdResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new IotRunCmdResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    /**
     * Only ONLINE counts as logged in. Any other state makes every request method fail with
     * LoginStatusError.
     */
    public boolean isSessionLogin() {
        return sessionState == SessionState.ONLINE;
    }

    public boolean listHomeAreaV4(final int requestId, final String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeAreaResult(requestId),
                        new HttpClientException(ClientException.ParameterException)
                );
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeAreaResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeAreaRequest(requestId, homeGuid)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    List<ListHomeAreaResponse> contents = baseResponse.getBodyAsList(ListHomeAreaResponse.class);
                    List<HomeArea> result = new ArrayList<>();
                    // Each body entry maps to one HomeArea in server order. An empty body yields
                    // an empty list, not a failure.
                    for (ListHomeAreaResponse content : contents) {
                        HomeArea area = new HomeArea();
                        area.setAreaGuid(content.area_guid);
                        area.setAreaName(content.area_name);
                        // The area type is derived from the is_default flag, not from a separate
                        // type field.
                        area.setAreaType(AreaType.getType(content.is_default));
                        area.setHomeGuid(content.home_guid);
                        result.add(area);
                    }
                    if (null != handler) {
                        handler.onSuccess(new ListHomeAreaResult(requestId, result));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ListHomeAreaResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ListHomeAreaResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    public boolean listHomeMemberV4(final int requestId, final String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeMemberResult(requestId),
                        new HttpClientException(ClientException.ParameterException)
                );
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeMemberResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeMemberRequest(requestId, homeGuid)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    List<ListHomeMemberResponse> contents = baseResponse.getBodyAsList(ListHomeMemberResponse.class);
                    List<HomeMember> result = new ArrayList<>();
                    // Enum fields are converted through each type's getType, and the remaining
                    // fields are copied as strings.
                    for (ListHomeMemberResponse content : contents) {
                        HomeMember member = new HomeMember();
                        member.setHomeGuid(content.home_guid);
                        member.setJoinType(JoinType.getType(content.join_type));
                        member.setMemberConfirmType(MemberConfirmType.getType(content.is_confirm));
                        member.setMemberType(MemberType.getType(content.mem_type));
                        member.setRemark(content.remark);
                        member.setUserGuid(content.user_guid);
                        result.add(member);
                    }
                    if (null != handler) {
                        handler.onSuccess(new ListHomeMemberResult(requestId, result));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ListHomeMemberResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ListHomeMemberResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    /**
     * There is nothing to validate here, so only the login state can reject the call before
     * sending.
     */
    public boolean listHomeV4(final int requestId, final PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeRequest(requestId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    List<ListHomeResponse> contents = baseResponse.getBodyAsList(ListHomeResponse.class);
                    List<HomeInfo> result = new ArrayList<>();
                    for (ListHomeResponse content : contents) {
                        HomeInfo info = new HomeInfo();
                        info.setHomeId(content.home_id);
                        info.setCreaterGuid(content.creater_guid);
                        info.setCreateTime(content.create_time);
                        info.setHomeGuid(content.home_guid);
                        info.setHomeName(content.home_name);
                        info.setMemberStatus(MemberStatus.getType(content.mem_status));
                        // Only the value 1 marks the default home. Any other value, including a
                        // missing one, counts as not default.
                        info.setDefault(content.is_default == 1);
                        String locString = content.home_location;
                        String lat = "";
                        String lon = "";
                        if (!TextUtils.isEmpty(locString)) {
                            try {
                                // home_location is "lat,lon", so "31.2,121.5" gives lat "31.2" and
                                // lon "121.5". A value with no comma, such as "31.2", throws on
                                // index 1, which leaves lat "31.2" and lon "".
                                String[] latAndLonStr = locString.split(",");
                                lat = latAndLonStr[0];
                                lon = latAndLonStr[1];
                            } catch (Exception e) {
                                // malformed location: keep what was parsed
                            }

                        }
                        // Point takes longitude first and latitude second, the reverse of the
                        // order in home_location. An absent or empty location gives a Point of two
                        // empty strings.
                        info.setHomeLocation(new Point(lon, lat));
                        result.add(info);
                    }
                    if (null != handler) {
                        handler.onSuccess(new ListHomeResult(requestId, result));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ListHomeResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ListHomeResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    public boolean logout(final int requestId, final PlatformResultHandler handler) {
        //重置Session 状态
        sessionState = SessionState.OFFLINE;
        DanaLog.d("logout", "session logout in method : " + System.currentTimeMillis());
        Context context = Velravik.getContext();
        Intent intent = new Intent(context, VelravikService.class);
        // Stopping the service also stops the heartbeat, as the next log line records. This
        // happens before the logout request is even sent.
        context.stopService(intent);

        DanaLog.d("logout", "stop heartbeat : " + System.currentTimeMillis());
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserLogoutRequest(requestId)));
        // The logout request is sent and forgotten. Both callbacks are empty, so neither a server
        // error nor a transport failure changes the outcome reported to the caller.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
            }
        });

        DanaLog.d("logout", "send req : " + System.currentTimeMillis());

        Set<Map.Entry<String, Device>> deviceSet = deviceMap.entrySet();
        TaskExecutor.CyclicBarrierExecutor cyclicBarrierExecutor = TaskExecutor.newCyclicBarrierExecutor();
        // Each device connection is destroyed in its own background task, so the connections are
        // torn down in parallel rather than one after another.
        for (Map.Entry<String, Device> entry : deviceSet) {
            final Device device = entry.getValue();
            cyclicBarrierExecutor.put(new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    DanaLog.d("logout", "thread id =  " + Thread.currentThread().getId());
                    device.getConnection().destroy();
                    return null;
                }

            });
        }
        // This task runs once the per-device tasks have arrived at the barrier. The device map is
        // therefore cleared, and the domain reset, only after every connection has been destroyed.
        cyclicBarrierExecutor.start(new SimpleTask<Void>() {
            @Override
            protected Void doInBackground() {
                DanaLog.d("logout", "cyclicbarrier arrive: " + System.currentTimeMillis());
                deviceMap.clear();
                initDomain();
                DanaLog.d("logout", "cyclicbarrier over: " + System.currentTimeMillis());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The caller hears of logout success only here, after teardown. This can come well
                // after logout has already returned true.
                if (null != handler) {
                    DanaLog.d("logout", "cyclicbarrier arrive thread id =  " + Thread.currentThread().getId());
                    handler.onSuccess(new LogoutResult(requestId));
                }
                // The collection hint comes after the handler call, so the handler runs before it.
                System.gc();
            }
        });
        //清除内存中的session信息
        Context appContext = Velravik.getContext();
        // This is the same preferences file name for every account, so one logout clears whatever
        // session data any login stored there.
        SharedPreferences sp = appContext.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
        // commit writes the cleared preferences synchronously, before the static session reference
        // is dropped. Its boolean result is not checked.
        sp.edit().clear().commit();
        // This runs on the calling thread, so it normally happens before the barrier task clears
        // the device map. The map stays reachable through this instance until then.
        session = null;
        DanaLog.d("logout", "session logout return: " + System.currentTimeMillis());
        // Logout always returns true. Unlike the other methods, it has no parameter or login-state
        // check.
        return true;
    }

    public boolean modifyPassword(final int requestId, final String newPassword, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(newPassword)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ModifyPasswordResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ModifyPasswordResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // Password changes and logout go to the legacy server as a plain Request. The home and IoT
        // calls use V4Request against the v4 endpoints.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserEditRequest(requestId, newPassword)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    // The cached password changes only after the server confirms with code 0. A
                    // failed or rejected change leaves the old value in place.
                    password = newPassword;
                    if (null != handler) {
                        handler.onSuccess(new ModifyPasswordResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ModifyPasswordResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ModifyPasswordResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }
}
