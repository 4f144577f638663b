package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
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
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.FamilyDeviceListRequest;
import com.velravik.video.sdk.platform.request.FamilyListMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyListRequest;
import com.velravik.video.sdk.platform.request.GetDoorBellStateListRequest;
import com.velravik.video.sdk.platform.request.ServicetypeListRequest;
import com.velravik.video.sdk.platform.response.FamilyDeviceListResponse;
import com.velravik.video.sdk.platform.response.FamilyListMemberResponse;
import com.velravik.video.sdk.platform.response.FamilyListResponse;
import com.velravik.video.sdk.platform.response.GetDoorBellStateListResponse;
import com.velravik.video.sdk.platform.response.ServicetypeListResponse;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话对象，命令都从此对象发出
 */
public class Session {
    /**
     * These are static, so all Session instances share one user identity and one password.
     */
    static String password;
    static String userId;
    static String SERVER = Session.SERVER_PATH;
    private static String FEEDBACK = "https://support.feedback.example:8088/service";
    private Map<String, Device> deviceMap;//获取设备列表存储

    /**
     * 调用该命令获取门铃状态备份列表
     */
    public boolean getDoorBellStateList(final int requestId,final List<String> deviceIdList,final int pageIndex,final int pageCount ,
                                        final PlatformResultHandler handler){

        // The parameter check runs before the login check, so pageIndex 0 reports
        // ParameterException even when the session is not logged in. Both values must be at least
        // 1. deviceIdList is not checked here.
        if(pageIndex < 1 || pageCount < 1){
            if(handler!=null){
                handler.onOtherFailure(
                        new GetDoorBellStateListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            // false means the request was rejected locally and nothing was sent. The handler, if
            // given, has already been told.
            return  false;
        }

        // The login check runs only after the arguments are known to be valid. Its failure reports
        // LoginStatusError with a result that carries only requestId.
        if(!isSessionLogin()){//session登陆状态判断，未登录
            if(handler!=null){
                handler.onOtherFailure(
                        new GetDoorBellStateListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return  false;
        }

        // Each call builds its own Request and handler. The request is final so that the failure
        // callback can pass it on.
        final Request request = new Request(SERVER);
        JsonBody jsonBody = new JsonBody(new GetDoorBellStateListRequest(requestId,deviceIdList,pageIndex,pageCount));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                // Code 0 is the only success value. Any other code goes to onCommandExecFailure
                // with that code.
                int code = object.code;
                if(code == 0){
                    if(handler!=null){
                        // An empty body gives an empty list and still reports success.
                        List<GetDoorBellStateListResponse> responseList = object.getBodyAsList(GetDoorBellStateListResponse.class);
                        List<DoolBellState> doolBellStateList = new ArrayList<DoolBellState>();
                        for (GetDoorBellStateListResponse getDoorBellStateList : responseList) {
                            DoolBellState doolBellState = new DoolBellState();
                            doolBellState.setDeviceId(getDoorBellStateList.device_id);
                            doolBellState.setPushId(getDoorBellStateList.push_id);
                            doolBellState.setAlarmDeviceId(getDoorBellStateList.alarm_rawdevice);
                            doolBellState.setMsgId(String.valueOf(getDoorBellStateList.msg_id));
                            doolBellState.setMsgType(PushMsgType.getMsgType(getDoorBellStateList.msg_type));
                            doolBellState.setMsgTitle(getDoorBellStateList.msg_title);
                            doolBellState.setMsgBody(getDoorBellStateList.msg_body);
                            // Only the exact value 1 counts as true. 0, 2 or any other value gives
                            // false. The same rule applies to record_flag and is_read.
                            doolBellState.setHasAttachment(getDoorBellStateList.att_flag==1);
                            doolBellState.setAttType(getDoorBellStateList.att_type);
                            doolBellState.setAttPath(getDoorBellStateList.att_path);
                            doolBellState.setHasRecord(getDoorBellStateList.record_flag==1);
                            // The long literal makes the product a long, so 1500000000 seconds
                            // becomes 1500000000000 ms with no int overflow. create_time below is
                            // passed through without this scaling.
                            doolBellState.setRecordStartTime(getDoorBellStateList.start_time*1000l);//*1000，将秒转化为毫秒
                            doolBellState.setRecordTimeLen(getDoorBellStateList.time_len);
                            doolBellState.setRecordSite(RecordStoreSite.getRecordStoreSite(getDoorBellStateList.save_site));
                            doolBellState.setRecordPath(getDoorBellStateList.save_path);
                            doolBellState.setCreateTime(getDoorBellStateList.create_time);
                            doolBellState.setAlarmLevel(AlarmLevel.getAlarmLevel(getDoorBellStateList.alarm_level));
                            doolBellState.setRead(getDoorBellStateList.is_read==1);
                            doolBellState.setReportId(getDoorBellStateList.report_id);
                            doolBellState.setDoorbellAction(DoorbellAction.getDoorbellAction(getDoorBellStateList.report_state));

                            doolBellStateList.add(doolBellState);
                        }
                        // object.count is passed through as the total, apart from the size of this
                        // page.
                        handler.onSuccess(new GetDoorBellStateListResult( requestId, doolBellStateList, object.count));
                    }
                }else{
                    // The session sees the error code first, and only then is the caller told
                    // through onCommandExecFailure.
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetDoorBellStateListResult(requestId), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                // The request and this same handler go along with a fresh result that carries only
                // requestId, so the failure path can act on the original request.
                handlePortsUnreachException(request, new GetDoorBellStateListResult(requestId), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        // true only means the request was queued. The outcome reaches the handler later, through
        // onSuccess, onCommandExecFailure or the failure path.
        return true;
    }

    /**
     * 获取家庭设备信息
     */
    public boolean getFamilyDeviceList(final int requestId,final int startIndex,final int pageIndex,final int pageCount,final PlatformResultHandler handler){
        // startIndex is sent as given with no range check. Only pageIndex and pageCount must be at
        // least 1.
        if(pageIndex < 1 || pageCount < 1){
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return  false;
        }

        if(!isSessionLogin()){//session登陆状态判断，未登录
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return  false;
        }

        final Request request = new Request(SERVER);
        JsonBody jsonBody = new JsonBody(new FamilyDeviceListRequest(requestId, startIndex, pageIndex, pageCount));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                int code = object.code;
                if(code == 0){
                    // The whole response is ignored when handler is null, so deviceMap is not
                    // updated in that case.
                    if(handler!=null){
                        List<FamilyDeviceListResponse> responseList = object.getBodyAsList(FamilyDeviceListResponse.class);
                        List<Device> deviceList = new ArrayList<Device>();
                        List<DanaDevSession.DevicePretreatInfo> preDataList = new ArrayList<DanaDevSession.DevicePretreatInfo>();
                        for (FamilyDeviceListResponse deviceListResponse : responseList) {
                            // Devices are cached by device_id, so a later call updates the same
                            // Device object that callers got earlier instead of making a new one.
                            // If one response lists a device_id twice, the same object is added to
                            // deviceList twice, and the second entry's fields win.
                            Device device = deviceMap.get(deviceListResponse.device_id);
                            if(device == null){
                                device = new Device();
                                deviceMap.put(deviceListResponse.device_id, device);
                            }
                            //基本信息
                            device.setDeviceId(deviceListResponse.device_id);
                            device.setAlias(deviceListResponse.like_name);
                            device.setSn(deviceListResponse.sn);
                            device.setDeviceType(DeviceType.getDeviceType(deviceListResponse.device_type));
                            device.setChannelNum(deviceListResponse.channel_num);
                            device.setLocation(deviceListResponse.location);
                            device.setIp(deviceListResponse.ipaddr);
                            device.setOwnerAccount(deviceListResponse.owner_name);
                            device.setOwnerAlias(deviceListResponse.owner_like_name);
                            //get_type字段设置
                            device.setGetType(GetType.getGetType(deviceListResponse.get_type));
                            //在线状态设置
                            device.setOnlineType(OnlineType.getOnlineType(deviceListResponse.online));
                            //收藏类型设置
                            device.setCollectionType(CollectionType.getCollectionType(deviceListResponse.is_like));
                            //分享类型设置
                            device.setShareType(ShareType.getShareType(deviceListResponse.share_type));
                            //设备类别
                            device.setProductType(ProductType.getProductType(deviceListResponse.class_code));
                            //设置访问权限
                            device.setAccessAuth(userId, password);
                            //如果是自己的设备, 设置对应字段为true
                            if(deviceListResponse.get_type == GetType.MINE.getNum() || deviceListResponse.get_type == GetType.SHARE_WITH_OTHERS.getNum()){
                                // This branch only ever sets the flag to true. A Device taken from
                                // deviceMap keeps whatever value it already had when get_type is
                                // neither MINE nor SHARE_WITH_OTHERS.
                                device.setIsMyDevice(true);
                            }

                            //有线无线等配置方式List
                            List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                            // A null sup_netset yields an empty method list rather than null, so
                            // the Device always gets a list.
                            if(deviceListResponse.sup_netset != null){
                                for(int i=0; i<deviceListResponse.sup_netset.length; i++){
                                    methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(deviceListResponse.sup_netset[i]));
                                }
                            }
                            device.setSupportNetworkConfigureMethods(methodList);
                            Set<Feature> featureSet = new HashSet<Feature>();

                            //处理设备特性字段，逗号分隔的特性编号
                            if(!TextUtils.isEmpty(deviceListResponse.device_feature)){
                                // Each comma-separated entry must parse as a plain integer. An
                                // entry that fails, such as "x" or " 2" with a space, is skipped
                                // through the catch below. An entry for which getFeature returns
                                // null is dropped. The HashSet removes duplicates, so "1,2,x,2"
                                // gives the features for 1 and 2 once each.
                                String[] splits = deviceListResponse.device_feature.split(",");
                                if((splits!=null)){
                                    for (String split : splits) {
                                        try {
                                            Feature feature = Feature.getFeature(Integer.parseInt(split));
                                            if(feature != null){
                                                featureSet.add(feature);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            device.setFeatures(featureSet);
                            deviceList.add(device);

                            //判断是否需要预处理设备
                            //在线且非公开的设备加入预处理列表
                            if((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType.ONLINE)){
                                DanaDevSession.DevicePretreatInfo predata = new DanaDevSession.DevicePretreatInfo();
                                predata.deviceId = device.getDeviceId();
                                predata.userId = userId;
                                predata.userPass = password;
                                preDataList.add(predata);
                            }
                        }
                        //将预处理列表交给异步任务，当前不做处理
                        if(!preDataList.isEmpty()){
                            new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>(){
                                @Override
                                protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                    return null;
                                }
                            }.execute(preDataList);
                        }
                        handler.onSuccess(new GetFamilyDeviceListResult( requestId, deviceList));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetFamilyDeviceListResult(requestId), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                handlePortsUnreachException(request, new GetFamilyDeviceListResult(requestId), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        return true;
    }

    /**
     * 获取家庭信息列表
     */
    public boolean getFamilyInfoList(final int requestId,final PlatformResultHandler handler){

        if(!isSessionLogin()){//session登陆状态判断，未登录
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFamilyInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return  false;
        }

        final Request request = new Request(SERVER);
        JsonBody jsonBody = new JsonBody(new FamilyListRequest(requestId));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                int code = object.code;
                if(code == 0){
                    // Unlike the doorbell and device lists, this result is built even when handler
                    // is null. It is then simply discarded.
                    List<FamilyListResponse> responseList = object.getBodyAsList(FamilyListResponse.class);
                    ArrayList<FamilyInfo> opLog = new ArrayList<FamilyInfo>();
                    for (FamilyListResponse familyListResponse : responseList) {
                        FamilyInfo temp = new FamilyInfo(familyListResponse.family_id,familyListResponse.name);
                        temp.setConfirmType(FamilyConfirmType.getFamilyConfirmType(familyListResponse.is_confirm));
                        temp.setCreateUserId(familyListResponse.creater_uid);
                        temp.setCreateUserAccount(familyListResponse.creater_user_name);
                        temp.setCreateUserPhoneCode(familyListResponse.creater_phone_code);
                        temp.setCreateUserLikeName(familyListResponse.creater_like_name);
                        // Seconds from the server are turned into milliseconds here, for example
                        // 1600000000 becomes 1600000000000.
                        temp.setCreateTime(familyListResponse.create_time*1000l);
                        opLog.add(temp);
                    }
                    if(handler!=null){
                        handler.onSuccess(new GetFamilyInfoResult( requestId, opLog));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetFamilyInfoResult(requestId), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                handlePortsUnreachException(request, new GetFamilyInfoResult(requestId), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        return true;
    }

    /**
     * 获取某个家庭成员列表
     */
    public boolean getFamilyMemberList(final int requestId,final int pageStart,final int pageIndex,final int pageCount,final PlatformResultHandler handler) {

            // pageStart is not range-checked. pageIndex and pageCount below 1 are rejected before
            // the login check.
            if(pageIndex < 1 || pageCount < 1){
                if(handler!=null){
                    handler.onOtherFailure(
                            new GetFamilyMemberListResult(requestId),
                            new HttpClientException(HttpClientException.ClientException.ParameterException));
                }
                return  false;
            }

            if(!isSessionLogin()){//session登陆状态判断，未登录
                if(handler!=null){
                    handler.onOtherFailure(
                            new GetFamilyMemberListResult(requestId),
                            new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return  false;
            }

            final Request request = new Request(SERVER);
            JsonBody jsonBody = new JsonBody(new FamilyListMemberRequest(requestId,pageStart,pageIndex,pageCount));
            request.setHttpBody(jsonBody);
            HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse object, Response response) {
                    int code = object.code;
                    if(code == 0){
                        List<FamilyListMemberResponse> responseList = object.getBodyAsList(FamilyListMemberResponse.class);
                        ArrayList<FamilyMemberInfo> opLog = new ArrayList<FamilyMemberInfo>();
                        for (FamilyListMemberResponse getFamilyListMember : responseList) {
                            FamilyMemberInfo temp = new FamilyMemberInfo();
                            temp.setUserId(getFamilyListMember.uid);
                            temp.setRemark(getFamilyListMember.remark);
                            // Only is_confirm equal to 1 counts as confirmed.
                            temp.setIsConfirmed(getFamilyListMember.is_confirm==1);
                            temp.setMemberSource(FamilyMemberSource.getFamilyMemberSource(getFamilyListMember.src_req));
                            // Same seconds-to-milliseconds scaling as the family list, done in
                            // long arithmetic.
                            temp.setCreateTime(getFamilyListMember.create_time*1000l);
                            temp.setUserAccount(getFamilyListMember.user_name);
                            temp.setUserLikeName(getFamilyListMember.like_name);
                            temp.setUserPhoneCode(getFamilyListMember.phone_code);
                            temp.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(getFamilyListMember.status));
                            opLog.add(temp);
                        }
                        if(handler!=null){
                            handler.onSuccess(new GetFamilyMemberListResult( requestId, opLog));
                        }
                    }else{
                        catchSessionErrorState(code);
                        if(handler!=null){
                            handler.onCommandExecFailure(new GetFamilyMemberListResult(requestId), object.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException caught, Response response) {
                    handlePortsUnreachException(request, new GetFamilyMemberListResult(requestId), handler, this, caught);
                }
            };
            HttpAsyncExecutor.newInstance().execute(request,modelHandler);
            return true;
    }

    /**
     * 拉取反馈功能设置
     */
    public boolean getFeedbackService(final int requestId,final FeedbackQueryService queryService,final PlatformResultHandler handler){

        // A null queryService is rejected before anything is sent. The failure result still
        // carries that null.
        if(queryService == null){
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFeedbackServiceResult(requestId, queryService),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return  false;
        }

        // This command posts to FEEDBACK rather than SERVER and has no login check, so it can run
        // before a session is logged in.
        final Request request = new Request(FEEDBACK);
        JsonBody jsonBody = new JsonBody(new ServicetypeListRequest(requestId, queryService.getNum()));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                int code = object.code;
                if(code == 0){
                    if(handler!=null){
                        List<ServicetypeListResponse> responseList = object.getBodyAsList(ServicetypeListResponse.class);
                        List<FeedbackService> feedbackServices = new ArrayList<FeedbackService>();
                        for (ServicetypeListResponse servicetypeList : responseList) {
                            FeedbackService feedbackService = new FeedbackService();
                            feedbackService.setId(servicetypeList.type_id);
                            feedbackService.setDescription(servicetypeList.type_desc);
                            feedbackServices.add(feedbackService);
                        }
                        handler.onSuccess(new GetFeedbackServiceResult( requestId, queryService, feedbackServices));
                    }
                }else{
                    // Error codes from the feedback endpoint go through the same session error
                    // handling as the platform commands.
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetFeedbackServiceResult(requestId, queryService), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                handlePortsUnreachException(request, new GetFeedbackServiceResult(requestId, queryService), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        return true;
    }
}
