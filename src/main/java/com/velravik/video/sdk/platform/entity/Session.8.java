package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudListRequest;
import com.velravik.video.sdk.platform.request.GetAppManualUrlRequest;
import com.velravik.video.sdk.platform.request.GetServicesPriceInfoRequest;
import com.velravik.video.sdk.platform.request.GetSwapPriceRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.platform.request.UserRecordListRequest;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudListResponse;
import com.velravik.video.sdk.platform.response.GetAppManualUrlResponse;
import com.velravik.video.sdk.platform.response.GetServicesPriceInfoResponse;
import com.velravik.video.sdk.platform.response.GetSwapPriceResponse;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.platform.response.UserRecordListResponse;
import com.velravik.video.sdk.platform.result.GetAppManualUrlResult;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Session,用户登录状态管理。
 */
public class Session {

	/** 平台接口地址 */
	static String	SERVER			= SERVER_PATH;
	/** 购买和查询服务的支付接口 */
	private static String	SERVER_PAY		= "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";

	/**
	 * 获取应用操作说明书网址的接口
	 * 
	 * @param callid
	 *            请求标识符
	 * @param appType
	 *            应用编号，详见 {@link AppType}
	 * @param lang
	 *            手机的language
	 * @param handler
	 *            请求结果处理
	 * @return 调用结果
	 */
	public boolean getAppManualUrl(final int callid, final AppType appType,
			String lang, final PlatformResultHandler handler) {
		// Unlike the other calls here, this one has no login check and never calls
		// catchSessionErrorState. It also builds its HTTP client from Velravik.getContext() instead
		// of the executor's default.
		if (TextUtils.isEmpty(lang) || appType == null) {
			if (handler != null){
				handler.onOtherFailure(new GetAppManualUrlResult(callid),
					new HttpClientException(
							HttpClientException.ClientException.ParameterException));
			}

			return false;
		}

		// A new request and a new executor are built on each call, so no state is shared between
		// calls.
		Request request = new Request(SERVER);
		GetAppManualUrlRequest rl = new GetAppManualUrlRequest(callid,
				appType, lang);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance(
				VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
				.execute(request, new HttpModelHandler<BaseResponse>() {

					@Override
					protected void onSuccess(BaseResponse model,
							Response resposne) {
						if (handler != null) {
							int errorCode = model.code;
							if (errorCode == 0) {
								List<GetAppManualUrlResponse> list = model
										.getBodyAsList(GetAppManualUrlResponse.class);
								// A success code with an empty or missing body list gives an empty
								// URL, not a failure. Callers must check for "" before opening the
								// link.
								if (list != null && list.size() > 0) {
									handler.onSuccess(new GetAppManualUrlResult(
											callid, list.get(0).url));
								} else {
									handler.onSuccess(new GetAppManualUrlResult(
											callid, ""));
								}
							} else {
								handler.onCommandExecFailure(
										new GetAppManualUrlResult(callid),
										model.code);
							}
						}
					}

					@Override
					protected void onFailure(HttpException httpException,
							Response response) {
						// Transport failures go to handlePortsUnreachException together with the
						// original request and this same handler object, not straight to the
						// caller's handler.
						handlePortsUnreachException(request,
								new GetAppManualUrlResult(callid), handler,
								this, httpException);
					}
				});
		// True only means the request was handed to the executor. The real outcome arrives later
		// through the handler.
		return true;
	}

	public int getAppType() {
		return appType;
	}
	private int			appType;

	/**
	 * 获取中心设备下的子设备列表
	 * @param callid
	 * @param centerDeviceIds   中心设备id列表
	 * @param pageNo            从第几页开始,从1开始
	 * @param pageSize          每页大小
	 * @param handler           结果回调，结果参见{@link GetCentralSubDeviceListResult}
	 * @return
	 */
	public boolean getCentralSubDeviceList(final int callid,List<String> centerDeviceIds, int pageNo, int pageSize, final PlatformResultHandler handler) {
		// The id list must hold at least one entry, and paging is 1-based. A pageNo or pageSize of
		// 0 is rejected here instead of being sent.
		if (centerDeviceIds == null || centerDeviceIds.isEmpty() || pageNo < 1 || pageSize < 1) {
			if (handler != null)  {
				handler.onOtherFailure(new GetCentralSubDeviceListResult(callid),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		// Parameters are checked before login, so bad arguments report ParameterException even
		// when the session is logged out.
		if (!isSessionLogin()) {
			if (handler != null){
				handler.onOtherFailure(new GetCentralSubDeviceListResult(callid),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		SensorDeviceListRequest rl = new SensorDeviceListRequest(callid, centerDeviceIds, pageNo, pageSize);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				int errorCode = model.code;
				// Any non-zero code counts as failure and is passed to the handler as it is.
				if (errorCode == 0) {//如果操作成功
					if (handler != null) {
						List<SensorDeviceListResponse> responses = model.getBodyAsList(SensorDeviceListResponse.class);
						List<CentralSubDeviceInfo> subDeviceInfos = new ArrayList<CentralSubDeviceInfo>();
						for (SensorDeviceListResponse res : responses){
							CentralSubDeviceInfo subDeviceInfo = new CentralSubDeviceInfo();
							subDeviceInfo.setDeviceId(res.device_id);
							subDeviceInfo.setCenterDeviceId(res.center_device_id);
							subDeviceInfo.setDeviceName(res.device_name);
							subDeviceInfo.setWorkState(WorkState.getWorkState(res.state));
							subDeviceInfos.add(subDeviceInfo);
						}
						// model.count is passed along as the count value from the response,
						// separate from the size of this page's list.
						handler.onSuccess(new GetCentralSubDeviceListResult(callid, subDeviceInfos, model.count));
					}
				} else {//如果操作失败
					// Session error state is recorded even when there is no handler. It is
					// recorded before the caller hears of the failure, so a handler reacting to
					// the code sees the updated session state.
					catchSessionErrorState(errorCode);
					if (handler != null)  {
						handler.onCommandExecFailure(new GetCentralSubDeviceListResult(callid), model.code);
					}
				}
			}
			@Override
			protected void onFailure(HttpException httpException, Response response) {
				handlePortsUnreachException(request, new GetCentralSubDeviceListResult(callid), handler, this, httpException);
			}
		});
		return true;
	}

	/**
	 * 获取子设备的云录像列表
	 * @param callid
	 * @param centralDeviceId    中心设备id
	 * @param channel           中心设备通道号
	 * @param time              查询天的时间戳
	 * @param pageNo            从第几页开始,从1开始
	 * @param pageSize          每页大小
	 * @param handler           结果回调，结果参见{@link GetCloudRecordListResult}
	 * @return
	 */
	public boolean getCloudRecordList(final int callid, String centralDeviceId,
									  int channel, long time, int pageNo, int pageSize, final PlatformResultHandler handler) {
		// Only negative values are rejected, so a channel of 0 and a time of 0 are both accepted
		// and sent as they are.
		if (TextUtils.isEmpty(centralDeviceId) || channel < 0
				|| time < 0 || pageNo < 1 || pageSize < 1) {
			if (handler != null){
				handler.onOtherFailure(new GetCloudRecordListResult(callid),
						new HttpClientException(
								HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null){
				handler.onOtherFailure(new GetCloudRecordListResult(callid),
						new HttpClientException(
								HttpClientException.ClientException.LoginStatusError));
			}

			return false;
		}

		Request request = new Request(SERVER);
		UserRecordListRequest rl = new UserRecordListRequest(callid, centralDeviceId, channel,
				time, pageNo, pageSize);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);

		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				int errorCode = model.code;
				if (errorCode == 0 ) {//如果操作成功

					if (handler != null) {
						List<UserRecordListResponse> list = model.getBodyAsList(UserRecordListResponse.class);
						List<CloudRecord> cloudRecords = new ArrayList<CloudRecord>();
						for (UserRecordListResponse inner : list){
							CloudRecord cloudRecord = new CloudRecord();
							cloudRecord.setDeviceId(inner.device_id);
							cloudRecord.setChannel(inner.chan_no);
							cloudRecord.setStartTime(inner.start_time);
							cloudRecord.setLength(inner.time_len);
							cloudRecord.setType(CloudRecordType.getCloudRecordType(inner.record_type));
							// Every mapped record is logged, so a large page writes one log line
							// per record.
							DanaLog.d(cloudRecord.toString());
							cloudRecords.add(cloudRecord);
						}
						handler.onSuccess(new GetCloudRecordListResult(callid, cloudRecords, model.count));
					}
				} else {//如果操作失败
					catchSessionErrorState(errorCode);
					if (handler != null)  {
						handler.onCommandExecFailure(new GetCloudRecordListResult(callid), model.code);
					}
				}
			}
			@Override
			protected void onFailure(HttpException httpException, Response response) {
				handlePortsUnreachException(request, new GetCloudRecordListResult(callid), handler, this, httpException);
			}
		});
		return true;
	}

	/**
	 * 获取播放云录像需要的信息
	 *
	 * @param callid
	 *            请求标识符
	 * @param centralDeviceId
	 *            中心设备ID
	 * @param channel
	 *            子设备对应在中心设备的通道
	 * @param startTime
	 *            录像开始时间戳
	 * @param handler
	 *            请求结果处理
	 * @return 调用结果
	 */
	public boolean getCloudRecordPlayInfo(final int callid,String centralDeviceId, int channel, long startTime, final PlatformResultHandler handler) {

		// Channel 0 and startTime 0 pass this check. Only an empty id or negative numbers fail.
		if (TextUtils.isEmpty(centralDeviceId) || channel < 0 || startTime < 0){
			if (handler != null)  {
				handler.onOtherFailure(new GetCloudRecordPlayInfoResult(callid),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (handler != null)  {
				handler.onOtherFailure(new GetCloudRecordPlayInfoResult(callid),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		UserDeviceGetRecordInfoRequest rl = new UserDeviceGetRecordInfoRequest(callid, centralDeviceId, channel, startTime);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				int errorCode = model.code;
				if (errorCode == 0){//如果操作成功
					if (handler != null) {
						List<UserDeviceGetRecordInfoResponse> resuls = model.getBodyAsList(UserDeviceGetRecordInfoResponse.class);
						List<CloudRecordPlayInfo> cloudRecordPlayInfos = new ArrayList<CloudRecordPlayInfo>();
						// Each body entry becomes one play-info object in the same order,
						// including host, bucket and the secret fields taken from the response.
						for (UserDeviceGetRecordInfoResponse response1 : resuls){
							CloudRecordPlayInfo playInfo = new CloudRecordPlayInfo();
							playInfo.setSite(RecordStoreSite.getRecordStoreSite(response1.save_site));
							playInfo.setPath(response1.save_path);
							playInfo.setPlayTime(response1.pos_offset);
							playInfo.setVersion(response1.record_version);
							playInfo.setAudioType(response1.audio_type);
							playInfo.setVideoType(response1.video_type);
							playInfo.setBucket(response1.bucket);
							playInfo.setSecretId(response1.secret_id);
							playInfo.setSecretKey(response1.secret_key);
							playInfo.setHost(response1.url);
							cloudRecordPlayInfos.add(playInfo);
						}
						// Success reports the full mapped list plus model.count. An empty body
						// list gives an empty list, not a failure.
						handler.onSuccess(new GetCloudRecordPlayInfoResult(callid, cloudRecordPlayInfos, model.count));
					}
				} else {//如果操作失败
					catchSessionErrorState(errorCode);
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudRecordPlayInfoResult(callid), model.code);
					}
				}
			}
			@Override
			protected void onFailure(HttpException httpException, Response response) {
				handlePortsUnreachException(request, new GetCloudRecordPlayInfoResult(callid),handler, this, httpException);
			}
		});
		return true;
	}

	//转换汇率接口
	public boolean getCloudServiceConversionPrice(final int callid , final Price inputPrice , final Currency swapedCurrency , final PlatformResultHandler handler ) {
		// Both the price and the target currency are required. A null in either fails at once with
		// ParameterException and returns false.
		if(inputPrice == null
				|| swapedCurrency == null ){
			if (handler != null){
				handler.onOtherFailure(
					new GetCloudServiceConversionPriceResult(callid),
					new HttpClientException(
							HttpClientException.ClientException.ParameterException));
			}
			return false;

		}

		if (!isSessionLogin()){
			if (handler != null){
				handler.onOtherFailure(
					new GetCloudServiceConversionPriceResult(callid),
					new HttpClientException(
							HttpClientException.ClientException.LoginStatusError));
			}
			return false;

		}
		//如果是同一种货币类型，直接返回结果。
		if(inputPrice.getCurrency() == swapedCurrency ){
			if (handler != null){
				handler.onSuccess( new GetCloudServiceConversionPriceResult(callid,inputPrice));
			}
			return true;
		}
		// Price, conversion and order calls go to SERVER_PAY. Device and record calls go to
		// SERVER.
		Request request = new Request(SERVER_PAY);
		// The amount goes out as a double, and both currencies are sent by name, not as Currency
		// values.
		final GetSwapPriceRequest rl = new GetSwapPriceRequest(callid,inputPrice.getMoney().doubleValue(),inputPrice.getCurrency().getName(),swapedCurrency.getName());
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess( 	BaseResponse model, Response response) {
				int errorCode = model.code ;
				if ( errorCode == 0 ){ //如果操作成功
					if ( handler != null ){
						GetSwapPriceResponse resp  = model.getBody(GetSwapPriceResponse.class);
						// The currency in the result comes from the server response, not from
						// swapedCurrency. A response currency that differs from the one requested
						// passes through unchanged.
						Price  respPrice = new Price( resp.total_fee,Currency.getCurrency(resp.currency) );
						handler.onSuccess(new GetCloudServiceConversionPriceResult( callid ,respPrice));
					}
				} else { //如果操作失败
					catchSessionErrorState( errorCode );
					if ( handler != null ){
						handler.onCommandExecFailure( new GetCloudServiceConversionPriceResult(callid) , model.code );
					}
				}
			}
			@Override
			protected void onFailure(HttpException httpException , Response response ){
				handlePortsUnreachException( request, new GetCloudServiceConversionPriceResult( callid
				),handler, this, httpException );
			}

		});
		return true;
	}


