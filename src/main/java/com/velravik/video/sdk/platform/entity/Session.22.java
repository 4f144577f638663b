package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.ShareConfirmAction;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.constant.v4.SuspendAction;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.SecuritySetRequest;
import com.velravik.video.sdk.platform.request.SetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.SetSceneRequest;
import com.velravik.video.sdk.platform.request.SetSuspendLevelRequest;
import com.velravik.video.sdk.platform.request.SetSysMsgReadV2Request;
import com.velravik.video.sdk.platform.request.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.v4.SetSuspendRequest;
import com.velravik.video.sdk.platform.result.SetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.SetSecurityResult;
import com.velravik.video.sdk.platform.result.SetSuspendLevelResult;
import com.velravik.video.sdk.platform.result.SetSysMsgReadV2Result;
import com.velravik.video.sdk.platform.result.SetSystemMsgReadResult;
import com.velravik.video.sdk.platform.result.ShareDeviceResult;
import com.velravik.video.sdk.platform.result.SwitchSceneResult;
import com.velravik.video.sdk.platform.result.v4.SetSuspendResult;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceAddResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDelResult;
import java.util.List;

public class Session {
    /**
     * These URLs are built once, when the class is initialised, so ServerPorts.CMS_SERVER_PORT is
     * read at that moment. The fields are not final and can still be reassigned later.
     */
    static String V4_DEVICE_SERVER = "https://cms.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
    static String V4_MSG_SERVER = "https://cms.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
    /**
     * The non-v4 calls post to SERVER with a plain Request. The v4 calls use V4Request against
     * V4_DEVICE_SERVER or V4_MSG_SERVER.
     */
    static String SERVER = SERVER_PATH;

