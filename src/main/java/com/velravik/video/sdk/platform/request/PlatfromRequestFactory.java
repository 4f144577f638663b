/*
 * Declares one public no-argument method per platform request kind, each typed to return the base
 * request class. The class has no fields, so the methods share no state and can be called in any
 * order on any instance. Because every method hands back null, a caller must check the result
 * before sending it or reading from it, or it will get a NullPointerException.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

// Every factory method is a stub that returns null.
public class PlatfromRequestFactory {

	/**
	 * None of these methods takes a parameter. A user name, phone code or verification code
	 * therefore cannot be passed in here, although UserRegRequest and UserRegCheckRequest take
	 * those in their constructors.
	 */
	public BaseRequest createRegistGetVerificationCodeRequest() {
		return null;
	}

	/**
	 * The family methods accept no family id or member id. SetMemRemarksRequest and
	 * SetMemStatusRequest take those values through their own constructors.
	 */
	public BaseRequest createGetFamilyInfoListRequest() {
		return null;
	}

	public BaseRequest createAddFamilyMemberRequest() {
		return null;
	}

	public BaseRequest createGetHomeLifeDeviceInfoRequest() {
		return null;
	}

	public BaseRequest createCreateFamilyRequest() {
		return null;
	}

	public BaseRequest createSetPushMsgReadRequest() {
		return null;
	}

	public BaseRequest createDeleteFamilyMemberRequest() {
		return null;
	}

	/**
	 * No device id can be passed to the device methods. Callers that read fields of the returned
	 * object must check it for null first.
	 */
	public BaseRequest createDeleteDeviceRequest() {
		return null;
	}

	public BaseRequest createGetVideoRecordListRequest() {
		return null;
	}

	/**
	 * Takes no id, password or push id, which the "UserAuth" request classes SetAccessTokenRequest
	 * and UserAuthWithDevManageRequest need in order to build a session key.
	 */
	public BaseRequest createReLoginRequest() {
		return null;
	}

	public BaseRequest createSetSystemMsgReadRequest() {
		return null;
	}

	public BaseRequest createCheckForgetPasswordRequest() {
		return null;
	}

	public BaseRequest createDeleteFamilyRequest() {
		return null;
	}

	public BaseRequest createSetMemberStatusRequest() {
		return null;
	}

	/**
	 * The result is null. UserDelCloudServiceRequest, which needs a device id and a channel
	 * number, is built through its own constructor instead.
	 */
	public BaseRequest createDeleteCloudServiceRequest() {
		return null;
	}

	public BaseRequest createSetSecurityRequest() {
		return null;
	}

	public BaseRequest createGetFamilyMemberListRequest() {
		return null;
	}

	public BaseRequest createGetDeviceServicesListRequest() {
		return null;
	}

	public BaseRequest createQueryDeviceStateRequest() {
		return null;
	}

	public BaseRequest createGetClientVersionInfoRequest() {
		return null;
	}

	public BaseRequest createGetCloudServicePriceRequest() {
		return null;
	}

	public BaseRequest createGetDeviceCollectionListRequest() {
		return null;
	}

	public BaseRequest createGetCloudStoragePlanRequest() {
		return null;
	}

	/**
	 * Both message-list variants return null, so neither one gives the paging start and count that
	 * classes such as PushMsgAdvListRequest pass to their base constructor.
	 */
	public BaseRequest createGetPushMsgListV2Request() {
		return null;
	}

	public BaseRequest createGetCloudServiceCurrentOrderRequest() {
		return null;
	}

	public BaseRequest createGetSystemMsgListRequest() {
		return null;
	}

	public BaseRequest createGetSecurityRequest() {
		return null;
	}

	public BaseRequest createGetDeviceFeatureRequest() {
		return null;
	}

	public BaseRequest createDeleteDeviceShareRequest() {
		return null;
	}

	public BaseRequest createSetAccountPortraitRequest() {
		return null;
	}

	public BaseRequest createSetAccountSignRequest() {
		return null;
	}

	public BaseRequest createGetLocationRequest() {
		return null;
	}

	public BaseRequest createGetCloudRecordListRequest() {
		return null;
	}

	public BaseRequest createGetPublicDeviceListRequest() {
		return null;
	}

	public BaseRequest createSetDeviceCollectionRequest() {
		return null;
	}

	public BaseRequest createReportDoorBellActionRequest() {
		return null;
	}

	public BaseRequest createGetDoorBellStateListRequest() {
		return null;
	}

	public BaseRequest createAddFeedbackIssueAttachmentRequest() {
		return null;
	}

	public BaseRequest createGetDeviceListRequest() {
		return null;
	}

	public BaseRequest createGetCloudServicesRequest() {
		return null;
	}

	public BaseRequest createAddDeviceRequest() {
		return null;
	}

	public BaseRequest createSetCloudStoragePlanRequest() {
		return null;
	}

	/**
	 * Takes no device id or suspend level. SetSuspendLevelRequest receives both through its
	 * constructor and sends the level as an int.
	 */
	public BaseRequest createSetSuspendLevelRequest() {
		return null;
	}

	public BaseRequest createConfirmFamilyMemberRequest() {
		return null;
	}

	public BaseRequest createGetDeviceDetailInfoRequest() {
		return null;
	}

	public BaseRequest createCheckDeviceRomVersionRequest() {
		return null;
	}

	public BaseRequest createCreateCloudServiceOrderRequest() {
		return null;
	}

	public BaseRequest createShareDeviceRequest() {
		return null;
	}

	public BaseRequest createSetDeviceServiceRequest() {
		return null;
	}

	public BaseRequest createGetPushMsgListRequest() {
		return null;
	}

	public BaseRequest createGetDeviceAddStateRequest() {
		return null;
	}

	public BaseRequest createCheckVerificationCodeRequest() {
		return null;
	}

	/**
	 * Like every other method here, it returns null whatever state the application is in, so login
	 * code should not depend on its result.
	 */
	public BaseRequest createLoginRequest() {
		return null;
	}

	public BaseRequest createRegistRequest() {
		return null;
	}

	public BaseRequest createSetAccountAliasRequest() {
		return null;
	}

	public BaseRequest createSetDeviceAliasRequest() {
		return null;
	}

	public BaseRequest createGetDeviceShareListRequest() {
		return null;
	}

	public BaseRequest createCheckRegistRequest() {
		return null;
	}

	/**
	 * The method name is used exactly as declared. Any call to it must use that spelling.
	 */
	public BaseRequest createSendHearbitRequest() {
		return null;
	}

	public BaseRequest createEditFamilyNameRequest() {
		return null;
	}

	public BaseRequest createSearchFamilyRequest() {
		return null;
	}

	public BaseRequest createLogoutRequest() {
		return null;
	}

	public BaseRequest createModifyPasswordRequest() {
		return null;
	}

	public BaseRequest createGetUserInfoRequest() {
		return null;
	}

	public BaseRequest createForgetPasswordRequest() {
		return null;
	}

	/**
	 * The scene methods take no scene or device identifiers, and each one returns null.
	 */
	public BaseRequest createSwitchSceneRequest() {
		return null;
	}

	public BaseRequest createGetCurrentCountryCodesRequest() {
		return null;
	}

	public BaseRequest createGetSceneListRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceRenewPriceRequest() {
		return null;
	}

	public BaseRequest createQuiteFamilyRequest() {
		return null;
	}

	public BaseRequest createGetDeviceStatisticalInfoRequest() {
		return null;
	}

	public BaseRequest createGetUserInfosRequest() {
		return null;
	}

	public BaseRequest createSetMemberRemarkRequest() {
		return null;
	}

	public BaseRequest createGetSensorDevicePushListRequest() {
		return null;
	}

	public BaseRequest createGetFeedbackServiceRequest() {
		return null;
	}

	public BaseRequest createGetCentralSubDeviceListRequest() {
		return null;
	}

	public BaseRequest createGetSensorAddStateRequest() {
		return null;
	}

	public BaseRequest createAddFeedbackIssueRequest() {
		return null;
	}

	public BaseRequest createSetSceneDeviceWorkStateRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceConversionPriceRequest() {
		return null;
	}

	public BaseRequest createGetSceneDeviceWorkStateRequest() {
		return null;
	}

	public BaseRequest createGetCountryCodesRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceUpdatePriceRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceOrderListRequest() {
		return null;
	}

	public BaseRequest createGetCloudRecordPlayInfoRequest() {
		return null;
	}

	public BaseRequest createGetDeviceOtherInfoRequest() {
		return null;
	}

	/**
	 * This is the last factory method and follows the same pattern as the others: no arguments and
	 * a null result.
	 */
	public BaseRequest createGetFamilyDeviceListRequest() {
		return null;
	}
}
