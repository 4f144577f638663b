package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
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
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Logged-in platform session. Instance methods check the session or call the server on its behalf,
 * while the static methods (registration checks) need no session.
 */
public class Session {

    /**
     * Static, so the credentials are shared by every Session instance. getDeviceList copies them
     * into each Device and each pretreat entry.
     */
    static String password;
    static String userId;
    /**
     * Every request in this class is posted to this one endpoint. The operation is distinguished
     * only by the JSON body.
     */
    static String SERVER = Session.SERVER_PATH;
    /**
     * Cache of Device objects keyed by device_id and filled by getDeviceList. Repeated listings
     * return the same instances for the same id.
     */
    private Map<String, Device> deviceMap;
    private SessionState sessionState;

    /**
     * Asynchronous, with the outcome delivered only through resultHandler. Returns true once the
     * request is queued and false when account or guid is empty. countryCode and location are not
     * validated.
     */
    public static boolean checkRegistV2(int requestId, String account, String countryCode, String guid, Location location, PlatformResultHandler resultHandler) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(guid)) {
            final Request request = new Request(SERVER);
            UserRegCheckV2Request checkRegisterRequest = new UserRegCheckV2Request(requestId, "", account,
                    countryCode, guid, location);
            JsonBody httpBody = new JsonBody(checkRegisterRequest);
            request.setHttpBody(httpBody);

            HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                    .execute(request, new HttpModelHandler<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse, Response response) {
                            if (resultHandler != null) {
                                // Code 0 is the only success value. Any other server code goes to
                                // onCommandExecFailure unchanged.
                                if (baseResponse.code == 0) {
                                    resultHandler.onSuccess(new CheckRegistV2Result(requestId));
                                } else {
                                    resultHandler.onCommandExecFailure(new CheckRegistV2Result(requestId), baseResponse.code);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpException e, Response response) {
                            // Transport failures are routed through handlePortsUnreachException
                            // together with the request and this handler, not reported to
                            // resultHandler directly.
                            handlePortsUnreachException(request, new CheckRegistV2Result(requestId), resultHandler, this, e);
                        }
                    });
            return true;
        } else {
            if (resultHandler != null) {
                // Rejected parameters are reported synchronously on the calling thread before the
                // method returns false.
                resultHandler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }

    /**
     * account and passWord must be non-empty, while userType, countryCode and appId are only
     * null-checked, so empty strings pass.
     */
    public static boolean regist(int requestId, String account, String passWord, UserType userType, String countryCode, String appId, PlatformResultHandler resultHandler) {
        if (!(TextUtils.isEmpty(account)
                || TextUtils.isEmpty(passWord)
                || userType == null
                || countryCode == null
                || appId == null)) {
            final Request request = new Request(SERVER);
            UserRegRequest userRegRequest = new UserRegRequest(requestId, account, passWord, userType, countryCode, appId);
            JsonBody httpBody = new JsonBody(userRegRequest);
            request.setHttpBody(httpBody);

            HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                    .execute(request, new HttpModelHandler<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse, Response response) {
                            if (resultHandler != null) {
                                if (baseResponse.code == 0) {
                                    resultHandler.onSuccess(new RegistResult(requestId));
                                } else {
                                    resultHandler.onCommandExecFailure(new RegistResult(requestId), baseResponse.code);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpException e, Response response) {
                            handlePortsUnreachException(request, new RegistResult(requestId), resultHandler, this, e);
                        }
                    });
            return true;
        } else {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }

    /**
     * smsCode is only null-checked, so an empty code is still sent to the server.
     */
    public static boolean checkVerificationCode(int requestId, String account, VerifyType verifyType, String smsCode, PlatformResultHandler resultHandler) {
        if (!TextUtils.isEmpty(account) && verifyType != null && smsCode != null) {
            final Request request = new Request(SERVER);
            // The verify type is sent as its numeric value from getType().
            VerifyUserNameRequest verifyUserNameSMSRequest = new VerifyUserNameRequest(requestId, "", account, smsCode, verifyType.getType());
            JsonBody httpBody = new JsonBody(verifyUserNameSMSRequest);
            request.setHttpBody(httpBody);

            HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                    .execute(request, new HttpModelHandler<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse, Response response) {
                            if (resultHandler != null) {
                                if (baseResponse.code == 0) {
                                    resultHandler.onSuccess(new CheckVerificationCodeResult(requestId));
                                } else {
                                    resultHandler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), baseResponse.code);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpException e, Response response) {
                            handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), resultHandler, this, e);
                        }
                    });
            return true;
        } else {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }


    /**
     * Blocking call that performs the HTTP request on the calling thread. Invalid arguments, no
     * login, transport failure and any nonzero server code all return the same result with -1, so
     * callers cannot tell these cases apart. pageNo and pageSize start at 1.
     */
    public CheckDeviceRomVersionResult checkDeviceRomVersion(int requestId, List<String> deviceIdList, int pageNo, int pageSize) {
        if (deviceIdList == null || deviceIdList.isEmpty() || pageNo < 1 || pageSize < 1 || !isSessionLogin()) {
            // The result keeps the caller's id list even when the request is never sent.
            return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
        }

        Request request = new Request(SERVER);
        DeviceRomCheckRequest deviceRomCheckRequest = new DeviceRomCheckRequest(requestId, deviceIdList, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(deviceRomCheckRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response != null && response.isSuccess()) {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<DeviceRomCheckResponse> deviceRomCheckResponseList = baseResponse.getBodyAsList(DeviceRomCheckResponse.class);
                List<RomCheckInfo> romCheckInfoList = new ArrayList<>();
                RomCheckInfo romCheckInfo;
                for (DeviceRomCheckResponse deviceRomCheckResponse : deviceRomCheckResponseList) {
                    romCheckInfo = new RomCheckInfo();
                    romCheckInfo.setChangeLog(deviceRomCheckResponse.change_log);
                    romCheckInfo.setCreateTime(deviceRomCheckResponse.create_time);
                    romCheckInfo.setDeviceId(deviceRomCheckResponse.device_id);
                    // Only rom_status == 1 counts as an update being available. Any other value
                    // reports false.
                    romCheckInfo.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
                    romCheckInfo.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
                    romCheckInfo.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
                    romCheckInfo.setDownloadUrl(deviceRomCheckResponse.down_url);
                    romCheckInfo.setFileMd5(deviceRomCheckResponse.rom_md5);
                    romCheckInfoList.add(romCheckInfo);
                }
                // count is passed through from the server response, not computed from the list
                // size.
                return new CheckDeviceRomVersionResult(requestId, deviceIdList, romCheckInfoList, baseResponse.count);
            } else {
                return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
            }
        } else {
            return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
        }
    }

    /**
     * A single id is wrapped in a one-element list. A null or empty id is forwarded as a null
     * list, so the list overload decides how to reject it.
     */
    public boolean getCentralSubDeviceList(int requestId, String centralDeviceId, int pageNo, int pageSize, PlatformResultHandler resultHandler) {
        List<String> centralDeviceIdList = null;
        if (!TextUtils.isEmpty(centralDeviceId)) {
            centralDeviceIdList = new ArrayList<>();
            centralDeviceIdList.add(centralDeviceId);
        }
        return getCentralSubDeviceList(requestId, centralDeviceIdList, pageNo, pageSize, resultHandler);
    }

    /**
     * Returns null rather than a failure result when the id is empty, the session is not logged
     * in, the transport fails or the server code is nonzero. The request and result ids are always
     * 1.
     */
    public GetDeviceDetailInfoResult getDeviceDetailInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || !isSessionLogin()) {
            return null;
        }

        Request request = new Request(SERVER);
        UserDeviceDetailInfoRequest userDeviceDetailInfoRequest = new UserDeviceDetailInfoRequest(1, deviceId);
        JsonBody httpBody = new JsonBody(userDeviceDetailInfoRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response.isSuccess()) {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                UserDeviceDetailInfoResponse userDeviceDetailInfoResponse = baseResponse.getBody(UserDeviceDetailInfoResponse.class);

                DeviceDetailInfo deviceDetailInfo = new DeviceDetailInfo();
                deviceDetailInfo.setDeviceId(userDeviceDetailInfoResponse.device_id);
                deviceDetailInfo.setAlias(userDeviceDetailInfoResponse.like_name);
                deviceDetailInfo.setSn(userDeviceDetailInfoResponse.sn);
                deviceDetailInfo.setDeviceType(userDeviceDetailInfoResponse.device_type);
                deviceDetailInfo.setChannelNum(userDeviceDetailInfoResponse.channel_num);
                deviceDetailInfo.setLocation(userDeviceDetailInfoResponse.location);
                deviceDetailInfo.setIpAddress(userDeviceDetailInfoResponse.ipaddr);
                deviceDetailInfo.setOwnerAccount(userDeviceDetailInfoResponse.owner_name);
                deviceDetailInfo.setOwnerAlias(userDeviceDetailInfoResponse.owner_like_name);
                deviceDetailInfo.setOnline(userDeviceDetailInfoResponse.online);
                deviceDetailInfo.setProductType(ProductType.getProductType(userDeviceDetailInfoResponse.class_code));

                List<NetworkConfigureMethod> networkConfigureMethodList = new ArrayList<>();
                // A missing sup_netset gives an empty method list, never null.
                if (userDeviceDetailInfoResponse.sup_netset != null) {
                    for (int i = 0; i < userDeviceDetailInfoResponse.sup_netset.length; i++) {
                        networkConfigureMethodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(userDeviceDetailInfoResponse.sup_netset[i]));
                    }
                }
                deviceDetailInfo.setSupportNetworkConfigureMethods(networkConfigureMethodList);
                return new GetDeviceDetailInfoResult(1, deviceDetailInfo);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean getDeviceShareList(int requestId, String deviceId, int pageNo, int pageSize, final PlatformResultHandler resultHandler) {
        // The list is built before validation so the parameter-failure result can still carry the
        // given id. A null id gives an empty list, and an empty string is added and then rejected
        // below.
        List<String> deviceIdList = new ArrayList<>();
        if (deviceId != null) {
            deviceIdList.add(deviceId);
        }
        // pageNo and pageSize start at 1. Values below 1 are rejected along with an empty id.
        if (TextUtils.isEmpty(deviceId) || pageNo < 1 || pageSize < 1) {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceIdList), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (resultHandler != null) {
                // This login-failure result is built without the device id list, unlike every
                // other result in this method.
                resultHandler.onOtherFailure(new GetDeviceShareListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        UserDevicesShareListRequest getDeviceShareListRequest = new UserDevicesShareListRequest(requestId, deviceIdList, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(getDeviceShareListRequest);
        request.setHttpBody(httpBody);

        // Unlike the static methods, this call uses the executor's default client instead of one
        // built from Velravik.getContext().
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                // On success the share map is built only when a handler exists to receive it.
                // Nothing is computed for a null handler.
                if (baseResponse.code == 0) {
                    if (resultHandler != null) {
                        List<UserDevicesShareListResponse> deviceShareListResponseList = baseResponse.getBodyAsList(UserDevicesShareListResponse.class);
                        Map<String, List<String>> sharedUserMap = new HashMap<>();
                        if (deviceShareListResponseList != null) {
                            for (UserDevicesShareListResponse deviceShareListResponse : deviceShareListResponseList) {
                                List<String> shareUserList = new ArrayList<>();
                                if (deviceShareListResponse.share_users != null) {
                                    for (String shareUser : deviceShareListResponse.share_users) {
                                        shareUserList.add(shareUser);
                                    }
                                }
                                // If the server returns the same device_id twice, the later entry
                                // overwrites the earlier one in the map.
                                sharedUserMap.put(deviceShareListResponse.device_id, shareUserList);
                            }
                        }
                        resultHandler.onSuccess(new GetDeviceShareListResult(requestId, deviceIdList, sharedUserMap, baseResponse.count));
                    }
                } else {
                    // Inside the anonymous handler, Session.this refers to the enclosing session.
                    // The server code is handed to catchSessionErrorState before the caller is
                    // notified.
                    Session.this.catchSessionErrorState(baseResponse.code);
                    if (resultHandler != null) {
                        resultHandler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceIdList), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceIdList), resultHandler, this, e);
            }
        });
        return true;
    }

    /**
     * No argument check and no login check are made; the list is sent as given. The result id is
     * always 0.
     */
    public GetDeviceStatisticalInfoResult getDeviceStatisticalInfo(List<String> deviceIdList) {
        Request request = new Request(SERVER);
        // The request id is always 0 here regardless of the caller.
        GetStatisticalInfoRequest getStatisticalInfoRequest = new GetStatisticalInfoRequest(0, deviceIdList);
        JsonBody httpBody = new JsonBody(getStatisticalInfoRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response == null || !response.isSuccess()) {
            // A null response has no exception to report, so the failure result carries null.
            return new GetDeviceStatisticalInfoResult(0, -1, response == null ? null : response.getException());
        } else {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<GetStatisticalInfoResponse> statisticalInfoResponseList = baseResponse.getBodyAsList(GetStatisticalInfoResponse.class);
                // Code 0 with no body list is still reported as failure -1.
                if (statisticalInfoResponseList == null) {
                    return new GetDeviceStatisticalInfoResult(0, -1, response.getException());
                }
                List<StatisticalInfo> statisticalInfoList = new ArrayList<>();
                for (GetStatisticalInfoResponse statisticalInfoResponse : statisticalInfoResponseList) {
                    StatisticalInfo statisticalInfo = new StatisticalInfo();
                    statisticalInfo.setDeviceId(statisticalInfoResponse.device_id);
                    statisticalInfo.setCenterDeviceId(statisticalInfoResponse.center_device_id);
                    statisticalInfo.setAbnormalMsg(statisticalInfoResponse.abnormal_msg);
                    // locking_num is stored as the no-response count, not as a locked count.
                    statisticalInfo.setNoResponseNum(statisticalInfoResponse.locking_num);
                    statisticalInfo.setUnlockingNum(statisticalInfoResponse.unlocking_num);
                    statisticalInfo.setRefuseNum(statisticalInfoResponse.refuse_num);
                    statisticalInfoList.add(statisticalInfo);
                }
                return new GetDeviceStatisticalInfoResult(0, statisticalInfoList, baseResponse.count);
            } else {
                catchSessionErrorState(baseResponse.code);
                return new GetDeviceStatisticalInfoResult(0, baseResponse.code, null);
            }
        }
    }

    /**
     * The four-argument constructor runs first, then the given state is assigned. Any state that
     * constructor set is therefore overwritten.
     */
    Session(String userId, String userPass, String sessionId, int expire, SessionState sessionState) {
        this(userId,userPass,sessionId,expire);
        this.sessionState = sessionState;
    }

    /**
     * Synchronous and keyed to result id 0. pageNo and pageSize start at 1, and an empty id list
     * is rejected before any request is made.
     */
    public GetCentralSubDeviceListResult getCentralSubDeviceList(List<String> centralDeviceIdList, int pageNo, int pageSize) {
        if (centralDeviceIdList == null || centralDeviceIdList.size() == 0 || pageNo < 1 || pageSize < 1) {
            // Parameter errors return code -1 with a ParameterException and never reach the
            // network.
            return new GetCentralSubDeviceListResult(0, -1, new HttpClientException(HttpClientException.ClientException.ParameterException));
        }

        Request request = new Request(SERVER);
        SensorDeviceListRequest sensorDeviceListRequest = new SensorDeviceListRequest(0, centralDeviceIdList, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(sensorDeviceListRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (!response.isSuccess()) {
            return new GetCentralSubDeviceListResult(0, -1, response.getException());
        } else {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<SensorDeviceListResponse> sensorDeviceListResponseList = baseResponse.getBodyAsList(SensorDeviceListResponse.class);
                List<CentralSubDeviceInfo> centralSubDeviceInfoList = new ArrayList<>();
                for (SensorDeviceListResponse sensorDeviceListResponse : sensorDeviceListResponseList) {
                    CentralSubDeviceInfo centralSubDeviceInfo = new CentralSubDeviceInfo();
                    centralSubDeviceInfo.setDeviceId(sensorDeviceListResponse.device_id);
                    centralSubDeviceInfo.setCenterDeviceId(sensorDeviceListResponse.center_device_id);
                    centralSubDeviceInfo.setDeviceName(sensorDeviceListResponse.device_name);
                    // Unknown state values are whatever WorkState.getWorkState returns for them.
                    centralSubDeviceInfo.setWorkState(WorkState.getWorkState(sensorDeviceListResponse.state));
                    centralSubDeviceInfoList.add(centralSubDeviceInfo);
                }
                return new GetCentralSubDeviceListResult(0, centralSubDeviceInfoList, baseResponse.count);
            } else {
                // A nonzero server code is passed to catchSessionErrorState before the code is
                // returned in the result.
                catchSessionErrorState(baseResponse.code);
                return new GetCentralSubDeviceListResult(0, baseResponse.code, null);
            }
        }
    }

    /**
     * Synchronous listing of devices. Besides returning them, it updates deviceMap and may start
     * background pretreatment. Invalid getType or page values return -1 with a ParameterException.
     */
    public GetDeviceListResult getDeviceList(GetType getType, int pageNo, int pageSize) {
        if (getType == null || pageNo < 1 || pageSize < 1) {
            return new GetDeviceListResult(0, getType, -1, new HttpClientException(HttpClientException.ClientException.ParameterException));
        }

        Request request = new Request(SERVER);
        UserDeviceListRequest userDeviceListRequest = new UserDeviceListRequest(0, getType, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(userDeviceListRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (!response.isSuccess()) {
            return new GetDeviceListResult(0, getType, -1, response.getException());
        } else {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<UserDeviceListResponse> userDeviceListResponseList = baseResponse.getBodyAsList(UserDeviceListResponse.class);
                // Code 0 with no body list is treated as failure -1, not as an empty listing.
                if (userDeviceListResponseList == null) {
                    return new GetDeviceListResult(0, getType, -1, response.getException());
                }
                List<Device> deviceList = new ArrayList<>();
                List<DanaDevSession.DevicePretreatInfo> devicePretreatInfoList = new ArrayList<>();
                for (UserDeviceListResponse userDeviceListResponse : userDeviceListResponseList) {
                    // Device objects are cached by device_id and reused across calls, so a Device
                    // a caller already holds is updated in place rather than replaced. Nothing
                    // here ever removes an entry from deviceMap.
                    Device device = deviceMap.get(userDeviceListResponse.device_id);
                    if (device == null) {
                        device = new Device();
                        deviceMap.put(userDeviceListResponse.device_id, device);
                    }
                    device.setDeviceId(userDeviceListResponse.device_id);
                    device.setAlias(userDeviceListResponse.like_name);
                    device.setSn(userDeviceListResponse.sn);
                    // Numeric server codes are mapped to enums through each enum's lookup. Each of
                    // the following lines follows the same pattern.
                    device.setDeviceType(DeviceType.getDeviceType(userDeviceListResponse.device_type));
                    device.setChannelNum(userDeviceListResponse.channel_num);
                    device.setLocation(userDeviceListResponse.location);
                    device.setIp(userDeviceListResponse.ipaddr);
                    device.setOwnerAccount(userDeviceListResponse.owner_name);
                    device.setOwnerAlias(userDeviceListResponse.owner_like_name);
                    device.setGetType(GetType.getGetType(userDeviceListResponse.get_type));
                    device.setOnlineType(OnlineType.getOnlineType(userDeviceListResponse.online));
                    device.setCollectionType(CollectionType.getCollectionType(userDeviceListResponse.is_like));
                    device.setShareType(ShareType.getShareType(userDeviceListResponse.share_type));
                    // 产品类型
                    device.setProductType(ProductType.getProductType(userDeviceListResponse.class_code));
                    // Session 赋值
                    device.setAccessAuth(userId, password);

                    // setIsMyDevice is only ever set to true here. A cached Device that was marked
                    // on an earlier call stays marked even if its get_type later differs.
                    if (userDeviceListResponse.get_type == GetType.MINE.getNum() || userDeviceListResponse.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                        device.setIsMyDevice(true);
                    }
                    List<NetworkConfigureMethod> networkConfigureMethodList = new ArrayList<>();
                    // As in getDeviceDetailInfo, a null sup_netset leaves an empty list rather
                    // than null.
                    if (userDeviceListResponse.sup_netset != null) {
                        for (int i = 0; i < userDeviceListResponse.sup_netset.length; i++) {
                            networkConfigureMethodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(userDeviceListResponse.sup_netset[i]));
                        }
                    }
                    device.setSupportNetworkConfigureMethods(networkConfigureMethodList);
                    Set<Feature> features = new HashSet<>();
                    // device_feature is a comma-separated list of integer codes. Entries that fail
                    // Integer.parseInt, including ones with spaces such as " 5", are logged and
                    // skipped. Codes that Feature.getFeature maps to null are dropped. Because
                    // features is a Set, "1,1,x" yields at most one feature.
                    if (!TextUtils.isEmpty(userDeviceListResponse.device_feature)) {
                        String[] feature_int = (userDeviceListResponse.device_feature).split(",");
                        if (feature_int != null) {
                            for (String feature_str : feature_int) {
                                try {
                                    Feature feature = Feature.getFeature(Integer.parseInt(feature_str));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    device.setFeatures(features);
                    deviceList.add(device);
                    // Equivalent to getType != PUBLIC && online. Only devices from a non-public
                    // listing that report ONLINE get pretreat info, and that info carries the
                    // shared static credentials.
                    if (!(getType == GetType.PUBLIC || device.getOnlineType() != OnlineType.ONLINE)) {
                        DanaDevSession.DevicePretreatInfo devicePretreatInfo = new DanaDevSession.DevicePretreatInfo();
                        devicePretreatInfo.deviceId = device.getDeviceId();
                        devicePretreatInfo.userId = userId;
                        devicePretreatInfo.userPass = password;
                        devicePretreatInfoList.add(devicePretreatInfo);
                    }
                }
                // The background task is started only when at least one device qualified for
                // pretreatment.
                if (!devicePretreatInfoList.isEmpty()) {
                    new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                        @Override
                        protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                            return null;
                        }
                    }.execute(devicePretreatInfoList);
                }
                // count comes from the server response, so it may differ from deviceList.size().
                return new GetDeviceListResult(0, getType, deviceList, baseResponse.count);
            } else {
                // The session error check runs before the failure result is returned.
                catchSessionErrorState(baseResponse.code);
                return new GetDeviceListResult(0, getType, baseResponse.code, null);
            }
        }
    }
}
