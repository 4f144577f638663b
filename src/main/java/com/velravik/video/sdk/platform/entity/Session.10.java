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
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.v4.DataType;
import com.velravik.video.sdk.platform.constant.v4.TimeUnit;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DataStatistics;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.v4.GetDataArchiveRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceConfigRequest;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceDataStatisticsResponse;
import com.velravik.video.sdk.platform.result.GetDeviceCollectionListResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceDataStatisticsResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every request method here follows one pattern: check the arguments, check the login state, then
 * send the request asynchronously. A false return means the call was rejected before anything was
 * sent, and the handler has already had onOtherFailure. A true return only means the request was
 * dispatched; the outcome arrives later through the handler.
 */
public class Session {

    /**
     * These static fields are not final, so reassigning either one changes the target of every
     * later request. The V4 methods post to this address and the other methods post to SERVER.
     */
    static String V4_DEVICE_SERVER = "https://cms.platform.example:"
            + ServerPorts.CMS_SERVER_PORT
            + Session.V4_DEVICE_SERVER_SUFFIX;
    static String SERVER = Session.SERVER_PATH;

    /**
     * Rejects a null or empty id list with ParameterException, and rejects a logged-out session
     * with LoginStatusError. In both cases the failure result holds only clientseq. A null handler
     * is allowed: the request is still sent, but the response is not parsed.
     */
    public boolean getDeviceCmdV4(int clientseq, List<String> deviceIds, final PlatformResultHandler handler) {
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new GetDeviceCmdResult(clientseq), exception);
            }
            return false;
        }

        if (!Session.this.isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new GetDeviceCmdResult(clientseq), exception);
            }
            return false;
        }
        V4Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceCmdRequest(clientseq, deviceIds)));

        // The callback runs later, off this call, so everything it uses is captured as final or
        // effectively final.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {
                    if (handler != null) {
                        List<GetDeviceCmdResponse> getDeviceCmdResponses = obj.getBodyAsList(GetDeviceCmdResponse.class);
                        List<DeviceCmdInfo> deviceCmds = new ArrayList<DeviceCmdInfo>();
                        for (GetDeviceCmdResponse getDeviceCmdResponse : getDeviceCmdResponses) {
                            DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
                            deviceCmdInfo.setDeviceId(getDeviceCmdResponse.device_id);
                            // In the V4 path the product type comes from PlatfromArgUtil, not
                            // ProductType.getProductType as in getDeviceDetailInfo.
                            deviceCmdInfo.setProductType(PlatfromArgUtil.handleDeviceProductCodeArg(getDeviceCmdResponse.class_code));
                            PlatfromArgUtil.handleDeviceProductConfigArg(deviceCmdInfo, getDeviceCmdResponse.product_config);
                            deviceCmdInfo.setDeviceConfig(getDeviceCmdResponse.device_config);
                            List<GetDeviceCmdResponse.Cmd> getcCmds = getDeviceCmdResponse.device_cmds;
                            List<DeviceCmdInfo.DeviceCmd> cmds = new ArrayList<DeviceCmdInfo.DeviceCmd>();
                            // A device with no command list still gets an empty list, never null.
                            if (getcCmds != null) {
                                for (GetDeviceCmdResponse.Cmd cmd : getcCmds) {
                                    // DeviceCmd is an inner class, so each command is created
                                    // bound to its own DeviceCmdInfo.
                                    DeviceCmdInfo.DeviceCmd deviceCmd = deviceCmdInfo.new DeviceCmd();
                                    PlatfromArgUtil.handleDeviceCmdArg(deviceCmd, cmd.arg_type, cmd.arg_value);
                                    PlatfromArgUtil.handleDeviceRestrictCmdArg(deviceCmd, cmd.arg_value_restrict);
                                    // The supported command is looked up from the cmd_type and
                                    // cmd_id pair together.
                                    deviceCmd.setSupportCmd(SupportControlCmd.getSupportControlCmd(cmd.cmd_type, cmd.cmd_id));
                                    deviceCmd.setProdectType(PlatfromArgUtil.handleDeviceProductCodeArg(cmd.class_code));
                                    cmds.add(deviceCmd);
                                }
                            }
                            deviceCmdInfo.setDeviceCmdList(cmds);
                            deviceCmds.add(deviceCmdInfo);
                        }
                        handler.onSuccess(new GetDeviceCmdResult(clientseq, deviceCmds));
                    }
                } else {
                    // Session error codes are recorded before the handler is checked, so session
                    // state is updated even when no handler was given.
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceCmdResult(clientseq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                // The original request and this same callback object are passed along with a fresh
                // empty result, so a transport failure is reported against the same clientseq.
                handlePortsUnreachException(request, new GetDeviceCmdResult(clientseq), handler, this, error);
            }
        });
        // True here only confirms the request was queued.
        return true;
    }

    public boolean getDeviceCollectionList(int clientseq, int pageNo,
                                           int pageCount, final PlatformResultHandler handler) {
        // Paging is 1-based; a pageNo or pageCount of 0 or less is rejected before the login
        // check.
        if (pageNo < 1 || pageCount < 1) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new GetDeviceCollectionListResult(clientseq), exception);
            }
            return false;
        }

        if (!Session.this.isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new GetDeviceCollectionListResult(clientseq), exception);
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserGetLikeRequest(clientseq,
                pageNo, pageCount)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {
                    if (handler != null) {
                        List<UserGetLikeResponse> userGetLikeResponses = obj.getBodyAsList(UserGetLikeResponse.class);
                        List<String> deviceIds = new ArrayList<String>();
                        for (UserGetLikeResponse userGetLikeResponse : userGetLikeResponses) {
                            deviceIds.add(userGetLikeResponse.device_id);
                        }
                        // The ids cover only the returned page, in the server's order; obj.count
                        // is passed through unchanged alongside them.
                        handler.onSuccess(new GetDeviceCollectionListResult(clientseq, deviceIds, obj.count));
                    }
                } else {// not success
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceCollectionListResult(clientseq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceCollectionListResult(clientseq), handler, this, error);
            }
        });
        return true;
    }

    public boolean getDeviceConfig(int clientseq, List<String> deviceList,
                                   final PlatformResultHandler handler) {
        // Both null and an empty list count as a parameter error.
        if (deviceList == null || deviceList.size() == 0) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new GetDeviceConfigResult(clientseq), exception);
            }
            return false;
        }

        if (!Session.this.isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new GetDeviceConfigResult(clientseq), exception);
            }
            return false;
        }

        V4Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceConfigRequest(clientseq,
                deviceList)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {// success
                    if (handler != null) {
                        List<DeviceConfig> deviceConfigs = new ArrayList<DeviceConfig>();
                        List<GetDeviceConfigResponse> getDeviceConfigResponses = obj.getBodyAsList(GetDeviceConfigResponse.class);
                        int index = 0;
                        // The null check means a success with no body still yields an empty config
                        // list rather than an exception.
                        while (getDeviceConfigResponses != null && index < getDeviceConfigResponses.size()) {
                            GetDeviceConfigResponse getDeviceConfigResponse = getDeviceConfigResponses.get(index++);
                            DeviceConfig deviceConfig = new DeviceConfig();
                            deviceConfig.setDeviceId(getDeviceConfigResponse.device_id);
                            deviceConfig.setDeviceConfig(getDeviceConfigResponse.device_config);
                            deviceConfigs.add(deviceConfig);
                        }
                        handler.onSuccess(new GetDeviceConfigResult(clientseq, deviceConfigs));
                    }
                } else {// not success
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceConfigResult(clientseq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceConfigResult(clientseq), handler, this, error);
            }
        });
        return true;
    }

    /**
     * Unlike the other methods, this one parses a successful response even when handler is null.
     * Only TimeUnit.DAY is treated as daily; every other unit takes the hourly path.
     */
    public boolean getDeviceDataStatistics(int clientSeq, String deviceId, final DataType metricType, long timestamp, final TimeUnit timeUnit, int time_magnitude, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId) || metricType == null || timeUnit == null) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new GetDeviceDataStatisticsResult(clientSeq), exception);
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new GetDeviceDataStatisticsResult(clientSeq), exception);
            }
            return false;
        }

        // day archives take the magnitude in the first slot, hour archives in the second
        int hourMagnitude;
        // Example: DAY with time_magnitude 7 sends (7, 0); HOUR with 24 sends (0, 24). The request
        // is given both values, with the unused one set to 0.
        if (timeUnit == TimeUnit.DAY) {
            hourMagnitude = 0;
        } else {
            hourMagnitude = time_magnitude;
            time_magnitude = 0;
        }

        // This uses the same DAY test as above, so the command name and the magnitude slots always
        // agree.
        String cmd = timeUnit == TimeUnit.DAY ? "GetDataArchiveDay" : "GetDataArchiveHour";
        V4Request request = new V4Request(V4_DEVICE_SERVER);
        // The metric type supplies both the command value and its offset, so a new DataType needs
        // both set.
        request.setHttpBody(new JsonBody(new GetDataArchiveRequest(clientSeq, cmd, deviceId, metricType.getCmd(), metricType.getOffset(), timestamp, time_magnitude, hourMagnitude)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {// success
                    GetDeviceDataStatisticsResponse deviceDataStatistics = obj.getBody(GetDeviceDataStatisticsResponse.class);
                    // A success with no body is still reported through onSuccess, but as a result
                    // without a data list. Callers must accept both forms.
                    if (deviceDataStatistics != null) {
                        ArrayList<DataStatistics> dataList = new ArrayList<DataStatistics>();
                        List<GetDeviceDataStatisticsResponse.MetricData> metricDatas = deviceDataStatistics.metric_data;
                        // A null metric_data gives an empty list, which is kept distinct from the
                        // no-body result above.
                        if (metricDatas != null) {
                            for (GetDeviceDataStatisticsResponse.MetricData metricData : metricDatas) {
                                // Entries keep the server's order, one DataStatistics per
                                // archive_time and metric pair.
                                dataList.add(new DataStatistics(metricData.archive_time, metricData.metric));
                            }
                        }
                        if (handler != null) {
                            handler.onSuccess(new GetDeviceDataStatisticsResult(clientSeq, dataList));
                        }
                    } else {
                        if (handler != null) {
                            handler.onSuccess(new GetDeviceDataStatisticsResult(clientSeq));
                        }
                    }
                } else {
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceDataStatisticsResult(clientSeq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceDataStatisticsResult(clientSeq), handler, this, error);
            }
        });
        return true;
    }

    public boolean getDeviceDetailInfo(int clientseq, String deviceId,
                                       final PlatformResultHandler handler) {
        // TextUtils.isEmpty rejects both null and the empty string.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new GetDeviceDetailInfoResult(clientseq), exception);
            }
            return false;
        }

        if (!Session.this.isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new GetDeviceDetailInfoResult(clientseq), exception);
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(clientseq,
                deviceId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {// success
                    if (handler != null) {
                        UserDeviceDetailInfoResponse userDeviceDetailInfoResponse = obj.getBody(UserDeviceDetailInfoResponse.class);
                        DeviceDetailInfo detailInfo = new DeviceDetailInfo();
                        detailInfo.setDeviceId(userDeviceDetailInfoResponse.device_id);
                        detailInfo.setAlias(userDeviceDetailInfoResponse.like_name);
                        detailInfo.setSn(userDeviceDetailInfoResponse.sn);
                        detailInfo.setDeviceType(userDeviceDetailInfoResponse.device_type);
                        detailInfo.setChannelNum(userDeviceDetailInfoResponse.channel_num);
                        detailInfo.setLocation(userDeviceDetailInfoResponse.location);
                        detailInfo.setIpAddress(userDeviceDetailInfoResponse.ipaddr);
                        detailInfo.setOwnerAccount(userDeviceDetailInfoResponse.owner_name);
                        detailInfo.setOwnerAlias(userDeviceDetailInfoResponse.owner_like_name);
                        detailInfo.setOnline(userDeviceDetailInfoResponse.online);

                        // The class code is mapped with ProductType here, unlike the
                        // PlatfromArgUtil mapping used by the V4 command path.
                        detailInfo.setProductType(ProductType.getProductType(userDeviceDetailInfoResponse.class_code));
                        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<NetworkConfigureMethod>();
                        // With no sup_netset the device reports an empty list. Otherwise every
                        // code is mapped and added in array order with no filtering, so whatever
                        // getNetworkConfigureMethod returns for an unknown code ends up in the
                        // list.
                        if (userDeviceDetailInfoResponse.sup_netset != null) {
                            int index = 0;
                            while (index < userDeviceDetailInfoResponse.sup_netset.length) {
                                int netSet = userDeviceDetailInfoResponse.sup_netset[index];
                                NetworkConfigureMethod networkConfigureMethod = NetworkConfigureMethod.getNetworkConfigureMethod(netSet);
                                networkConfigureMethods.add(networkConfigureMethod);
                                index++;
                            }

                        }
                        detailInfo.setSupportNetworkConfigureMethods(networkConfigureMethods);
                        handler.onSuccess(new GetDeviceDetailInfoResult(clientseq, detailInfo));
                    }
                } else {
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceDetailInfoResult(clientseq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceDetailInfoResult(clientseq), handler, this, error);
            }
        });

        return true;
    }

    public boolean getDeviceFeature(int clientseq, List<String> deviceIds, final PlatformResultHandler handler) {
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new GetDeviceFeatureResult(clientseq), exception);
            }
            return false;
        }

        if (!Session.this.isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new GetDeviceFeatureResult(clientseq), exception);
            }
            return false;
        }
        // This is the legacy endpoint; getDeviceFeaturesV4 sends the same kind of query to
        // V4_DEVICE_SERVER.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceFeatureRequest(clientseq, deviceIds)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {
                    if (handler != null) {
                        List<GetDeviceFeatureResponse> getDeviceFeatureResponses = obj.getBodyAsList(GetDeviceFeatureResponse.class);
                        List<DeviceFeature> deviceFeatures = new ArrayList<DeviceFeature>();
                        for (GetDeviceFeatureResponse deviceFeatureResponse : getDeviceFeatureResponses) {
                            DeviceFeature deviceFeature = new DeviceFeature();
                            deviceFeature.setDeviceId(deviceFeatureResponse.device_id);
                            // Features go into a set, so duplicates collapse and order is lost.
                            // For example, "3,5,3" gives two features.
                            Set<Feature> features = new HashSet<Feature>();
                            if (!TextUtils.isEmpty(deviceFeatureResponse.device_feature)) {
                                // String.split drops trailing empty tokens, so "1,2," yields two
                                // tokens. Tokens are not trimmed, so " 5" fails to parse.
                                String[] fs = deviceFeatureResponse.device_feature.split(",");
                                if (fs != null) {
                                    for (String f : fs) {
                                        // Parsing is guarded per token, so one bad token, such as
                                        // the empty middle of "1,,2", is skipped and the rest are
                                        // still read.
                                        try {
                                            Feature feature = Feature.getFeature(Integer.parseInt(f));
                                            // Codes that getFeature maps to null are left out of
                                            // the set instead of being stored as null.
                                            if (feature != null) {
                                                features.add(feature);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            deviceFeature.setFeature(features);
                            deviceFeatures.add(deviceFeature);
                        }
                        handler.onSuccess(new GetDeviceFeatureResult(clientseq, deviceFeatures));
                    }
                } else {
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceFeatureResult(clientseq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceFeatureResult(clientseq), handler, this, error);
            }
        });
        return true;
    }

    /**
     * The v4 types share simple names with the imported non-v4 types, so they are written fully
     * qualified. Swapping one for an import would change which class is meant. Apart from the
     * endpoint and the types, the behaviour matches getDeviceFeature.
     */
    public boolean getDeviceFeaturesV4(int clientseq, List<String> deviceIds, final PlatformResultHandler handler) {
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                handler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(clientseq), exception);
            }
            return false;
        }

        if (!Session.this.isSessionLogin()) {
            if (handler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError);
                handler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(clientseq), exception);
            }
            return false;
        }
        V4Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest(clientseq, deviceIds)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse obj, Response response) {
                int status = obj.code;
                if (status == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse> getDeviceFeatureResponses = obj.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceFeature> deviceFeatures = new ArrayList<com.velravik.video.sdk.platform.entity.v4.DeviceFeature>();
                        for (com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse deviceFeatureResponse : getDeviceFeatureResponses) {
                            com.velravik.video.sdk.platform.entity.v4.DeviceFeature deviceFeature = new com.velravik.video.sdk.platform.entity.v4.DeviceFeature();
                            deviceFeature.setDeviceId(deviceFeatureResponse.device_id);
                            Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
                            // Parsing follows the same rules as getDeviceFeature: comma-split,
                            // untrimmed tokens, bad tokens skipped, duplicates merged.
                            if (!TextUtils.isEmpty(deviceFeatureResponse.device_feature)) {
                                String[] fs = deviceFeatureResponse.device_feature.split(",");
                                if (fs != null) {
                                    for (String f : fs) {
                                        try {
                                            com.velravik.video.sdk.platform.constant.v4.Feature feature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(f));
                                            if (feature != null) {
                                                features.add(feature);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            deviceFeature.setFeature(features);
                            deviceFeatures.add(deviceFeature);
                        }
                        handler.onSuccess(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(clientseq, deviceFeatures));
                    }
                } else {
                    catchSessionErrorState(obj.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(clientseq), obj.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(clientseq), handler, this, error);
            }
        });
        return true;
    }
}
