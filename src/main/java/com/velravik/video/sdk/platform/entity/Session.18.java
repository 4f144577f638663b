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
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.device.superdevice.MixSuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.HousesDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyUnionHomeDeviceListRequest;
import com.velravik.video.sdk.platform.response.v4.HousesDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyUnionHomeDeviceListResponse;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 用户当前的会话信息
 */
public class Session {
	
	/**
	 * Static, so every Session shares one password. Devices built from the list responses copy it
	 * inside the callback.
	 */
	static String password;
	
	/**
	 * Static and shared like password. It is read when a response arrives, not when the request is
	 * sent.
	 */
	static String userId;
	
	// V4 设备服务地址
	static String V4_DEVICE_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT
			+ Session.V4_DEVICE_SERVER_SUFFIX;
	
	
	/**
	 * 查询我的设备列表
	 * @param requestId
	 * @param limit
	 * @param offset
	 * @param handler
	 * @return
	 */
	public boolean myDeviceListV4(final int requestId, final int limit, final int offset, final PlatformResultHandler handler) {
		// Zero is accepted for both limit and offset here; only negative values are rejected.
		if (offset < 0 || limit < 0) {
			if (handler != null) {
				// The failure is reported synchronously, before any request is made, and the
				// method then returns false.
				handler.onOtherFailure(new MyDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		// Checked after the arguments, so bad arguments are reported as ParameterException even
		// when the session is not logged in.
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new MyDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new V4Request(V4_DEVICE_SERVER);
		request.setHttpBody(new JsonBody(new MyDeviceListRequest(requestId, limit, offset)));
		// The call is asynchronous. The true returned below only means the request was handed to
		// the executor; the result arrives later through handler.
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				// Only code 0 builds devices. Any other code goes to the failure branch with an
				// empty result.
				int code = model.code;
				if (code == 0) {
					List<MyDeviceListResponse> list = model.getBodyAsList(MyDeviceListResponse.class);
					List<com.velravik.video.sdk.platform.entity.v4.Device> myDeviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
					
					for (MyDeviceListResponse myDeviceListResponse : list) {
						List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(myDeviceListResponse.class_code);
						com.velravik.video.sdk.platform.entity.v4.Device tempDevice = SuperDeviceFactory.createDeviceByProductType(productTypes, myDeviceListResponse.device_id);
						// Uses the credentials held when the callback runs, so a login change
						// while the request is in flight shows up in these devices.
						tempDevice.setAccessAuth(userId, password);
						tempDevice.setAlias(myDeviceListResponse.like_name);
						tempDevice.setDeviceId(myDeviceListResponse.device_id);
						tempDevice.setLocation(myDeviceListResponse.location);
						// 设置请求类型信息
						com.velravik.video.sdk.platform.constant.v4.GetType getType = com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(myDeviceListResponse.get_type);
						tempDevice.setGetType(getType);
						// 设置在线状态信息
						com.velravik.video.sdk.platform.constant.v4.OnlineType onlineType = com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(myDeviceListResponse.online);
						tempDevice.setOnlineType(onlineType);
						// 设置通道数量
						tempDevice.setChannelNum(myDeviceListResponse.channel_num);
						// 设置设备的ip地址
						tempDevice.setIp(myDeviceListResponse.ipaddr);
						// 设置分享者的账号
						tempDevice.setOwnerAccount(myDeviceListResponse.owner_name);
						// 设置分享者的昵称
						tempDevice.setOwnerAlias(myDeviceListResponse.owner_like_name);
						// 设置设备是否是我的设备
						if (myDeviceListResponse.get_type == GetType.MINE.getNum()
								|| myDeviceListResponse.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
							// Only MINE and SHARE_WITH_OTHERS set the flag, and it is never set to
							// false here. Other get types leave the flag as the device already had
							// it.
							tempDevice.setIsMyDevice(true);
						}
						// 设置设备的指令支持情况
						{
							List<DeviceSupportCmd> list2 = new ArrayList<DeviceSupportCmd>();
							final String deviceCmds = myDeviceListResponse.device_cmd;
							// The try wraps the whole loop, so an exception stops the loop.
							// Commands found before it are kept, and the list is still set below.
							try {
								if (!TextUtils.isEmpty(deviceCmds)) {
									// An inner empty entry, as in "a,,b", is looked up like any
									// other entry and is skipped if the lookup returns null.
									String[] cmds = deviceCmds.split(",");
									for (String string : cmds) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(string);
										if (cmd != null) {
											list2.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportCmds(list2);
						}
						// 设置设备支持的网络配置方法
						{
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> list3 = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							final String string = myDeviceListResponse.sup_netset;
							try {
								if (!TextUtils.isEmpty(string)) {
									// Integer.parseInt does not trim whitespace, so "1, 2" throws
									// on " 2". The exception is swallowed, and only the method for
									// 1 is kept.
									String[] time = string.split(",");
									for (String s : time) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod tempMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (tempMethod != null) {
											list3.add(tempMethod);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportNetworkConfigureMethods(list3);
						}
						
						// 设置设备支持的功能
						{
							// A set, so repeated codes such as "3,3" give one feature. The command
							// and network-method lists keep duplicates.
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> set = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							final String string = myDeviceListResponse.device_feature;
							try {
								if (!TextUtils.isEmpty(string)) {
									// Same failure rule as above: a non-numeric entry ends
									// parsing. For "1,x,2" only the feature for 1 is kept.
									String[] times = string.split(",");
									for (String s : times) {
										com.velravik.video.sdk.platform.constant.v4.Feature tempFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(s));
										if (tempFeature != null) {
											set.add(tempFeature);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setFeatures(set);
						}
						
						if (tempDevice instanceof MixSuperDevice || tempDevice instanceof Sylph) {// MixSuperDevice 与 Sylph 不在此设置产品类型
							
						} else {
							tempDevice.setProductTypes(productTypes);
						}
						
						// 设置 设备分享者与被分享者的关系
						tempDevice.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(myDeviceListResponse.share_type));
						// 设备是否收藏
						tempDevice.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(myDeviceListResponse.is_like));
						// 设置设备唯一信息
						
						tempDevice.setSn(myDeviceListResponse.sn);
						
						// Devices are added in response order, so the result keeps the server's
						// order.
						myDeviceList.add(tempDevice);
					}
					
					if (handler != null) {
						handler.onSuccess(new MyDeviceListResult(requestId, myDeviceList));
					}
					
				} else {
					// Runs for every nonzero code, before the handler is told.
					catchSessionErrorState(code);
					if (handler != null) {
						handler.onCommandExecFailure(new MyDeviceListResult(requestId), model.code);
					}
				}
			};
			
			@Override
			protected void onFailure(HttpException exception, Response response) {
				// Receives the request and this same callback along with the empty result, not
				// just the exception.
				handlePortsUnreachException(request, new MyDeviceListResult(requestId), handler, this, exception);
			};
		});
		return true;
	}
	
	/**
	 * 查询家设备列表
	 * @param requestId
	 * @param homeId
	 * @param areaId
	 * @param limit
	 * @param offset
	 * @param handler
	 * @return
	 */
	public boolean myHomeDeviceListV4(final int requestId, String homeId, String areaId, int limit, int offset, final PlatformResultHandler handler) {
		// Stricter than myDeviceListV4. homeId must be non-empty, and limit and offset must both
		// be at least 1, so offset 0 is rejected here. areaId is not checked.
		if (TextUtils.isEmpty(homeId)
				|| limit <= 0
				|| offset <= 0) {
			if (handler != null) {
				handler.onOtherFailure(new HousesDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new HousesDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new V4Request(V4_DEVICE_SERVER);
		request.setHttpBody(new JsonBody(new HousesDeviceListRequest(requestId, homeId, areaId, limit, offset)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				int code = model.code;
				if (code == 0) {
					List<HousesDeviceListResponse> list = model.getBodyAsList(HousesDeviceListResponse.class);
					List<com.velravik.video.sdk.platform.entity.v4.Device> myDeviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
					
					for (HousesDeviceListResponse houseDeviceListResponse : list) {
						List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(houseDeviceListResponse.class_code);
						com.velravik.video.sdk.platform.entity.v4.Device tempDevice = SuperDeviceFactory.createDeviceByProductType(productTypes, houseDeviceListResponse.device_id);
						// Same credential rule as the device list: the values held at callback
						// time are used.
						tempDevice.setAccessAuth(userId, password);
						tempDevice.setAlias(houseDeviceListResponse.like_name);
						tempDevice.setDeviceId(houseDeviceListResponse.device_id);
						tempDevice.setLocation(houseDeviceListResponse.location);
						// 设置请求类型信息
						com.velravik.video.sdk.platform.constant.v4.GetType getType = com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(houseDeviceListResponse.get_type);
						tempDevice.setGetType(getType);
						// 设置在线状态信息
						com.velravik.video.sdk.platform.constant.v4.OnlineType onlineType = com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(houseDeviceListResponse.online);
						tempDevice.setOnlineType(onlineType);
						// 设置通道数量
						tempDevice.setChannelNum(houseDeviceListResponse.channel_num);
						// 设置设备的ip地址
						tempDevice.setIp(houseDeviceListResponse.ipaddr);
						// 设置分享者的账号
						tempDevice.setOwnerAccount(houseDeviceListResponse.owner_name);
						// 设置分享者的昵称
						tempDevice.setOwnerAlias(houseDeviceListResponse.owner_like_name);
						// 设置设备是否是我的设备
						if (houseDeviceListResponse.get_type == GetType.MINE.getNum()
								|| houseDeviceListResponse.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
							tempDevice.setIsMyDevice(true);
						}
						
						if (tempDevice instanceof MixSuperDevice || tempDevice instanceof Sylph) {// MixSuperDevice 与 Sylph 不在此设置产品类型
							
						} else {
							tempDevice.setProductTypes(productTypes);
						}
						
						// 设置设备的指令支持情况
						{
							List<DeviceSupportCmd> list2 = new ArrayList<DeviceSupportCmd>();
							final String deviceCmds = houseDeviceListResponse.device_cmd;
							try {
								if (!TextUtils.isEmpty(deviceCmds)) {
									String[] cmds = deviceCmds.split(",");
									for (String string : cmds) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(string);
										if (cmd != null) {
											list2.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportCmds(list2);
						}
						// 设置设备支持的网络配置方法
						{
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> list3 = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							final String string = houseDeviceListResponse.sup_netset;
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] time = string.split(",");
									for (String s : time) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod tempMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (tempMethod != null) {
											list3.add(tempMethod);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportNetworkConfigureMethods(list3);
						}
						
						// 设置设备支持的功能
						{
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> set = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							final String string = houseDeviceListResponse.device_feature;
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] times = string.split(",");
									for (String s : times) {
										com.velravik.video.sdk.platform.constant.v4.Feature tempFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(s));
										if (tempFeature != null) {
											set.add(tempFeature);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setFeatures(set);
						}
						
						// Runs for every device, MixSuperDevice and Sylph included, after the
						// conditional step above.
						tempDevice.setProductTypes(productTypes);
						
						// 设置 设备分享者与被分享者的关系
						tempDevice.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(houseDeviceListResponse.share_type));
						// 设备是否收藏
						tempDevice.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(houseDeviceListResponse.is_like));
						// 设置设备唯一信息
						
						tempDevice.setSn(houseDeviceListResponse.sn);
						
						tempDevice.setHouseId(houseDeviceListResponse.house_guid);
						tempDevice.setAreaId(houseDeviceListResponse.area_guid);
						
						// The device counts as a hub when the types parsed from class_code contain
						// HUB. A null list counts as not a hub.
						if (productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)) {// 设置是否是 hub
							tempDevice.setIsHubDevice(true);
						} else {
							tempDevice.setIsHubDevice(false);
							// Acts on the list the device holds, which after the call above is the
							// productTypes list itself.
							tempDevice.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
						}
						
						// hub_id is stored for every device, whether or not it is a hub.
						tempDevice.setHubDeviceId(houseDeviceListResponse.hub_id);
						
						// This comes last among the product-type steps. It replaces the types with
						// a new list holding only HUB and forces the hub flag, whatever class_code
						// gave.
						if (tempDevice.getDeviceId().contains("14a3")) {// 设备 id 含 "14a3" 时按 hub 处理
							List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes2 = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
							productTypes2.add(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
							tempDevice.setProductTypes(productTypes2);
							tempDevice.setIsHubDevice(true);
						}
						
						myDeviceList.add(tempDevice);
					}
					
					if (handler != null) {
						handler.onSuccess(new HousesDeviceListResult(requestId, myDeviceList));
					}
					
				} else {
					// Runs for every nonzero code, before the handler is told.
					catchSessionErrorState(code);
					if (handler != null) {
						handler.onCommandExecFailure(new HousesDeviceListResult(requestId), model.code);
					}
				}
			};
			
			@Override
			protected void onFailure(HttpException exception, Response response) {
				handlePortsUnreachException(request, new HousesDeviceListResult(requestId), handler, this, exception);
			};
		});
		return true;
	}
	
	/**
	 * 查询联合家设备列表
	 * @param requestId
	 * @param relationHomeId
	 * @param limit
	 * @param offset
	 * @param handler
	 * @return
	 */
	public boolean myUnionHomeDeviceListV4(final int requestId, final String relationHomeId, int limit, int offset, final PlatformResultHandler handler) {
		// relationHomeId is not checked for empty. limit and offset must both be at least 1, as in
		// the house list.
		if (limit <= 0
				|| offset <= 0) {
			if (handler != null) {
				handler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new V4Request(V4_DEVICE_SERVER);
		request.setHttpBody(new JsonBody(new MyUnionHomeDeviceListRequest(requestId, relationHomeId, limit, offset)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				int code = model.code;
				if (code == 0) {
					List<MyUnionHomeDeviceListResponse> list = model.getBodyAsList(MyUnionHomeDeviceListResponse.class);
					List<com.velravik.video.sdk.platform.entity.v4.Device> myDeviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
					
					for (MyUnionHomeDeviceListResponse houseDeviceListResponse : list) {
						List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(houseDeviceListResponse.class_code);
						com.velravik.video.sdk.platform.entity.v4.Device tempDevice = SuperDeviceFactory.createDeviceByProductType(productTypes, houseDeviceListResponse.device_id);
						// Here product types are set first, before the other fields, and nothing
						// later in this loop sets them again.
						if (tempDevice instanceof MixSuperDevice || tempDevice instanceof Sylph) {// MixSuperDevice 与 Sylph 不在此设置产品类型
							
						} else {
							tempDevice.setProductTypes(productTypes);
						}
						
						// get_type is not read for union home devices, so neither the get type nor
						// the my-device flag is set here.
						tempDevice.setAccessAuth(userId, password);
						tempDevice.setAlias(houseDeviceListResponse.like_name);
						tempDevice.setDeviceId(houseDeviceListResponse.device_id);
						tempDevice.setLocation(houseDeviceListResponse.location);
						// 设置在线状态信息
						com.velravik.video.sdk.platform.constant.v4.OnlineType onlineType = com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(houseDeviceListResponse.online);
						tempDevice.setOnlineType(onlineType);
						// 设置通道数量
						tempDevice.setChannelNum(houseDeviceListResponse.channel_num);
						// 设置设备的ip地址
						tempDevice.setIp(houseDeviceListResponse.ipaddr);
						// 设置分享者的账号
						tempDevice.setOwnerAccount(houseDeviceListResponse.owner_name);
						// 设置分享者的昵称
						tempDevice.setOwnerAlias(houseDeviceListResponse.owner_like_name);
						// 设置设备的指令支持情况
						{
							List<DeviceSupportCmd> list2 = new ArrayList<DeviceSupportCmd>();
							final String deviceCmds = houseDeviceListResponse.device_cmd;
							// The whole loop is inside the try, so one failing entry ends parsing
							// and earlier commands are kept.
							try {
								if (!TextUtils.isEmpty(deviceCmds)) {
									String[] cmds = deviceCmds.split(",");
									for (String string : cmds) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(string);
										if (cmd != null) {
											list2.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportCmds(list2);
						}
						// 设置设备支持的网络配置方法
						{
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> list3 = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							final String string = houseDeviceListResponse.sup_netset;
							// A non-numeric entry, or one with spaces around it, throws inside
							// parseInt and ends parsing. Methods parsed before it are kept.
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] times = string.split(",");
									for (String s : times) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod tempMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (tempMethod != null) {
											list3.add(tempMethod);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportNetworkConfigureMethods(list3);
						}
						
						// 设置设备支持的功能
						{
							// A set, so duplicate feature codes collapse to one entry.
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> set = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							final String string = houseDeviceListResponse.device_feature;
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] times = string.split(",");
									for (String s : times) {
										com.velravik.video.sdk.platform.constant.v4.Feature tempFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(s));
										if (tempFeature != null) {
											set.add(tempFeature);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setFeatures(set);
						}
						// 设置 设备分享者与被分享者的关系
						tempDevice.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(houseDeviceListResponse.share_type));
						// 设备是否收藏
						tempDevice.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(houseDeviceListResponse.is_like));
						// 设置设备唯一信息
						
						tempDevice.setSn(houseDeviceListResponse.sn);
						
						// This response carries the home id as home_guid, where the house list
						// uses house_guid.
						tempDevice.setHouseId(houseDeviceListResponse.home_guid);
						
						tempDevice.setAreaId(houseDeviceListResponse.area_guid);
						
						// Same hub rule as the house list, but without the "14a3" device id
						// override, so only class_code decides here.
						if (productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)) {// 设置是否是 hub
							tempDevice.setIsHubDevice(true);
						} else {
							tempDevice.setIsHubDevice(false);
							// Acts on whatever list the device holds. For most devices that is the
							// productTypes list set at the top of the loop.
							tempDevice.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
						}
						
						tempDevice.setHubDeviceId(houseDeviceListResponse.hub_id);
						
						myDeviceList.add(tempDevice);
					}
					
					if (handler != null) {
						handler.onSuccess(new MyUnionHomeDeviceListResult(requestId, myDeviceList));
					}
					
				} else {
					// Runs for every nonzero code, before the handler is told.
					catchSessionErrorState(code);
					if (handler != null) {
						handler.onCommandExecFailure(new MyUnionHomeDeviceListResult(requestId), model.code);
					}
				}
			};
			
			@Override
			protected void onFailure(HttpException exception, Response response) {
				handlePortsUnreachException(request, new MyUnionHomeDeviceListResult(requestId), handler, this, exception);
			};
		});
		return true;
	}
	
}
