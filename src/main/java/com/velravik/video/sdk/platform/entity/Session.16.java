package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.HandleShareType;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetSysMsgAbstractV2Request;
import com.velravik.video.sdk.platform.request.GetSysMsgListV2Request;
import com.velravik.video.sdk.platform.request.GetUnHandledSharesRequest;
import com.velravik.video.sdk.platform.request.HandleUserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.RecordListRequest;
import com.velravik.video.sdk.platform.request.v4.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeApplycationRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeInvitationRequest;
import com.velravik.video.sdk.platform.response.GetSysMsgAbstractV2Response;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.velravik.video.sdk.platform.response.GetUnHandledSharesResponse;
import com.velravik.video.sdk.platform.response.RecordListResponse;
import com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse;
import com.velravik.video.sdk.platform.result.GetSysMsgAbstractV2Result;
import com.velravik.video.sdk.platform.result.GetSysMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.GetUnHandleSharesResult;
import com.velravik.video.sdk.platform.result.GetVideoRecordListResult;
import com.velravik.video.sdk.platform.result.HandleUserDeviceShareResult;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeApplycationResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeInvitationResult;
import java.util.ArrayList;
import java.util.List;

/**
 * All calls follow one pattern. Check the arguments, then check the login, then send the request
 * asynchronously. A false return means nothing was sent. Any handler that was given has already
 * had onOtherFailure called by then.
 */
public class Session {

    /**
     * These are static, so every Session instance shares one user. getUserId and getUsername
     * return the same value from any instance.
     */
    static String userId;
    static String username;

    /**
     * The V4 home and message endpoints are built once, at class initialisation, from the CMS
     * port. They are only used with V4Request. The older calls post to SERVER with a plain
     * Request.
     */
    static String V4_HOME_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_HOME_SERVER_SUFFIX;
    static String V4_MSG_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";

    /**
     * SERVER takes the value SERVER_PATH has at class initialisation. Reassigning SERVER_PATH
     * later does not change SERVER.
     */
    static String SERVER = Session.SERVER_PATH;

