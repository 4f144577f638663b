package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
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
import com.velravik.video.sdk.platform.constant.DeleteMessageType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.DeleteFamilyRequest;
import com.velravik.video.sdk.platform.request.DeleteSystemMsgRequest;
import com.velravik.video.sdk.platform.request.FamilyDelMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyEditRequest;
import com.velravik.video.sdk.platform.request.v4.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest;
import com.velravik.video.sdk.platform.response.DeleteSystemMsgResponse;
import com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse;
import com.velravik.video.sdk.platform.result.DeleteFamilyMemberResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteSystemMsgResult;
import com.velravik.video.sdk.platform.result.EditFamilyNameResult;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each public method checks its arguments and login state locally, then sends a JSON body
 * asynchronously and reports back through PlatformResultHandler with results tagged by request_id.
 * Family and message calls go to SERVER; the V4 device calls use V4Request against
 * V4_DEVICE_SERVER.
 */
public class Session {

    /**
     * Keyed by device id; deviceInfoV4 looks devices up here to decide which ones to pre-connect.
     */
    private Map<String, Device> deviceMap;
    static String password;
    static String userId;
    static String SERVER = SERVER_PATH;
    /**
     * Built once when the class loads, from the host, the CMS port and the suffix. Every V4 device
     * call in this class posts to it.
     */
    static String V4_DEVICE_SERVER = "https://video-cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;

