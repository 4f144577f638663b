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
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.RecordSetRequest;
import com.velravik.video.sdk.platform.request.SearchFamilyRequest;
import com.velravik.video.sdk.platform.request.SetDevMsgReadTimeRequest;
import com.velravik.video.sdk.platform.request.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeNameRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeRequest;
import com.velravik.video.sdk.platform.request.UserSetPhotoRequest;
import com.velravik.video.sdk.platform.request.UserSetSignRequest;
import com.velravik.video.sdk.platform.request.v4.RomUpdateRequest;
import com.velravik.video.sdk.platform.request.v4.SearchHomeRequest;
import com.velravik.video.sdk.platform.response.SearchFamilyResponse;
import com.velravik.video.sdk.platform.response.v4.RomUpdateResponse;
import com.velravik.video.sdk.platform.response.v4.SearchHomeResponse;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;
import com.velravik.video.sdk.platform.result.SendHearbitResult;
import com.velravik.video.sdk.platform.result.SetAccountAliasResult;
import com.velravik.video.sdk.platform.result.SetAccountPortraitResult;
import com.velravik.video.sdk.platform.result.SetAccountSignResult;
import com.velravik.video.sdk.platform.result.SetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.SetDevMsgReadTimeResult;
import com.velravik.video.sdk.platform.result.SetDeviceAliasResult;
import com.velravik.video.sdk.platform.result.SetDeviceCollectionResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Every request method follows one pattern. Bad arguments or a logged-out session are reported
 * through onOtherFailure on the calling thread, the method returns false and nothing is sent. True
 * only means the request was handed to HttpAsyncExecutor; the outcome arrives later through the
 * handler. The handler may be null, in which case the request still runs but no callback is made.
 */
