package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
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
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.SetLocationRequest;
import com.velravik.video.sdk.platform.request.SetMemRemarksRequest;
import com.velravik.video.sdk.platform.request.SetMemStatusRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesApplyRequest;
import com.velravik.video.sdk.platform.request.v4.SetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetMemRemarkRequest;
import com.velravik.video.sdk.platform.request.v4.SetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.result.SetDeviceServiceResult;
import com.velravik.video.sdk.platform.result.SetLocationResult;
import com.velravik.video.sdk.platform.result.SetMemberRemarkResult;
import com.velravik.video.sdk.platform.result.SetMemberStatusResult;
import com.velravik.video.sdk.platform.result.SetPushMsgReadResult;
import com.velravik.video.sdk.platform.result.v4.SetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetMemRemarkResult;
import com.velravik.video.sdk.platform.result.v4.SetPrivateDeviceConfigResult;

/**
 * Client for the platform's "set" calls. Most public methods share one contract. False means the
 * call was refused before any request was sent, and a non-null handler has already received
 * onOtherFailure on the caller's thread. True means a request was queued and the outcome arrives
 * later through the handler. The handler may be null in every method.
 */
public class  Session {

    /**
     * The endpoint URLs are built once at class load by joining host, ServerPorts.CMS_SERVER_PORT
     * and a path suffix. The V4 device and home calls use these; the older calls use SERVER.
     */
    static String V4_DEVICE_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;
    static String V4_HOME_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_HOME_SERVER_SUFFIX;
    static String SERVER = Session.SERVER_PATH;