	public boolean getCloudServiceCurrentOrder( final int callid ,  final DeviceChannel deviceInfo , final PlatformResultHandler handler){


		// Only a null channel is rejected here. Its contents are not checked before the request is
		// sent.
		if ( deviceInfo ==null ){
			if (handler != null)  {
				handler.onOtherFailure(new GetCloudServiceCurrentOrderResult(callid),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}

			return false;

		}

		if ( ! isSessionLogin() ){
			if ( handler != null ) {
				handler.onOtherFailure(new GetCloudServiceCurrentOrderResult(callid),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}

			return false;

		}

		List<DeviceChannel> list = new ArrayList<DeviceChannel>();
		list.add(deviceInfo);
		Request request = new Request(SERVER_PAY);
		// One channel is wrapped in a list and queried with a zero time range, page 1 and page
		// size 1. Only the first order the server returns is used as the current order.
		final DeviceOrderCloudListRequest rl = new DeviceOrderCloudListRequest(callid, list,0L,0L,1,1);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess( 	BaseResponse model, Response response) {
				int errorCode = model.code ;
				if ( errorCode  == 0 ){//如果操作成功

					if ( handler != null ){
						List<DeviceOrderCloudListResponse> reslist = model.getBodyAsList(DeviceOrderCloudListResponse.class);
						List<HistoryCloudOrder> list = new ArrayList<HistoryCloudOrder>();
						for( DeviceOrderCloudListResponse response1 : reslist ){
							HistoryCloudOrder historyCloudOrder = new HistoryCloudOrder();
							historyCloudOrder.orderId = response1.order_id;
							historyCloudOrder.deviceId = response1.device_id;
							historyCloudOrder.channel = response1.chan_no;
							historyCloudOrder.cloudService = new CloudService(response1.service_id ,response1.service_name);
							historyCloudOrder.serviceTime = response1.time_len;
							historyCloudOrder.price = new Price(response1.total_fee,Currency.getCurrency(response1.currency));
							historyCloudOrder.payment = PaymentMethod.getPaymentMethod(response1.payment_methods);
							historyCloudOrder.paymentState = PaymentState.getPaymentType(response1.state);
							historyCloudOrder.startTime = response1.start_time;
							historyCloudOrder.expireTime = response1.expire_time;
							list.add(historyCloudOrder);
						}
						// An empty order list still counts as success. The result then carries a
						// null order, so callers must treat null as "no current order" and not as
						// an error.
						if ( list.size() != 0){
							handler.onSuccess(new GetCloudServiceCurrentOrderResult(callid ,list.get(0)));
						}else{
							handler.onSuccess(new GetCloudServiceCurrentOrderResult(callid ,null));
						}
					}

				} else { //如果操作失败
					catchSessionErrorState( errorCode );
					if ( handler != null ){
						handler.onCommandExecFailure(new GetCloudServiceCurrentOrderResult(callid), model.code);
					}

				}
			}
			@Override
			protected void onFailure(HttpException httpException , Response response ){
				handlePortsUnreachException(request, new GetCloudServiceCurrentOrderResult(callid),handler, this, httpException);

			}

		});
		return true;
	}

