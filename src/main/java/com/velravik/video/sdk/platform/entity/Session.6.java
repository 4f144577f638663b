package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudAddRequest;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.FamilyAddRequest;
import com.velravik.video.sdk.platform.request.FamilyConfirmMemberRequest;
import com.velravik.video.sdk.platform.request.UserDelCloudServiceRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareDelRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.DelHomeMemberRequest;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudAddResponse;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeResponse;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.ConfirmFamilyMemberResult;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.CreateFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteCloudServiceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceShareResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.DelHomeMemberResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Every request method here follows the same contract. It checks the arguments, then the login
 * state, then sends one asynchronous JSON request. It returns true only when the request was
 * dispatched, so true says nothing about the server's answer. The handler may be null, and then no
 * outcome is reported at all. Local argument errors and a missing login go to onOtherFailure. A
 * non-zero server code goes to onCommandExecFailure. Transport errors go to
 * handlePortsUnreachException.
 */
public class Session {
    /**
     * Only createCloudServiceOrder sends to this address. Every other method in this class uses
     * SERVER or V4_HOME_SERVER.
     */
    private static String SERVER_PAY = "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";

    static String SERVER = Session.SERVER_PATH;//平台服务器地址
    /**
     * A static initializer runs once, when the class is initialized, so this URL keeps the CMS
     * port and suffix from that moment. Later changes to ServerPorts.CMS_SERVER_PORT do not reach
     * it. Only the V4 methods (createHomeAreaV4, createHomeV4, delHomeMemberV4) send here, wrapped
     * in V4Request.
     */
    static String V4_HOME_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_HOME_SERVER_SUFFIX;

