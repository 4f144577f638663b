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
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class Session {

    static String SERVER = Session.SERVER_PATH;

    private Map<String, Device> deviceMap;

    /** used to authority */
    static String userId;
    static String password;

    /**
     * Returns false without sending anything when the arguments are invalid or the session is not
     * logged in, and true once the request is sent. For MINE_AND_SHARE_WITH_ME the calling thread
     * blocks until both sub-requests finish, so the handler has already been called when this
     * returns.
     */
    public boolean getDeviceList(final int requestId, final GetType getType, final int pageNumber, final int pageSize,
            final PlatformResultHandler handler) {
        // Pages are numbered from 1 and pageSize must be at least 1. A null getType, or page 0, is
        // reported through onOtherFailure with ParameterException.
        if (getType == null || pageNumber < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceListResult(requestId, getType), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // No request is sent while logged out. The handler gets LoginStatusError and the method
        // returns false.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }

            return false;
        }

        // The combined type is sent as two separate requests, MINE and SHARE_WITH_ME. Both use the
        // same requestId, page number and page size, and their devices are merged into one list.
        if (getType == GetType.MINE_AND_SHARE_WITH_ME) {// / 自己和共享给我一起的设备
            HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
            Request myRequest = new Request(SERVER);
            myRequest.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, GetType.MINE, pageNumber, pageSize)));
            Request shareRequest = new Request(SERVER);
            shareRequest.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, GetType.SHARE_WITH_ME, pageNumber,
                    pageSize)));
            // / 这对请求结果要放入同一个list中
            final List<Device> resultDeviceList = new ArrayList<Device>();
            // / 使用计数器，等待两个请求完成
            CountDownLatch waitCount = new CountDownLatch(2);
            // / 仅一个请求失败时在此计数, 都失败才返回失败
            final AtomicInteger failCount = new AtomicInteger(0);
            // / 仅一个请求回复错误时在此计数, 都回复错误才返回错误
            final AtomicInteger errorResponseCount = new AtomicInteger(0);
            // Only the own-device callback writes this code. It is what onCommandExecFailure
            // receives when both replies carry an error code.
            final AtomicInteger errorCode = new AtomicInteger(0);
            /** 自己的设备 */
            httpExecutor.execute(myRequest, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse response, Response rawResponse) {
                    // A code of 0 means the command succeeded. Devices are parsed and deviceMap is
                    // updated only when a handler exists. With a null handler, only the reply code
                    // is acted on.
                    if (response.code == 0) {
                        if (handler != null) {

                            List<UserDeviceListResponse> responseDataList = response
                                    .getBodyAsList(UserDeviceListResponse.class);

                            List<Device> newDeviceList = new ArrayList<Device>();
                            List<DanaDevSession.DevicePretreatInfo> list = new ArrayList<DanaDevSession.DevicePretreatInfo>();

                            for (UserDeviceListResponse data : responseDataList) {

                                // An existing Device for this id is reused and overwritten in
                                // place, so any caller still holding it sees the new values. A new
                                // Device is registered in deviceMap the first time an id is seen.
                                Device newDevice = deviceMap.get(data.device_id);

                                if (newDevice == null) {
                                    newDevice = new Device();
                                    deviceMap.put(data.device_id, newDevice);
                                }

                                newDevice.setDeviceId(data.device_id);
                                newDevice.setAlias(data.like_name);
                                newDevice.setSn(data.sn);

                                newDevice.setDeviceType(DeviceType.getDeviceType(data.device_type));
                                newDevice.setChannelNum(data.channel_num);

                                newDevice.setLocation(data.location);
                                newDevice.setIp(data.ipaddr);

                                newDevice.setOwnerAccount(data.owner_name);
                                newDevice.setOwnerAlias(data.owner_like_name);

                                newDevice.setGetType(GetType.getGetType(data.get_type));

                                newDevice.setOnlineType(OnlineType.getOnlineType(data.online));
                                newDevice.setCollectionType(CollectionType.getCollectionType(data.is_like));
                                newDevice.setShareType(ShareType.getShareType(data.share_type));
                                newDevice.setProductType(ProductType.getProductType(data.class_code));

                                // Every device gets the session's current user id and password,
                                // because both are static and shared by all Session instances.
                                newDevice.setAccessAuth(userId, password);

                                /** 是否需要请求设备端确认 */
                                newDevice.setConfirm(data.is_confirm == 1);
                                /** 拥有者是自己 */
                                if (data.get_type == GetType.MINE.getNum()
                                        || data.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                    // The flag is only ever set here, never cleared. A reused
                                    // Device keeps true from an earlier reply.
                                    newDevice.setIsMyDevice(true);
                                }
                                /** support network configure method */
                                List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                                // A null sup_netset yields an empty method list, not null. Codes
                                // are mapped in the order they arrive.
                                if (data.sup_netset != null) {
                                    for (int i = 0; i < data.sup_netset.length; i++) {
                                        NetworkConfigureMethod method = NetworkConfigureMethod
                                                .getNetworkConfigureMethod(data.sup_netset[i]);
                                        methodList.add(method);
                                    }
                                }
                                newDevice.setSupportNetworkConfigureMethods(methodList);

                                /** device feature */
                                Set<Feature> features = new HashSet<Feature>();
                                // device_feature is a comma-separated list of integer codes. For
                                // example, "1,3" gives the features for 1 and 3. "2,2" gives one
                                // entry, because the Set drops duplicates. " 3" fails parseInt
                                // because of the space; it is logged and skipped. Codes for which
                                // getFeature returns null are dropped, and the rest of the list is
                                // still read.
                                if (!TextUtils.isEmpty(data.device_feature)) {
                                    String[] strFeatures = data.device_feature.split(",");
                                    if (strFeatures != null) {
                                        for (String strFeature : strFeatures) {
                                            Feature feature = null;
                                            try {
                                                feature = Feature.getFeature(Integer.parseInt(strFeature));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (feature != null) {
                                                features.add(feature);
                                            }
                                        }
                                    }
                                }
                                newDevice.setFeatures(features);

                                newDeviceList.add(newDevice);

                                // Only devices that are not PUBLIC and are ONLINE are queued for
                                // pretreatment, each carrying the session user id and password.
                                if (newDevice.getGetType() != GetType.PUBLIC
                                        && newDevice.getOnlineType() == OnlineType.ONLINE) {

                                    DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
                                    info.deviceId = newDevice.getDeviceId();
                                    info.userId = userId;
                                    info.userPass = password;
                                    list.add(info);
                                }

                            }

                            // The task is started only when at least one device qualified, so an
                            // empty list never starts it.
                            if (!list.isEmpty()) {
                                AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void> mDevicePretreatTask = new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                };
                                mDevicePretreatTask.execute(list);
                            }

                            // The devices go into the list shared with the waiting thread, which
                            // reports it after both requests have counted down.
                            resultDeviceList.addAll(newDeviceList);
                        }// end if handler not null
                    } else {
                        // Any non-zero code is passed to catchSessionErrorState before being
                        // counted.
                        catchSessionErrorState(response.code);
                        errorResponseCount.addAndGet(1);
                        errorCode.set(response.code);
                    }

                    // The latch is counted down on every reply, whether it carries code 0 or an
                    // error code. Otherwise await would never return.
                    waitCount.countDown();
                }

                @Override
                protected void onFailure(HttpException error, Response rawResponse) {
                    // This counts a transport failure, as opposed to an error code in a reply.
                    // Both kinds count down the latch exactly once.
                    failCount.addAndGet(1);
                    waitCount.countDown();
                }
            });

            /** 共享给我的设备 */
            httpExecutor.execute(shareRequest, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse response, Response rawResponse) {
                    if (response.code == 0) {
                        if (handler != null) {

                            List<UserDeviceListResponse> responseDataList = response
                                    .getBodyAsList(UserDeviceListResponse.class);

                            List<Device> newDeviceList = new ArrayList<Device>();
                            List<DanaDevSession.DevicePretreatInfo> list = new ArrayList<DanaDevSession.DevicePretreatInfo>();

                            for (UserDeviceListResponse data : responseDataList) {

                                Device newDevice = deviceMap.get(data.device_id);

                                if (newDevice == null) {
                                    newDevice = new Device();
                                    deviceMap.put(data.device_id, newDevice);
                                }

                                newDevice.setDeviceId(data.device_id);
                                newDevice.setAlias(data.like_name);
                                newDevice.setSn(data.sn);

                                newDevice.setDeviceType(DeviceType.getDeviceType(data.device_type));
                                newDevice.setChannelNum(data.channel_num);

                                newDevice.setLocation(data.location);
                                newDevice.setIp(data.ipaddr);

                                newDevice.setOwnerAccount(data.owner_name);
                                newDevice.setOwnerAlias(data.owner_like_name);

                                newDevice.setGetType(GetType.getGetType(data.get_type));

                                newDevice.setOnlineType(OnlineType.getOnlineType(data.online));
                                newDevice.setCollectionType(CollectionType.getCollectionType(data.is_like));
                                newDevice.setShareType(ShareType.getShareType(data.share_type));
                                newDevice.setProductType(ProductType.getProductType(data.class_code));

                                newDevice.setAccessAuth(userId, password);

                                /** 是否需要请求设备端确认 */
                                newDevice.setConfirm(data.is_confirm == 1);

                                /** 拥有者是自己 */
                                if (data.get_type == GetType.MINE.getNum()
                                        || data.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                    newDevice.setIsMyDevice(true);
                                }

                                /** support network configure method */
                                List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                                if (data.sup_netset != null) {
                                    for (int i = 0; i < data.sup_netset.length; i++) {
                                        NetworkConfigureMethod method = NetworkConfigureMethod
                                                .getNetworkConfigureMethod(data.sup_netset[i]);
                                        methodList.add(method);
                                    }
                                }
                                newDevice.setSupportNetworkConfigureMethods(methodList);

                                /** device feature */
                                Set<Feature> features = new HashSet<Feature>();
                                if (!TextUtils.isEmpty(data.device_feature)) {
                                    String[] strFeatures = data.device_feature.split(",");
                                    if (strFeatures != null) {
                                        for (String strFeature : strFeatures) {
                                            Feature feature = null;
                                            try {
                                                feature = Feature.getFeature(Integer.parseInt(strFeature));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (feature != null) {
                                                features.add(feature);
                                            }
                                        }
                                    }
                                }
                                newDevice.setFeatures(features);

                                newDeviceList.add(newDevice);

                                if (newDevice.getGetType() != GetType.PUBLIC
                                        && newDevice.getOnlineType() == OnlineType.ONLINE) {

                                    DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
                                    info.deviceId = newDevice.getDeviceId();
                                    info.userId = userId;
                                    info.userPass = password;
                                    list.add(info);
                                }

                            }

                            if (!list.isEmpty()) {
                                AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void> mDevicePretreatTask = new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                };
                                mDevicePretreatTask.execute(list);
                            }

                            resultDeviceList.addAll(newDeviceList);
                        }// end if handler not null
                    } else {
                        // This error reply counts toward the two-errors rule. Its code is not
                        // stored.
                        catchSessionErrorState(response.code);
                        errorResponseCount.addAndGet(1);
                    }

                    // The latch is counted down for this reply whatever its code. Both callbacks
                    // must reach the latch.
                    waitCount.countDown();
                }

                @Override
                protected void onFailure(HttpException error, Response rawResponse) {
                    // A failed request still counts down the latch, so the waiting thread is
                    // released.
                    failCount.addAndGet(1);
                    waitCount.countDown();
                }
            });// end execute share device get

            try {
                // This blocks the calling thread until both callbacks have counted down.
                waitCount.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // The outcome is a failure only when both requests failed the same way. For
                // example, if one request fails and the other returns 3 devices, onSuccess gets 3
                // devices with a count of 3. If one request fails in transport and the other
                // returns an error code, neither count reaches 2, so onSuccess gets an empty list.
                if (failCount.get() == 2) {
                    if (handler != null) {
                        handler.onOtherFailure(new GetDeviceListResult(requestId), new HttpClientException(
                                HttpClientException.ClientException.OtherException));
                    }
                } else if (errorResponseCount.get() == 2) {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceListResult(requestId, getType), errorCode.get());
                    }
                } else {
                    if (handler != null) {
                        // The count here is the size of the merged list. The single-request path
                        // passes the server's response.count instead.
                        handler.onSuccess(new GetDeviceListResult(requestId, getType, resultDeviceList,
                                resultDeviceList.size()));
                    }
                }
            }
        } else {
            /** 将请求发送 */
            Request request = new Request(SERVER);
            // Single-type path: the method returns true at once, and the handler is called later
            // from the executor's callback.
            request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, getType, pageNumber, pageSize)));
            HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse response, Response rawResponse) {
                    if (response.code == 0) {
                        if (handler != null) {

                            List<UserDeviceListResponse> responseDataList = response
                                    .getBodyAsList(UserDeviceListResponse.class);

                            List<Device> newDeviceList = new ArrayList<Device>();
                            List<DanaDevSession.DevicePretreatInfo> list = new ArrayList<DanaDevSession.DevicePretreatInfo>();

                            for (UserDeviceListResponse data : responseDataList) {

                                Device newDevice = deviceMap.get(data.device_id);

                                if (newDevice == null) {
                                    newDevice = new Device();
                                    deviceMap.put(data.device_id, newDevice);
                                }

                                newDevice.setDeviceId(data.device_id);
                                newDevice.setAlias(data.like_name);
                                newDevice.setSn(data.sn);

                                newDevice.setDeviceType(DeviceType.getDeviceType(data.device_type));
                                newDevice.setChannelNum(data.channel_num);

                                newDevice.setLocation(data.location);
                                newDevice.setIp(data.ipaddr);

                                newDevice.setOwnerAccount(data.owner_name);
                                newDevice.setOwnerAlias(data.owner_like_name);

                                newDevice.setGetType(GetType.getGetType(data.get_type));

                                newDevice.setOnlineType(OnlineType.getOnlineType(data.online));
                                newDevice.setCollectionType(CollectionType.getCollectionType(data.is_like));
                                newDevice.setShareType(ShareType.getShareType(data.share_type));
                                newDevice.setProductType(ProductType.getProductType(data.class_code));

                                newDevice.setAccessAuth(userId, password);

                                /** 是否需要请求设备端确认 */
                                newDevice.setConfirm(data.is_confirm == 1);
                                /** 拥有者是自己 */
                                if (data.get_type == GetType.MINE.getNum()
                                        || data.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                    newDevice.setIsMyDevice(true);
                                }

                                /** support network configure method */
                                List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                                if (data.sup_netset != null) {
                                    for (int i = 0; i < data.sup_netset.length; i++) {
                                        NetworkConfigureMethod method = NetworkConfigureMethod
                                                .getNetworkConfigureMethod(data.sup_netset[i]);
                                        methodList.add(method);
                                    }
                                }
                                newDevice.setSupportNetworkConfigureMethods(methodList);

                                /** device feature */
                                Set<Feature> features = new HashSet<Feature>();
                                if (!TextUtils.isEmpty(data.device_feature)) {
                                    String[] strFeatures = data.device_feature.split(",");
                                    if (strFeatures != null) {
                                        for (String strFeature : strFeatures) {
                                            Feature feature = null;
                                            try {
                                                feature = Feature.getFeature(Integer.parseInt(strFeature));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (feature != null) {
                                                features.add(feature);
                                            }
                                        }
                                    }
                                }
                                newDevice.setFeatures(features);

                                newDeviceList.add(newDevice);

                                if (newDevice.getGetType() != GetType.PUBLIC
                                        && newDevice.getOnlineType() == OnlineType.ONLINE) {

                                    DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
                                    info.deviceId = newDevice.getDeviceId();
                                    info.userId = userId;
                                    info.userPass = password;
                                    list.add(info);
                                }

                            }

                            if (!list.isEmpty()) {
                                AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void> mDevicePretreatTask = new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                };
                                mDevicePretreatTask.execute(list);
                            }

                            // The count passed on is response.count from the reply, not
                            // newDeviceList.size().
                            handler.onSuccess(new GetDeviceListResult(requestId, getType, newDeviceList, response.count));

                        }// end if handler not null
                    } else {
                        // Session-level handling of the code runs even when there is no handler to
                        // notify.
                        catchSessionErrorState(response.code);
                        /** 执行指令失败 */
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDeviceListResult(requestId, getType), response.code);
                        }

                    }

                }

                @Override
                protected void onFailure(HttpException error, Response rawResponse) {
                    // Transport failures are passed to handlePortsUnreachException together with
                    // the original request, the result and this callback, instead of going
                    // straight to onOtherFailure.
                    handlePortsUnreachException(request, new GetDeviceListResult(requestId, getType), handler, this,
                            error);
                }

            });
        }
        // True only means the request was sent. Success or failure is reported through the
        // handler.
        return true;
    }
}
