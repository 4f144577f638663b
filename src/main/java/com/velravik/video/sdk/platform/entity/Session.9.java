package com.velravik.video.sdk.platform.entity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceRenewCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgAbstractRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgListRequest;
import com.velravik.video.sdk.platform.request.RecordGetRequest;
import com.velravik.video.sdk.platform.response.DeviceGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceRenewCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgAbstractResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgListResponse;
import com.velravik.video.sdk.platform.response.RecordGetResponse;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetDevMsgAbstractResult;
import com.velravik.video.sdk.platform.result.GetDevMsgListResult;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号相关信息功能
 */
public class Session {

    /**
     * Read by getDeviceAddState as the owner name of devices added by the current account.
     */
    static String username;

    /**
     * Pricing and the cloud service catalogue go to this endpoint. Storage plans, messages and add
     * state go to SERVER.
     */
    private static String SERVER_PAY = "https://cloud-service.example:8083/apiv3/video_cloud_service";
    static String SERVER = SERVER_PATH;


    /**
     * Returns false, and reports onOtherFailure, when the arguments are invalid or there is no
     * login. Parameter errors are checked before login state. True only means the request was
     * dispatched; the price arrives later through the handler.
     */
    public boolean getCloudServiceRenewPrice(final int requestId, HistoryCloudOrder historyCloudOrder, int periodId,
                                             Country country, final PlatformResultHandler handler) {
        // periodId must be positive; zero and negative values are rejected.
        if (historyCloudOrder == null || periodId <= 0 || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServiceRenewPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServiceRenewPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new DeviceRenewCloudServicesRequest(requestId, historyCloudOrder, periodId, country)));
        // Asynchronous. This method returns before either callback runs, so callers must not
        // expect a result when it returns true.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                // Only code 0 is success. Every other code first goes through
                // catchSessionErrorState and then reaches the handler as a command failure.
                switch (response.code) {
                    case 0:
                        // With no handler, the body is not parsed at all.
                        if (handler != null) {
                            DeviceRenewCloudServicesResponse resp = response.getBody
                                    (DeviceRenewCloudServicesResponse.class);
                            Price price = new Price(resp.total_fee, Currency.getCurrency
                                    (resp.currency));
                            handler.onSuccess(new GetCloudServiceRenewPriceResult(requestId, price));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetCloudServiceRenewPriceResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport failures hand over the request and this callback, so the same success
                // and failure handling can apply to any later outcome.
                handlePortsUnreachException(request, new GetCloudServiceRenewPriceResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Same contract as getCloudServiceRenewPrice. Only historyCloudOrder and country are required
     * up front.
     */
    public boolean getCloudServiceUpdatePrice(final int requestId, HistoryCloudOrder historyCloudOrder, CloudService cloudService,
                                              Country country, final PlatformResultHandler handler) {
        if (historyCloudOrder == null || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServiceUpdatePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServiceUpdatePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // A null cloudService is not a parameter error. It falls back to the order's own service,
        // and that happens only after the login check has passed.
        if (cloudService == null) {
            cloudService = historyCloudOrder.getCloudService();
        }

        Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new DeviceGetUpdateCloudInfoRequest(requestId, historyCloudOrder, cloudService, country)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                switch (response.code) {
                    case 0:
                        if (handler != null) {
                            DeviceGetUpdateCloudInfoResponse resp = response.getBody
                                    (DeviceGetUpdateCloudInfoResponse.class);
                            Price price = new Price(resp.total_fee, Currency.getCurrency
                                    (resp.currency));
                            handler.onSuccess(new GetCloudServiceUpdatePriceResult(requestId, price));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetCloudServiceUpdatePriceResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetCloudServiceUpdatePriceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Needs no arguments besides login state, so the only synchronous failure is LoginStatusError.
     */
    public boolean getCloudServices(final int requestId, final PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServicesResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new GetCloudServicesRequest(requestId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                switch (response.code) {
                    case 0:
                        if (handler != null) {
                            List<GetCloudServicesResponse> getCloudServicesResponses = response
                                    .getBodyAsList(GetCloudServicesResponse.class);
                            List<CloudService> cloudServices = new ArrayList<>();
                            // Each entry becomes a CloudService with its id and name, in server
                            // order.
                            for (GetCloudServicesResponse resp : getCloudServicesResponses) {
                                CloudService cloudService = new CloudService(resp.service_id,
                                        resp.service_name);
                                cloudServices.add(cloudService);
                            }
                            handler.onSuccess(new GetCloudServicesResult(requestId,
                                    cloudServices));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetCloudServicesResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetCloudServicesResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    public boolean getCloudStoragePlan(final int requestId, String deviceId,
                                       final PlatformResultHandler handler) {
        // TextUtils.isEmpty rejects both null and "" device ids.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudStoragePlanResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudStoragePlanResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new RecordGetRequest(requestId, deviceId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                switch (response.code) {
                    case 0:
                        if (handler != null) {
                            List<RecordGetResponse> resp = response.getBodyAsList
                                    (RecordGetResponse.class);
                            // Only the first entry's total_days is used, mapped through
                            // RecordTotalDays.
                            RecordTotalDays recordTotalDays = RecordTotalDays
                                    .getRecordTotalDays(resp.get(0).total_days);
                            handler.onSuccess(new GetCloudStoragePlanResult(requestId, recordTotalDays));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetCloudStoragePlanResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetCloudStoragePlanResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Reads the country stored in the "Velravik_Session" preferences. If nothing was ever stored, it
     * falls back to "CN". No network call is made and login is not required.
     */
    public String getCountry() {
        Context context = Velravik.getContext();
        SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
        String country = sp.getString("country", "CN");
        return country;
    }

    /**
     * A null list is rejected, but an empty deviceIds list is not checked here and is sent as is.
     */
    public boolean getDevMsgAbstract(final int requestId, List<String> deviceIds, PushMsgType
            pushMsgType, final PlatformResultHandler handler) {
        if (deviceIds == null || pushMsgType == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevMsgAbstractResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevMsgAbstractResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetDevMsgAbstractRequest(requestId, deviceIds,
                pushMsgType)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                switch (response.code) {
                    case 0:
                        // Unlike the price calls, the body is parsed even when handler is null.
                        List<GetDevMsgAbstractResponse> abstractResponses = response
                                .getBodyAsList(GetDevMsgAbstractResponse.class);
                        Map<String, DeviceMsgAbstractInfo> devMsgAbstracts = new HashMap<>();
                        // A null body list still counts as success and yields an empty map.
                        if (abstractResponses != null) {
                            for (GetDevMsgAbstractResponse resp : abstractResponses) {
                                DeviceMsgAbstractInfo devMsgAbstract = new
                                        DeviceMsgAbstractInfo();
                                devMsgAbstract.setDeviceId(resp.device_id);
                                devMsgAbstract.setLastestPushMsg(resp.restorePushMsg());
                                devMsgAbstract.setReadTime(resp.read_time);
                                devMsgAbstract.setUnReadCount(resp.unread_count);
                                // The map is keyed by device_id. If the server repeats an id, the
                                // later entry replaces the earlier one.
                                devMsgAbstracts.put(resp.device_id, devMsgAbstract);
                            }
                        }
                        if (handler != null) {
                            handler.onSuccess(new GetDevMsgAbstractResult(requestId,
                                    devMsgAbstracts));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDevMsgAbstractResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetDevMsgAbstractResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Times must be non-negative. There is no check that startTime is at or before endTime, and
     * limitCount is passed on unchecked.
     */
    public boolean getDevMsgList(final int requestId, String deviceId,
                                 PushMsgType pushMsgType, long startTime, long endTime, int limitCount,
                                 final PlatformResultHandler handler) {
        if (pushMsgType == null || pushMsgType == null || deviceId == null || startTime < 0 ||
                endTime < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevMsgListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevMsgListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetDevMsgListRequest(requestId, deviceId,
                pushMsgType, startTime, endTime, limitCount)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                switch (response.code) {
                    case 0:
                        List<GetDevMsgListResponse> getDevMsgListResponses = response
                                .getBodyAsList(GetDevMsgListResponse.class);
                        List<PushMsg> pushMsgs = new ArrayList<>();
                        // A null body list gives an empty message list, and the call still
                        // succeeds.
                        if (getDevMsgListResponses != null) {
                            for (GetDevMsgListResponse resp : getDevMsgListResponses) {
                                PushMsg pushMsg = resp.restorePushMsg();
                                pushMsgs.add(pushMsg);
                            }
                        }
                        if (handler != null) {
                            // The count passed here is the size of the list built locally. It is
                            // not a server-side total.
                            handler.onSuccess(new GetDevMsgListResult(requestId, pushMsgs, pushMsgs.size()));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDevMsgListResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetDevMsgListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Requires a non-empty device list and both timeouts of at least 1. The units are whatever
     * DeviceCheckIsAddedRequest expects.
     */
    public boolean getDeviceAddState(final int requestId, List<String> deviceIds, int timeout, int
            connectTimeout, final PlatformResultHandler handler) {
        if (deviceIds == null || deviceIds.isEmpty() || timeout < 1 || connectTimeout < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceAddStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceAddStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.DeviceCheckIsAddedRequest(requestId, deviceIds,
                timeout, connectTimeout)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                switch (response.code) {
                    case 0:
                        if (handler != null) {
                            List<com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse> deviceCheckIsAddedResponses =
                                    response
                                            .getBodyAsList(com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse.class);
                            List<DeviceAddState> deviceAddStates = new ArrayList<>();
                            // A null body list still reaches onSuccess, with an empty state list.
                            if (deviceCheckIsAddedResponses != null) {
                                for (com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse resp : deviceCheckIsAddedResponses) {
                                    DeviceAddState deviceAddState = new DeviceAddState();
                                    deviceAddState.setDeviceId(resp.device_id);
                                    deviceAddState.setAddType(AddType.getAddType(resp.is_added));
                                    // Devices the server reports as added by the current account
                                    // take the owner name from the static username, not from the
                                    // response. The like name always comes from the response.
                                    if (deviceAddState.getAddType() == AddType.ADDED_BY_ME) {
                                        deviceAddState.setOwnerName(username);
                                        deviceAddState.setOwnerLikeName(resp.owner_like_name);
                                    } else {
                                        deviceAddState.setOwnerName(resp.owner_name);
                                        deviceAddState.setOwnerLikeName(resp.owner_like_name);
                                    }
                                    deviceAddState.setOnlineType(OnlineType.getOnlineType
                                            (resp.online));
                                    List<NetworkConfigureMethod>
                                            supportedNetworkConfigureMethodList = new
                                            ArrayList<>();
                                    // When sup_netset is missing, the device gets an empty method
                                    // list, never null. Otherwise the methods keep the server's
                                    // order.
                                    if (resp.sup_netset != null) {
                                        for (int i = 0; i < resp.sup_netset.length; i++) {
                                            NetworkConfigureMethod supportedNetworkConfigureMethod
                                                    = NetworkConfigureMethod
                                                    .getNetworkConfigureMethod(resp.sup_netset[i]);
                                            supportedNetworkConfigureMethodList.add
                                                    (supportedNetworkConfigureMethod);
                                        }
                                    }
                                    deviceAddState.setSupportNetworkConfigureMethods
                                            (supportedNetworkConfigureMethodList);
                                    deviceAddStates.add(deviceAddState);
                                }
                            }
                            // The count passed here is the server's response.count, not
                            // deviceAddStates.size(). The two can differ.
                            handler.onSuccess(new GetDeviceAddStateResult(requestId,
                                    deviceAddStates, response.count));
                        }
                        break;
                    default:
                        catchSessionErrorState(response.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDeviceAddStateResult(requestId), response.code);
                        }
                        break;
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetDeviceAddStateResult(requestId), handler, this, e);
            }
        });
        return true;
    }

}
