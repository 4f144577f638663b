/*
 * Wraps the cloud storage HTTP API behind one shared instance, covering service lookup, file
 * objects, recordings, tokens, orders and prices. Each asynchronous method checks its arguments
 * and the login state, wraps a request object in a JSON body, and posts it through
 * HttpAsyncExecutor to SERVER, or to a per-device server path for record queries. It then maps the
 * response entities into a result object for PlatformResultHandler: onSuccess for an accepted
 * code, onCommandExecFailure with the server code otherwise, and onOtherFailure for bad arguments,
 * a logged-out session or a transport error. The synchronous overloads block on VelravikHttpClient
 * and return the result object directly. SERVER must be configured first through
 * setVelravikCloudConfig or setSession, and getDeviceServers fills the device path cache that the
 * record list and playback queries read.
 */
package com.velravik.video.sdk.cloud.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.cloud.storage.constant.ActionState;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.CloudState;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.constant.ModifyState;
import com.velravik.video.sdk.cloud.storage.constant.PayState;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.video.sdk.cloud.storage.constant.SaveSite;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;
import com.velravik.video.sdk.cloud.storage.constant.UseType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecord;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.entity.CloudStateInfo;
import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.cloud.storage.entity.DeviceChannel;
import com.velravik.video.sdk.cloud.storage.entity.DeviceServerInfo;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FreeService;
import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudAdd;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.cloud.storage.request.BindServiceToDeviceRequest;
import com.velravik.video.sdk.cloud.storage.request.CheckDeviceStreamTypeRequest;
import com.velravik.video.sdk.cloud.storage.request.CheckMsgIsLinkRecordRequest;
import com.velravik.video.sdk.cloud.storage.request.DeviceGetCloudStateRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDanaServicesListRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDeviceServersRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDownLoadObjectInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetFreeServiceRequest;
import com.velravik.video.sdk.cloud.storage.request.GetObjectsListRequest;
import com.velravik.video.sdk.cloud.storage.request.GetPayWebServersRequest;
import com.velravik.video.sdk.cloud.storage.request.GetStatisticalCloudInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUploadObjectInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserCloudInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserCloudTokenRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserDeviceCloudTokenRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserOrderCloudListRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserServicePricesInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetWebPlayUrlRequest;
import com.velravik.video.sdk.cloud.storage.request.ObjectAddRequest;
import com.velravik.video.sdk.cloud.storage.request.ObjectDelRequest;
import com.velravik.video.sdk.cloud.storage.request.ObjectModifyRequest;
import com.velravik.video.sdk.cloud.storage.request.SetFreeServiceRequest;
import com.velravik.video.sdk.cloud.storage.request.SwapUserServicesPriceRequest;
import com.velravik.video.sdk.cloud.storage.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.UserDeviceRecordListRequest;
import com.velravik.video.sdk.cloud.storage.request.UserGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.UserOrderCloudAddRequest;
import com.velravik.video.sdk.cloud.storage.request.UserOrderCloudCheckRequest;
import com.velravik.video.sdk.cloud.storage.response.CheckDeviceStreamTypeResponse;
import com.velravik.video.sdk.cloud.storage.response.CheckMsgIsLinkRecordResponse;
import com.velravik.video.sdk.cloud.storage.response.DeviceGetCloudStateResponse;
import com.velravik.video.sdk.cloud.storage.response.GetDanaServicesListResponse;
import com.velravik.video.sdk.cloud.storage.response.GetDeviceServersResponse;
import com.velravik.video.sdk.cloud.storage.response.GetDownLoadObjectInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetFreeServiceChildResponse;
import com.velravik.video.sdk.cloud.storage.response.GetFreeServiceResponse;
import com.velravik.video.sdk.cloud.storage.response.GetObjectsListResponse;
import com.velravik.video.sdk.cloud.storage.response.GetPayWebServersResponse;
import com.velravik.video.sdk.cloud.storage.response.GetStatisticalCloudInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUpLoadObjectInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserCloudInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserDeviceCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserOrderCloudListResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserServicePricesInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetWebPlayUrlResponse;
import com.velravik.video.sdk.cloud.storage.response.ObjectAddResponse;
import com.velravik.video.sdk.cloud.storage.response.ObjectModifyResponse;
import com.velravik.video.sdk.cloud.storage.response.SwapUserServicesPriceResponse;
import com.velravik.video.sdk.cloud.storage.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.UserDeviceRecordListResponse;
import com.velravik.video.sdk.cloud.storage.response.UserGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.UserOrderCloudAddResponse;
import com.velravik.video.sdk.cloud.storage.result.BindServiceToDeviceResult;
import com.velravik.video.sdk.cloud.storage.result.CheckDeviceStreamTypeResult;
import com.velravik.video.sdk.cloud.storage.result.CheckMsgIsLinkRecordResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordListResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudStateResult;
import com.velravik.video.sdk.cloud.storage.result.GetDanaServicesListResult;
import com.velravik.video.sdk.cloud.storage.result.GetDeviceServersResult;
import com.velravik.video.sdk.cloud.storage.result.GetDownLoadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.GetPayWebServersResult;
import com.velravik.video.sdk.cloud.storage.result.GetStatisticalCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUploadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserOrderCloudListResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserServicesPriceInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetWebPlayUrlResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectAddResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectDelResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectModifyResult;
import com.velravik.video.sdk.cloud.storage.result.SetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.SwapUserServicesPriceResult;
import com.velravik.video.sdk.cloud.storage.result.UserGetUpdateCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.UserOrderCloudAddResult;
import com.velravik.video.sdk.cloud.storage.result.UserOrderCloudCheckResult;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.CacheUtil;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.TelephonyUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

/**
 * 功  能：云存储管理
 *
 */
public class VelravikCloud {

	/** 连接  服务器的address **/
	private  String SERVER = "";
	
	/**
	 * Shared instance, created lazily by getVelravikCloud. mSession is static as well, so every
	 * caller works against the same session and SERVER.
	 */
	private static volatile VelravikCloud mVelravikCloud;
	/**
	 * Static like the instance, so whatever setSession stores is seen by every caller. The request
	 * methods treat null as "no session": the login check is skipped and server error codes are
	 * not handed to catchSessionErrorState, but the requests still go out to SERVER.
	 */
	private static Session mSession;
	/**
	 * Written only by setCoreCode and read only by getCoreCode within this class.
	 */
	private String mCoreCode;
    /**
     * Maps a device id to the server path last returned for it by getDeviceServers. Only that
     * method writes it and nothing here removes entries, so a cached path stays in use for the
     * lifetime of the shared instance. getCloudRecordList and getCloudRecordPlayInfo look the
     * device up here first and fall back to SERVER when the entry is missing or empty.
     */
    private Map<String, String> mDeviceServerPaths = new HashMap<>();
    
    /**
     * This and mPassWord are seeded from CacheUtil in the constructor and replaced by setSession
     * when it gets a non-null session; getUserName and getPassWord return whichever value came
     * last.
     */
    private String mUserName;
	private String mPassWord;
	/**
	 * Holds the abbreviation produced by Country.getCountry in setCountry, not the raw code the
	 * caller passed, and getCountry returns it as stored.
	 */
	private String country;
	/**
	 * Written only when a Config is applied and returned by getApiType; no request method in this
	 * class reads it.
	 */
	private String mApiTye;
	/**
	 * Keeps the list reference given to setDataToCloud and hands the same reference back from
	 * getDataFromCloud; nothing in this class reads or changes its contents.
	 */
	private ArrayList<CloudDeviceInfo> mCloudDeviceInfos;
	/**
	 * Cache for getAppDid; it stays null or empty until a lookup finds a non-empty id, so every
	 * call repeats the lookup until then.
	 */
	private String mAppDid;

    /**
	 * 获取存储管理实例对象
	 * @return 存储管理对象
	 *
	 */
	public static VelravikCloud getVelravikCloud(){
		// The first null test skips the lock once the instance exists; the second, inside the
		// lock, stops two threads that both saw null from building two instances. The volatile
		// field makes the finished object visible to the unlocked read.
		if(mVelravikCloud==null){
			synchronized (VelravikCloud.class) {
				if(mVelravikCloud==null){
					mVelravikCloud = new VelravikCloud();
				}
			}
		}
		return mVelravikCloud;
	}
	
	/**
	 * Private so getVelravikCloud is the only way to obtain an instance. Credentials are read back
	 * from the cache here, so getUserName and getPassWord have values from an earlier session
	 * before setSession is called.
	 */
	private VelravikCloud(){
		mUserName = CacheUtil.getCacheCloudAccName();
		mPassWord = CacheUtil.getCacheCloudAccPsw();
	}

	/**
	 * 设置丹乐云服务
	 *
	 * @param serverUrl
	 * 			丹乐云服务URL
	 *
	 */
	@Deprecated
	public void setVelravikCloudUrl(String serverUrl) {
		// Turns a CMS URL into the cloud service URL by replacing the CMS port followed by the
		// user API path with the cloud port followed by the cloud service path. For ports P1 and
		// P2, host:P1/apiv3/user becomes host:P2/apiv3/dana_cloud_service. If that exact substring
		// is absent, the URL is stored unchanged, and a null argument throws NullPointerException
		// from String.replace.
		String oldCmsPort = String.valueOf(ServerPorts.CMS_SERVER_PORT);
		String cloudPort = String.valueOf(ServerPorts.CLOUD_SERVER_PORT);
		SERVER = serverUrl.replace(oldCmsPort+"/apiv3/user",cloudPort+"/apiv3/dana_cloud_service");
	}

   /**
	 * 设置国家码
	 *
	 * @param country
	 *            国家码
	 */
	@Deprecated
	public void setCountry(String country) {
       // The raw code is logged before conversion. Only the abbreviation of the matched Country is
       // kept, so getCountry later returns that abbreviation rather than the string passed here.
       DanaLog.d("postdata", "set country:" + country);
       this.country = Country.getCountry(country).getAbbr();
   }

	/**
	 * 设置核心码
	 * @param coreCode 核心码
	 */
	@Deprecated
	public void setCoreCode(String coreCode) {
		mCoreCode = coreCode;
	}

	/**
	 * 设置会话对象
	 * @param session 会话对象
	 *
	 */
	@Deprecated
	public void setSession(Session session){
		// Stores the session in the static field every caller shares. With a non-null session the
		// credentials are copied, cached through CacheUtil and SERVER is rebuilt from the
		// session's server path. With null, the old credentials and SERVER remain, and the login
		// checks in the request methods stop running because they only apply to a non-null
		// session.
		mSession = session;
		if (mSession != null) {
			mUserName = mSession.getUsername();
			mPassWord = mSession.getPassword();
			// Caching the session is what lets the constructor of a later run start with these
			// credentials, since it reads them back from CacheUtil.
			CacheUtil.saveCloudAccInfo(mSession);
			// SERVER is rebuilt from the session's server path here, replacing whatever URL was
			// set before.
			setVelravikCloudUrl(mSession.getServerPath());
		}
	}

	public void setVelravikCloudConfig(Config config)
	{
		// The setters run in a fixed order. setSession first derives SERVER from the session path,
		// then the explicit cloud URL from the config replaces it, so the config URL wins when
		// both are present. A null cloud URL in the config throws from the URL rewrite after the
		// session, country and core code have already been applied.
		setSession(config.getSession());
		setCountry(config.getCountry());
		setCoreCode(config.getCoreCode());
		setVelravikCloudUrl(config.getVelravikCloudUrl());
		mApiTye = config.getApiType();
	}


	public String getApiType()
	{
		return mApiTye;
	}
	
	public String getUserName() {
		return mUserName;
	}

	public String getPassWord() {
		return mPassWord;
	}
	/**
	 * 获取核心码
	 *
	 * @return 核心码
	 */
	public String getCoreCode() {
		return mCoreCode;
	}

	public String getCountry(){
		return country;
	}

	public ArrayList<CloudDeviceInfo> getDataFromCloud() {
		return mCloudDeviceInfos;
	}

	public void setDataToCloud(ArrayList<CloudDeviceInfo> cloudDeviceInfos) {
		mCloudDeviceInfos = cloudDeviceInfos;
	}