	/**
	 * 获取设备的购买历史
	 * @param callid
	 * @param deviceInfo    查询的设备信息
	 * @param startTime     查询的开始时间
	 * @param endTime       查询的结束时间
	 * @param pageNo        从第几页开始，从1开始
	 * @param pageSize      每页大小
	 * @param handler
	 */
	public boolean getCloudServiceOrderList(final int callid, List<DeviceChannel> deviceInfo, long startTime, long endTime, int pageNo, int pageSize, final PlatformResultHandler handler) {

		// The range may be empty, since endTime equal to startTime passes, but it may not run
		// backwards. For example, start 100 and end 100 is accepted, while start 100 and end 99 is
		// rejected.
		if(startTime < 0 || endTime < startTime || pageNo < 1 || pageSize < 1 ){
			if (handler != null)  {
				handler.onOtherFailure(new GetCloudServiceOrderListResult(callid),
						new HttpClientException( HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()){
			if (handler != null)  {
				handler.onOtherFailure(new GetCloudServiceOrderListResult(callid),
						new HttpClientException( HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER_PAY);
		DeviceOrderCloudListRequest rl = new DeviceOrderCloudListRequest(callid, deviceInfo,startTime,endTime,pageNo,pageSize);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				int errorCode = model.code;

				if (errorCode == 0) {//如果操作成功
					if (handler != null) {
						List<DeviceOrderCloudListResponse> reslist = model.getBodyAsList(DeviceOrderCloudListResponse.class);
						List<HistoryCloudOrder> list = new ArrayList<HistoryCloudOrder>();
						// The mapping here matches getCloudServiceCurrentOrder field for field. A
						// change to HistoryCloudOrder needs both places updated.
						for (DeviceOrderCloudListResponse response1 : reslist) {
							HistoryCloudOrder historyCloudOrder = new HistoryCloudOrder();
							historyCloudOrder.orderId = response1.order_id;
							historyCloudOrder.deviceId = response1.device_id;
							historyCloudOrder.channel = response1.chan_no;
							historyCloudOrder.cloudService = new CloudService(response1.service_id, response1.service_name);
							historyCloudOrder.serviceTime = response1.time_len;
							historyCloudOrder.price = new Price(response1.total_fee, Currency.getCurrency(response1.currency));
							historyCloudOrder.payment = PaymentMethod.getPaymentMethod(response1.payment_methods);
							historyCloudOrder.paymentState = PaymentState.getPaymentType(response1.state);
							historyCloudOrder.startTime = response1.start_time;
							historyCloudOrder.expireTime = response1.expire_time;
							list.add(historyCloudOrder);
						}
						// The whole page is returned with model.count. Unlike the current-order
						// call, nothing is trimmed to the first entry.
						handler.onSuccess(new GetCloudServiceOrderListResult(callid, list, model.count));
					}
				} else {
					catchSessionErrorState(errorCode);
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudServiceOrderListResult(callid), model.code);
					}
				}
			}
			@Override
			protected void onFailure(HttpException httpException, Response response) {
				handlePortsUnreachException(request, new GetCloudServiceOrderListResult(callid), handler, this, httpException);

			}

		});
		return true;
	}

	/**
	 * 获取服务的价格信息
	 * @param callid
	 * @param cloudService		云服务参数
	 * @param serviceTime		购买的服务时长
	 * @param country			国家
	 * @param handler
	 * @return
	 */
	public boolean getCloudServicePrice(final int callid, final CloudService cloudService, final int serviceTime, final Country country, final PlatformResultHandler handler){
		// The service time must be at least 1. Zero and negative durations fail here before any
		// request.
		if(cloudService == null || serviceTime <= 0 || country == null ){
			if (handler != null)  {
				handler.onOtherFailure(
					new GetCloudServicePriceResult(callid),
					new HttpClientException(
							HttpClientException.ClientException.ParameterException));
			}
			return false;

		}


		if (!isSessionLogin()){
			if (handler != null)  {
				handler.onOtherFailure(
					new GetCloudServicePriceResult(callid),
					new HttpClientException(
									HttpClientException.ClientException.LoginStatusError));
			}
			return false;

		}

		Request request = new Request(SERVER_PAY);
		GetServicesPriceInfoRequest rl = new GetServicesPriceInfoRequest(callid , cloudService  ,serviceTime ,country);
		JsonBody body = new JsonBody(rl);
		request.setHttpBody(body);
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess( 	BaseResponse model, Response response) {

				int errorCode = model.code ;
				if ( errorCode == 0 ){ //如果操作成功
					if ( handler != null ){
						// The body is read as a single object, not a list. Only its fee and
						// currency are used for the returned Price.
						GetServicesPriceInfoResponse  resp  = model.getBody(GetServicesPriceInfoResponse.class);
						Price  respPrice = new Price( resp.total_fee,Currency.getCurrency(resp.currency) );
						handler.onSuccess(new GetCloudServicePriceResult( callid ,respPrice));
					}
				} else { //如果操作失败
					catchSessionErrorState( errorCode );
					if ( handler != null ){
						handler.onCommandExecFailure( new GetCloudServicePriceResult(callid) , model.code );
					}
				}
			}
			@Override
			protected void onFailure(HttpException httpException , Response response ){
				handlePortsUnreachException( request, new GetCloudServicePriceResult( callid
				),handler, this, httpException );
			}

		});
		return true;

	}

}