    public boolean checkDeviceRomVersion(final int seq, final List<String> deviceIdList, int offset, int limit, final PlatformResultHandler handler) {
        // The id list must be non-empty, and offset and limit must each be at least 1. With offset
        // 0 or limit 0 nothing is sent and false is returned. The parameter-failure result echoes
        // the id list; the login-failure result below is built from seq only.
        if (deviceIdList == null || deviceIdList.isEmpty() || offset < 1 || limit < 1) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceRomVersionResult(seq, deviceIdList), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // The login check comes after argument validation. A call with bad arguments while logged
        // out therefore reports ParameterException, not LoginStatusError.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceRomVersionResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeviceRomCheckRequest(seq, deviceIdList, offset, limit)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    // The body is parsed only when a handler exists. With a null handler a
                    // successful reply is read for its code and nothing more.
                    if (handler != null) {
                        List<DeviceRomCheckResponse> deviceRomCheckResponses = response.getBodyAsList(DeviceRomCheckResponse.class);
                        List<RomCheckInfo> romCheckInfoList = new ArrayList<>();
                        for (DeviceRomCheckResponse deviceRomCheckResponse : deviceRomCheckResponses) {
                            RomCheckInfo romCheckInfo = new RomCheckInfo();
                            romCheckInfo.setChangeLog(deviceRomCheckResponse.change_log);
                            romCheckInfo.setCreateTime(deviceRomCheckResponse.create_time);
                            romCheckInfo.setDeviceId(deviceRomCheckResponse.device_id);
                            // Only rom_status 1 counts as an available update. Any other value,
                            // including unknown ones, maps to false.
                            romCheckInfo.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
                            romCheckInfo.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
                            romCheckInfo.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
                            romCheckInfo.setDownloadUrl(deviceRomCheckResponse.down_url);
                            romCheckInfo.setFileMd5(deviceRomCheckResponse.rom_md5);
                            romCheckInfoList.add(romCheckInfo);
                        }
                        // The result carries the requested id list, one RomCheckInfo per returned
                        // entry in server order, and response.count exactly as the server sent it.
                        // If the server returns fewer entries than ids were asked for, the list is
                        // simply shorter.
                        handler.onSuccess(new CheckDeviceRomVersionResult(seq, deviceIdList, romCheckInfoList, response.count));
                    }
                } else {
                    // A non-zero code is passed to catchSessionErrorState before the handler null
                    // check. Session state is therefore updated even when nobody listens. Keep
                    // this call outside the handler guard.
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckDeviceRomVersionResult(seq, deviceIdList), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                // Transport failures are not reported directly here. The request, this same
                // callback and the result to report are handed together to
                // handlePortsUnreachException.
                handlePortsUnreachException(request, new CheckDeviceRomVersionResult(seq, deviceIdList),
                        handler, this, e);
            }
        };
        // Each call creates a new executor instance. The outcome arrives later on the callback,
        // never through the return value.
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    public boolean confirmFamilyMember(final int seq, int type, String account, ConfirmAction action, final PlatformResultHandler handler) {
        // Only the account is validated. type and action are sent unchecked, so a null action
        // reaches FamilyConfirmMemberRequest as is.
        if (TextUtils.isEmpty(account)) {
            if (handler != null) {
                handler.onOtherFailure(new ConfirmFamilyMemberResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ConfirmFamilyMemberResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyConfirmMemberRequest(seq, type, account, action)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ConfirmFamilyMemberResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ConfirmFamilyMemberResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {

                handlePortsUnreachException(request, new ConfirmFamilyMemberResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    public boolean createCloudServiceOrder(final int seq, DeviceChannel deviceChannel, HistoryCloudOrder historyCloudOrder, CloudService cloudService, int peopleCount, Country country, final PlatformResultHandler handler) {
        // historyCloudOrder is not checked and may be null. A peopleCount of 0 is accepted; only
        // negative values are rejected.
        if (deviceChannel == null || cloudService == null || peopleCount < 0 || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new CreateCloudServiceOrderResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateCloudServiceOrderResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new DeviceOrderCloudAddRequest(seq, deviceChannel, historyCloudOrder, cloudService, peopleCount, country)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        // The order reply is copied field by field into PaymentInfo. it_b_pay
                        // becomes the pay timeout, and exter_token is carried through as the exter
                        // token. Other fields keep their server names in camel case.
                        DeviceOrderCloudAddResponse deviceOrderCloudAddResponse = response.getBody(DeviceOrderCloudAddResponse.class);
                        PaymentInfo paymentInfo = new PaymentInfo();
                        paymentInfo.setPartner(deviceOrderCloudAddResponse.partner);
                        paymentInfo.setOrderId(deviceOrderCloudAddResponse.order_id);
                        paymentInfo.setSubject(deviceOrderCloudAddResponse.subject);
                        paymentInfo.setSellerId(deviceOrderCloudAddResponse.seller_id);
                        paymentInfo.setTotalFee(deviceOrderCloudAddResponse.total_fee);
                        paymentInfo.setDetails(deviceOrderCloudAddResponse.details);
                        paymentInfo.setPayTimeout(deviceOrderCloudAddResponse.it_b_pay);
                        paymentInfo.setShowUrl(deviceOrderCloudAddResponse.show_url);
                        paymentInfo.setNotifyUrl(deviceOrderCloudAddResponse.notify_url);
                        paymentInfo.setExterToken(deviceOrderCloudAddResponse.exter_token);
                        // The handler receives only the PaymentInfo built above. The raw response
                        // object is not passed on.
                        handler.onSuccess(new CreateCloudServiceOrderResult(seq, paymentInfo));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateCloudServiceOrderResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateCloudServiceOrderResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }


    /**
     * 新建家庭
     */
    public boolean createFamily(final int seq, String name, final PlatformResultHandler handler) {
        // Only emptiness of the name is checked. Length and content are left to the server, whose
        // verdict arrives as a non-zero code.
        if (TextUtils.isEmpty(name)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateFamilyResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateFamilyResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddRequest(seq, name)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new CreateFamilyResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateFamilyResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateFamilyResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    /**
     * 新建家庭区域
     */
    public boolean createHomeAreaV4(final int seq, String homeGuid, String name, final PlatformResultHandler handler) {
        // Both the home guid and the area name must be non-empty. Either empty or null rejects the
        // call before the login check.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(name)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // V4 calls use V4Request against V4_HOME_SERVER instead of the plain Request against
        // SERVER. Success and failure are still decided by the same zero or non-zero code rule.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new CreateHomeAreaRequest(seq, homeGuid, name)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        CreateHomeAreaResponse createHomeAreaResponse = response.getBody(CreateHomeAreaResponse.class);
                        // On success the result carries the area_guid assigned by the server. The
                        // failure results carry seq only.
                        handler.onSuccess(new CreateHomeAreaResult(seq, createHomeAreaResponse.area_guid));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateHomeAreaResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateHomeAreaResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    /**
     * 新建家庭
     */
    public boolean createHomeV4(final int seq, String name, Point point, final PlatformResultHandler handler) {
        // A null point is rejected the same way as an empty name, before any login check or
        // request.
        if (TextUtils.isEmpty(name) || point == null) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new CreateHomeRequest(seq, name, point)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        CreateHomeResponse createHomeResponse = response.getBody(CreateHomeResponse.class);
                        // Both identifiers from the reply, home_guid and home_id, are returned
                        // together.
                        handler.onSuccess(new CreateHomeResult(seq, createHomeResponse.home_guid, createHomeResponse.home_id));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateHomeResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateHomeResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    /**
     * 删除家庭成员
     */
    public boolean delHomeMemberV4(final int seq, String homeGuid, String memberGuid, final PlatformResultHandler handler) {
        // The home guid and the member guid must both be non-empty.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(memberGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new DelHomeMemberResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DelHomeMemberResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new DelHomeMemberRequest(seq, homeGuid, memberGuid)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DelHomeMemberResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DelHomeMemberResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DelHomeMemberResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    public boolean deleteCloudService(final int seq, String deviceId, int cloudType, final PlatformResultHandler handler) {
        // cloudType must be strictly positive, so 0 is rejected along with negative values.
        if (TextUtils.isEmpty(deviceId) || cloudType <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteCloudServiceResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteCloudServiceResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDelCloudServiceRequest(seq, deviceId, cloudType)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteCloudServiceResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteCloudServiceResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DeleteCloudServiceResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    /**
     * 删除设备
     */
    public boolean deleteDevice(final int seq, String deviceId, final PlatformResultHandler handler) {
        // An empty or null device id fails with ParameterException and sends nothing.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // This is the only method in this class that sets POST explicitly. The others send with
        // whatever method Request uses by default.
        request.setMethod(HttpMethod.Post);
        request.setHttpBody(new JsonBody(new UserDeviceDelRequest(seq, deviceId)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteDeviceResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteDeviceResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DeleteDeviceResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    /**
     * 删除设备分享信息
     */
    public boolean deleteDeviceShare(final int seq, String shareId, final PlatformResultHandler handler) {
        // An empty or null share id fails locally; the share id is the only input sent with the
        // request.
        if (TextUtils.isEmpty(shareId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceShareDelRequest(seq, shareId)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteDeviceShareResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteDeviceShareResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DeleteDeviceShareResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }
}
