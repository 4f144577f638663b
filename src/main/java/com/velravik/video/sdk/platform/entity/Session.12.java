package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesGetRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.request.v4.GetDevicePushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceServicesGetResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.response.v4.GetDevicePushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each public method follows the same order: validate arguments, check login, send the request
 * asynchronously, then report through the handler. A false return always comes with an
 * onOtherFailure call when a handler is given.
 */
public class Session {

    /**
     * These credentials are static, so they are shared by every Session. They are copied into each
     * device pre-connection request.
     */
    static String userId;
    static String password;

    /** 设备平台地址 */
    static String V4_DEVICE_SERVER = "https://video-cms.service.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_DEVICE_SERVER_SUFFIX;

    /** 消息中心平台地址 */
    static String V4_MSG_SERVER = "https://video-cms.service.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";

    /** user platform地址 */
    static String SERVER = Session.SERVER_PATH;

    /**
     * Maps device id to Device. getDeviceOtherInfo reads it only to decide which devices to
     * pre-connect.
     */
    private Map<String, Device> deviceMap;

    /**
     * 获取设备的其他信息。
     *
     * @param requestId     请求id
     * @param deviceIdList  设备id列表
     * @param handler       回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceOtherInfo(final int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // Parameters are checked before login state. Bad input is therefore reported as
        // ParameterException even when the session is logged out.
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The older calls post to SERVER with a plain Request. The V4 calls use V4Request against
        // V4_DEVICE_SERVER or V4_MSG_SERVER instead.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.DeviceInfoRequest(requestId, deviceIdList)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.DeviceInfoResponse> responseList =
                                response.getBodyAsList(com.velravik.video.sdk.platform.response.DeviceInfoResponse.class);
                        // The output keeps the server's order and has one entry per response item,
                        // whether or not the device is pre-connected.
                        List<DeviceOtherInfo> otherInfoList = new ArrayList<>();
                        final List<DanaDevSession.DevicePretreatInfo> devicePretreatInfoList = new ArrayList<>();

                        if (responseList != null && !responseList.isEmpty()) {
                            for (final com.velravik.video.sdk.platform.response.DeviceInfoResponse r : responseList) {
                                DeviceOtherInfo otherInfo = new DeviceOtherInfo();

                                otherInfo.setDeviceId(r.device_id);
                                otherInfo.setProductCode(r.product_code);
                                // Only the value 1 counts as media support. Any other value,
                                // including 0 or an unexpected code, becomes false.
                                otherInfo.setSupportMedia(r.is_media == 1);
                                otherInfo.setPhotoPath(r.photo_path);
                                otherInfo.setFacName(r.fac_name);
                                otherInfo.setFacPhoneNumber(r.fac_phone);
                                otherInfo.setFacWebSite(r.fac_website);
                                otherInfo.setFacMallSite(r.fac_mallsite);
                                otherInfo.setFacLogoPath(r.fac_logopath);

                                otherInfoList.add(otherInfo);

                                //预连接
                                Device tmpDevice = deviceMap.get(otherInfo.getDeviceId());
                                // Pre-connection is queued only for devices already in deviceMap
                                // that are not of GetType.PUBLIC and are currently ONLINE. Ids the
                                // server returns that are absent from deviceMap are still
                                // reported, but get no pre-connection.
                                if (tmpDevice != null
                                        && tmpDevice.getGetType() != GetType.PUBLIC
                                        && tmpDevice.getOnlineType() == OnlineType.ONLINE) {
                                    DanaDevSession.DevicePretreatInfo preInfo = new DanaDevSession.DevicePretreatInfo();
                                    preInfo.deviceId = tmpDevice.getDeviceId();
                                    preInfo.userId = userId;
                                    preInfo.userPass = password;
                                    // Media-capable devices are pre-connected with type 1 and all
                                    // others with type 0. The credentials come from the static
                                    // userId and password, so every Session instance uses the same
                                    // values.
                                    preInfo.type = otherInfo.isSupportMedia() ? 1 : 0;
                                    devicePretreatInfoList.add(preInfo);
                                }
                            }
                        }

                        // 异步预连接
                        if (!devicePretreatInfoList.isEmpty()) {
                            // Pre-connection runs on a background task and is not awaited.
                            // handler.onSuccess below may fire before any device connection has
                            // been attempted.
                            new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                                @Override
                                protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                    DanaDevSession.pretreatDeviceConnect(params[0]);

                                    return null;
                                }
                            }.execute(devicePretreatInfoList);
                        }

                        handler.onSuccess(new GetDeviceOtherInfoResult(requestId, otherInfoList));
                    }

                } else {
                    // A non-zero server code first goes to catchSessionErrorState, and only then
                    // is the handler told. The raw server code is passed through unchanged.
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceOtherInfoResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                // Transport-level failures do not reach the handler directly. They go to
                // handlePortsUnreachException together with the request and this callback.
                handlePortsUnreachException(request, new GetDeviceOtherInfoResult(requestId), handler, this, httpException);
            }
        });

        // True means only that the request was handed to the executor. The server outcome arrives
        // later through the handler.
        return true;
    }


    /**
     * 获取设备的服务列表。
     *
     * @param requestId  请求id
     * @param deviceId   设备id
     * @param handler    回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceServicesList(final int requestId, String deviceId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceServicesGetRequest(requestId, deviceId)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<UserDeviceServicesGetResponse> list = response.getBodyAsList(UserDeviceServicesGetResponse.class);
                        List<DeviceService> deviceServiceList = new ArrayList<>();
                        UserDeviceServicesGetResponse r;
                        // Each entry's state and type go through DeviceServiceState and
                        // DeviceServiceType lookups. The raw server values are not stored.
                        for (int i = 0; i < list.size(); i++) {
                            r = list.get(i);
                            DeviceService deviceService = new DeviceService();
                            deviceService.setDeviceId(r.device_id);
                            deviceService.setExpireTime(r.expire_time);
                            deviceService.setServiceArg(r.service_arg);
                            deviceService.setServiceState(DeviceServiceState.getDeviceServiceState(r.service_value));
                            deviceService.setServiceType(DeviceServiceType.getServiceType(r.service_type));
                            deviceServiceList.add(deviceService);
                        }
                        // The count reported by the server is passed along with the list. It is
                        // not derived from the number of parsed entries.
                        handler.onSuccess(new GetDeviceServicesListResult(requestId, deviceServiceList, response.count));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceServicesListResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceServicesListResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取设备分享列表。
     *
     * @param requestId    请求id
     * @param deviceIdList 设备id列表
     * @param pageIndex    当前页
     * @param pageSize     每页大小
     * @param handler      回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceShareList(final int requestId,
                                      final List<String> deviceIdList,
                                      int pageIndex,
                                      int pageSize,
                                      final PlatformResultHandler handler) {
        // Pages are counted from 1. A pageIndex or pageSize of 0 is rejected before anything is
        // sent.
        if (deviceIdList == null || deviceIdList.isEmpty()
                || pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                // The parameter-error result carries the caller's deviceIdList, but the
                // login-error result below does not.
                handler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceIdList),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDevicesShareListRequest(requestId, deviceIdList, pageIndex, pageSize)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {

                        List<UserDevicesShareListResponse> responseList = response.getBodyAsList(UserDevicesShareListResponse.class);
                        Map<String, List<String>> shareUsersMap = new HashMap<>();
                        if (null != responseList) {
                            // 设备id - 共享用户id列表
                            for (final UserDevicesShareListResponse r : responseList) {
                                List<String> shareUsers = new ArrayList<>();
                                if (null != r.share_users) {
                                    for (String user : r.share_users) {
                                        shareUsers.add(user);
                                    }
                                }
                                // A repeated device_id overwrites the earlier entry, so the last
                                // list for that device wins. A null share_users yields an empty
                                // list rather than a missing key.
                                shareUsersMap.put(r.device_id, shareUsers);
                            }
                        }


                        // The success result echoes the requested deviceIdList. Devices missing
                        // from the response have no key in shareUsersMap.
                        handler.onSuccess(new GetDeviceShareListResult(requestId, deviceIdList,
                                shareUsersMap, response.count));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceIdList), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceIdList), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取设备的统计信息。
     *
     * @param requestId         请求id
     * @param deviceIdList      设备id列表
     * @param handler           回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceStatisticalInfo(final int requestId,
                                            List<String> deviceIdList,
                                            final PlatformResultHandler handler) {
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceStatisticalInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceStatisticalInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetStatisticalInfoRequest(requestId, deviceIdList)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<GetStatisticalInfoResponse> responseList = response.getBodyAsList(GetStatisticalInfoResponse.class);
                        List<StatisticalInfo> statisticalInfoList = new ArrayList<>();

                        for (GetStatisticalInfoResponse r : responseList) {
                            StatisticalInfo statisticalInfo = new StatisticalInfo();
                            statisticalInfo.setDeviceId(r.device_id);
                            statisticalInfo.setCenterDeviceId(r.center_device_id);
                            statisticalInfo.setAbnormalMsg(r.abnormal_msg);
                            statisticalInfo.setNoResponseNum(r.locking_num);
                            statisticalInfo.setUnlockingNum(r.unlocking_num);
                            statisticalInfo.setRefuseNum(r.refuse_num);

                            statisticalInfoList.add(statisticalInfo);
                        }

                        handler.onSuccess(new GetDeviceStatisticalInfoResult(requestId, statisticalInfoList, response.count));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceStatisticalInfoResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceStatisticalInfoResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * Both the device id and the report key must be non-empty, or the call fails locally without
     * sending anything.
     */
    public boolean getDeviceReportDataV4(final int requestId, String deviceId, String devReportInfoKey, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(devReportInfoKey)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The device report query goes to the V4 device platform and not to SERVER.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceReportDataRequest(requestId, deviceId, devReportInfoKey)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<GetDeviceReportDataResponse> responses = response.getBodyAsList(GetDeviceReportDataResponse.class);
                        if (responses != null && responses.size() > 0) {
                            // Only the first response and its first device_data entry are read.
                            // Any further entries are ignored.
                            GetDeviceReportDataResponse  bodyRespons = responses.get(0);
                            handler.onSuccess(new GetDeviceReportDataResult(requestId,  bodyRespons.device_data.get(0).data_int32, bodyRespons.device_data.get(0).data_double,
                                    bodyRespons.device_data.get(0).data_string, bodyRespons.device_data.get(0).data_byte));
                        } else {
                            // A success code with an empty or missing body is still reported as
                            // success, with every data field null, rather than as a failure.
                            handler.onSuccess(new GetDeviceReportDataResult(requestId,null, null, null, null));
                        }
                    }
                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceReportDataResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceReportDataResult(requestId), handler, this, httpException);
            }
        });


        return true;
    }

    /**
     * 获取用户远程推送列表
     */
    public boolean getDevicePushListV4(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // Only a null list is rejected here. An empty list is sent to the server, while the other
        // list-taking methods refuse an empty list.
        if (deviceIdList == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The push list comes from the V4 message center address and not from the device platform.
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new GetDevicePushListRequest(requestId, deviceIdList)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    // Unlike the other methods, the body here is parsed before the handler null
                    // check, so the work is done even when no one receives the result.
                    List<GetDevicePushListResponse> responses = response.getBodyAsList(GetDevicePushListResponse.class);
                    Map<String, PushMsg> result = new HashMap<>();
                    if (responses != null) {
                        PushMsg pushMsg;
                        for (GetDevicePushListResponse r : responses) {
                            pushMsg = new PushMsg();
                            pushMsg.setCreateTime(r.create_time);
                            // Only is_read == 1 marks the message as read. Every other value is
                            // treated as unread.
                            pushMsg.setRead(r.is_read == 1);
                            pushMsg.setMsgType(PushMsgType.getMsgType(r.msg_type));
                            // The map is keyed by device id. If the server returns several
                            // messages for one device, the last one in list order replaces the
                            // earlier ones, leaving one PushMsg per device.
                            result.put(r.device_id, pushMsg);
                        }
                    }

                    if (handler != null) {
                        handler.onSuccess(new GetDevicePushListReuslut(requestId, result));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDevicePushListReuslut(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDevicePushListReuslut(requestId), handler, this, httpException);
            }
        });
        return true;

    }

}