    public boolean deleteSystemMsg(final int request_id, String msgIds, DeleteMessageType type, final PlatformResultHandler handler) {
        final Request request = new Request(SERVER);
        final DeleteSystemMsgRequest retentionRequest = new DeleteSystemMsgRequest(request_id, msgIds, type.getType());
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                // In this method the whole success path, including catchSessionErrorState, depends
                // on a handler. With a null handler, an error code from the server is not passed
                // on.
                if (handler != null) {
                    if (baseResponse.code == 0) {
                        DeleteSystemMsgResponse res = baseResponse.getBody(DeleteSystemMsgResponse.class);
                        handler.onSuccess(new DeleteSystemMsgResult(request_id, res.total));
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        handler.onCommandExecFailure(new DeleteSystemMsgResult(request_id), baseResponse.code);
                    }
                }
            }
            @Override
            protected void onFailure(HttpException e, Response response) {
                // request is final so that this anonymous callback can capture it. The helper
                // receives this same request, a fresh failure result for request_id, and this
                // callback.
                handlePortsUnreachException(request, new DeleteSystemMsgResult(request_id), handler, this, e);
            }
        });
        // true only means the request was queued; the outcome arrives later through handler.
        return true;

    }



    public boolean deleteFamily(final int request_id, int family_id, final PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (handler != null) handler.onOtherFailure(new DeleteFamilyResult(request_id), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            // false means the call was stopped before sending. If a handler was given, it has
            // already received onOtherFailure.
            return false;
        }

        final Request request = new Request(SERVER);
        final DeleteFamilyRequest retentionRequest = new DeleteFamilyRequest(request_id, family_id);
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) handler.onSuccess(new DeleteFamilyResult(request_id));
                } else {
                    // The error code is given to catchSessionErrorState before the handler is
                    // told. Any session state it changes is therefore already in place when
                    // onCommandExecFailure runs. The other methods follow the same order.
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteFamilyResult(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new DeleteFamilyResult(request_id), handler, this, e);
            }
        });
        return true;
    }



    public boolean editFamilyName(final int request_id, int family_id, String name, final PlatformResultHandler handler) {
        // The name is checked before login, so an empty name reports ParameterException even when
        // the session is logged out.
        if (TextUtils.isEmpty(name)) {
            if (handler != null) handler.onOtherFailure(new EditFamilyNameResult(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) handler.onOtherFailure(new EditFamilyNameResult(request_id), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        final FamilyEditRequest retentionRequest = new FamilyEditRequest(request_id, family_id, name);
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) handler.onSuccess(new EditFamilyNameResult(request_id));
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new EditFamilyNameResult(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new EditFamilyNameResult(request_id), handler, this, e);
            }
        });
        return true;
    }



    /**
     * 删除指定家庭成员
     * @param accountId 家庭成员Id
     * @param familyId 家庭id
     *
     */
    public boolean deleteFamilyMember(final int request_id, int familyId ,String accountId, final PlatformResultHandler handler) {
        // The accountId check comes before the login check, so an empty id always reports
        // ParameterException first.
        if (TextUtils.isEmpty(accountId)) {
            if (handler != null) handler.onOtherFailure(new DeleteFamilyMemberResult(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) handler.onOtherFailure(new DeleteFamilyMemberResult(request_id), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        final FamilyDelMemberRequest retentionRequest = new FamilyDelMemberRequest(request_id, familyId, accountId);
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) handler.onSuccess(new DeleteFamilyMemberResult(request_id));
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteFamilyMemberResult(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new DeleteFamilyMemberResult(request_id), handler, this, e);
            }
        });
        return true;
    }
    /**
     * 查询当前购买设备固件是否有新版本
     */
    public boolean deviceRomCheckV4(final int request_id, List<String> deviceIds, final PlatformResultHandler handler) {
        // Only null is rejected; an empty list is sent as is.
        if (deviceIds == null) {
            if (handler != null) handler.onOtherFailure(new DeviceRomCheckResult(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) handler.onOtherFailure(new DeviceRomCheckResult(request_id), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final V4Request request = new V4Request(V4_DEVICE_SERVER);
        final com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest retentionRequest = new com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest(request_id, deviceIds);
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(final BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse> responses = baseResponse.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo> deviceRomInfos = new ArrayList<>();
                        for (com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse response1 : responses) {
                            com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo deviceRomInfo = new com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo();
                            deviceRomInfo.setDeviceId(response1.device_id);
                            deviceRomInfo.setRomStatus(RomStatus.getType(response1.rom_status));
                            deviceRomInfo.setRomVersion(response1.rom_ver);
                            deviceRomInfo.setRomCurVersion(response1.rom_cur_ver);
                            deviceRomInfo.setCreateTime(response1.create_time);
                            deviceRomInfo.setChangeLog(response1.change_log);

                            // The Wi-Fi module's id, status, versions, create time and change log
                            // are copied with the same mapping as the main firmware fields above.
                            deviceRomInfo.setWifiDeviceId(response1.wifi_device_id);
                            deviceRomInfo.setWifiRomStatus(RomStatus.getType(response1.wifi_rom_status));
                            deviceRomInfo.setWifiRomVersion(response1.wifi_rom_ver);
                            deviceRomInfo.setWifiRomCurVersion(response1.wifi_rom_cur_ver);
                            deviceRomInfo.setWifiCreateTime(response1.wifi_create_time);
                            deviceRomInfo.setWifiChangeLog(response1.wifi_change_log);
                            deviceRomInfos.add(deviceRomInfo);
                        }

                        handler.onSuccess(new DeviceRomCheckResult(request_id, deviceRomInfos));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeviceRomCheckResult(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new DeviceRomCheckResult(request_id), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 查询设备的添加状态等信息
     */
    public boolean deviceCheckIsAddedV4(final int request_id, List<String> user_id, int page_index, int page_size, final PlatformResultHandler handler) {
        // page_index and page_size must both be at least 1. Only a null user_id list is rejected;
        // an empty list is sent.
        if (user_id == null || page_index < 1 || page_size < 1) {
            if (handler != null) handler.onOtherFailure(new DeviceCheckIsAddedResult(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) handler.onOtherFailure(new DeviceCheckIsAddedResult(request_id), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final V4Request request = new V4Request(V4_DEVICE_SERVER);
        DeviceCheckIsAddedRequest retentionRequest = new DeviceCheckIsAddedRequest(request_id, user_id, page_index, page_size);
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(final BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        List<DeviceCheckIsAddedResponse> responses = baseResponse.getBodyAsList(DeviceCheckIsAddedResponse.class);
                        List<DeviceCheckInfo> deviceCheckInfos = new ArrayList<>();
                        for (DeviceCheckIsAddedResponse response1 : responses) {
                            DeviceCheckInfo deviceCheckInfo = new DeviceCheckInfo();
                            deviceCheckInfo.setOwnerLikeName(response1.owner_like_name);
                            deviceCheckInfo.setOwnerName(response1.owner_name);
                            deviceCheckInfo.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(response1.online));
                            deviceCheckInfo.setDeviceId(response1.device_id);
                            deviceCheckInfo.setAddState(AddState.getType(response1.is_added));
                            deviceCheckInfo.setExistState(ExistState.getType(response1.is_exist));
                            // The same rule as in deviceInfoV4 applies: if both IPC and
                            // SMART_LIGHT are present, the whole list becomes a single
                            // FLOOR_LIGHT. Unlike deviceInfoV4, there is no AIR_QUALITY_DETECTOR
                            // conversion here.
                            List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(response1.class_code);
                            // 如果同时存在 IPC 和智能电灯，就认为设备类型为地灯
                            if (productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.IPC) && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.SMART_LIGHT)) {
                                List<com.velravik.video.sdk.platform.constant.v4.ProductType> newProductType = new ArrayList<>();
                                newProductType.add(com.velravik.video.sdk.platform.constant.v4.ProductType.FLOOR_LIGHT);
                                deviceCheckInfo.setProductTypes(newProductType);
                            } else {
                                deviceCheckInfo.setProductTypes(productTypes);
                            }
                            deviceCheckInfos.add(deviceCheckInfo);
                        }
                        handler.onSuccess(new DeviceCheckIsAddedResult(request_id, deviceCheckInfos));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeviceCheckIsAddedResult(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new DeviceCheckIsAddedResult(request_id), handler, this, e);
            }
        });
        return true;
    }
    public boolean deviceInfoV4(final int request_id, final List<String> user_id, int page_index, int page_size, final PlatformResultHandler handler) {
        // Both null and empty lists are rejected. page_index and page_size are passed through
        // without any check.
        if (user_id == null || user_id.isEmpty()) {
            if (handler != null) handler.onOtherFailure(new DeviceInfoResult(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) handler.onOtherFailure(new DeviceInfoResult(request_id), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final V4Request request = new V4Request(V4_DEVICE_SERVER);
        final DeviceInfoRequest retentionRequest = new DeviceInfoRequest(request_id, user_id, page_index, page_size);
        request.setHttpBody(new JsonBody(retentionRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(final BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    // All parsing and pre-connection sit inside this null check. With a null
                    // handler the request is still sent, but no results are built and no device is
                    // pre-connected.
                    if (handler != null) {
                        List<DeviceInfoResponse> responses = baseResponse.getBodyAsList(DeviceInfoResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo> deviceOtherInfos = new ArrayList<>();
                        List<DanaDevSession.DevicePretreatInfo> onlineContactInfos = new ArrayList<>();
                        // A null or empty body still reaches handler.onSuccess, with an empty list
                        // and no pre-connection.
                        if (responses != null && !responses.isEmpty()) {
                            for (DeviceInfoResponse response1 : responses) {
                                com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo deviceOtherInfo = new com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo();
                                deviceOtherInfo.setDeviceId(response1.device_id);
                                deviceOtherInfo.setProductCode(response1.product_mode);
                                deviceOtherInfo.setSupportMedia(response1.is_media == 1);
                                deviceOtherInfo.setPhotoPath(response1.photo_path);
                                deviceOtherInfo.setFacName(response1.fac_name);
                                deviceOtherInfo.setFacPhoneNumber(response1.fac_phone);
                                deviceOtherInfo.setFacWebSite(response1.fac_website);
                                deviceOtherInfo.setFacMallSite(response1.fac_mallsite);
                                deviceOtherInfo.setFacLogoPath(response1.fac_logopath);
                                // The IPC plus SMART_LIGHT check runs first and replaces the whole
                                // list with a single FLOOR_LIGHT, dropping any other types. For
                                // example, [IPC, SMART_LIGHT, AIR_QUALITY_DETECTOR] becomes
                                // [FLOOR_LIGHT]. A null list is passed through unchanged.
                                List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(response1.class_code);
                                // 如果同时存在 IPC 和智能电灯，就认为设备类型为地灯
                                if (productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.IPC) && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.SMART_LIGHT)) {
                                    List<com.velravik.video.sdk.platform.constant.v4.ProductType> newProductType = new ArrayList<>();
                                    newProductType.add(com.velravik.video.sdk.platform.constant.v4.ProductType.FLOOR_LIGHT);
                                    deviceOtherInfo.setProductType(newProductType);
                                    // 如果只上报了空气质量检测器一个设备类型，就把其转换为春笛
                                } else if (productTypes != null && productTypes.size() == 1 &&
                                        productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.AIR_QUALITY_DETECTOR)) {
                                    // This branch is reached only when exactly one type was
                                    // reported and it is AIR_QUALITY_DETECTOR.
                                    // [AIR_QUALITY_DETECTOR, IPC] keeps its original list.
                                    List<com.velravik.video.sdk.platform.constant.v4.ProductType> newProductType = new ArrayList<>();
                                    newProductType.add(com.velravik.video.sdk.platform.constant.v4.ProductType.SYLPH);
                                    deviceOtherInfo.setProductType(newProductType);
                                } else {
                                    deviceOtherInfo.setProductType(productTypes);
                                }

                                List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> methodList = new ArrayList<>();
                                String networkconfig = response1.sup_netset;
                                try{
                                    if(!TextUtils.isEmpty(networkconfig)){
                                        // Tokens are split on commas only. "1,3" gives two
                                        // methods, but "1, 3" fails on " 3" because parseInt does
                                        // not accept the space. The catch then ends the loop and
                                        // keeps just the method for 1. A null or empty sup_netset
                                        // leaves the list empty, never null.
                                        String[] si = networkconfig.split(",");
                                        for(String s : si){
                                            methodList.add(com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s)));
                                        }
                                    }
                                }
                                catch (Exception e){

                                }
                                deviceOtherInfo.setSupportNetworkConfigureMethods(methodList);
                                deviceOtherInfos.add(deviceOtherInfo);
                                // Only devices already in deviceMap that are not PUBLIC and are
                                // ONLINE get a pre-connect entry. Skipped devices still appear in
                                // the result, because deviceOtherInfos.add has already run for
                                // them.
                                Device device = deviceMap.get(deviceOtherInfo.getDeviceId());
                                // 预连接的条件：设备在线且非公用
                                if (device == null
                                        || device.getGetType() == GetType.PUBLIC || device.getOnlineType() != OnlineType.ONLINE) {
                                    continue;
                                }
                                DanaDevSession.DevicePretreatInfo dInfo = new DanaDevSession.DevicePretreatInfo();
                                dInfo.deviceId = device.getDeviceId();
                                // userId and password are static, so every Session instance shares
                                // them. Whatever they hold when this response arrives is what the
                                // pre-connection uses.
                                dInfo.userId = userId;
                                dInfo.userPass = password;
                                // The media flag is true only when is_media was exactly 1. It is
                                // passed on as type 1; every other value gives 0.
                                dInfo.type = deviceOtherInfo.isSupportMedia() ? 1 : 0;
                                onlineContactInfos.add(dInfo);
                            }
                            // 批量加载完成之后再进行预连接
                            if (!onlineContactInfos.isEmpty()) {
                                new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... device) {
                                        DanaDevSession.pretreatDeviceConnect(device[0]);
                                        return null;
                                    }
                                }.execute(onlineContactInfos);
                            }
                        }
                        handler.onSuccess(new DeviceInfoResult(request_id, deviceOtherInfos));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeviceInfoResult(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new DeviceInfoResult(request_id), handler, this, e);
            }
        });
        return true;
    }
}
