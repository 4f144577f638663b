package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetPosInfoRequest;
import com.velravik.video.sdk.platform.request.GetPushListV2Request;
import com.velravik.video.sdk.platform.request.HomeLifeDeviceStatetRequest;
import com.velravik.video.sdk.platform.request.v4.GetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetPushListRequest;
import com.velravik.video.sdk.platform.response.GetPosInfoResponse;
import com.velravik.video.sdk.platform.response.GetPushListV2Response;
import com.velravik.video.sdk.platform.response.HomeLifeDeviceStateResponse;
import com.velravik.video.sdk.platform.response.v4.GetPrivateDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetPushListResponse;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListV2Result;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户会话
 */
public class Session {
    /**
     * These fields are static. The password and the server addresses are shared by every Session
     * instance, and a change made through one is seen by all.
     */
    static String password;
    /**
     * Both v4 addresses are built once when the class loads, from ServerPorts.CMS_SERVER_PORT and
     * a fixed path.
     */
    static String V4_DEVICE_SERVER = "https://cms.service.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;
    static String V4_MSG_SERVER = "https://cms.service.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";

    static String SERVER = SERVER_PATH;

    /**
     * 获取家庭生活设备信息
     */
    public boolean getHomeLifeDeviceInfo(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // Parameter checks run before the login check, so a bad argument reports
        // ParameterException even without a session. Every early exit calls the handler
        // synchronously and returns false. A true return only means the request was queued, and
        // the outcome arrives later through the handler.
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetHomeLifeDeviceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetHomeLifeDeviceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // One new executor instance is used per call, and the request is final so the failure
        // callback can pass it on.
        final Request request = new Request(SERVER);
        HomeLifeDeviceStatetRequest homeLifeDeviceStatetRequest = new HomeLifeDeviceStatetRequest(requestId, deviceIdList);
        request.setHttpBody(new JsonBody(homeLifeDeviceStatetRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                // With a null handler the response body is never parsed. The call still counts as
                // made.
                if (response.code == 0) {
                    if (handler != null) {
                        List<HomeLifeDeviceStateResponse> responseList = response.getBodyAsList(HomeLifeDeviceStateResponse.class);
                        List<DeviceHomeLifeInfo> infoList = new ArrayList<DeviceHomeLifeInfo>();
                        for (HomeLifeDeviceStateResponse ele : responseList) {
                            DeviceHomeLifeInfo homeLifeInfo = new DeviceHomeLifeInfo();
                            homeLifeInfo.setDeviceId(ele.device_id);
                            homeLifeInfo.setCenterDeviceId(ele.center_device_id);

                            // OnlineType is resolved first because the work state below depends on
                            // it.
                            OnlineType onlineType = OnlineType.getOnlineType(ele.status);
                            homeLifeInfo.setOnlineType(onlineType);
                            //如果设备离线，不返回工作状态
                            if (onlineType == OnlineType.OFFLINE) {
                                homeLifeInfo.setWorkStatus(WorkState.OFFLINE);
                            } else {
                                WorkState workStatus = WorkState.getWorkState(ele.work_status);
                                homeLifeInfo.setWorkStatus(workStatus);
                            }
                            homeLifeInfo.setLinkQualit(ele.link_status);
                            homeLifeInfo.setDeviceStatus(ele.device_status);
                            // Only exactly 1 means a battery; 0, 2 or any other value gives false.
                            homeLifeInfo.setHasBattery((ele.has_battery == 1) ? true : false);
                            homeLifeInfo.setPowerSupply(PowerSupply.getPowerSupply(ele.battery_flag));
                            homeLifeInfo.setBatteryElectricity(ele.capacity);
                            // Scaled by 1000 as a long, e.g. on_time 3600 gives 3600000.
                            homeLifeInfo.setBatteryRestTime(ele.on_time*1000L);
                            homeLifeInfo.setBatteryCapacity(ele.battery_capacity);
                            homeLifeInfo.setHumidityAbsolute(ele.abs_humidity);
                            homeLifeInfo.setHumidityRelative(ele.pha_humidity);
                            homeLifeInfo.setAirQuality(ele.air_quality);
                            homeLifeInfo.setPm10(ele.pm10);
                            homeLifeInfo.setPm2_5(ele.pm25);
                            homeLifeInfo.setNo2(ele.no2);
                            homeLifeInfo.setSo2(ele.so2);
                            homeLifeInfo.setO3(ele.o3);
                            homeLifeInfo.setCo(ele.co);
                            homeLifeInfo.setSwitchState(SwitchState.getSwitchState(ele.switch_status));
                            homeLifeInfo.setSwitchCurrentPower(ele.power);
                            homeLifeInfo.setLightBrightness(ele.brightness);
                            homeLifeInfo.setLightColorRed(ele.color_r);
                            homeLifeInfo.setLightColorGreen(ele.color_g);
                            homeLifeInfo.setLightColorBlue(ele.color_b);


                            infoList.add(homeLifeInfo);
                        }
                        handler.onSuccess(new GetHomeLifeDeviceInfoResult(requestId, infoList));
                    }
                } else {
                    // Runs before and independent of the handler check, so session error state is
                    // updated even when no handler was passed.
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetHomeLifeDeviceInfoResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                // Transport failures go to handlePortsUnreachException together with the original
                // request and this handler object, not straight to the caller's handler.
                handlePortsUnreachException(request, new GetHomeLifeDeviceInfoResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    public boolean getLocation(int requestId, AddressType addressType, List<LocationBaseInfo> locationBaseInfoList, final PlatformResultHandler handler) {
        // Only null is rejected here; an empty list still goes out as a request.
        if (locationBaseInfoList == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetLocationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetLocationResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        GetPosInfoRequest GetPostInfoRequest = new GetPosInfoRequest(requestId, addressType, locationBaseInfoList);
        request.setHttpBody(new JsonBody(GetPostInfoRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    List<GetPosInfoResponse> GetPostInfoResponseList = response.getBodyAsList(GetPosInfoResponse.class);
                    // This local list shadows the parameter of the same name. Results are built
                    // from the server reply, not from what was sent.
                    List<LocationBaseInfo> locationBaseInfoList = new ArrayList<LocationBaseInfo>();
                    for (GetPosInfoResponse ele : GetPostInfoResponseList) {
                        LocationBaseInfo info = new LocationBaseInfo(ele.location, ele.ipaddr, ele.address);
                        locationBaseInfoList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetLocationResult(requestId, locationBaseInfoList));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetLocationResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetLocationResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Returns the static field, so every Session instance reports the same value.
     */
    public String getPassword() {
        return password;
    }

    /**
     * 批量获取私有定义的设备配置
     */
    public boolean getPrivateDeviceConfig(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        if (deviceIdList == null || deviceIdList.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The v4 methods send through V4Request to V4_DEVICE_SERVER or V4_MSG_SERVER. The other
        // methods post a plain Request to SERVER.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        GetPrivateDeviceConfigRequest privateDeviceConfigRequest = new GetPrivateDeviceConfigRequest(requestId, deviceIdList);
        request.setHttpBody(new JsonBody(privateDeviceConfigRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    // Configs are built only when a handler exists; each response entry maps to
                    // one DeviceConfig in server order.
                    if (handler != null) {
                        List<DeviceConfig> configs = new ArrayList<DeviceConfig>();
                        List<GetPrivateDeviceConfigResponse> config_result_list = response.getBodyAsList(GetPrivateDeviceConfigResponse.class);
                        // The null test in the loop condition turns a missing body into an empty
                        // configs list instead of an exception.
                        for (int i = 0; config_result_list != null && i < config_result_list.size(); i++) {
                            GetPrivateDeviceConfigResponse resp = config_result_list.get(i);
                            DeviceConfig config = new DeviceConfig();
                            config.setDeviceId(resp.device_id);
                            config.setDeviceConfig(resp.device_config);
                            configs.add(config);
                        }
                        handler.onSuccess(new GetPrivateDeviceConfigResult(requestId, configs));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPrivateDeviceConfigResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPrivateDeviceConfigResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取指定云账号的所有消息
     */
    public boolean getPushListV4(int requestId, String deviceId, String msgType, long startTime, long endTime, int limit,
                                 final PlatformResultHandler handler) {
        // Only equal bounds are rejected. A startTime greater than endTime passes through to the
        // server unchanged, and a limit of 1 or more is accepted without an upper bound.
        if (limit <= 0 || startTime == endTime) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_MSG_SERVER);
        GetPushListRequest ppushListRequest = new GetPushListRequest(requestId, deviceId, msgType, startTime, endTime, limit);
        request.setHttpBody(new JsonBody(ppushListRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    if (handler != null) {
                        List<GetPushListResponse> pushListResponse = response.getBodyAsList(GetPushListResponse.class);

                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        // Each response row yields one PushMsg in server order, apart from the
                        // door-bell rows skipped below.
                        for (GetPushListResponse resp : pushListResponse) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
                            pushMsg.setAlarmDeviceId(resp.alarm_raw_deviceid);
                            // Unlike getPushMsgList and getPushMsgListV2, alarm_time and
                            // start_time go into PushMsg as received, without the multiplication
                            // by 1000. Code reading PushMsg times has to know which method filled
                            // it.
                            pushMsg.setAlarmTime(resp.alarm_time);
                            pushMsg.setAttPath(resp.att_path);
                            pushMsg.setAttType(resp.att_type);
                            pushMsg.setCreateTime(resp.create_time);
                            pushMsg.setDeviceId(resp.device_id);
                            // Any nonzero flag counts as set here, while the older list methods
                            // test for exactly 1. A flag value of 2 is true here and false there;
                            // the same holds for record_flag and is_read.
                            pushMsg.setHasAttachment(resp.att_flag != 0);
                            pushMsg.setHasRecord(resp.record_flag != 0);
                            pushMsg.setMsgBody(resp.msg_body);
                            pushMsg.setMsgTitle(resp.msg_title);
                            // msg_id is passed through String.valueOf, so PushMsg always holds it
                            // as text.
                            pushMsg.setMsgId(String.valueOf(resp.msg_id));
                            pushMsg.setDoorBellAction(resp.state);
                            pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            pushMsg.setPushId(resp.push_id);
                            pushMsg.setRead(resp.is_read != 0);
                            pushMsg.setReporterAcc(resp.reporter_name);
                            pushMsg.setReporterAccLikeName(resp.reporter_like_name);
                            pushMsg.setReporterAccRemark(resp.reporter_remark);
                            pushMsg.setRecordPath(resp.save_path);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
                            pushMsg.setRecordStartTime(resp.start_time);
                            pushMsg.setRecordTimeLen(resp.time_len);

                            // Door-bell messages are dropped only after the PushMsg is fully
                            // built. The list handed to onSuccess can therefore hold fewer entries
                            // than limit, and can be empty even when the server returned rows.
                            if(pushMsg.getMsgType() == PushMsgType.DOOR_BELL_PUSH){
                                continue;
                            }
                            pushMsgs.add(pushMsg);
                        }
                        handler.onSuccess(new GetPushListResult(requestId, pushMsgs));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushListResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPushListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取指定云账号的所有消息
     */
    public boolean getPushMsgList(int requestId, String deviceId, int pageNo, int pageSize, final PlatformResultHandler handler) {
        // Pages count from 1, so pageNo 0 or pageSize 0 fails here without contacting the server.
        if (pageNo < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Null is replaced before the request object is built, so the request always carries a
        // non-null device id string.
        if(deviceId == null){
        	deviceId = "";
        }
        final Request request = new Request(SERVER);
        com.velravik.video.sdk.platform.request.GetPushListRequest ppushListRequest = new com.velravik.video.sdk.platform.request.GetPushListRequest(requestId, deviceId, pageNo, pageSize);
        request.setHttpBody(new JsonBody(ppushListRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.GetPushListResponse> pushListResponse = response.getBodyAsList(com.velravik.video.sdk.platform.response.GetPushListResponse.class);
                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        for (com.velravik.video.sdk.platform.response.GetPushListResponse resp : pushListResponse) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setDeviceId(resp.device_id);
                            pushMsg.setMsgId(String.valueOf(resp.msg_id));
                            // Message type is resolved through PushMsgType.getMsgType, and the
                            // alarm level below through AlarmLevel.getAlarmLevel.
                            pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            pushMsg.setMsgTitle(resp.msg_title);
                            pushMsg.setMsgBody(resp.msg_body);
                            pushMsg.setHasAttachment(resp.att_flag == 1);
                            pushMsg.setAttType(resp.att_type);
                            pushMsg.setAttPath(resp.att_path);
                            pushMsg.setHasRecord(resp.record_flag == 1);
                            pushMsg.setRecordStartTime(resp.start_time * 1000L);
                            pushMsg.setRecordTimeLen(resp.time_len);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
                            pushMsg.setRecordPath(resp.save_path);
                            pushMsg.setCreateTime(resp.create_time);
                            // Multiplied by 1000 in long arithmetic, so 1500000000 becomes
                            // 1500000000000. Without the L the product would overflow int for such
                            // values.
                            pushMsg.setAlarmTime(resp.alarm_time * 1000L);
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
                            pushMsg.setAlarmDeviceId(resp.alarm_raw_deviceid);
                            pushMsg.setRead(resp.is_read == 1);
                            pushMsgs.add(pushMsg);
                        }
                        // response.count is passed to the result separately from the page, so it
                        // can differ from pushMsgs.size().
                        handler.onSuccess(new GetPushMsgListResult(requestId, pushMsgs, response.count));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushMsgListResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPushMsgListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    public boolean getPushMsgListV2(int requestId, String deviceId, long startTime, long endTime, int offset, final PlatformResultHandler handler) {
        // Zero is accepted for either bound, and offset is not checked at all.
        if (startTime < 0 || endTime < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Same null replacement as in getPushMsgList, done after the argument and login checks.
        if (deviceId == null) {
            deviceId = "";
        }
        final Request request = new Request(SERVER);
        GetPushListV2Request ppushListV2Request = new GetPushListV2Request(requestId, deviceId, startTime, endTime, offset);
        request.setHttpBody(new JsonBody(ppushListV2Request));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    if (handler != null) {
                        List<GetPushListV2Response> pushListResponse = response.getBodyAsList(GetPushListV2Response.class);

                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        for (GetPushListV2Response resp : pushListResponse) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setDeviceId(resp.device_id);
                            pushMsg.setMsgId(String.valueOf(resp.msg_id));
                            pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            pushMsg.setMsgTitle(resp.msg_title);
                            pushMsg.setMsgBody(resp.msg_body);
                            pushMsg.setHasAttachment(resp.att_flag == 1);
                            pushMsg.setAttType(resp.att_type);
                            pushMsg.setAttPath(resp.att_path);
                            pushMsg.setHasRecord(resp.record_flag == 1);
                            pushMsg.setRecordStartTime(resp.start_time * 1000L);
                            pushMsg.setRecordTimeLen(resp.time_len);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
                            pushMsg.setRecordPath(resp.save_path);
                            pushMsg.setCreateTime(resp.create_time);
                            pushMsg.setAlarmTime(resp.alarm_time * 1000L);
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
                            pushMsg.setAlarmDeviceId(resp.alarm_rawdevice);
                            pushMsg.setRead(resp.is_read == 1);
                            pushMsg.setPushId(resp.push_id);
                            //添加访客字段
                            if (pushMsg.getMsgType() == PushMsgType.VISITOR) {
                                pushMsg.setReporterAcc(resp.reporter_name);
                                pushMsg.setReporterAccLikeName(resp.reporter_like_name);
                                pushMsg.setReporterAccRemark(resp.reporter_remark);
                                pushMsg.setDoorBellAction(resp.state);
                            }
                            pushMsgs.add(pushMsg);
                        }
                        handler.onSuccess(new GetPushMsgListV2Result(requestId, pushMsgs, response.count));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushMsgListV2Result(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPushMsgListV2Result(requestId), handler, this, e);
            }
        });
        return true;
    }
}