	/**
	 * 获取用户id
	 * @return userId
	 *
	 */
	public String getUserGuid() {
		// Reads the user id from the static Session.getSession() accessor, not from the mSession
		// field that setSession fills.
		return Session.getSession().getUserId();
	}
	
	/**
	 * 获取APPID
	 * @return AppId
	 *
	 */
	public String getAppDid() {
		// The app id is resolved once and then kept in mAppDid. The first choice is "app_did" in
		// the "Velravik" SharedPreferences. If there is no context or that value is empty, the
		// device id from TelephonyUtil is used. While both are empty, the lookup is repeated on
		// every call.
		if (TextUtils.isEmpty(mAppDid)) {
			Context context = Velravik.getContext();
			if (context != null) {
				SharedPreferences sharedPreferences = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
				mAppDid = sharedPreferences.getString("app_did", null);
			}
			if (TextUtils.isEmpty(mAppDid)) {
				mAppDid = TelephonyUtil.getDeviceId(Velravik.getContext());
			}
		}
		return mAppDid;
	}

	/**
	 * 获取用户云资源信息列表，<br/>
	 * 该信息获取为异步操作，获取到的数据将在 handler 中处理。<br/>
	 * @param requestId 消息ID 
	 * @param services 服务类型列表
	 * @param deviceIds 设备列表
	 * @param channels 通道号列表
	 * @param handler 结果处理类
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 */
	public boolean getUserCloudInfo(final int requestId, List<ServiceType> services, List<String> deviceIds, List<Integer> channels, final PlatformResultHandler handler) {
		// Only the service list is validated here. deviceIds and channels are read at the same
		// index as services, so each must have at least as many entries as services or the loop
		// throws IndexOutOfBoundsException.
		if(services == null) {
			if(handler != null) {
				handler.onOtherFailure(new GetUserCloudInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		// The login check runs only when a session has been set; with mSession null the request
		// goes out without it. The same guard opens every asynchronous method below.
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserCloudInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		// Groups the parallel lists by service type. Example: services [A, B, A], deviceIds [d1,
		// d2, d3] and channels [1, 2, 3] give A mapped to [(d1,1), (d3,3)] and B mapped to
		// [(d2,2)], so one request per distinct type is enough.
		Map<ServiceType, List<DeviceChannel>> map = new HashMap<>();
		for(int i = 0; i < services.size(); i++) {
			DeviceChannel deviceChannel = new DeviceChannel(deviceIds.get(i), channels.get(i));
			if(!map.containsKey(services.get(i))) {
				List<DeviceChannel> deviceChannelList = new ArrayList<>();
				deviceChannelList.add(deviceChannel);
				// 获取唯一的serviceType
				ServiceType serviceType = services.get(i);
				map.put(serviceType, deviceChannelList);
			} else {
				// 一个serviceType对应多个deviceId和channel
				map.get(services.get(i)).add(deviceChannel);
			}
		}
		// 如果获取的是唯一的serviceType
		if(map.size() == 1) {
			// With one distinct type, the grouped pairs are flattened back into two lists and the
			// single-type overload sends one request. The handler then sees that request's own
			// count and code instead of the aggregated result built below.
			ServiceType serviceType = map.keySet().iterator().next();
			List<DeviceChannel> deviceChannelList = map.get(serviceType);
			List<String> deviceIdList = new ArrayList<>();
			List<Integer> channelList = new ArrayList<>();
			for(DeviceChannel deviceChannels : deviceChannelList) {
				deviceIdList.add(deviceChannels.getDeviceId());
				channelList.add(deviceChannels.getChannel());
			}
			// The value returned is whatever the single-type overload returns, so its argument and
			// login checks run a second time on the regrouped lists.
			return getUserCloudInfo(requestId, serviceType, deviceIdList, channelList, handler);
		}
		// 如果获取的是多个serviceType
		final CountDownLatch latch = new CountDownLatch(map.size());
		// Shared by all per-type callbacks. The latch above starts at the number of distinct
		// types. With an empty services list that number is zero, so the waiter returns at once
		// and the handler gets a success with an empty list.
		final List<UserCloudInfo> userCloudInfos = new ArrayList<>();
		for (ServiceType serviceType : map.keySet()) {
			List<DeviceChannel> deviceChannels = map.get(serviceType);
			List<String> deviceIdList = new ArrayList<>();
			List<Integer> channelList = new ArrayList<>();
			for(DeviceChannel deviceChannel : deviceChannels) {
				deviceIdList.add(deviceChannel.getDeviceId());
				channelList.add(deviceChannel.getChannel());
			}
			// One request per service type, all sent to SERVER and all carrying the same
			// requestId, so the per-type responses cannot be told apart by id.
			Request request = new Request(SERVER);
			GetUserCloudInfoRequest getUserCloudInfoRequest = new GetUserCloudInfoRequest(requestId, serviceType, deviceIdList, channelList);
			request.setHttpBody(new JsonBody(getUserCloudInfoRequest));
			// These callbacks only append to the shared list and count the latch down; none of
			// them calls the handler, which is reported once after all of them have finished.
			HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse responseModel,
										 Response response) {
					// Codes 0 and 7733 are both taken as carrying a usable body. Any other code
					// only counts the latch down, so that type's entries are simply missing from
					// the aggregated result and the session is not told about the code.
					if (responseModel.code == 0 || responseModel.code == 7733) {
						List<GetUserCloudInfoResponse> list = responseModel.getBodyAsList(GetUserCloudInfoResponse.class);
						if (list != null) {
							for (GetUserCloudInfoResponse getUserCloudInfo : list) {
								UserCloudInfo userCloudInfo = new UserCloudInfo();
								userCloudInfo.setId(getUserCloudInfo.id);
								userCloudInfo.setCloudId(getUserCloudInfo.cloud_id);
								userCloudInfo.setOrderId(getUserCloudInfo.order_id);
								userCloudInfo.setServiceId(getUserCloudInfo.service_id);
								userCloudInfo.setServiceType(ServiceType.getType(getUserCloudInfo.service_type));
								userCloudInfo.setServiceRecordType(ServiceRecordType.getType(getUserCloudInfo.service_state));
								userCloudInfo.setServiceName(getUserCloudInfo.service_name);
								userCloudInfo.setDesc(getUserCloudInfo.desc);
								userCloudInfo.setSpaceSize(getUserCloudInfo.space_size);
								userCloudInfo.setUsedSpaceSize(getUserCloudInfo.used_space_size);
								userCloudInfo.setTimeLen(getUserCloudInfo.time_len);
								userCloudInfo.setDeviceId(getUserCloudInfo.device_id);
								userCloudInfo.setChannel(getUserCloudInfo.chan_no);
								userCloudInfo.setUseType(UseType.getType(getUserCloudInfo.b_used));
								userCloudInfo.setCountry(Country.getCountry(getUserCloudInfo.country));
								// The server sends seconds and the entity stores milliseconds. The
								// cast to long comes before the multiply, so 1,700,000,000 seconds
								// becomes 1,700,000,000,000 ms instead of overflowing int.
								userCloudInfo.setCreateTime((long) getUserCloudInfo.start_time * 1000L);
								userCloudInfo.setExpireTime((long) getUserCloudInfo.expire_time * 1000L);
								userCloudInfo.setSitePath(getUserCloudInfo.site_path);
								userCloudInfo.setSaveSite(SaveSite.getType(getUserCloudInfo.save_site));
								userCloudInfo.setCloudUrl(getUserCloudInfo.cloud_url);
								userCloudInfo.setCloudBucket(getUserCloudInfo.cloud_bucket);
								userCloudInfo.setPhotoParam(getUserCloudInfo.photo_param);
								userCloudInfo.setPhotoUrl(getUserCloudInfo.photo_url);
								userCloudInfos.add(userCloudInfo);
							}
						}
					}
					// The countdown comes after the entries are added, so when the latch reaches
					// zero every accepted list is already in userCloudInfos.
					latch.countDown();
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					// Failures count down too, so a request that never gets a response body still
					// lets the waiter finish.
					latch.countDown();
				}
			});
		}
		// The wait happens in doInBackground so the method can return true right away; the single
		// report to the handler comes from onPostExecute once the wait ends.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// If the wait is interrupted it ends early, and the handler still receives
					// whatever entries had been collected by then.
					latch.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				if(handler != null) {
					// The aggregated result uses the list size as its count and 0 as its code,
					// whatever codes the individual responses carried.
					handler.onSuccess(new GetUserCloudInfoResult(requestId, userCloudInfos, userCloudInfos.size(), 0));
				}
			}
		}.execute();
		
		// true here only means the requests were handed to the executor; the outcome arrives later
		// through the handler.
		return true;
		
	}

	/**
	 * 异步获取用户云资源信息
	 *
	 * @param requestId 消息ID
	 * @param services 服务类型
	 * @param deviceIds 设备列表
	 * @param channels 通道号列表
	 * @param handler 结果处理类
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 * @see com.velravik.video.sdk.cloud.storage.request.GetUserCloudInfoRequest
	 */
	public boolean getUserCloudInfo(final int requestId, ServiceType services,
			  List<String> deviceIds, List<Integer> channels, final PlatformResultHandler handler) {
		// Single-type variant: the device and channel lists go into one request as given, with no
		// pairing or grouping done here.
		if (services == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserCloudInfoResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserCloudInfoResult(requestId), new HttpClientException(
						HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		GetUserCloudInfoRequest getUserCloudInfoRequest = new GetUserCloudInfoRequest(requestId, services, deviceIds, channels);
		request.setHttpBody(new JsonBody(getUserCloudInfoRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				// Same two accepted codes as the grouped path, but here responseModel.code is
				// passed on in the result, so the caller can tell 0 from 7733.
				if (responseModel.code == 0 || responseModel.code == 7733) {
					List<GetUserCloudInfoResponse> list = responseModel.getBodyAsList(GetUserCloudInfoResponse.class);
					// Built even when the handler is null, and left empty when the body list is
					// null, so a success never carries a null list.
					List<UserCloudInfo> userCloudInfos = new ArrayList<UserCloudInfo>();
					if (list != null) {
						for (GetUserCloudInfoResponse getUserCloudInfo : list) {
							UserCloudInfo userCloudInfo = new UserCloudInfo();
							userCloudInfo.setId(getUserCloudInfo.id);
							userCloudInfo.setCloudId(getUserCloudInfo.cloud_id);
							userCloudInfo.setOrderId(getUserCloudInfo.order_id);
							userCloudInfo.setServiceId(getUserCloudInfo.service_id);
							userCloudInfo.setServiceType(ServiceType.getType(getUserCloudInfo.service_type));
							userCloudInfo.setServiceRecordType(ServiceRecordType.getType(getUserCloudInfo.service_state));
							userCloudInfo.setServiceName(getUserCloudInfo.service_name);
							userCloudInfo.setDesc(getUserCloudInfo.desc);
							userCloudInfo.setSpaceSize(getUserCloudInfo.space_size);
							userCloudInfo.setUsedSpaceSize(getUserCloudInfo.used_space_size);
							userCloudInfo.setTimeLen(getUserCloudInfo.time_len);
							userCloudInfo.setDeviceId(getUserCloudInfo.device_id);
							userCloudInfo.setChannel(getUserCloudInfo.chan_no);
							userCloudInfo.setUseType(UseType.getType(getUserCloudInfo.b_used));
							userCloudInfo.setCountry(Country.getCountry(getUserCloudInfo.country));
							userCloudInfo.setCreateTime((long) getUserCloudInfo.start_time * 1000L);
							userCloudInfo.setExpireTime((long) getUserCloudInfo.expire_time * 1000L);
							userCloudInfo.setSitePath(getUserCloudInfo.site_path);
							userCloudInfo.setSaveSite(SaveSite.getType(getUserCloudInfo.save_site));
							userCloudInfo.setCloudUrl(getUserCloudInfo.cloud_url);
							userCloudInfo.setCloudBucket(getUserCloudInfo.cloud_bucket);
							userCloudInfo.setPhotoParam(getUserCloudInfo.photo_param);
							userCloudInfo.setPhotoUrl(getUserCloudInfo.photo_url);
							userCloudInfos.add(userCloudInfo);
						}
					}
					if (handler != null) {
						// The count comes from the response envelope, not from the size of the
						// mapped list.
						handler.onSuccess(new GetUserCloudInfoResult(requestId, userCloudInfos, responseModel.count, responseModel.code));
					}
				} else {
					// Any other code is first handed to the session, then reported as a command
					// failure carrying that code. The asynchronous methods below keep this same
					// order.
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetUserCloudInfoResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				// Transport errors from the executor are passed on unchanged, together with an
				// empty result that carries only the request id.
				if (handler != null) {
					handler.onOtherFailure(new GetUserCloudInfoResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 设置免费服务
	 *
	 * @param requestId
	 *            消息ID
	 * @param packageId
	 *            免费服务包ID
	 * @param handler
	 *            结果处理类
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 */
	public boolean setFreeService(final int requestId, int packageId, final PlatformResultHandler handler) {
		// Only the login state is checked; packageId goes to the server as given.
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new SetFreeServiceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		SetFreeServiceRequest setFreeServiceRequest = new SetFreeServiceRequest(requestId, packageId);
		request.setHttpBody(new JsonBody(setFreeServiceRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse responseModel, Response response) {
				// Only code 0 counts as success, and the success result carries no data beyond the
				// request id.
				if (responseModel.code == 0) {
					if (handler != null) {
						handler.onSuccess(new SetFreeServiceResult(requestId));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new SetFreeServiceResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new SetFreeServiceResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 查询云存储状态。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 *
	 * @param requestId
	 *            消息ID
	 * @param cloudObjectInfos
	 *            设备列表
	 * @param handler
	 *            结果处理类
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 */
	public boolean getCloudState(final int requestId, List<DeviceChannel> cloudObjectInfos, final PlatformResultHandler handler) {
		// Both null and an empty list are rejected before any network call.
		if (cloudObjectInfos == null || cloudObjectInfos.size() == 0) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudStateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudStateResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		DeviceGetCloudStateRequest deviceGetCloudStatusRequest = new DeviceGetCloudStateRequest(requestId, cloudObjectInfos);
		request.setHttpBody(new JsonBody(deviceGetCloudStatusRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse responseModel, Response response) {
				// The state list is only built when a handler exists, since nothing else here
				// consumes it.
				if (responseModel.code == 0) {
					if (handler != null) {
						List<DeviceGetCloudStateResponse> deviceGetCloudStatusResponses = responseModel
								.getBodyAsList(DeviceGetCloudStateResponse.class);
						List<CloudStateInfo> cloudStatusInfos = new ArrayList<>();
						for (DeviceGetCloudStateResponse deviceGetCloudStatusResponse : deviceGetCloudStatusResponses) {
							// Each device and channel state is converted through
							// CloudState.getCloudState, and the output keeps the server's order.
							CloudStateInfo cloudStateInfo = new CloudStateInfo(deviceGetCloudStatusResponse.device_id,
									deviceGetCloudStatusResponse.chan_no, CloudState.getCloudState(
											deviceGetCloudStatusResponse.state));
							cloudStatusInfos.add(cloudStateInfo);
						}
						handler.onSuccess(new GetCloudStateResult(requestId, cloudStatusInfos));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudStateResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetCloudStateResult(requestId), e);
				}
			}
		});
		return true;
	}


	/**
	 * 查询丹乐云有效服务。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param handler
	 *            结果处理类
	 * @param checkItem
	 *            查询类型
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 * @see com.velravik.video.sdk.cloud.storage.request.GetDanaServicesListRequest
	 *
	 */
	public boolean getDanaServiceList(final int requestId,ServiceType checkItem, final PlatformResultHandler handler) {
		// Only the type being queried is checked; a null type fails locally with a parameter
		// error.
		if (checkItem == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetDanaServicesListResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetDanaServicesListResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		GetDanaServicesListRequest getDanaServicesListRequest = new GetDanaServicesListRequest(requestId,checkItem);
		request.setHttpBody(new JsonBody(getDanaServicesListRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {					
					// A null body list yields an empty success rather than a failure.
					List<GetDanaServicesListResponse> objList = responseModel.getBodyAsList(GetDanaServicesListResponse.class);
					List<DanaService> result = new ArrayList<DanaService>();
					if (objList != null) {
						for (GetDanaServicesListResponse obj : objList) {
							DanaService service = new DanaService();
							service.setServiceId(obj.service_id);
							// Type and record state are converted from raw codes with
							// ServiceType.getType and ServiceRecordType.getType, the same
							// conversions used for the user cloud info entries.
							service.setServiceType(ServiceType.getType(obj.service_type));
							service.setServiceRecordType(ServiceRecordType.getType(obj.service_state));
							service.setServiceName(obj.service_name);
							service.setDesc(obj.desc);
							result.add(service);
						}
					}
					if (handler != null) {
						// The count is taken from the response envelope, not from the number of
						// mapped services.
						handler.onSuccess(new GetDanaServicesListResult(requestId, result,responseModel.count));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetDanaServicesListResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetDanaServicesListResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 查询获取免费云存储服务。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 *
	 * @param requestId
	 *            消息ID
	 * @param handler
	 *            结果处理类
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 */
	public boolean getFreeService(final int requestId, final PlatformResultHandler handler) {
		// Only the login state is checked; the request carries nothing but the request id.
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetFreeServiceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		GetFreeServiceRequest getFreeServiceListRequest = new GetFreeServiceRequest(requestId);
		request.setHttpBody(new JsonBody(getFreeServiceListRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse responseModel, Response response) {
				// Codes 0 and 2020 both lead to onSuccess with the mapped packages; the code is
				// passed on in the result, so the caller can tell the two apart.
				if (responseModel.code == 0 || responseModel.code == 2020) {
					List<GetFreeServiceResponse> list = responseModel.getBodyAsList(GetFreeServiceResponse.class);
					List<FreeServiceInfo> result = new ArrayList<FreeServiceInfo>();
					if (list != null) {
						for (GetFreeServiceResponse res : list) {
							FreeServiceInfo info = new FreeServiceInfo();
							info.setPackageId(res.package_id);
							// The package expiry is copied as sent, without the
							// seconds-to-milliseconds scaling used for the user cloud info times.
							info.setExpireTime(res.expire_time);
							List<FreeService> freeServices = new ArrayList<FreeService>();
							// Each package lists its services as a JSON array string in
							// package_param. It is parsed into elements, and each element is read
							// by Gson into a child response before being mapped to a FreeService.
							Gson gson = new Gson();
							// package_param 是服务列表的 JSON 数组字符串
							JsonArray jsonArray = new JsonParser().parse(res.package_param).getAsJsonArray();
							List<GetFreeServiceChildResponse> freeres = new ArrayList<GetFreeServiceChildResponse>();
							for (JsonElement jsonElement : jsonArray) {
								freeres.add(gson.fromJson(jsonElement, GetFreeServiceChildResponse.class));
							}
							for (GetFreeServiceChildResponse freService : freeres) {
								FreeService service = new FreeService();
								service.setNum(freService.num);
								service.setServiceId(freService.service_id);
								service.setServiceName(freService.service_name);
								// Each child service is mapped with the same type and record state
								// conversions as the service lists, plus its count, size and
								// length.
								service.setServiceType(ServiceType.getType(freService.service_type));
								service.setSpaceSize(freService.space_size);
								service.setTimeLen(freService.time_len);
								service.setServiceRecordType(ServiceRecordType.getType(freService.service_state));
								freeServices.add(service);
							}
							info.setFreeServices(freeServices);
							result.add(info);
						}
					}
					if (handler != null) {
						// Count and code both come from the response envelope.
						handler.onSuccess(new GetFreeServiceResult(requestId, result,responseModel.count,responseModel.code));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetFreeServiceResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetFreeServiceResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 获取云端文件对象列表。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 *
	 * @param requestId
	 *            消息ID
	 * @param dirId
	 *            目录ID
	 * @param reqType
	 *            请求类型
	 * @param orderBy
	 *            排序方式
	 * @param keyword
	 *            查询条件，为null时按空字符串处理
	 * @param pageNo
	 *            页数
	 * @param pageSize
	 *            每页记录数
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.FileObject
	 * @see com.velravik.video.sdk.cloud.storage.request.GetObjectsListRequest
	 */
	public boolean getObjectsList(final int requestId, String dirId, FileObjectReqType reqType, final FileObjectSortMethod orderBy,
			String keyword, int pageNo, int pageSize, final PlatformResultHandler handler) {
		// reqType and orderBy are required; dirId, pageNo and pageSize are passed to the request
		// without checks here.
		if (reqType == null || orderBy == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetObjectsListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetObjectsListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		String actualKeyword = keyword == null ? "" : keyword;
		// Every object query goes to SERVER; the device path cache is not consulted for file
		// objects.
		Request request = new Request(SERVER);
		GetObjectsListRequest getObjectsListRequest = new GetObjectsListRequest(requestId, dirId, reqType, orderBy, actualKeyword, pageNo, pageSize);
		request.setHttpBody(new JsonBody(getObjectsListRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			// Re-sorts on the client only for SORT_BY_SYS, and every other method keeps the
			// server's order. Collections.sort works in place on the list passed in, and any
			// exception from the comparator is caught so the listing still reaches the handler.
			private List<FileObject> sortList(List<FileObject> fileObjects, FileObjectSortMethod sortMethod) {
				if (FileObjectSortMethod.SORT_BY_SYS == sortMethod) {
					try {
						Collections.sort(fileObjects, new SortBySys());
					} catch (Exception e) {
						// 排序失败时保持原顺序
					}
				}
				return fileObjects;
			}

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					// The body list is mapped one object per entry. The server's flag field
					// becomes the file suffix.
					List<GetObjectsListResponse> rsp = responseModel.getBodyAsList(GetObjectsListResponse.class);
					List<FileObject> result = new ArrayList<FileObject>();
					for (GetObjectsListResponse tmp : rsp) {
						FileObject obj = new FileObject();
						obj.setId(tmp.id);
						obj.setFileName(tmp.object_name);
						obj.setDirId(tmp.pre_dir_id);
						obj.setFileSize(tmp.object_size);
						obj.setFileType(FileObjectType.getType(tmp.object_type));
						obj.setSuffix(tmp.flag);
						// create_time is scaled from seconds to the milliseconds that FileObject
						// stores, the same times SortBySys later compares.
						obj.setCreateTime(tmp.create_time * 1000L);
						obj.setCloudObjectName(tmp.cloud_object_name);
						result.add(obj);
					}
					// Sorting happens before the handler is called, so the handler receives the
					// final order.
					List<FileObject> sortedResult = sortList(result, orderBy);
					if (handler != null) {
						handler.onSuccess(new GetObjectsListResult(requestId, sortedResult, responseModel.count));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetObjectsListResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetObjectsListResult(requestId), e);
				}
			}

			/**
			 * 按文件类型编号降序，同类型按创建时间从新到旧排序
			 */
			class SortBySys implements Comparator<FileObject> {

				@Override
				public int compare(FileObject fileObject1, FileObject fileObject2) {
					// The type difference is taken first, so both objects need a non-null file
					// type. Example: types 3 and 1 give 2, returned as -2, so type 3 sorts first.
					// Equal types fall through to creation time, where the later time returns -1
					// and comes first.
					int typeDiff = fileObject1.getFileType().getNum() - fileObject2.getFileType().getNum();
					if (fileObject1 == fileObject2) {
						return 0;
					}
					if (typeDiff != 0) {
						return -typeDiff;
					}
					// Returning -1, 0 or 1 from the sign of the long difference keeps the result
					// exact; casting timeDiff to int could flip its sign for gaps beyond the int
					// range.
					long timeDiff = fileObject1.getCreateTime() - fileObject2.getCreateTime();
					if (timeDiff == 0L) {
						return 0;
					}
					if (timeDiff > 0L) {
						return -1;
					}
					if (timeDiff < 0L) {
						return 1;
					}
					return 0;
				}
			}
		});
		return true;
	}

	/**
	 * 查询用户云存储统计信息。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 *
	 * @param requestId
	 *            消息ID
	 * @param handler
	 *            结果处理类
	 * @param serviceType
	 *            服务类型
	 * @return true表示请求发送成功,false表示发送失败
	 *
	 */

    public boolean getStatisticalCloudInfo(final int requestId, ServiceType serviceType,final PlatformResultHandler handler) {

        // A null service type fails locally; any other type goes to the server.
        if(serviceType == null){
            if(handler != null){
                handler.onOtherFailure(new GetStatisticalCloudInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null && !mSession.isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetStatisticalCloudInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        GetStatisticalCloudInfoRequest getStatisticalCloudInfoRequest = new GetStatisticalCloudInfoRequest(requestId,serviceType);
        request.setHttpBody(new JsonBody(getStatisticalCloudInfoRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            protected void onSuccess(BaseResponse responseModel, Response response) {
                if (responseModel.code == 0) {
                    // A null body list yields an empty success instead of a failure.
                    List<GetStatisticalCloudInfoResponse> rsp = responseModel.getBodyAsList(GetStatisticalCloudInfoResponse.class);
                    ArrayList<StatisticalCloudInfo> result = new ArrayList<StatisticalCloudInfo>();
                    if(rsp != null ) {
                        for (GetStatisticalCloudInfoResponse res : rsp) {
                            StatisticalCloudInfo info = new StatisticalCloudInfo();
                            info.setServiceType(ServiceType.getType(res.service_type));
                            // The state field is converted with ServiceState here, not with the
                            // ServiceRecordType used by the service and user cloud info lists.
                            info.setServiceState(ServiceState.getType(res.state));
                            info.setSpaceSize(res.space_size);
                            info.setUsedSpaceSize(res.used_space_size);
                            info.setNum(res.num);
                            info.setUsedNum(res.used_num);
                            info.setTimeLen(res.time_len);
                            result.add(info);
                        }
                    }
                    if (handler != null) {
						// Count comes from the response envelope.
						handler.onSuccess(new GetStatisticalCloudInfoResult(requestId, result,responseModel.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(responseModel.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetStatisticalCloudInfoResult(requestId), responseModel.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new GetStatisticalCloudInfoResult(requestId), e);
                }
            }
        });
        return true;
    }

	/**
	 * 批量查询录像上传的回调地址。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * @param requestId
	 * 			消息ID
	 * @param objects	FileObject对象集合
	 * @param pageNo	页号
	 * @param pageSize	一页记录数
	 * @param handler	回调接口
	 *
	 * @see com.velravik.video.sdk.cloud.storage.entity.FileObject
	 * @see com.velravik.video.sdk.cloud.storage.request.GetUploadObjectInfoRequest
	 *
	 * @return true 接口执行完毕
	 */
	public boolean getUploadObjectInfo(final int requestId,List<FileObject> objects,int pageNo,int pageSize,final PlatformResultHandler handler){
		// Pages start at 1, so a page number or size of 0 fails locally, as does an empty object
		// list.
		if(objects == null || objects.size() == 0 || pageNo < 1 || pageSize < 1){
			if(handler != null ){
				handler.onOtherFailure(new GetUploadObjectInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetUploadObjectInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		// The whole object list goes into one request together with the paging values.
		GetUploadObjectInfoRequest mGetUploadObjectInfoRequest = new GetUploadObjectInfoRequest(requestId,objects,pageNo,pageSize);
		request.setHttpBody(new JsonBody(mGetUploadObjectInfoRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {

					List<GetUpLoadObjectInfoResponse> rsp = responseModel
							.getBodyAsList(GetUpLoadObjectInfoResponse.class);
					List<FileObjectInfo> result = new ArrayList<FileObjectInfo>();
					// Each entry keeps the local name, the cloud name and the site path, bucket
					// and host needed to place the upload.
					for(GetUpLoadObjectInfoResponse tmp : rsp) {
						FileObjectInfo obj = new FileObjectInfo();
						obj.setFileName(tmp.object_name);
						obj.setCloudFileName(tmp.cloud_object_name);
						obj.setSitePath(tmp.site_path);
						obj.setBucket(tmp.bucket);
						obj.setHostName(tmp.host_name);
						result.add(obj);
					}
					if (handler != null) {
						// Count comes from the response envelope and can be larger than the page
						// returned.
						handler.onSuccess(new GetUploadObjectInfoResult(requestId, result,responseModel.count));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetUploadObjectInfoResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetUploadObjectInfoResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 同步批量查询录像上传信息。
	 * @param objects	FileObject对象集合
	 * @param pageNo	页号
	 * @param pageSize	一页记录数
	 * @return GetUploadObjectInfoResult
	 */
	public GetUploadObjectInfoResult getUploadObjectInfo(List<FileObject> objects, int pageNo, int pageSize) {
		// Synchronous overload: it blocks the calling thread on the HTTP client, skips the login
		// check that the asynchronous variant makes, and uses 0 as the request id.
		if (objects == null || objects.size() == 0 || pageNo < 1 || pageSize < 1) {
			// Bad arguments are reported inside the result with code -1, not through a handler.
			return new GetUploadObjectInfoResult(new HttpClientException(HttpClientException.ClientException.ParameterException), -1);
		}
		Request request = new Request(SERVER);
		GetUploadObjectInfoRequest mGetUploadObjectInfoRequest = new GetUploadObjectInfoRequest(0, objects, pageNo, pageSize);
		request.setHttpBody(new JsonBody(mGetUploadObjectInfoRequest));
		// A new client is built from the global context for each call, and the call returns only
		// when the response or its exception is available.
		Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
		if (response.isSuccess()) {
			// The envelope is read only after the transport reported success; the code inside it
			// then decides between data and error.
			BaseResponse responseModel = response.getObject(BaseResponse.class);
			if (responseModel.code == 0) {
				List<GetUpLoadObjectInfoResponse> rsp = responseModel.getBodyAsList(GetUpLoadObjectInfoResponse.class);
				List<FileObjectInfo> result = new ArrayList<FileObjectInfo>();
				for (GetUpLoadObjectInfoResponse tmp : rsp) {
					FileObjectInfo obj = new FileObjectInfo();
					obj.setFileName(tmp.object_name);
					obj.setCloudFileName(tmp.cloud_object_name);
					obj.setSitePath(tmp.site_path);
					obj.setBucket(tmp.bucket);
					obj.setHostName(tmp.host_name);
					result.add(obj);
				}
				// Success result: mapped list, no exception and the envelope count.
				return new GetUploadObjectInfoResult(result, null, responseModel.count);
			}
			if (mSession != null) {
				mSession.catchSessionErrorState(responseModel.code);
			}
			// Server-side failure: no exception, and the server code in place of a count.
			return new GetUploadObjectInfoResult(null, responseModel.code);
		}
		// Transport failure: the response's exception, with -1 as the code.
		return new GetUploadObjectInfoResult(response.getException(), -1);
	}

    /**
     * 获取录像下载信息。<br/>
     * 查询结果为异步结果，请在 handler 中处理获取到的数据。
     * @param requestId   消息ID
     * @param objectIds   录像Id列表
     * @param pageNo      第几页
     * @param pageSize    一页显示数量
     * @see com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo
     * @see com.velravik.video.sdk.cloud.storage.request.GetDownLoadObjectInfoRequest
     */
    public boolean getDownLoadObjectInfo(final int requestId,List<String> objectIds,int pageNo,int pageSize,final PlatformResultHandler handler){
        // The bounds match the upload variant: a non-empty id list and positive page values.
        if(objectIds == null || objectIds.size() <= 0 || pageNo <= 0 || pageSize <=0){
            if(handler != null){
                handler.onOtherFailure(new GetDownLoadObjectInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (mSession != null && !mSession.isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDownLoadObjectInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        // The object ids and paging values go into one request.
        GetDownLoadObjectInfoRequest mGetDownLoadObjectInfoRequest = new GetDownLoadObjectInfoRequest(requestId,objectIds,pageNo,pageSize);
        request.setHttpBody(new JsonBody(mGetDownLoadObjectInfoRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse responseModel, Response response) {
                if (responseModel.code == 0) {

                    List<GetDownLoadObjectInfoResponse> rsp = responseModel
                            .getBodyAsList(GetDownLoadObjectInfoResponse.class);
                    List<DownLoadObjectInfo> result = new ArrayList<DownLoadObjectInfo>();
                    // A null body list yields an empty success.
                    if(rsp != null) {
                        for (GetDownLoadObjectInfoResponse tmp : rsp) {
                            DownLoadObjectInfo obj = new DownLoadObjectInfo();
                            obj.setBucket(tmp.bucket);
                            obj.setCloudObjectName(tmp.cloud_object_name);
                            obj.setHostName(tmp.host_name);
                            obj.setSitePath(tmp.site_path);
                            // Each entry keeps its object id so the caller can pair download
                            // locations with the ids it asked for.
                            obj.setObjectId(tmp.object_id);
                            result.add(obj);
                        }
                    }
                    if (handler != null) {
						// Count comes from the response envelope.
						handler.onSuccess(new GetDownLoadObjectInfoResult(requestId, result,responseModel.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(responseModel.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDownLoadObjectInfoResult(requestId), responseModel.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDownLoadObjectInfoResult(requestId), e);
                }
            }
        });
        return true;
    }

    /**
     * 同步获取录像下载信息。
     * @param objectIds   录像Id列表
     * @param pageNo      第几页
     * @param pageSize    一页显示数量
     * @return GetDownLoadObjectInfoResult
     */
    public GetDownLoadObjectInfoResult getDownLoadObjectInfo(List<String> objectIds, int pageNo, int pageSize) {
        // Synchronous overload: no login check, request id 0, and it blocks on the HTTP client.
        if (objectIds == null || objectIds.size() <= 0 || pageNo <= 0 || pageSize <= 0) {
            return new GetDownLoadObjectInfoResult(new HttpClientException(HttpClientException.ClientException.ParameterException), -1);
        }
        Request request = new Request(SERVER);
        GetDownLoadObjectInfoRequest mGetDownLoadObjectInfoRequest = new GetDownLoadObjectInfoRequest(0, objectIds, pageNo, pageSize);
        request.setHttpBody(new JsonBody(mGetDownLoadObjectInfoRequest));
        // A new client is built from the global context for each call.
        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response.isSuccess()) {
            BaseResponse responseModel = response.getObject(BaseResponse.class);
            if (responseModel.code == 0) {
                List<GetDownLoadObjectInfoResponse> rsp = responseModel.getBodyAsList(GetDownLoadObjectInfoResponse.class);
                List<DownLoadObjectInfo> result = new ArrayList<DownLoadObjectInfo>();
                if (rsp != null) {
                    for (GetDownLoadObjectInfoResponse tmp : rsp) {
                        DownLoadObjectInfo obj = new DownLoadObjectInfo();
                        obj.setBucket(tmp.bucket);
                        obj.setCloudObjectName(tmp.cloud_object_name);
                        obj.setHostName(tmp.host_name);
                        obj.setSitePath(tmp.site_path);
                        obj.setObjectId(tmp.object_id);
                        result.add(obj);
                    }
                }
                // Success result with the mapped list, the envelope count, no exception and code
                // 0.
                return new GetDownLoadObjectInfoResult(result, responseModel.count, null, 0);
            }
            if (mSession != null) {
                mSession.catchSessionErrorState(responseModel.code);
            }
            // Server-side failure carries the server code and no exception.
            return new GetDownLoadObjectInfoResult(null, responseModel.code);
        }
        // Transport failure carries the response's exception and -1.
        return new GetDownLoadObjectInfoResult(response.getException(), -1);
    }

	/**
	 * 获取录像列表。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * @param requestId
	 *            消息ID
	 * @param deviceId
	 *            设备ID
	 * @param channel
	 *            通道号
	 * @param startTime
	 *            开始时间戳
	 * @param pageNo
	 *            页数
	 * @param recNum
	 *            每页记录数
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.CloudRecord
	 * @see com.velravik.video.sdk.cloud.storage.request.UserDeviceRecordListRequest
	 */
	public boolean getCloudRecordList(final int requestId, String deviceId, int channel, final long startTime, int pageNo, int recNum, final PlatformResultHandler handler) {
		// Channel and start time may be 0, while the page number and records per page start at 1.
		if (TextUtils.isEmpty(deviceId) || channel < 0 || startTime < 0 || pageNo < 1 || recNum < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudRecordListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudRecordListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

        String actualServer;
        // Prefers the server cached for this device by getDeviceServers; an uncached or empty path
        // falls back to SERVER. Calling getDeviceServers first is what routes this query to the
        // device's own server.
        String serverPath = mDeviceServerPaths.get(deviceId);
        if (!TextUtils.isEmpty(serverPath)) {
            actualServer = serverPath;
        } else {
            actualServer = SERVER;
        }
		// The request goes to the chosen server, while the body carries the device, channel, start
		// time and paging values.
		Request request = new Request(actualServer);
		UserDeviceRecordListRequest mUserDeviceRecordListRequest = new UserDeviceRecordListRequest(requestId, deviceId, channel, startTime, pageNo, recNum);
		request.setHttpBody(new JsonBody(mUserDeviceRecordListRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					if (handler != null) {
						// Records are only mapped when a handler exists, since the result has no
						// other consumer.
						List<UserDeviceRecordListResponse> rsp = responseModel.getBodyAsList(UserDeviceRecordListResponse.class);
						List<CloudRecord> result = new ArrayList<CloudRecord>();
						for (UserDeviceRecordListResponse tmp : rsp) {
							CloudRecord obj = new CloudRecord();
							obj.setDeviceId(tmp.device_id);
							obj.setChannel(tmp.chan_no);
							// The start time and length are copied as sent, without the
							// seconds-to-milliseconds scaling used elsewhere in this class.
							obj.setStartTime(tmp.start_time);
							obj.setLength(tmp.time_len);
							// The record type is converted with
							// CloudRecordType.getCloudRecordType.
							obj.setType(CloudRecordType.getCloudRecordType(tmp.record_type));
                            // Each mapped record is logged through its toString.
                            DanaLog.d(obj.toString());
							result.add(obj);
						}
						// Sorted ascending by start time, oldest first. Equal times compare as 0,
						// and because Collections.sort is stable such records keep the order the
						// server sent.
						Collections.sort(result, new Comparator<CloudRecord>() {

							@Override
							public int compare(CloudRecord cloudRecord1, CloudRecord cloudRecord2) {
								return cloudRecord1.getStartTime() > cloudRecord2.getStartTime() ? 1 : (cloudRecord1.getStartTime() < cloudRecord2.getStartTime() ? -1 : 0);
							}

						});
						// Count comes from the response envelope, not from the number of records
						// mapped.
						handler.onSuccess(new GetCloudRecordListResult(requestId, result, responseModel.count));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudRecordListResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetCloudRecordListResult(requestId), e);
				}
			}
		});
		return true;
	}
	/**
	 * 获取录像回放信息。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param deviceId
	 *            设备ID
	 * @param channel
	 *            通道号
	 * @param startTime
	 *            开始时间戳
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo
	 * @see com.velravik.video.sdk.cloud.storage.request.UserDeviceGetRecordInfoRequest
	 */
	public boolean getCloudRecordPlayInfo(final int requestId, String deviceId, int channel, long startTime, final PlatformResultHandler handler) {
		// Same bounds as the record list: a non-empty device id and a channel and start time that
		// are 0 or more.
		if (TextUtils.isEmpty(deviceId) || channel < 0 || startTime < 0) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
        String actualServer;
        // Uses the same device path cache and SERVER fallback as getCloudRecordList, so both
        // queries reach the same server for a given device.
        String serverPath = mDeviceServerPaths.get(deviceId);
        if (!TextUtils.isEmpty(serverPath)) {
            actualServer = serverPath;
        } else {
            actualServer = SERVER;
        }
		Request request = new Request(actualServer);
		// The start time identifies which recording is asked for.
		UserDeviceGetRecordInfoRequest mUserDeviceGetRecordInfoRequest = new UserDeviceGetRecordInfoRequest(requestId, deviceId, channel, startTime);
		request.setHttpBody(new JsonBody(mUserDeviceGetRecordInfoRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					// Play info is only mapped when a handler exists.
					if (handler != null) {
						List<UserDeviceGetRecordInfoResponse> rsp = responseModel.getBodyAsList(UserDeviceGetRecordInfoResponse.class);
						List<CloudRecordPlayInfo> result = new ArrayList<CloudRecordPlayInfo>();
						for (UserDeviceGetRecordInfoResponse tmp : rsp) {
							CloudRecordPlayInfo obj = new CloudRecordPlayInfo();
							// The storage site is converted through
							// RecordStoreSite.getRecordStoreSite.
							obj.setSite(RecordStoreSite.getRecordStoreSite(tmp.save_site));
							obj.setPath(tmp.save_path);
							// The offset, codec types, bucket, host and path are copied as sent.
							obj.setOffset(tmp.pos_offset);
							obj.setVideoType(tmp.video_type);
							obj.setAudioType(tmp.audio_type);
							obj.setBucket(tmp.bucket);
							obj.setHost(tmp.host_name);
							obj.setPath(tmp.save_path);
							// The record version and file index are copied as sent, alongside the
							// start time and length.
							obj.setVersion(tmp.record_version);
							obj.setFileIndex(tmp.file_index);
							obj.setStartTime(tmp.start_time);
							obj.setTimeLen(tmp.time_len);
							result.add(obj);
						}
						// Count comes from the response envelope.
						handler.onSuccess(new GetCloudRecordPlayInfoResult(requestId, result, responseModel.count));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudRecordPlayInfoResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId), e);
				}
			}
		});
		return true;

	}

	/**
	 * 获取用户云存令牌。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.UserCloudToken
	 * @see com.velravik.video.sdk.cloud.storage.request.GetUserCloudTokenRequest
	 */
	public boolean getUserCloudToken(final int requestId, final PlatformResultHandler handler) {
		
		// Only the login state is checked; the request carries nothing but the request id.
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserCloudTokenResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		GetUserCloudTokenRequest getUserCloudTokenRequest = new GetUserCloudTokenRequest(requestId);
		request.setHttpBody(new JsonBody(getUserCloudTokenRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				// Tokens are only mapped when a handler exists.
				if (responseModel.code == 0) {
					if (handler != null) {
						List<GetUserCloudTokenResponse> userCloudTokenResponses = responseModel.getBodyAsList(GetUserCloudTokenResponse.class);
						List<UserCloudToken> userCloudTokens = new ArrayList<>();
						// Each token keeps its key id, key secret and token string; only the
						// expiry is converted.
						for (GetUserCloudTokenResponse userCloudToken : userCloudTokenResponses) {
							UserCloudToken userCloudTokenInfo = new UserCloudToken();
							userCloudTokenInfo.setCloudKeyId(userCloudToken.cloud_keyId);
							userCloudTokenInfo.setCloudKeySecret(userCloudToken.cloud_keySecret);
							userCloudTokenInfo.setCloudToken(userCloudToken.cloud_token);
							// The pattern quotes Z as literal text, so the time zone has to be set
							// to UTC explicitly for the value to be read as UTC. A new formatter
							// is built for each token.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
							sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
							try {
								// Milliseconds divided by 1000 give epoch seconds; a timestamp one
								// hour after the epoch parses to 3,600,000 ms and is stored as
								// 3600.
								long cloudExpireTime = sdf.parse(userCloudToken.cloud_expireTime).getTime()/1000;
								userCloudTokenInfo.setCloudExpireTime(cloudExpireTime);
							} catch (ParseException e) {
								e.printStackTrace();
								// An unparseable expiry does not fail the call; the token is kept
								// with expiry 0.
								userCloudTokenInfo.setCloudExpireTime(0);
							}
							userCloudTokens.add(userCloudTokenInfo);
						}
						// Both the envelope count and the code travel with the tokens.
						handler.onSuccess(new GetUserCloudTokenResult(requestId, userCloudTokens, responseModel.count, responseModel.code));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						// Unlike most failure results here, this one also carries the server code.
						handler.onCommandExecFailure(new GetUserCloudTokenResult(requestId, responseModel.code), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetUserCloudTokenResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 同步获取用户云存令牌。
	 *
	 * @param requestId
	 *            消息ID
	 * @return GetUserCloudTokenResult
	 */
	public GetUserCloudTokenResult getUserCloudToken(int requestId) {
		// Synchronous overload: no login check and no argument check; it blocks on a new HTTP
		// client built from the global context.
		Request request = new Request(SERVER);
		GetUserCloudTokenRequest getUserCloudTokenRequest = new GetUserCloudTokenRequest(requestId);
		request.setHttpBody(new JsonBody(getUserCloudTokenRequest));
		Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
		// Both a null response and a failed response take the transport failure path below.
		if (response != null && response.isSuccess()) {
			BaseResponse responseModel = response.getObject(BaseResponse.class);
			if (responseModel.code == 0) {
				List<GetUserCloudTokenResponse> userCloudTokenResponses = responseModel.getBodyAsList(GetUserCloudTokenResponse.class);
				List<UserCloudToken> userCloudTokens = new ArrayList<>();
				for (GetUserCloudTokenResponse userCloudToken : userCloudTokenResponses) {
					UserCloudToken userCloudTokenInfo = new UserCloudToken();
					userCloudTokenInfo.setCloudKeyId(userCloudToken.cloud_keyId);
					userCloudTokenInfo.setCloudKeySecret(userCloudToken.cloud_keySecret);
					userCloudTokenInfo.setCloudToken(userCloudToken.cloud_token);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
					try {
						long cloudExpireTime = sdf.parse(userCloudToken.cloud_expireTime).getTime()/1000;
						userCloudTokenInfo.setCloudExpireTime(cloudExpireTime);
					} catch (ParseException e) {
						e.printStackTrace();
						userCloudTokenInfo.setCloudExpireTime(0);
					}
					userCloudTokens.add(userCloudTokenInfo);
				}
				// Same mapping and expiry conversion as the asynchronous variant, returned
				// directly with the count and code.
				return new GetUserCloudTokenResult(requestId, userCloudTokens, responseModel.count, responseModel.code);
			}
			if (mSession != null) {
				mSession.catchSessionErrorState(responseModel.code);
			}
			// Server-side failure carries the request id and the server code.
			return new GetUserCloudTokenResult(requestId, responseModel.code);
		}
		// Transport failure uses -1 as the code and carries the response's exception.
		return new GetUserCloudTokenResult(requestId, -1, response.getException());
	}
	
	/**
	 * 获取用户云存令牌（带设备id）。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.UserCloudToken
	 * @see com.velravik.video.sdk.cloud.storage.request.GetUserDeviceCloudTokenRequest
	 */
	public boolean getUserDeviceCloudToken(final int requestId, final PlatformResultHandler handler) {
		
		// Same flow as getUserCloudToken but built from the device token request and response
		// classes; only the login state is checked.
		if(mSession!=null&&!mSession.isSessionLogin()){
			if(handler!=null){
				handler.onOtherFailure(new GetUserDeviceCloudTokenResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		GetUserDeviceCloudTokenRequest getUserDeviceCloudTokenRequest = new GetUserDeviceCloudTokenRequest(requestId);
		request.setHttpBody(new JsonBody(getUserDeviceCloudTokenRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					if(handler!=null){
						// Device tokens are mapped into the same UserCloudToken type as user
						// tokens, so callers handle both alike.
						List<GetUserDeviceCloudTokenResponse> deviceCloudTokenResponses = responseModel.getBodyAsList(GetUserDeviceCloudTokenResponse.class);
						List<UserCloudToken> userCloudTokens = new ArrayList<>();
						for (GetUserDeviceCloudTokenResponse userDeviceCloudToken: deviceCloudTokenResponses) {
							UserCloudToken userDeviceCloudTokenInfo = new UserCloudToken();
							userDeviceCloudTokenInfo.setCloudKeyId(userDeviceCloudToken.cloud_keyId);
							userDeviceCloudTokenInfo.setCloudKeySecret(userDeviceCloudToken.cloud_keySecret);
							userDeviceCloudTokenInfo.setCloudToken(userDeviceCloudToken.cloud_token);
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
							sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
							try {
								// Same UTC parsing as the user token: epoch seconds on success, 0
								// when the expiry cannot be parsed.
								long cloudExpireTime = sdf.parse(userDeviceCloudToken.cloud_expireTime).getTime()/1000;
								userDeviceCloudTokenInfo.setCloudExpireTime(cloudExpireTime);
							} catch (ParseException e) {
								e.printStackTrace();
								userDeviceCloudTokenInfo.setCloudExpireTime(0);
							}
							userCloudTokens.add(userDeviceCloudTokenInfo);
						}
						handler.onSuccess(new GetUserDeviceCloudTokenResult(requestId, userCloudTokens, responseModel.count,responseModel.code));
					}
				} else {
					if(mSession!=null){
						mSession.catchSessionErrorState(responseModel.code);
					}
					if(handler!=null){
						// The failure result carries the server code, as in the user token
						// variant.
						handler.onCommandExecFailure(new GetUserDeviceCloudTokenResult(requestId,responseModel.code), responseModel.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response response) {
				if(handler!=null){
					handler.onOtherFailure(new GetUserDeviceCloudTokenResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 同步获取用户云存令牌（带设备id）。
	 *
	 * @param requestId
	 *            消息ID
	 * @return GetUserDeviceCloudTokenResult
	 */
	public GetUserDeviceCloudTokenResult getUserDeviceCloudToken(int requestId) {
		// Synchronous overload with the same flow as the synchronous user token call: no checks, a
		// new client and a blocking call.
		Request request = new Request(SERVER);
		GetUserDeviceCloudTokenRequest getUserDeviceCloudTokenRequest = new GetUserDeviceCloudTokenRequest(requestId);
		request.setHttpBody(new JsonBody(getUserDeviceCloudTokenRequest));
		Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
		// A null response and a failed response both lead to the transport failure result below.
		if (response != null && response.isSuccess()) {
			BaseResponse responseModel = response.getObject(BaseResponse.class);
			if (responseModel.code == 0) {
				List<GetUserDeviceCloudTokenResponse> deviceCloudTokenResponses = responseModel.getBodyAsList(GetUserDeviceCloudTokenResponse.class);
				List<UserCloudToken> userCloudTokens = new ArrayList<>();
				for (GetUserDeviceCloudTokenResponse userDeviceCloudToken : deviceCloudTokenResponses) {
					UserCloudToken userDeviceCloudTokenInfo = new UserCloudToken();
					userDeviceCloudTokenInfo.setCloudKeyId(userDeviceCloudToken.cloud_keyId);
					userDeviceCloudTokenInfo.setCloudKeySecret(userDeviceCloudToken.cloud_keySecret);
					userDeviceCloudTokenInfo.setCloudToken(userDeviceCloudToken.cloud_token);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
					try {
						long cloudExpireTime = sdf.parse(userDeviceCloudToken.cloud_expireTime).getTime()/1000;
						userDeviceCloudTokenInfo.setCloudExpireTime(cloudExpireTime);
					} catch (ParseException e) {
						e.printStackTrace();
						userDeviceCloudTokenInfo.setCloudExpireTime(0);
					}
					userCloudTokens.add(userDeviceCloudTokenInfo);
				}
				return new GetUserDeviceCloudTokenResult(requestId, userCloudTokens, responseModel.count, responseModel.code);
			}
			if (mSession != null) {
				mSession.catchSessionErrorState(responseModel.code);
			}
			// Server-side failure carries the request id and the server code.
			return new GetUserDeviceCloudTokenResult(requestId, responseModel.code);
		}
		// Transport failure uses -1 as the code and carries the response's exception.
		return new GetUserDeviceCloudTokenResult(requestId, -1, response.getException());
	}

	/**
	 * 根据设备ID获取服务器地址
	 *
	 * @param requestId 请求消息ID
	 * @param deviceIds 设备ID列表
	 * @param handler 回调接口
	 * @return true表示接口执行完毕
	 *
	 * @see com.velravik.video.sdk.cloud.storage.request.GetDeviceServersRequest
	 *
	 */
	public boolean getDeviceServers(final int requestId, List<String> deviceIds, final PlatformResultHandler handler) {
		// A null or empty device list fails locally before the cache is checked.
		if (deviceIds == null || deviceIds.size() == 0) {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceServersResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceServersResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		// The network is skipped only when every requested device already has a non-empty cached
		// path. A single missing device sends the whole list again, and the response refreshes
		// every entry it contains.
		boolean isCached = true;
		for (String deviceId : deviceIds) {
			String cachedServerPath = mDeviceServerPaths.get(deviceId);
			if (TextUtils.isEmpty(cachedServerPath)) {
				isCached = false;
				break;
			}
		}
		if (isCached) {
			if (handler != null) {
				// The cached case reports a success built from the request id alone; the paths
				// themselves stay inside this class and are not returned to the caller.
				handler.onSuccess(new GetDeviceServersResult(requestId));
			}
			return true;
		}

		// Server lookups always go to SERVER, never to a cached device path.
		Request request = new Request(SERVER);
		GetDeviceServersRequest getDeviceServersRequest = new GetDeviceServersRequest(requestId, deviceIds);
        request.setHttpBody(new JsonBody(getDeviceServersRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse responseModel, Response response) {
                if (responseModel.code == 0) {
                        // The body list is mapped entry by entry into DeviceServerInfo, whose
                        // getServerPath result is what gets cached.
                        List<GetDeviceServersResponse> obj = responseModel.getBodyAsList(GetDeviceServersResponse.class);
                        for (GetDeviceServersResponse getDeviceServerResponse : obj) {
                            DeviceServerInfo deviceServerInfo = new DeviceServerInfo();
                            deviceServerInfo.setDeviceId(getDeviceServerResponse.device_id);
                            deviceServerInfo.setPath(getDeviceServerResponse.path);
                            deviceServerInfo.setPort(getDeviceServerResponse.port);
                            deviceServerInfo.setServer(getDeviceServerResponse.server);
                            // Cached under the device id; a later entry for the same id replaces
                            // the earlier one. The map is written before the handler runs, so a
                            // record query started from onSuccess already sees the new path.
                            mDeviceServerPaths.put(deviceServerInfo.getDeviceId(), deviceServerInfo.getServerPath());
                        }
                    if (handler != null) {
						// The success result carries the code, while the new paths are only
						// reachable through the cache.
						handler.onSuccess(new GetDeviceServersResult(requestId, responseModel.code));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(responseModel.code);
                    }
                    if (handler != null) {
						handler.onCommandExecFailure(new GetDeviceServersResult(requestId, responseModel.code), responseModel.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDeviceServersResult(requestId), e);
                }
            }
        });
        return true;
    }
    /**
     * 查询消息是否关联录像。<br/>
     * 查询结果为异步结果，请在 handler 中处理获取到的数据。
     *
     * @param requestId
     *            消息ID
     * @param deviceIds
     *            设备ID列表
     * @param msgIds
     *            消息ID列表
     * @param channels
     *            通道号列表
     * @param startTimes
     *            开始时间戳列表
     * @param handler
     *            回调接口
     * @param pageNo
     *            第几页
     * @param pageSize
     *            每页显示数量
     * @return true 接口执行完毕
     * @see com.velravik.video.sdk.cloud.storage.request.CheckMsgIsLinkRecordRequest
     */
    public boolean checkMsgIsLinkRecord(final int requestId, List<String> deviceIds, List<String> msgIds, List<Integer> channels, List<Long> startTimes, int pageSize, int pageNo,final PlatformResultHandler handler) {
        // All four lists must be non-null, non-empty and of equal length, because the request
        // pairs device, message, channel and start time by index; the page values must also be
        // positive.
        if (deviceIds == null
                || msgIds == null
                || channels == null
                || startTimes == null
                || deviceIds.size() == 0
                || msgIds.size() == 0
                || channels.size() == 0
                || startTimes.size() == 0
                || pageSize <= 0
                || pageNo <=0
                || deviceIds.size() != msgIds.size()
                || msgIds.size() != channels.size()
                || channels.size() != startTimes.size()) {
            if (handler != null) {
                handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (mSession != null && !mSession.isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        // The four parallel lists go into one request.
        CheckMsgIsLinkRecordRequest mCheckMsgIsLinkRecordRequest = new CheckMsgIsLinkRecordRequest(requestId, deviceIds, msgIds, channels, startTimes);
        request.setHttpBody(new JsonBody(mCheckMsgIsLinkRecordRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse responseModel, Response response) {
                if (responseModel.code == 0) {
                    if (handler != null) {
                        List<CheckMsgIsLinkRecordResponse> rsp = responseModel.getBodyAsList(CheckMsgIsLinkRecordResponse.class);
                        Map<String, Boolean> result = new HashMap<String,Boolean>();
                        for (CheckMsgIsLinkRecordResponse tmp : rsp) {
                            // Keyed by message id; is_link 0 means not linked and any other value
                            // means linked. If the same message id appears twice, the last entry
                            // wins.
                            result.put(tmp.msg_id,(tmp.is_link==0?false:true));
                        }
                        // The handler gets only this map, with no count.
                        handler.onSuccess(new CheckMsgIsLinkRecordResult(requestId, result));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(responseModel.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckMsgIsLinkRecordResult(requestId), responseModel.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId), e);
                }
            }
        });
        return true;

    }

    /**
     * 查询多设备的存储方式<br/>
     * @param requestId
     *            消息ID
     * @param deviceIds
     *            设备ID列表
     * @param handler
     *            回调接口
     * @see com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType
     * @see com.velravik.video.sdk.cloud.storage.request.CheckDeviceStreamTypeRequest
     */
    public boolean checkDeviceStreamType(final int requestId,List<String> deviceIds,final PlatformResultHandler handler) {
        // A null or empty device list fails locally.
        if (deviceIds == null
                || deviceIds.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceStreamTypeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (mSession != null && !mSession.isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceStreamTypeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        CheckDeviceStreamTypeRequest mCheckDeviceStreamTypeRequest = new CheckDeviceStreamTypeRequest(requestId, deviceIds);
        request.setHttpBody(new JsonBody(mCheckDeviceStreamTypeRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse responseModel, Response response) {
                if (responseModel.code == 0) {
                    if (handler != null) {
                        List<CheckDeviceStreamTypeResponse> rsp = responseModel.getBodyAsList(CheckDeviceStreamTypeResponse.class);
                        Map<String, CloudRecordStorageType> result = new HashMap<String,CloudRecordStorageType>();
                        // A null body list yields an empty map instead of a failure.
                        if (rsp != null) {
                            for (CheckDeviceStreamTypeResponse tmp : rsp) {
                                // is_stream 1 maps to stream storage and every other value to file
                                // storage; a repeated device id keeps its last entry.
                                result.put(tmp.device_id,tmp.is_stream==1?CloudRecordStorageType.STREAM_STORAGE : CloudRecordStorageType.FILE_STORAGE);
                            }
                        }
                        handler.onSuccess(new CheckDeviceStreamTypeResult(requestId, result));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(responseModel.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckDeviceStreamTypeResult(requestId), responseModel.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new CheckDeviceStreamTypeResult(requestId), e);
                }
            }
        });
        return true;
    }

	/**
	 * Asks the server for the playback location of one stored object by its id; a null id fails
	 * locally, while an empty one is sent as is.
	 */
	public boolean getWebPlayUrl(final int requestId,String objectId,final PlatformResultHandler handler) {
		
		if (objectId == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetWebPlayUrlResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetWebPlayUrlResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		GetWebPlayUrlRequest mGetWebPlayUrlRequest = new GetWebPlayUrlRequest(requestId, objectId);
		request.setHttpBody(new JsonBody(mGetWebPlayUrlRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0 ) {
					if (handler != null) {
						List<GetWebPlayUrlResponse> listRsp = responseModel.getBodyAsList(GetWebPlayUrlResponse.class);
						GetWebPlayUrlResponse rsp = null;
						if(listRsp!=null) {
							// Only the first element of the body list is used. A null list gives a
							// success result holding just the request id.
							rsp = listRsp.get(0);
							handler.onSuccess(new GetWebPlayUrlResult(requestId, rsp.object_id, rsp.server,
									rsp.port, rsp.path, rsp.param));
						}else{
							// Callers must expect a success without location fields in this case.
							handler.onSuccess(new GetWebPlayUrlResult(requestId));
						}
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if(handler != null){
						handler.onCommandExecFailure(new GetWebPlayUrlResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetWebPlayUrlResult(requestId), e);
				}
			}
		});
		return true;
	}
	
	/**
	 * 新增录像文件/图片/小视频/IOT图片，新增成功后返回对象ID，本接口需在云端上传文件成功后调用。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param fileObject
	 *            录像文件对象
	 * @param bucket
	 *            图片存储空间
	 * @param hostName
	 *            图片存储域名
	 * @param sitePath
	 *            图片存储路径
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.FileObject
	 * @see com.velravik.video.sdk.cloud.storage.request.ObjectAddRequest
	 */
	public boolean objectAdd(final int requestId,FileObject fileObject,final String bucket,
			final String hostName,final String sitePath,final PlatformResultHandler handler) {
		// fileObject, bucket and hostName are required, while sitePath may be null. Each exit on
		// this path is logged under the objectAdd tag.
		if (fileObject == null || bucket == null || hostName == null) {
			DanaLog.d("objectAdd", "parameter is null");
			if (handler != null) {
				handler.onOtherFailure(new ObjectAddResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			DanaLog.d("objectAdd", "mSession is loginout");
			if (handler != null) {
				handler.onOtherFailure(new ObjectAddResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		
		Request request = new Request(SERVER);
		// Per the Javadoc, this registers an object after its upload, so the bucket, host and path
		// should be the ones the upload used.
		ObjectAddRequest mObjectAddRequest = new ObjectAddRequest(requestId, fileObject, bucket, hostName, sitePath);
		request.setHttpBody(new JsonBody(mObjectAddRequest));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		DanaLog.d("objectAdd", "sent request");
		executor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				DanaLog.d("objectAdd", "onSuccess");
				if (responseModel.code == 0 ) {
					
					// The new object id is taken from the first element of the body list.
					ObjectAddResponse rsp = responseModel.getBodyAsList(ObjectAddResponse.class).get(0);
					if (handler != null) {
						// The handler receives the new object id for later modify, delete or play
						// URL calls.
						handler.onSuccess(new ObjectAddResult(requestId, rsp.object_id));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					DanaLog.d("objectAdd", "onCommandExecFailure");
					if(handler != null){
						handler.onCommandExecFailure(new ObjectAddResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				DanaLog.d("objectAdd", "onFailure");
				if (handler != null) {
					handler.onOtherFailure(new ObjectAddResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 同步新增录像文件/图片，本接口需在云端上传文件成功后调用。
	 *
	 * @param fileObject
	 *            录像文件对象
	 * @param bucket
	 *            图片存储空间
	 * @param hostName
	 *            图片存储域名
	 * @param sitePath
	 *            图片存储路径
	 * @return ObjectAddResult
	 */
	public ObjectAddResult objectAdd(FileObject fileObject, String bucket, String hostName, String sitePath) {
		// Synchronous overload: same required arguments, but no login check and no logging, and it
		// blocks on the HTTP client.
		if (fileObject == null || bucket == null || hostName == null) {
			return new ObjectAddResult(new HttpClientException(HttpClientException.ClientException.ParameterException), -1);
		}
		Request request = new Request(SERVER);
		ObjectAddRequest mObjectAddRequest = new ObjectAddRequest(0, fileObject, bucket, hostName, sitePath);
		request.setHttpBody(new JsonBody(mObjectAddRequest));
		// A new client is built from the global context for each call.
		Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
		if (response.isSuccess()) {
			BaseResponse responseModel = response.getObject(BaseResponse.class);
			if (responseModel.code == 0) {
				// The new id again comes from the first body element.
				ObjectAddResponse rsp = responseModel.getBodyAsList(ObjectAddResponse.class).get(0);
				return new ObjectAddResult(0, rsp.object_id);
			}
			if (mSession != null) {
				mSession.catchSessionErrorState(responseModel.code);
			}
			// Server-side failure carries the server code and no exception.
			return new ObjectAddResult(null, responseModel.code);
		}
		// Transport failure carries the response's exception and -1.
		return new ObjectAddResult(response.getException(), -1);
	}

	/**
	 * 用户云存删除录像文件（图片）。<br/>
	 * 结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param objectIds
	 *            录像文件对象
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.FileObject
	 * @see com.velravik.video.sdk.cloud.storage.request.ObjectDelRequest
	 */
	public boolean objectDel(final int requestId, List<String> objectIds,
			final PlatformResultHandler handler) {
		
		// A null or empty id list fails locally; the ids go to the server in one request.
		if (objectIds == null || objectIds.size() == 0) {
			if (handler != null) {
				handler.onOtherFailure(new ObjectDelResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new ObjectDelResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		
		Request request = new Request(SERVER);
		ObjectDelRequest objectDelRequest = new ObjectDelRequest(requestId, objectIds);
		request.setHttpBody(new JsonBody(objectDelRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				// Only code 0 counts as success, and the success result carries no per-object
				// outcome.
				if (responseModel.code == 0) {
					if (handler != null) {
						handler.onSuccess(new ObjectDelResult(requestId));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if(handler != null){
						handler.onCommandExecFailure(new ObjectDelResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new ObjectDelResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 批量修改录像关联的事件。</br>
	 * 结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param objects
	 *            录像文件对象
	 * @param pageNo 第几页
	 * @param pageSize 每页显示多少条信息
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.FileObject
	 * @see com.velravik.video.sdk.cloud.storage.request.ObjectModifyRequest
	 */
	public boolean objectModify(final int requestId, List<FileObject> objects,int pageNo,int pageSize,
			final PlatformResultHandler handler) {
		
		// Every result object here is built with a null map, so only the success path carries
		// states.
		if (objects == null || objects.size() == 0 || pageNo < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new ObjectModifyResult(requestId,null), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new ObjectModifyResult(requestId,null), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		// The object list and paging values go into one request.
		ObjectModifyRequest objectModifyRequest = new ObjectModifyRequest(requestId, objects,pageNo,pageSize);
		request.setHttpBody(new JsonBody(objectModifyRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					List<ObjectModifyResponse> rsp = responseModel.getBodyAsList(ObjectModifyResponse.class);

					// One state per object id, converted through ModifyState.getModifyState; a
					// repeated id keeps its last state.
					Map<String, ModifyState> result = new HashMap<>();
					for (ObjectModifyResponse tmp : rsp) {
						result.put(tmp.object_id, ModifyState.getModifyState(tmp.state));
					}
					if (handler != null) {
						handler.onSuccess(new ObjectModifyResult(requestId, result));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if(handler != null){
						handler.onCommandExecFailure(new ObjectModifyResult(requestId,null), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new ObjectModifyResult(requestId,null), e);
				}
			}
		});
		return true;
	}

	/**
	 * 获取商品价格信息。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param serviceType
	 *            服务类型
	 * @param spaceSize
	 *            大小，单位MB
	 * @param timeLen
	 *            时长，单位小时
	 * @param handler
	 *            回调接口
	 * @param country 国家
	 * @param num 渠道数
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo
	 * @see com.velravik.video.sdk.cloud.storage.request.GetUserServicePricesInfoRequest
	 */
	public boolean getUserServicesPriceInfo(final int requestId,int serviceType,
			int spaceSize,int timeLen,Country country,int num,final PlatformResultHandler handler) {
		
		// serviceType goes to the server unchecked, and zero sizes, lengths and counts pass, since
		// only negatives fail.
		if (spaceSize < 0 || timeLen < 0 || country == null || num < 0) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserServicesPriceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserServicesPriceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		
		Request request = new Request(SERVER);
		// Argument order differs from the method signature: the request takes timeLen before
		// spaceSize, so both must stay in this order when either side changes.
		GetUserServicePricesInfoRequest getUserServicePricesInfoRequest = new GetUserServicePricesInfoRequest(requestId, 
				serviceType, timeLen, spaceSize, country,num);
		request.setHttpBody(new JsonBody(getUserServicePricesInfoRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0 ) {
					// The body is a single object read with getBody rather than getBodyAsList; a
					// null body gives an empty price info instead of a failure.
					GetUserServicePricesInfoResponse rsp = responseModel.getBody(GetUserServicePricesInfoResponse.class);
					UserServicePriceInfo result = new UserServicePriceInfo();
					if(rsp != null)
					{
						result.setTotalFee(rsp.total_fee);
						// The currency code is converted through Currency.getCurrency.
						result.setCurrency(Currency.getCurrency(rsp.currency));
					}
					if (handler != null) {
						handler.onSuccess(new GetUserServicesPriceInfoResult(requestId,result));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if(handler != null){
						handler.onCommandExecFailure(new GetUserServicesPriceInfoResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetUserServicesPriceInfoResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 购买丹乐云成功后，修改当前会话订单信息。<br/>
	 * 
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param orderId
	 *            订单ID
	 * @param subject
	 *            商品名称
	 * @param details
	 *            商品详情
	 * @param partner
	 *            合作者ID
	 * @param sellerId
	 *            卖家ID
	 * @param outTradeNo
	 *            商户订单号
	 * @param totalFee
	 *            总金额，由买和价格和数量共同决定
	 * @param sign
	 *            签名
	 * @param signType
	 *            签名类型
	 * @param tradeStatus
	 *            交易状态
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.request.UserOrderCloudCheckRequest
	 */
	public boolean userOrderCloudCheck(final int requestId, String orderId, TradeStatus tradeStatus, String partner,
			String sellerId, String outTradeNo, String totalFee, String subject, String details, String sign,
			String signType, final PlatformResultHandler handler) {
		
		// Every string argument must be non-empty and tradeStatus non-null; all of them are needed
		// to check the order.
		if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(subject) || TextUtils.isEmpty(details)
				|| TextUtils.isEmpty(partner) || TextUtils.isEmpty(sellerId) || TextUtils.isEmpty(outTradeNo)
				|| TextUtils.isEmpty(totalFee) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(signType)
				|| tradeStatus == null) {
			if (handler != null) {
				handler.onOtherFailure(new UserOrderCloudCheckResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new UserOrderCloudCheckResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		// The arguments reach the request in the same order as the method signature.
		UserOrderCloudCheckRequest userOrderCloudCheckRequest = new UserOrderCloudCheckRequest(requestId, orderId, tradeStatus, partner,
				sellerId, outTradeNo, totalFee, subject, details, sign, signType);
		request.setHttpBody(new JsonBody(userOrderCloudCheckRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {

					if (handler != null) {
						// The success result carries only the request id.
						handler.onSuccess(new UserOrderCloudCheckResult(requestId));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new UserOrderCloudCheckResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new UserOrderCloudCheckResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 创建丹乐云表单/支付宝表单。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param deviceId
	 *            设备ID
	 * @param channel
	 *            通道号
	 * @param serviceId
	 *            服务ID
	 * @param timeLen
	 *            时长，单位小时
	 * @param amount
	 *            数量，单位为月
	 * @param country
	 *            国家
	 * @param spaceSize
	 *            大小，单位为MB
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.request.UserOrderCloudAddRequest
	 */
	public boolean userOrderCloudAdd(final int requestId, String deviceId, int channel, String serviceId,
			int spaceSize, int timeLen,  int amount, Country country, final PlatformResultHandler handler) {
		
		// amount must be at least 1, while size and length may be 0. deviceId, channel and
		// serviceId are sent unchecked.
		if (spaceSize < 0 || timeLen < 0 || amount < 1 || country == null) {
			if (handler != null) {
				handler.onOtherFailure(new UserOrderCloudAddResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new UserOrderCloudAddResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		// The request takes the values in the signature's order, with country last.
		UserOrderCloudAddRequest userOrderCloudAddRequest = new UserOrderCloudAddRequest(requestId, deviceId, channel, serviceId, spaceSize,
				timeLen, amount, country);
		request.setHttpBody(new JsonBody(userOrderCloudAddRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {

					// The body is a single order object. A null body still gives a success with an
					// empty UserOrderCloudAdd.
					UserOrderCloudAddResponse userOrderCloudAddResponse = responseModel.getBody(UserOrderCloudAddResponse.class);
					UserOrderCloudAdd result = new UserOrderCloudAdd();
					if (userOrderCloudAddResponse != null) {
						result.setPartnerId(userOrderCloudAddResponse.partner);
						result.setNotifyUrl(userOrderCloudAddResponse.notify_url);
						result.setOrderId(userOrderCloudAddResponse.order_id);
						result.setSubject(userOrderCloudAddResponse.subject);
						result.setSellerId(userOrderCloudAddResponse.seller_id);
						result.setTotalFee(userOrderCloudAddResponse.total_fee);
						result.setDetails(userOrderCloudAddResponse.details);
						// The order's it_b_pay field is stored as the over time; the other fields
						// keep their names.
						result.setOverTime(userOrderCloudAddResponse.it_b_pay);
						result.setShowUrl(userOrderCloudAddResponse.show_url);
						result.setExterToken(userOrderCloudAddResponse.exter_token);
					}
					if (handler != null) {
						handler.onSuccess(new UserOrderCloudAddResult(requestId, result));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new UserOrderCloudAddResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new UserOrderCloudAddResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 修改程序获得的云存储支付ID。<br/>
	 * 
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param deviceId
	 *            设备ID
	 * @param cloudId
	 *            云存储支付ID
	 * @param serviceType
	 *            服务类型
	 * @param spaceSize
	 *            大小，单位MB
	 * @param timeLen
	 *            时长，单位小时
	 * @param num
	 *            数量
	 * @param country
	 *            国家
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.request.UserGetUpdateCloudInfoRequest
	 */
	public boolean userGetUpdateCloudInfo(final int requestId, String deviceId,
			String cloudId, int serviceType,int spaceSize,int timeLen,int num,Country country, final PlatformResultHandler handler) {
		
		// cloudId must be non-empty and the numeric values 0 or more; deviceId and serviceType go
		// to the server unchecked.
		if (TextUtils.isEmpty(cloudId) || spaceSize < 0 || timeLen < 0 || num < 0 || country == null) {
			if (handler != null) {
				handler.onOtherFailure(new UserGetUpdateCloudInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new UserGetUpdateCloudInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		// The request takes the values in the signature's order.
		UserGetUpdateCloudInfoRequest userGetUpdateCloudInfoRequest = new UserGetUpdateCloudInfoRequest(requestId, deviceId, cloudId, serviceType,
				spaceSize,timeLen,num,country);
		request.setHttpBody(new JsonBody(userGetUpdateCloudInfoRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					// The body is a single object, mapped like the price query into currency and
					// total fee.
					UserGetUpdateCloudInfoResponse userGetUpdateCloudInfoResponse = responseModel.getBody(UserGetUpdateCloudInfoResponse.class);
					UserServicePriceInfo result = new UserServicePriceInfo();
					if (userGetUpdateCloudInfoResponse != null) {
						result.setCurrency(Currency.getCurrency(userGetUpdateCloudInfoResponse.currency));
						result.setTotalFee(userGetUpdateCloudInfoResponse.total_fee);
					}
					if (handler != null) {
						handler.onSuccess(new UserGetUpdateCloudInfoResult(requestId, result));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new UserGetUpdateCloudInfoResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new UserGetUpdateCloudInfoResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 获取用户购买云存储的订单列表。<br/>
	 * 查询结果为异步结果，请在 handler 中处理获取到的数据。
	 * 
	 * @param requestId
	 *            消息ID
	 * @param pageSize
	 *            每页记录数
	 * @param pageNo
	 *            页数
	 * @param startTime
	 *            开始时间戳
	 * @param endTime
	 *            结束时间戳
	 * @param handler
	 *            回调接口
	 * @return true 接口执行完毕
	 * @see com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo
	 * @see com.velravik.video.sdk.cloud.storage.request.GetUserOrderCloudListRequest
	 */
	public boolean getUserOrderCloudList(final int requestId, long startTime, long endTime,
			int pageNo, int pageSize, final PlatformResultHandler handler) {

		// The time range must be non-negative and ordered, with equal start and end allowed, and
		// pages start at 1.
		if (startTime < 0 || endTime < 0 || startTime > endTime || pageSize < 1 || pageNo < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserOrderCloudListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserOrderCloudListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		// The request takes page number and size before the times, which is the reverse of the
		// method's parameter order.
		GetUserOrderCloudListRequest getUserOrderCloudListRequest = new GetUserOrderCloudListRequest(requestId, pageNo, pageSize,  startTime, endTime);
		request.setHttpBody(new JsonBody(getUserOrderCloudListRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {

					// A null body list yields an empty success.
					List<GetUserOrderCloudListResponse> getUserOrderCloudListResponses = responseModel.getBodyAsList(GetUserOrderCloudListResponse.class);
					List<UserOrderCloudInfo> userOrderCloudInfos = new ArrayList<>();
					if (getUserOrderCloudListResponses != null) {
						for (GetUserOrderCloudListResponse getUserOrderCloudInfo : getUserOrderCloudListResponses) {
							UserOrderCloudInfo userOrderCloudInfo = new UserOrderCloudInfo();
							userOrderCloudInfo.setOrderId(getUserOrderCloudInfo.order_id);
							userOrderCloudInfo.setServiceId(getUserOrderCloudInfo.service_id);
							userOrderCloudInfo.setServiceType(ServiceType.getType(getUserOrderCloudInfo.service_type));
							userOrderCloudInfo.setServiceRecordType(ServiceRecordType.getType(getUserOrderCloudInfo.service_state));
							userOrderCloudInfo.setServiceName(getUserOrderCloudInfo.service_name);
							userOrderCloudInfo.setSpaceSize(getUserOrderCloudInfo.space_size);
							userOrderCloudInfo.setTiemLen(getUserOrderCloudInfo.time_len);
							userOrderCloudInfo.setNum(getUserOrderCloudInfo.num);
							userOrderCloudInfo.setCountry(Country.getCountry(getUserOrderCloudInfo.country));
							userOrderCloudInfo.setCurrency(Currency.getCurrency(getUserOrderCloudInfo.currency));
							// create_time is scaled from seconds to milliseconds for the entity.
							userOrderCloudInfo.setCreateTime(getUserOrderCloudInfo.create_time*1000);
							// Payment state is converted through PayState.getType, alongside the
							// country and currency conversions above.
							userOrderCloudInfo.setPayState(PayState.getType(getUserOrderCloudInfo.state));
							userOrderCloudInfo.setTotalFee(getUserOrderCloudInfo.total_fee);
							userOrderCloudInfos.add(userOrderCloudInfo);
						}
					}
					if (handler != null) {
						handler.onSuccess(new GetUserOrderCloudListResult(requestId, userOrderCloudInfos, responseModel.count));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetUserOrderCloudListResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetUserOrderCloudListResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 获取支付服务器列表
	 * @param requestId 消息ID
	 * @param handler 回调接口
	 */
	public boolean GetPayWebServers(final int requestId, final PlatformResultHandler handler) {
		// Only the login state is checked; the request carries nothing but the request id.
		if (mSession != null && !mSession.isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new GetPayWebServersResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		GetPayWebServersRequest webServersRequest = new GetPayWebServersRequest(requestId);
		request.setHttpBody(new JsonBody(webServersRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					List<GetPayWebServersResponse> actualServers = responseModel.getBodyAsList(GetPayWebServersResponse.class);
					List<PayWebServer> webServers = new ArrayList<>();
					if (actualServers != null) {
						for (GetPayWebServersResponse actualServer : actualServers) {
							// Each server entry keeps its host, port and path; a null body list
							// gives an empty success.
							webServers.add(new PayWebServer(actualServer.server, actualServer.port, actualServer.path));
						}
					}
					if (handler != null) {
						handler.onSuccess(new GetPayWebServersResult(requestId, webServers));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (handler != null) {
						handler.onCommandExecFailure(new GetPayWebServersResult(requestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (handler != null) {
					handler.onOtherFailure(new GetPayWebServersResult(requestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 兑换价格
	 * @param mRequestId 消息ID
	 * @param mPrice 价格
	 * @param mFromCurrency 原货币类型
	 * @param mToCurrency 目标货币类型
	 */
	public boolean swapUserServicesPrice(final int mRequestId, float mPrice, Currency mFromCurrency, Currency mToCurrency,  final PlatformResultHandler mHandler) {
		// A price of 0 passes, only negatives fail, and both currencies are required.
		if (mPrice < 0 || mFromCurrency == null || mToCurrency == null) {
			if (mHandler != null) {
				mHandler.onOtherFailure(new SwapUserServicesPriceResult(mRequestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (mSession != null && !mSession.isSessionLogin()) {
			if (mHandler != null) {
				mHandler.onOtherFailure(new SwapUserServicesPriceResult(mRequestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		// The price and both currencies go into one request.
		SwapUserServicesPriceRequest swapUserServicesPriceRequest = new SwapUserServicesPriceRequest(mRequestId, mPrice, mFromCurrency, mToCurrency);
		request.setHttpBody(new JsonBody(swapUserServicesPriceRequest));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					// The body is a single object holding the converted amount and its currency; a
					// null body gives an empty price info.
					SwapUserServicesPriceResponse swapUserServicesPriceResponse = responseModel.getBody(SwapUserServicesPriceResponse.class);
					UserServicePriceInfo result = new UserServicePriceInfo();
					if(swapUserServicesPriceResponse != null) {
						result.setCurrency(Currency.getCurrency(swapUserServicesPriceResponse.currency));
						result.setTotalFee(swapUserServicesPriceResponse.total_fee);
					}
					if (mHandler != null) {
						mHandler.onSuccess(new SwapUserServicesPriceResult(mRequestId, result));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (mHandler != null) {
						mHandler.onCommandExecFailure(new SwapUserServicesPriceResult(mRequestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (mHandler != null) {
					mHandler.onOtherFailure(new SwapUserServicesPriceResult(mRequestId), e);
				}
			}
		});
		return true;
	}

	/**
	 * 绑定服务到设备
	 * @param mRequestId 消息ID
	 * @param mDeviceId 设备ID
	 * @param mState 动作状态
	 * @param mChannel 通道ID
	 * @param mUserService 模式
	 * @param mHandler 处理回调
	 */
	public boolean bindServiceToDevice(final int mRequestId, String mDeviceId, ActionState mState, int mChannel, String mUserService, final PlatformResultHandler mHandler) {
		// The action state and device id are required, while the channel and mUserService go to
		// the server unchecked.
		if (mState == null || TextUtils.isEmpty(mDeviceId)) {
			if (mHandler != null) {
				mHandler.onOtherFailure(new BindServiceToDeviceResult(mRequestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;

		}
		if (mSession != null && !mSession.isSessionLogin()) {
			if (mHandler != null) {
				mHandler.onOtherFailure(new BindServiceToDeviceResult(mRequestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		// The request constructor takes the state before the device id, unlike the method
		// signature.
		BindServiceToDeviceRequest bindServiceToDevice = new BindServiceToDeviceRequest(mRequestId, mState, mDeviceId, mChannel, mUserService);
		request.setHttpBody(new JsonBody(bindServiceToDevice));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse responseModel, Response response) {
				if (responseModel.code == 0) {
					if (mHandler != null) {
						// The success result carries only the request id.
						mHandler.onSuccess(new BindServiceToDeviceResult(mRequestId));
					}
				} else {
					if (mSession != null) {
						mSession.catchSessionErrorState(responseModel.code);
					}
					if (mHandler != null) {
						mHandler.onCommandExecFailure(new BindServiceToDeviceResult(mRequestId), responseModel.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				if (mHandler != null) {
					mHandler.onOtherFailure(new BindServiceToDeviceResult(mRequestId), e);
				}
			}
		});
		return true;
	}


}
