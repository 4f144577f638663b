package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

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
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.device.superdevice.MixSuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.PushMsgAdvListRequest;
import com.velravik.video.sdk.platform.request.SecurityGetRequest;
import com.velravik.video.sdk.platform.request.SensorCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.v4.GetSubDeviceListRequest;
import com.velravik.video.sdk.platform.response.GetSceneDeviceStateResponse;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.PushMsgAdvListResponse;
import com.velravik.video.sdk.platform.response.SecurityGetResponse;
import com.velravik.video.sdk.platform.response.SensorCheckIsAddedRespones;
import com.velravik.video.sdk.platform.response.v4.GetSubDeviceListResponse;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.v4.GetSubDeviceListResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Session {

	private SessionState sessionState;

	/**
	 * Static, so one value is shared by every Session in the process.
	 */
	static String userId;

	static String password;


	/**
	 * Built once when the class loads, from the CMS port and the V4 suffix.
	 */
	static String V4_DEVICE_SERVER = "https://device-server.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;

	/**
	 * Every request in this class except the sub-device list is posted to this path.
	 */
	static String SERVER = Session.SERVER_PATH;

	/**
	 * 获取情景列表
	 *
	 * @param requestId
	 * @param handler
	 * @return
	 */
	public boolean getSceneList(final int requestId, final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);

		GetSceneListRequest sceneListRequest = new GetSceneListRequest(requestId);

		request.setHttpBody(new JsonBody(sceneListRequest));

		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse baseResponse, Response response) {
				// The body is parsed only when a handler is present; with no handler a success is
				// dropped silently.
				if (baseResponse.code == 0) {//success
					if (handler != null) {

						List<GetSceneListResponse> responses = baseResponse.getBodyAsList(GetSceneListResponse.class);

						List<Scene> scenes = new ArrayList<>();

						for (GetSceneListResponse response1 : responses) {
							Scene scene = new Scene();
							scene.setId(response1.scene_id);
							scene.setName(response1.scene_name);
							scene.setType(SceneType.getSceneType(response1.type));
							// Only 1 means open; any other value, including 0, is treated as
							// closed.
							scene.setOpen(response1.checked == 1);

							scenes.add(scene);
						}

						handler.onSuccess(new GetSceneListResult(requestId, scenes));
					}
				} else {
					// Non-zero server codes go to the session error check before the handler is
					// told, so that step always runs first, even with no handler.
					catchSessionErrorState(baseResponse.code);

					if (handler != null) {
						handler.onCommandExecFailure(new GetSceneListResult(requestId), baseResponse.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				// Transport failures do not reach the handler directly. The shared helper gets the
				// original request, this callback object and an empty result carrying requestId.
				handlePortsUnreachException(request, new GetSceneListResult(requestId), handler, this, e);
			}

		});
		// True means only that the request was queued. The outcome arrives later through the
		// handler, and nothing here waits for it.
		return true;
	}

	/**
	 * 获取情景关联的设备的工作状态
	 *
	 * @param requestId
	 * @param scene
	 * @param pageNo
	 * @param pageSize
	 * @param handler
	 * @return
	 */
	public boolean getSceneDeviceWorkState(final int requestId, Scene scene, int pageNo, int pageSize, final PlatformResultHandler handler) {
		// Pages are numbered from 1. Parameter errors are reported before the login check, so a
		// bad page wins over a logged-out session. Both failures are reported at once and return
		// false with no request sent.
		if (scene == null || pageNo < 1 || pageSize < 1) { //参数出错
			if (handler != null) {
				handler.onOtherFailure(new GetSceneDeviceWorkStateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		//check session state
		if (!isSessionLogin()) { //session未登录
			if (handler != null) {
				handler.onOtherFailure(new GetSceneDeviceWorkStateResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);

		GetSceneDeviceStateRequest sceneDeviceStateRequest = new GetSceneDeviceStateRequest(requestId,scene.getId(),pageNo,pageSize);

		JsonBody body = new JsonBody(sceneDeviceStateRequest);

		request.setHttpBody(body);

		HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
			@Override
			protected void onSuccess(BaseResponse baseResponse, Response response) {
				if (baseResponse.code == 0) {//success
					if (handler != null) {
						List<GetSceneDeviceStateResponse> getSceneDeviceStateResponses = baseResponse.getBodyAsList(GetSceneDeviceStateResponse.class);

						List<DeviceWorkState> deviceWorkStates = new ArrayList<>();

						for (GetSceneDeviceStateResponse resp : getSceneDeviceStateResponses) {
							DeviceWorkState workState = new DeviceWorkState();
							workState.setDeviceId(resp.device_id);
							workState.setWorkState(WorkState.getWorkState(resp.device_state));
							deviceWorkStates.add(workState);
						}

						// The count from the response envelope is passed beside the page of
						// states, not derived from the list size.
						handler.onSuccess(new GetSceneDeviceWorkStateResult(requestId, deviceWorkStates, baseResponse.count));
					}
				} else {
					catchSessionErrorState(baseResponse.code);

					if (handler != null) {
						handler.onCommandExecFailure(new GetSceneDeviceWorkStateResult(requestId), baseResponse.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetSceneDeviceWorkStateResult(requestId), handler, this, e);
			}
		});

		return true;
	}

	/**
	 * 获取联动状态 安防信息
	 * @param requestId
	 * @param handler
	 * @return
	 */
	public boolean getSecurity(final int requestId, final PlatformResultHandler handler){
		//check session state
		if(!isSessionLogin()){ //session未登录
			if(handler != null){
				handler.onOtherFailure(new GetSecurityResult(requestId),new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);

		SecurityGetRequest getRequest = new SecurityGetRequest(requestId);

		JsonBody body = new JsonBody(getRequest);

		request.setHttpBody(body);

		HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
			@Override
			protected void onSuccess(BaseResponse baseResponse, Response response) {
				if (baseResponse.code == 0) {//success
					// Unlike the other calls, the body is parsed before the handler check, and
					// only the first element is read.
					List<SecurityGetResponse> securityGetResponses = baseResponse.getBodyAsList(SecurityGetResponse.class);

					SecurityGetResponse securityGetResponse = securityGetResponses.get(0);

					if(handler != null){
						handler.onSuccess(new GetSecurityResult(requestId, SecurityType.getSecurityType(securityGetResponse.security_type),securityGetResponse.security_body));
					}
				} else {
					catchSessionErrorState(baseResponse.code);

					if (handler != null) {
						handler.onCommandExecFailure(new GetSecurityResult(requestId), baseResponse.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetSecurityResult(requestId), handler, this, e);
			}
		});

		return true;
	}

	/**
	 * 批量查询子设备是否已添加
	 * @param requestId
	 * @param deviceIds
	 * @param handler
	 * @return
	 */
	public boolean getSensorAddState(final int requestId, List<String> deviceIds, final PlatformResultHandler handler) {
		// A null or empty id list is rejected before any network call.
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new GetSensorAddStateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		//check session state
		if (!isSessionLogin()) { //session未登录
			if (handler != null) {
				handler.onOtherFailure(new GetSensorAddStateResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);

		SensorCheckIsAddedRequest sensorCheckIsAddedRequest = new SensorCheckIsAddedRequest(requestId,deviceIds);

		JsonBody body = new JsonBody(sensorCheckIsAddedRequest);

		request.setHttpBody(body);

		HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
			@Override
			protected void onSuccess(BaseResponse baseResponse, Response response) {
				if (baseResponse.code == 0) {//success
					if (handler != null) {
						List<SensorCheckIsAddedRespones> checkIsAddedRespones = baseResponse.getBodyAsList(SensorCheckIsAddedRespones.class);

						List<SensorAddState> addStates = new ArrayList<>();

						for (SensorCheckIsAddedRespones resp : checkIsAddedRespones) {
							SensorAddState addState = new SensorAddState();

							addState.setDeviceId(resp.device_id);
							addState.setAddType(AddType.getAddType(resp.is_added));
							addState.setCenterDeviceId(resp.center_device_id);
							addState.setOwnerName(resp.owner_name);
							addState.seteSensorIdLegitimacy(SensorIdLegitimacy.getSensorIdLegitimacy(resp.state));

							addStates.add(addState);
						}

						handler.onSuccess(new GetSensorAddStateResult(requestId, addStates, baseResponse.count));
					}
				} else {
					catchSessionErrorState(baseResponse.code);

					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorAddStateResult(requestId), baseResponse.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetSensorAddStateResult(requestId), handler, this, e);
			}
		});

		return true;
	}

	/**
	 * 取子设备的推送信息列表
	 * @param requestId
	 * @param pageNo
	 * @param pageSize
	 * @param handler
	 * @return
	 */
	public boolean getSensorDevicePushList(final int requestId, String deviceId, String lastMsgId, int pageNo, int pageSize, final PlatformResultHandler handler) {

		// deviceId and lastMsgId are passed through unchecked; only the paging values are
		// validated.
		if (pageNo < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetSensorDevicePushListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		//check session state
		if (!isSessionLogin()) { //session未登录
			if (handler != null) {
				handler.onOtherFailure(new GetSensorDevicePushListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);

		PushMsgAdvListRequest pushMsgAdvListRequest = new PushMsgAdvListRequest(requestId, deviceId, lastMsgId, pageNo, pageSize);

		JsonBody body = new JsonBody(pushMsgAdvListRequest);

		request.setHttpBody(body);

		HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
			@Override
			protected void onSuccess(BaseResponse baseResponse, Response response) {
				if (baseResponse.code == 0) {//success
					if (handler != null) {
						List<PushMsgAdvListResponse> getPushMessageListResponses = baseResponse.getBodyAsList(PushMsgAdvListResponse.class);

						List<PushMsg> pushMsgs = new ArrayList<>();

						for (PushMsgAdvListResponse resp : getPushMessageListResponses) {
							PushMsg pushMsg = new PushMsg();

							pushMsg.setDeviceId(resp.device_id);
							pushMsg.setPushId(resp.push_id);
							pushMsg.setAlarmDeviceId(resp.alarm_rawdevice);
							// PushMsg carries message ids as strings.
							pushMsg.setMsgId(String.valueOf(resp.msg_id));
							pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
							pushMsg.setMsgTitle(resp.msg_title);
							pushMsg.setMsgBody(resp.msg_body);
							// Flags compare against 1, so any other value reads as false. The same
							// holds for record_flag and is_read below.
							pushMsg.setHasAttachment(resp.att_flag == 1);
							pushMsg.setAttType(resp.att_type);
							pushMsg.setAttPath(resp.att_path);
							pushMsg.setHasRecord(resp.record_flag == 1);
							// The server sends seconds and PushMsg takes milliseconds: 1500
							// becomes 1,500,000. The L suffix keeps the product in long
							// arithmetic, so large seconds values do not overflow int.
							pushMsg.setRecordStartTime(resp.start_time * 1000L);
							pushMsg.setRecordTimeLen(resp.time_len);
							pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
							pushMsg.setRecordPath(resp.save_path);
							pushMsg.setCreateTime(resp.create_time);
							pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
							pushMsg.setRead(resp.is_read == 1);
							pushMsgs.add(pushMsg);
						}

						handler.onSuccess(new GetSensorDevicePushListResult(requestId, pushMsgs, baseResponse.count));
					}
				} else {
					catchSessionErrorState(baseResponse.code);

					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorDevicePushListResult(requestId), baseResponse.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetSensorDevicePushListResult(requestId), handler, this, e);
			}
		});

		return true;
	}

	/**
	 * 获取当前sdk访问的server地址
	 * @return
	 */
	public String getServerPath() {
		return SERVER;
	}

	/**
	 * 
	 * @return 当前sdk连接到服务的状态
	 */
	public SessionState getSessionState() {
		return sessionState;
	}

	/**
	 * 获取主设备的子级设备列表
	 * @param requestId 请求ID
	 * @return 受理返回真，失败返回假
	 */
	public boolean getSubDeviceListV4(final int requestId, String deviceId, int pageNo,int pageSize, final PlatformResultHandler handler){
		// Same rule as the other paged calls: both values must be at least 1.
		if(pageNo<=0 || pageSize<= 0){
			if(handler != null){
				handler.onOtherFailure(new GetSubDeviceListResult(requestId),new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		//check session state
		if(!isSessionLogin()){ //session未登录
			if(handler != null){
				handler.onOtherFailure(new GetSubDeviceListResult(requestId),new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		// This is the only call here that posts to the V4 device server through V4Request; the
		// others post to SERVER.
		final V4Request request = new V4Request(V4_DEVICE_SERVER);

		GetSubDeviceListRequest getSubDeviceListRequest = new GetSubDeviceListRequest(requestId,deviceId,pageNo,pageSize);

		JsonBody body = new JsonBody(getSubDeviceListRequest);

		request.setHttpBody(body);

		HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
			@Override
			protected void onSuccess(BaseResponse baseResponse, Response response) {
				if(baseResponse.code == 0) { //success
					// The device list is built even when handler is null; the null check comes
					// only when it is delivered.
					List<GetSubDeviceListResponse> responses = baseResponse.getBodyAsList(GetSubDeviceListResponse.class);

					List<com.velravik.video.sdk.platform.entity.v4.Device> devices = new ArrayList<>();

					for(GetSubDeviceListResponse response1 : responses){

						List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(response1.class_code);

						com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes,response1.device_id);

						// For MixSuperDevice and Sylph the parsed product types are not applied
						// here; those instances keep whatever types they already hold.
						if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
							device.setProductTypes(productTypes);
						}

						// Every device gets the same credentials. These are static fields, shared
						// by all Session instances.
						device.setAccessAuth(userId,password);
						device.setAlias(response1.like_name);
						device.setDeviceId(response1.device_id);
						device.setLocation(response1.location);
						device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(response1.online));
						device.setChannelNum(response1.channel_num);
						device.setIp(response1.ipaddr);
						device.setOwnerAccount(response1.owner_name);
						device.setOwnerAlias(response1.owner_like_name);

						List<DeviceSupportCmd> deviceSupportCmds = new ArrayList<>();
						String cmds = response1.device_cmd;
						try {
							if (!TextUtils.isEmpty(cmds)) {
								// The field is comma-separated. Names the lookup does not
								// recognise come back null and are skipped, and repeats and order
								// are kept.
								String[] cmdArray = cmds.split(",");

								for (String cmd : cmdArray) {
									DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(cmd);
									if (deviceSupportCmd != null) {
										deviceSupportCmds.add(deviceSupportCmd);
									}
								}
							}
						}catch (Exception e){

						}
						device.setSupportCmds(deviceSupportCmds);

						List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> supportNetworkConfigureMethods = new ArrayList<>();
						String methods = response1.sup_netset;

						try {
							if (!TextUtils.isEmpty(methods)) {
								String[] methodArray = methods.split(",");
								for (String method : methodArray) {
									com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod networkConfigureMethod
                                            = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(method));
									if (networkConfigureMethod != null) {
										supportNetworkConfigureMethods.add(networkConfigureMethod);
									}
								}
							}
						}catch (Exception e){

						}
						device.setSupportNetworkConfigureMethods(supportNetworkConfigureMethods);

						// A HashSet drops repeats, so "2,2" gives one feature, and the order from
						// the server is not kept. The commands list above keeps both.
						Set<com.velravik.video.sdk.platform.constant.v4.Feature> deviceFeatures = new HashSet<>();
						String features = response1.device_feature;
						try {
							if (!TextUtils.isEmpty(features)) {
								String[] featureArray = features.split(",");
								for (String feature : featureArray) {
									com.velravik.video.sdk.platform.constant.v4.Feature deviceFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(feature));
									if (deviceFeature != null) {
										deviceFeatures.add(deviceFeature);
									}
								}
							}
						}catch (Exception e){

						}
						device.setFeatures(deviceFeatures);

						device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(response1.share_type));
						device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(response1.is_like));//是否收藏设备

						device.setSn(response1.sn);
						device.setHouseId(response1.home_guid);
						device.setAreaId(response1.area_guid);

						// The hub flag is true only when the class code yields HUB; a null type
						// list counts as not a hub.
						if(productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)){
							device.setIsHubDevice(true);
						}else {
							device.setIsHubDevice(false);

							device.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
						}
						device.setHubDeviceId(response1.hub_id);

						devices.add(device);
					}

					if(handler != null){
						handler.onSuccess(new GetSubDeviceListResult(requestId,devices));
					}

				}else{
					catchSessionErrorState(baseResponse.code);

					if(handler != null){
						handler.onCommandExecFailure(new GetSubDeviceListResult(requestId),baseResponse.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,new GetSubDeviceListResult(requestId),handler,this,e);
			}
		});
		return true;
	}

}