    /**
     * 获取系统消息摘要（未读条数和最新一条消息）。
     *
     * @param requestId ID
     * @param offset    偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param limit     一页的记录条数。
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */
    public boolean getSysMsgAbstractV2(int requestId, final int offset, final int limit, final PlatformResultHandler handler) {

        // Offset and limit must both be at least 1 (offset 1 is the first page). Arguments are
        // checked before the login state. A bad argument therefore reports ParameterException even
        // when not logged in.
        if (offset < 1 || limit < 1) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // The request is final because the anonymous callback reads it when a failure is handed
        // on. requestId is captured too, so it must stay effectively final.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSysMsgAbstractV2Request(requestId, offset, limit)));
        // Execution is asynchronous. Returning true only means the request was queued. The outcome
        // reaches the handler later through onSuccess, onCommandExecFailure or the failure path.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    // Code 0 is the only success. Any other code goes to onCommandExecFailure
                    // unchanged.
                    if (result.code == 0) {
                        GetSysMsgAbstractV2Response getSysMsgAbstractV2Response = result.getBody(
                                GetSysMsgAbstractV2Response.class);
                        if (null != getSysMsgAbstractV2Response) {
                            handler.onSuccess(new GetSysMsgAbstractV2Result(requestId, getSysMsgAbstractV2Response.getUnread_count(), getSysMsgAbstractV2Response.getLast_msg()));
                        }
                    } else {
                        handler.onCommandExecFailure(new GetSysMsgAbstractV2Result(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                GetSysMsgAbstractV2Result result = new GetSysMsgAbstractV2Result(requestId);
                // On a transport failure, handlePortsUnreachException receives the request, a
                // fresh result carrying requestId, the handler and this callback.
                handlePortsUnreachException(request, result, handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获取推送消息列表
     *
     * @param requestId ID
     * @param startTime 时间戳(MySecond), 从这个时间戳开始获取
     * @param number    消息条数,获取多少消息
     * @param handler   返回结果
     * @return 已登录时向服务器发出请求, 否则直接返回false
     */

    public boolean getSysMsgListV2(int requestId, final long startTime, final int number, final PlatformResultHandler handler) {
        // This call validates neither startTime nor number. Only the login state can stop the
        // request before it is sent.
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSysMsgListV2Request(requestId, startTime, number)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    if (result.code == 0) {
                        List<GetSysMsgListV2Response> getSysMsgListResponse = result.getBodyAsList(GetSysMsgListV2Response.class);
                        List<SystemMsgNew> systemMsgNewList = new ArrayList<>();
                        for (GetSysMsgListV2Response getSysPushListResponse : getSysMsgListResponse) {
                            SystemMsgNew systemMsgNew = new SystemMsgNew();
                            systemMsgNew.setCreate_time(getSysPushListResponse.create_time);
                            // Only is_read == 1 counts as read here. Any other value, such as 2,
                            // gives an unread message.
                            systemMsgNew.setIs_read(getSysPushListResponse.is_read == 1);
                            systemMsgNew.setMsg_body(getSysPushListResponse.msg_body);
                            systemMsgNew.setMsg_id(getSysPushListResponse.msg_id);
                            // The output list keeps the server's order, one SystemMsgNew per
                            // entry.
                            systemMsgNew.setMsg_type(SysMsgType.geSysMsgType(getSysPushListResponse.msg_type));
                            systemMsgNew.setMsgStatus(MsgStatus.getMsgStatus(getSysPushListResponse.status));
                            systemMsgNewList.add(systemMsgNew);
                        }
                        handler.onSuccess(new GetSysMsgListV2Result(requestId, systemMsgNewList));
                    } else {
                        handler.onCommandExecFailure(new GetSysMsgListV2Result(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetUnHandleSharesResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获取系统主动推送消息列表。
     *
     * @param requestId ID
     * @param offset    偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param limit     一页的记录条数。
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */
    public boolean getSysPushListV4(int requestId, final int offset, final int limit, final PlatformResultHandler handler) {

        // For ints, <= 0 is the same bound as < 1 elsewhere: offset and limit must be at least 1.
        if (offset <= 0 || limit <= 0) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // V4 calls use V4Request against the V4 message endpoint, not SERVER.
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new GetSysPushListRequest(requestId, offset, limit)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {

                int code = result.code;
                // The message list is built even when handler is null. Only the final onSuccess
                // call is guarded.
                if (code == 0) {
                    List<GetSysPushListResponse> getSysPushListResponses = result.getBodyAsList(GetSysPushListResponse.class);
                    List<SysMsgInfo> systemMsgNewList = new ArrayList<>();
                    for (GetSysPushListResponse getSysPushListResponse : getSysPushListResponses) {
                        SysMsgInfo systemMsgNew = new SysMsgInfo();
                        systemMsgNew.setCreateTime(getSysPushListResponse.create_time);
                        systemMsgNew.setDeviceId(getSysPushListResponse.device_id);
                        systemMsgNew.setId(getSysPushListResponse.id);
                        systemMsgNew.setMsgBody(getSysPushListResponse.msg_body);
                        // Unlike the other message lists, any non-zero is_read counts as read.
                        // is_read 2 gives read here but unread in getSysMsgListV2 and
                        // getSystemMsgList.
                        systemMsgNew.setRead(!(getSysPushListResponse.is_read == 0));
                        systemMsgNew.setSysMsgType(com.velravik.video.sdk.platform.constant.v4.SysMsgType.getType(getSysPushListResponse.msg_type));
                        systemMsgNewList.add(systemMsgNew);
                    }
                    if (null != handler) {
                        handler.onSuccess(new GetSysPushListResult(requestId, systemMsgNewList));
                    }
                } else {
                    // catchSessionErrorState runs before the handler hears of the failure, and
                    // whether or not a handler was given. The session state is therefore already
                    // updated when onCommandExecFailure is called.
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new GetSysPushListResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetSysPushListResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获取推送消息列表
     *
     * @param requestId ID
     * @param deviceId  指定获取消息的设备
     * @param offset    偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param number    一页的记录条数。
     * @param handler   返回结果
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */

    public boolean getSystemMsgList(int requestId, String deviceId, final int offset, final int number, final PlatformResultHandler handler) {

        // Offset and number must both be at least 1. deviceId is not checked here and may be null.
        if (offset < 1 || number < 1) {
            if (null != handler) {
                handler.onOtherFailure(new GetSystemMsgListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetSystemMsgListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // A null deviceId is sent as an empty string, so null and "" produce the same request.
        // Because deviceId is reassigned here, the callbacks below cannot capture it.
        if (deviceId == null) {
            deviceId = "";
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.GetSysPushListRequest(requestId, deviceId, offset, number)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // The list is built only when a handler exists, since nothing else reads
                        // it.
                        List<com.velravik.video.sdk.platform.response.GetSysPushListResponse> getSysPushListResponses = result
                                .getBodyAsList(com.velravik.video.sdk.platform.response.GetSysPushListResponse.class);
                        List<SystemMsg> systemMsgList = new ArrayList<>();
                        for (com.velravik.video.sdk.platform.response.GetSysPushListResponse getSysPushListResponse : getSysPushListResponses) {
                            SystemMsg systemMsg = new SystemMsg();
                            systemMsg.setId(getSysPushListResponse.id);
                            systemMsg.setDeviceId(getSysPushListResponse.device_id);
                            systemMsg.setSystemMsgType(SystemMsgType.getSystemMsgType(getSysPushListResponse.msg_type));
                            systemMsg.setCreateTime(getSysPushListResponse.create_time);
                            // Only is_read == 1 marks the message as read.
                            systemMsg.setHasRead(getSysPushListResponse.is_read == 1);
                            systemMsg.setMsgBody(getSysPushListResponse.msg_body);
                            systemMsgList.add(systemMsg);
                        }
                        // result.count is passed through with the list, alongside the entries on
                        // this page.
                        handler.onSuccess(new GetSystemMsgListResult(requestId, systemMsgList, result.count));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new GetSystemMsgListResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetSystemMsgListResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获得用户未处理的分享设备.
     *
     * @param requestId ID
     * @param offset    - 偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param number    - 一页的记录条数。
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */
    public boolean getUnHandleShares(int requestId, final int offset, final int number, final PlatformResultHandler handler) {

        // Offset and number must both be at least 1.
        if (offset < 1 || number < 1) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetUnHandledSharesRequest(requestId, offset, number)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    int code = result.code;
                    if (code == 0) {
                        // The server entries are handed on as parsed, without conversion, together
                        // with result.count.
                        List<GetUnHandledSharesResponse> responseList = result.getBodyAsList(GetUnHandledSharesResponse.class);
                        handler.onSuccess(new GetUnHandleSharesResult(requestId, responseList, result.count));
                    } else {
                        // Here catchSessionErrorState sits inside the handler check. With a null
                        // handler, a failing code leaves the session state untouched.
                        catchSessionErrorState(code);
                        handler.onCommandExecFailure(new GetUnHandleSharesResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetUnHandleSharesResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * Both getters return the shared static values, which may be null before they are set.
     */
    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * 获取设备录像列表
     */
    public boolean getVideoRecordList(int requestId, String deviceId, int timestamp,
                                      int flags, int offset, final PlatformResultHandler handler) {

        // timestamp 0 is accepted, but negatives are rejected. flags and offset must be at least
        // 1, and deviceId must be non-empty (null counts as empty).
        if (TextUtils.isEmpty(deviceId) || timestamp < 0 || flags < 1 || offset < 1) {
            if (null != handler) {
                handler.onOtherFailure(new GetVideoRecordListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetVideoRecordListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new RecordListRequest(requestId, deviceId, timestamp, flags, offset)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // Each record is mapped field by field, and the server order is kept.
                        // save_site and record_type are translated through RecordStoreSite and
                        // RecordType.
                        List<RecordListResponse> responseList = result.getBodyAsList(RecordListResponse.class);
                        List<VideoRecordInfo> infoList = new ArrayList<>();
                        for (RecordListResponse record : responseList) {
                            VideoRecordInfo info = new VideoRecordInfo();
                            info.setDeviceId(record.device_id);
                            info.setChannel(record.chan_no);
                            info.setSite(RecordStoreSite.getRecordStoreSite(record.save_site));
                            info.setPath(record.save_path);
                            info.setSize(record.record_size);
                            info.setType(RecordType.getRecordType(record.record_type));
                            info.setStartTime(record.start_time);
                            info.setLength(record.time_len);
                            infoList.add(info);
                        }
                        // result.count accompanies this page of records.
                        handler.onSuccess(new GetVideoRecordListResult(requestId, infoList, result.count));
                    }
                } else {
                    // Session error handling runs whether or not a handler was given, and before
                    // the failure callback.
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new GetVideoRecordListResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetVideoRecordListResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean handleHomeApplycationV4(int requestId, String homeId, String agreeId, ApplycationAction action,
                                           final PlatformResultHandler handler) {
        // homeId and agreeId must be non-empty and action non-null, or nothing is sent.
        if (TextUtils.isEmpty(homeId) || action == null || TextUtils.isEmpty(agreeId)) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Home application and invitation calls go to the V4 home endpoint through V4Request.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new HandleHomeApplycationRequest(requestId, homeId,
                agreeId, action)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // A successful response carries no body for this call. The result holds
                        // only requestId.
                        handler.onSuccess(new HandleHomeApplycationResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new HandleHomeApplycationResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new HandleHomeApplycationResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean handleHomeInvitationV4(int requestId, String homeId, InvitationAction action,
                                          final PlatformResultHandler handler) {
        // homeId must be non-empty and action non-null.
        if (TextUtils.isEmpty(homeId) || action == null) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new HandleHomeInvitationRequest(requestId, homeId, action)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // A successful response yields a result carrying only requestId.
                        handler.onSuccess(new HandleHomeInvitationResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new HandleHomeInvitationResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new HandleHomeInvitationResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 处理分享给用户的设备.
     */
    public boolean handleUserDeviceShare(int requestId, String deviceId, String agreeId,
                                         HandleShareType type, final PlatformResultHandler handler) {

        // deviceId and agreeId must be non-empty and type non-null. Rejecting a null type here
        // means type.getNum() below is never called on null.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(agreeId) || type == null) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // The share type is sent as its number from getNum, not as the enum itself.
        request.setHttpBody(new JsonBody(new HandleUserDeviceShareRequest(requestId, deviceId, type.getNum(), agreeId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    int code = result.code;
                    if (code == 0) {
                        handler.onSuccess(new HandleUserDeviceShareResult(requestId));
                    } else {
                        // catchSessionErrorState runs only when a handler was given, because it
                        // sits inside the null check.
                        catchSessionErrorState(code);
                        handler.onCommandExecFailure(new HandleUserDeviceShareResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new HandleUserDeviceShareResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

}