    /**
     * 设置场景下设备工作状态
     */
    public boolean setSceneDeviceWorkState(final int requestId, final Scene scene, final List<DeviceWorkState> works, final PlatformResultHandler handler) {
        // Every method here follows one contract. False means nothing was sent, and if a handler
        // was given, onOtherFailure has already been called on the caller's thread. True means the
        // request was queued and the outcome arrives later through the handler. The handler may be
        // null. This method has no login check, and it rejects a null scene or a null or empty
        // list.
        boolean isParamsError = false;
        if (scene == null || works == null || works.isEmpty()) {
            isParamsError = true;
        }
        if (!isParamsError) {
            for (DeviceWorkState work : works) {
                // One OFFLINE entry fails the whole call, so nothing is sent for the other entries
                // either.
                if (work.workState == WorkState.OFFLINE) {
                    isParamsError = true;
                    break;
                }
            }
        }
        if (isParamsError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSceneDeviceWorkStateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // The request is final because the anonymous callback captures it and hands it on when the
        // transport fails.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSceneDeviceStateRequest(requestId, scene, works)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                // Code 0 is the only success value. Any other code is reported as a command
                // failure carrying that same code.
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSceneDeviceWorkStateResult(requestId));
                    }
                } else {
                    // catchSessionErrorState runs before the handler is told, and it runs even
                    // when no handler was given.
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSceneDeviceWorkStateResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport failures do not reach the handler directly. The request, a new result
                // with the same requestId and this callback instance all go to
                // handlePortsUnreachException.
                handlePortsUnreachException(request, new SetSceneDeviceWorkStateResult(requestId), handler, this, e);

            }
        });

        // True only means the request was queued, not that the server accepted it.
        return true;
    }

    /**
     * 设置用户的安全属性，需要登录。
     *
     * @param requestId        请求ID
     * @param securitySetParam 参数枚举
     * @param value            参数值
     * @param handler          返回结果处理器
     * @return 是否发送成功
     */
    public boolean setSecurity(final int requestId, final SecurityType securitySetParam, final String value, final PlatformResultHandler handler) {
        //参数无效
        if (securitySetParam == null || value == null) {
            // Parameters are checked before login. A caller that is logged out and also passes bad
            // arguments therefore gets ParameterException, not LoginStatusError.
            if (handler != null) {
                handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登陆
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SecuritySetRequest(requestId, securitySetParam, value)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSecurityResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSecurityResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSecurityResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设置设备的暂停级别
     */
    public boolean setSuspendLevel(final int requestId, final String deviceId, final SuspendLevel level, final PlatformResultHandler handler) {
        boolean isParamsError = false;
        // TextUtils.isEmpty treats null and "" alike, so an empty deviceId counts as missing.
        if (TextUtils.isEmpty(deviceId) || level == null) {
            isParamsError = true;
        }
        if (isParamsError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendLevelResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendLevelResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSuspendLevelRequest(requestId, deviceId, level)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSuspendLevelResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSuspendLevelResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSuspendLevelResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 暂停
     */
    public boolean setSuspendV4(final int requestId, final String deviceId, final SuspendAction action, final PlatformResultHandler handler) {
        boolean isParamsError = false;
        if (TextUtils.isEmpty(deviceId) || action == null) {
            isParamsError = true;
        }
        if (isParamsError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        // The action is sent as action.getValue(), not by enum name, so the wire value follows
        // SuspendAction.getValue().
        request.setHttpBody(new JsonBody(new SetSuspendRequest(requestId, deviceId, action.getValue())));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSuspendResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSuspendResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSuspendResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设置推送消息已读--v2 新版本
     */
    public boolean setSysMsgReadV2(final int request_id, final String msgId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(msgId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetSysMsgReadV2Result(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSysMsgReadV2Request(request_id, msgId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (handler != null) {
                    if (baseResponse.code == 0) {
                        handler.onSuccess(new SetSysMsgReadV2Result(request_id));
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        handler.onCommandExecFailure(new SetSysMsgReadV2Result(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSysMsgReadV2Result(request_id), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设置系统推送消息已读
     */
    public boolean setSystemMsgRead(final int requestId, final int msgId, final PlatformResultHandler handler) {
        // Only negative ids are rejected, so 0 is sent as a valid id.
        if (msgId < 0) {
            if (handler != null) {
                handler.onOtherFailure(new SetSystemMsgReadResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSystemMsgReadResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SysPushSetReadRequest(requestId, msgId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSystemMsgReadResult(requestId));

                    }

                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSystemMsgReadResult(requestId), baseResponse.code);

                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSystemMsgReadResult(requestId), handler, this, e);

            }
        });

        return true;
    }

    /**
     * 分享设备
     */
    public boolean shareDevice(final int requestId, final String deviceId, final ShareActionType type, String account, final PlatformResultHandler handler) {
        //参数无效
        if (TextUtils.isEmpty(deviceId) || type == null) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登陆
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        //公开分享用私有分享的接口来实现
        ShareActionType shareType = type;
        // The type mapping runs before the account null check. For SET_PUBLIC_SHARE,
        // CANCEL_PUBLIC_SHARE and CANCEL_ALL_SHARE, a null account is accepted because it gets
        // replaced here.
        String shareAccount = account;
        if (shareType == ShareActionType.SET_PUBLIC_SHARE) {
            shareType = ShareActionType.ADD_PRIVATE_SHARE;
            // Public sharing goes through the private-share action with a fixed account value, and
            // the caller's account is ignored.
            shareAccount = "xxxx";
        } else if (shareType == ShareActionType.CANCEL_PUBLIC_SHARE) {
            // Cancelling a public share is sent as CANCEL_SHARE with the same fixed account value
            // used when setting it.
            shareType = ShareActionType.CANCEL_SHARE;
            shareAccount = "xxxx";
        } else if (shareType == ShareActionType.CANCEL_ALL_SHARE) {
            shareType = ShareActionType.CANCEL_SHARE;
            // Cancelling all shares is also sent as CANCEL_SHARE, but with an empty account.
            shareAccount = "";
        }
        //参数无效
        if (shareAccount == null) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // The mapped type is sent as its number, and every call sends
        // ShareConfirmAction.CONFIRM_SET as the confirm action.
        request.setHttpBody(new JsonBody(new UserDeviceShareRequest(requestId, deviceId, shareAccount, shareType.getNum(), ShareConfirmAction.CONFIRM_SET.getType())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ShareDeviceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ShareDeviceResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ShareDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 切换场景
     */
    public boolean switchScene(final int requestId, final Scene scene, final PlatformResultHandler handler) {

        //参数无效
        if (scene == null) {
            if (handler != null) {
                handler.onOtherFailure(new SwitchSceneResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        //会话未登录
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SwitchSceneResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // Only the scene id goes to the server. The rest of the Scene object stays local.
        request.setHttpBody(new JsonBody(new SetSceneRequest(requestId, scene.getId())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        // The caller's Scene instance is marked open before onSuccess is called.
                        // Nothing here changes any other scene.
                        scene.setOpen(true);
                        handler.onSuccess(new SwitchSceneResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SwitchSceneResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SwitchSceneResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 设置推送消息已读--v4
     */
    public boolean sysPushSetReadV4(final int requestId, final int msgId, final PlatformResultHandler handler) {
        // Login is the only check. msgId is sent as given, including negative values.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SysPushSetReadResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        // This uses the fully qualified name because the imported request.SysPushSetReadRequest
        // has the same simple name. This class comes from the result.v4 package.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest(requestId, msgId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SysPushSetReadResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SysPushSetReadResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SysPushSetReadResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 添加设备--v4
     */
    public boolean userDeviceAddV4(final int requestId, final String deviceId, final String remarkName, final Location loc, final PlatformResultHandler handler) {
        //参数无效
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(remarkName)) {
            // loc is not checked and is passed through as given, including null.
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceAddResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登录
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceAddResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceAddRequest(requestId, deviceId, remarkName, loc)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserDeviceAddResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceAddResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceAddResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 删除设备--v4
     */
    public boolean userDeviceDelV4(final int requestId, final String deviceId, final PlatformResultHandler handler) {

        //参数无效
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDelResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登录
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDelResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDelRequest(requestId, deviceId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                //删除成功
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserDeviceDelResult(requestId));
                    }
                } else {
                    //删除失败,检查session过期
                    int code = baseResponse.code;
                    catchSessionErrorState(code);

                    //回调监听
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDelResult(requestId), code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceDelResult(requestId), handler, this, e);
            }
        });

        return true;
    }
}