    /**
     *  同步最新的设备配置
     */
    public boolean setDeviceConfig(final int requestId, String deviceId, String deviceSetting, final PlatformResultHandler handler) {
        //检查参数,异步处理
        if (TextUtils.isEmpty(deviceId)) {
            // Arguments are checked before login state, so a bad argument while logged out reports
            // ParameterException, not LoginStatusError.
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (isSessionLogin() == false) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // Device config goes to the V4 device endpoint. deviceSetting is not checked, so a null or
        // empty value reaches the request body as given.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new SetDeviceConfigRequest(requestId, deviceId, deviceSetting)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                // Code 0 is the only success value. Any other code is treated as a command failure
                // and passed to the handler unchanged.
                if (code == 0) {
                    if (handler != null) {
                        // Unlike most results here, the config result is built with the code,
                        // which is always 0 on this path.
                        handler.onSuccess(new SetDeviceConfigResult(requestId, code));
                    }
                } else {
                    // This runs whether or not a handler was supplied, and before the handler is
                    // told. A session-level error code is therefore processed even for calls made
                    // without a handler.
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetDeviceConfigResult(requestId, response.code), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                // Transport failures, where no response model was produced, go through
                // handlePortsUnreachException with the same request and this response handler. The
                // request is final so this anonymous class can capture it. The failure result
                // carries only the request id, not a server code.
                handlePortsUnreachException(request, new SetDeviceConfigResult(requestId), handler, this, exception);
            }
        });
        // True only means the request was handed to the executor. Success or failure is reported
        // later through the handler.
        return true;
    }


    public boolean setDeviceService(final int requestId, String deviceId, DeviceServiceType serviceType,
                                    DeviceServiceState state, final PlatformResultHandler handler) {
        if(TextUtils.isEmpty(deviceId)||serviceType==null||state==null){
            if(handler!=null){
                handler.onOtherFailure(new SetDeviceServiceResult(requestId),new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if(isSessionLogin()==false) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceServiceResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request=new Request(SERVER);
        // Both enums travel as the numeric codes from getNum(). They were checked for null above,
        // so these calls never see null.
        request.setHttpBody(new JsonBody(new UserDeviceServicesApplyRequest(requestId,deviceId,serviceType.getNum(),state.getNum())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code=response.code;
                if(code==0){
                    if(handler!=null){
                        handler.onSuccess(new SetDeviceServiceResult(requestId));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new SetDeviceServiceResult(requestId),response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetDeviceServiceResult(requestId), handler, this, exception);
            }
        });
        return  true;
    }

    public boolean setHomeAreaV4(final int requestId, String homeId, String country, String city, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(country) || TextUtils.isEmpty(city)) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // All home-related V4 calls (area, device, home, member remark) share V4_HOME_SERVER.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeAreaRequest(requestId, homeId, country, city)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetHomeAreaResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetHomeAreaResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetHomeAreaResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setHomeDeviceV4(final int requestId, String homeId, String devId, String modelId, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(devId) || TextUtils.isEmpty(modelId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeDeviceRequest(requestId, homeId, devId, modelId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetHomeDeviceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetHomeDeviceResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetHomeDeviceResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setHomeV4(final int requestId, String homeId, String homeName, Point location, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(homeName) || location == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeRequest(requestId, homeId, homeName, location)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetHomeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetHomeResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetHomeResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setLocation(final int request_id, LocationType type,
                                 String tag, Location location, final PlatformResultHandler handler) {

        // This method does no argument or login check and always returns true. Any rejection comes
        // back from the server as a non-zero code.
        final Request request=new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetLocationRequest(request_id,type,tag,location)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                if(handler!=null){
                    int code  =response.code;
                    if(code==0){
                        handler.onSuccess(new SetLocationResult(request_id));
                    }else{
                        catchSessionErrorState(code);
                        handler.onCommandExecFailure(new SetLocationResult(request_id), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetLocationResult(request_id), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setMemRemarkV4(final int requestId, String homeId, String userId, String remark, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(remark)) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetMemRemarkRequest(requestId, homeId, userId, remark)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemRemarkResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemRemarkResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetMemRemarkResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setMemberRemark(final int requestId, final int user_id, final String homeId, String remark, final PlatformResultHandler handler) {
        // Unlike the other setters, invalid arguments here return false without calling the
        // handler, so a caller that watches only the callback gets no signal. Only a null homeId
        // is refused; an empty homeId passes and is sent.
        if (TextUtils.isEmpty(remark) || homeId == null){
            return false;
        }

        if(!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemberRemarkResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // user_id is sent as given with no range check; 0 or negative ids are left for the server
        // to judge.
        request.setHttpBody(new JsonBody(new SetMemRemarksRequest(requestId,user_id, homeId,remark)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemberRemarkResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemberRemarkResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetMemberRemarkResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setMemberStatus(final int requestId, final int user_id, final FamilyMemberStatus status,
                                   final String homeId, final PlatformResultHandler handler) {
        // Only status and homeId are validated; user_id is sent as given.
        if (status==null||TextUtils.isEmpty(homeId)){
            if(handler!=null){
                handler.onOtherFailure( new SetMemberStatusResult(requestId),new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        if(!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemberStatusResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request=new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetMemStatusRequest(requestId,user_id,homeId,status)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>(){

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if(code == 0){
                    if(handler!=null){
                        handler.onSuccess(new SetMemberStatusResult(requestId));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new SetMemberStatusResult(requestId),response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetMemberStatusResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    public boolean setPrivateDeviceConfig(final int requestId, String deviceId, String deviceSetting, final PlatformResultHandler handler) {
        //检查参数,异步处理
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (isSessionLogin() == false) {
            if (handler != null) {
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // This follows the same endpoint and flow as setDeviceConfig, differing only in the
        // request and result types. deviceSetting is again unchecked.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new SetPrivateDeviceConfigRequest(requestId, deviceId, deviceSetting)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        // As with setDeviceConfig, the success result carries the code, which is
                        // always 0 here.
                        handler.onSuccess(new SetPrivateDeviceConfigResult(requestId, code));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetPrivateDeviceConfigResult(requestId, response.code), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetPrivateDeviceConfigResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setPushMsgRead(final int requestId,final String push_msg_id, final PlatformResultHandler handler){
       //检查各种参数,同步返回错误值
        int msgId =-1;
        // A push id that is null, non-numeric or outside the int range makes parseInt throw, which
        // leaves msgId at -1 so the check below refuses it. For example, "42" is sent as 42 and
        // "0" is accepted, while "-5", "abc" and "3000000000" are all reported as
        // ParameterException.
        try{
            msgId=Integer.parseInt(push_msg_id);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Zero passes; only negative values, including the -1 left by a failed parse, are refused.
        if(msgId<0){
            if(handler!=null){
                handler.onOtherFailure(new SetPushMsgReadResult(requestId),new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if(isSessionLogin()==false){
            if(handler!=null){
                handler.onOtherFailure(new SetPushMsgReadResult(requestId),new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request=new Request(SERVER);
        // The parsed int is sent, not the original string, so leading zeros or a plus sign in
        // push_msg_id do not reach the server.
        request.setHttpBody(new JsonBody(new PushSetReadRequest(requestId,msgId)));
        HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if(code==0){
                    if(handler!=null){
                        handler.onSuccess(new SetPushMsgReadResult(requestId));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new SetPushMsgReadResult(requestId),response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetPushMsgReadResult(requestId), handler, this, exception);
            }
        });

        return true;
    }
}