public class Session {
	/**
	 * These initializers run once, when the class initializes, so later changes to the port or
	 * suffix values do not reach this field unless it is reassigned.
	 */
	static String V4_HOME_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT
			+ Session.V4_HOME_SERVER_SUFFIX;
	static String V4_CMD_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT
			+ "/v4/iot_user_device";
	/**
	 * Copies the reference held by SERVER_PATH at class initialization; assigning SERVER_PATH
	 * afterwards leaves SERVER unchanged.
	 */
	static String SERVER = Session.SERVER_PATH;
	/**
	 * 更新设备rom
	 * @param deviceId
	 * @param bUpdateWifi
	 * @param wifiVersion
	 * @param bUpdateRom
	 * @param romVersion
	 * @param handler
	 * @return
	 */
	public boolean romUpdateV4(final int requestId, String deviceId, boolean bUpdateWifi, String wifiVersion, boolean bUpdateRom, String romVersion,
			final PlatformResultHandler handler) {
		// Checks run in this order: parameters first, then login. A bad argument therefore reports
		// ParameterException even when the session is logged out.
		if (TextUtils.isEmpty(deviceId)) {
			if (handler != null) {
				handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		// A version is required only for the part being updated. With both flags false, validation
		// passes and the request is still sent.
		if (bUpdateWifi) {
			if (TextUtils.isEmpty(wifiVersion)) {
				if (handler != null) {
					handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
				}
				return false;
			}
		}
		if (bUpdateRom) {
			if (TextUtils.isEmpty(romVersion)) {
				if (handler != null) {
					handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
				}
				return false;
			}
		}
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		// Sent to V4_CMD_SERVER, not to the home endpoint used by searchHomeV4.
		final V4Request request = new V4Request(V4_CMD_SERVER);
		request.setHttpBody(new JsonBody(new RomUpdateRequest(requestId, deviceId, bUpdateWifi, wifiVersion,
				bUpdateRom, romVersion)));
		// A new executor instance is created for every call.
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				// Code 0 is success. The body is parsed only when a handler exists to receive it.
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null) {
						RomUpdateResponse data = model.getBody(RomUpdateResponse.class);
						RomUpdate romUpdate = new RomUpdate();
						// A missing body is not treated as a failure; the handler gets a RomUpdate
						// with its default values.
						if (data != null) {
							romUpdate.setDeviceId(data.device_id);
							// Each part counts as updated only when its result code is exactly 0;
							// any other value is reported as failed.
							romUpdate.setWifiUpdateSuccess(data.update_wifi_result == 0);
							romUpdate.setRomUpdateSuccess(data.update_rom_result == 0);
						}
						handler.onSuccess(new RomUpdateResult(requestId, romUpdate));
					}
				} else {
					// This runs before the handler is told, so any session change it makes is
					// already in effect inside the failure callback.
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new RomUpdateResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				// Transport failures go to the shared helper together with this same request, this
				// callback and a fresh empty result.
				handlePortsUnreachException(request,  new RomUpdateResult(requestId), handler, this,e);
			}

		});

		// True means dispatched, not that the update succeeded.
		return true;
	}

	/**
	 * start is passed to the server without any range check; only the login state is verified.
	 */
	public boolean searchFamily(final int requestId, int start, final PlatformResultHandler handler) {
		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SearchFamilyResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SearchFamilyRequest(requestId, start)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					List<SearchFamilyResponse> array = model.getBodyAsList(SearchFamilyResponse.class);
					// The list is built even when the handler is null.
					ArrayList<FamilyInfo> infoArray = new ArrayList<FamilyInfo>();
					for (SearchFamilyResponse item : array) {
						FamilyInfo familyInfo = new FamilyInfo(item.family_id, item.name);
						familyInfo.setCreateTime(item.create_time);
						familyInfo.setCreateUserAccount(item.creater_user_name);
						familyInfo.setCreateUserId(item.creater_uid);
						familyInfo.setCreateUserPhoneCode(item.creater_phone_code);
						familyInfo.setCreateUserLikeName(item.creater_like_name);
						infoArray.add(familyInfo);
					}
					// model.count is passed separately from the list, so it need not equal
					// infoArray.size().
					if (handler != null)
						handler.onSuccess(new SearchFamilyResult(requestId, infoArray, model.count));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SearchFamilyResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SearchFamilyResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 搜索家庭
	 * @param requestId
	 * @param family_id
	 * @param handler
	 * @return
	 */
	public boolean searchHomeV4(final int requestId, String family_id, final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(family_id)) {
			if (null != handler)
				handler.onOtherFailure(new SearchHomeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}
		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SearchHomeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}
		
		// Uses the home endpoint, not V4_CMD_SERVER.
		final V4Request request = new V4Request(V4_HOME_SERVER);
		request.setHttpBody(new JsonBody(new SearchHomeRequest(requestId, family_id)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					List<SearchHomeResponse> array = model.getBodyAsList(SearchHomeResponse.class);
					List<HomeInfo> infoArray = new ArrayList<HomeInfo>();
					for (SearchHomeResponse item : array) {
						HomeInfo homeInfo = new HomeInfo();
						homeInfo.setHomeGuid(item.home_guid);
						// home_id arrives as a number and is stored as a String.
						homeInfo.setHomeId(String.valueOf(item.home_id));
						homeInfo.setHomeName(item.home_name);
						homeInfo.setCreaterGuid(item.creater_guid);
						// Scales by 1000 with a long literal, so the product stays in long
						// arithmetic even if create_time is an int. For example, 1,600,000,000
						// becomes 1,600,000,000,000 rather than overflowing.
						homeInfo.setCreateTime(item.create_time * 1000l);
						infoArray.add(homeInfo);
					}
					if (handler != null)
						handler.onSuccess(new SearchHomeResult(requestId, infoArray));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SearchHomeResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SearchHomeResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 发送心跳请求
	 *
	 * @return
	 * @Title: sendHearbit
	 */
	public boolean sendHearbit(final int requestId, final PlatformResultHandler handler) {
		// Unlike the other calls, the heartbeat checks neither parameters nor login state, so it
		// is always sent and always returns true.
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserHbRequest(requestId)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SendHearbitResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SendHearbitResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SendHearbitResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置用户昵称
	 *
	 * @param nickName
	 * @param handler
	 * @return
	 * @Title: setAccountAlias
	 */
	public boolean setAccountAlias(final int requestId, final String nickName, final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(nickName)) {
			// An empty or null nickname is rejected before the login check.
			if (null != handler)
				handler.onOtherFailure(new SetAccountAliasResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}
		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetAccountAliasResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserSetLikeNameRequest(requestId, nickName)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetAccountAliasResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetAccountAliasResult(requestId),
								model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetAccountAliasResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置用户头像
	 *
	 * @param imageUrl
	 * @param handler
	 * @return
	 * @Title: setAccountPortrait
	 */
	public boolean setAccountPortrait(final int requestId, final String imageUrl, final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(imageUrl)) {
			// An empty or null image URL is rejected; its format is not checked.
			if (null != handler)
				handler.onOtherFailure(new SetAccountPortraitResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}
		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetAccountPortraitResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserSetPhotoRequest(requestId, imageUrl)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetAccountPortraitResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetAccountPortraitResult(requestId),
								model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetAccountPortraitResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置用户签名
	 *
	 * @param accountSign
	 * @param handler
	 * @return
	 * @Title: setAccountSign
	 */
	public boolean setAccountSign(final int requestId, final String accountSign, final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(accountSign)) {
			// An empty or null signature is rejected, so a signature cannot be set to the empty
			// string through this call.
			if (null != handler)
				handler.onOtherFailure(new SetAccountSignResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}
		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetAccountSignResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserSetSignRequest(requestId, accountSign)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetAccountSignResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetAccountSignResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetAccountSignResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置用户云存储开通，关闭
	 *
	 * @param deviceId
	 * @param recordTotalDays
	 * @param handler
	 * @return
	 * @Title: setCloudStoragePlan
	 */
	public boolean setCloudStoragePlan(final int requestId, String deviceId, RecordTotalDays recordTotalDays,
			final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(deviceId) || recordTotalDays == null) {
			// Both a non-empty deviceId and a non-null plan are required before getNum is called
			// on the plan.
			if (null != handler)
				handler.onOtherFailure(new SetCloudStoragePlanResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}

		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetCloudStoragePlanResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		// The enum is sent as its numeric code, not its name.
		request.setHttpBody(new JsonBody(new RecordSetRequest(requestId, deviceId, recordTotalDays.getNum())));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetCloudStoragePlanResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetCloudStoragePlanResult(requestId),
								model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetCloudStoragePlanResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置用户已经阅读消息的信息
	 *
	 * @param deviceId
	 * @param dMReadTime
	 * @param handler
	 * @return
	 * @Title: setDevMsgReadTime
	 */
	public boolean setDevMsgReadTime(final int requestId, final String deviceId, final long dMReadTime,
			final PlatformResultHandler handler) {
		// 检查参数
		if (deviceId == null) {
			// deviceId is only null-checked, so an empty string passes. dMReadTime is not
			// validated and is sent as given.
			if (null != handler)
				handler.onOtherFailure(new SetDevMsgReadTimeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}

		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetDevMsgReadTimeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetDevMsgReadTimeRequest(requestId, deviceId, dMReadTime)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetDevMsgReadTimeResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetDevMsgReadTimeResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetDevMsgReadTimeResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置设备别名
	 *
	 * @param deviceId
	 * @param nickName
	 * @param handler
	 * @return
	 * @Title: setDeviceAlias
	 */
	public boolean setDeviceAlias(final int requestId, String deviceId, String nickName, final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(deviceId) || nickName == null) {
			// deviceId must be non-empty, but nickName is only null-checked, so an empty alias
			// reaches the server.
			if (null != handler)
				handler.onOtherFailure(new SetDeviceAliasResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}

		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetDeviceAliasResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, deviceId, nickName)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetDeviceAliasResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetDeviceAliasResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetDeviceAliasResult(requestId), handler, this,e);
			}

		});
		return true;
	}

	/**
	 * 设置用户收藏设备
	 *
	 * @param deviceId
	 * @param action
	 * @param handler
	 * @return
	 * @Title: setDeviceCollection
	 */
	public boolean setDeviceCollection(final int requestId, String deviceId, CollectionType action,
			final PlatformResultHandler handler) {
		// 检查参数
		if (TextUtils.isEmpty(deviceId) || action == null) {
			// A null action is rejected here, before getNum would be called on it.
			if (null != handler)
				handler.onOtherFailure(new SetDeviceCollectionResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			return false;
		}

		// 判断会话状态
		if (!isSessionLogin()) {
			if (null != handler)
				handler.onOtherFailure(new SetDeviceCollectionResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			return false;
		}

		final Request request = new Request(SERVER);
		// The collection action is sent as its numeric code.
		request.setHttpBody(new JsonBody(new UserSetLikeRequest(requestId, deviceId, action.getNum())));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse model, Response response) {
				if (model.code == 0) {
					// 接口调用成功
					if (handler != null)
						handler.onSuccess(new SetDeviceCollectionResult(requestId));
				} else {
					catchSessionErrorState(model.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SetDeviceCollectionResult(requestId), model.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request,  new SetDeviceCollectionResult(requestId), handler, this,e);
			}

		});
		return true;
	}

}
