package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.ClientOsByte;
import com.velravik.video.sdk.platform.constant.ClientOsType;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.DeleteMessageType;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.HandleShareType;
import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.ShareConfirmAction;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.AreaType;
import com.velravik.video.sdk.platform.constant.v4.CollectAction;
import com.velravik.video.sdk.platform.constant.v4.DataType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.MemberType;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.constant.v4.SuspendAction;
import com.velravik.video.sdk.platform.constant.v4.TimeUnit;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;
import com.velravik.video.sdk.platform.device.superdevice.MixSuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.entity.v4.DataStatistics;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.AppUpdateCheckRequest;
import com.velravik.video.sdk.platform.request.AppVerCheckRequest;
import com.velravik.video.sdk.platform.request.CheckVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.DeleteFamilyRequest;
import com.velravik.video.sdk.platform.request.DeleteSystemMsgRequest;
import com.velravik.video.sdk.platform.request.DeviceGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudAddRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudListRequest;
import com.velravik.video.sdk.platform.request.DeviceRenewCloudServicesRequest;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.FamilyAddMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyAddRequest;
import com.velravik.video.sdk.platform.request.FamilyConfirmMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDelMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDeviceListRequest;
import com.velravik.video.sdk.platform.request.FamilyEditRequest;
import com.velravik.video.sdk.platform.request.FamilyListMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyListRequest;
import com.velravik.video.sdk.platform.request.GetAppManualUrlRequest;
import com.velravik.video.sdk.platform.request.GetCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetCurrentCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgAbstractRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgListRequest;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.GetDoorBellStateListRequest;
import com.velravik.video.sdk.platform.request.GetPosInfoRequest;
import com.velravik.video.sdk.platform.request.GetPushListV2Request;
import com.velravik.video.sdk.platform.request.GetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.GetServicesPriceInfoRequest;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.GetSwapPriceRequest;
import com.velravik.video.sdk.platform.request.GetSysMsgAbstractV2Request;
import com.velravik.video.sdk.platform.request.GetSysMsgListV2Request;
import com.velravik.video.sdk.platform.request.GetUnHandledSharesRequest;
import com.velravik.video.sdk.platform.request.HandleUserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.HomeLifeDeviceStatetRequest;
import com.velravik.video.sdk.platform.request.IssueAddAttRequest;
import com.velravik.video.sdk.platform.request.IssueAddRequest;
import com.velravik.video.sdk.platform.request.PushMsgAdvListRequest;
import com.velravik.video.sdk.platform.request.QueryDeviceStateRequest;
import com.velravik.video.sdk.platform.request.QuiteFamilyRequest;
import com.velravik.video.sdk.platform.request.RecordGetRequest;
import com.velravik.video.sdk.platform.request.RecordListRequest;
import com.velravik.video.sdk.platform.request.RecordSetRequest;
import com.velravik.video.sdk.platform.request.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.RequestVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.SearchFamilyRequest;
import com.velravik.video.sdk.platform.request.SecurityGetRequest;
import com.velravik.video.sdk.platform.request.SecuritySetRequest;
import com.velravik.video.sdk.platform.request.SensorCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.ServicetypeListRequest;
import com.velravik.video.sdk.platform.request.SetAccessTokenRequest;
import com.velravik.video.sdk.platform.request.SetDevMsgReadTimeRequest;
import com.velravik.video.sdk.platform.request.SetLocationRequest;
import com.velravik.video.sdk.platform.request.SetMemRemarksRequest;
import com.velravik.video.sdk.platform.request.SetMemStatusRequest;
import com.velravik.video.sdk.platform.request.SetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.SetSceneRequest;
import com.velravik.video.sdk.platform.request.SetSuspendLevelRequest;
import com.velravik.video.sdk.platform.request.SetSysMsgReadV2Request;
import com.velravik.video.sdk.platform.request.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.UserAuthWithDevManageRequest;
import com.velravik.video.sdk.platform.request.UserDelCloudServiceRequest;
import com.velravik.video.sdk.platform.request.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesApplyRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesGetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.request.UserEditRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.request.UserInfosRequest;
import com.velravik.video.sdk.platform.request.UserLogoutRequest;
import com.velravik.video.sdk.platform.request.UserRecordListRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.request.UserSetLikeNameRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeRequest;
import com.velravik.video.sdk.platform.request.UserSetPhotoRequest;
import com.velravik.video.sdk.platform.request.UserSetSignRequest;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.request.v4.AddHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.ApplyHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.DelHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest;
import com.velravik.video.sdk.platform.request.v4.GetDataArchiveRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetDevicePushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.request.v4.GetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetPushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetSubDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeApplycationRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeInvitationRequest;
import com.velravik.video.sdk.platform.request.v4.HousesDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.InviteHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeRequest;
import com.velravik.video.sdk.platform.request.v4.MyDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyUnionHomeDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.v4.QuiteHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RomUpdateRequest;
import com.velravik.video.sdk.platform.request.v4.SearchHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetMemRemarkRequest;
import com.velravik.video.sdk.platform.request.v4.SetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetSuspendRequest;
import com.velravik.video.sdk.platform.request.v4.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegistRequest;
import com.velravik.video.sdk.platform.response.AppVerCheckResponse;
import com.velravik.video.sdk.platform.response.DeleteSystemMsgResponse;
import com.velravik.video.sdk.platform.response.DeviceGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudAddResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudListResponse;
import com.velravik.video.sdk.platform.response.DeviceRenewCloudServicesResponse;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.FamilyDeviceListResponse;
import com.velravik.video.sdk.platform.response.FamilyListMemberResponse;
import com.velravik.video.sdk.platform.response.FamilyListResponse;
import com.velravik.video.sdk.platform.response.GetAppManualUrlResponse;
import com.velravik.video.sdk.platform.response.GetCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetCurrentCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgAbstractResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgListResponse;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.GetDoorBellStateListResponse;
import com.velravik.video.sdk.platform.response.GetPosInfoResponse;
import com.velravik.video.sdk.platform.response.GetPushListV2Response;
import com.velravik.video.sdk.platform.response.GetSceneDeviceStateResponse;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.GetServicesPriceInfoResponse;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.GetSwapPriceResponse;
import com.velravik.video.sdk.platform.response.GetSysMsgAbstractV2Response;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.velravik.video.sdk.platform.response.GetUnHandledSharesResponse;
import com.velravik.video.sdk.platform.response.HomeLifeDeviceStateResponse;
import com.velravik.video.sdk.platform.response.IssueAddResponse;
import com.velravik.video.sdk.platform.response.PushMsgAdvListResponse;
import com.velravik.video.sdk.platform.response.QueryDeviceStateResponse;
import com.velravik.video.sdk.platform.response.RecordGetResponse;
import com.velravik.video.sdk.platform.response.RecordListResponse;
import com.velravik.video.sdk.platform.response.SearchFamilyResponse;
import com.velravik.video.sdk.platform.response.SecurityGetResponse;
import com.velravik.video.sdk.platform.response.SensorCheckIsAddedRespones;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.response.ServicetypeListResponse;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceServicesGetResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.response.UserInfosResponse;
import com.velravik.video.sdk.platform.response.UserRecordListResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeResponse;
import com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceDataStatisticsResponse;
import com.velravik.video.sdk.platform.response.v4.GetDevicePushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.response.v4.GetPrivateDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetPushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetSubDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse;
import com.velravik.video.sdk.platform.response.v4.HousesDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeMemberResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeResponse;
import com.velravik.video.sdk.platform.response.v4.MyDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyUnionHomeDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.RomUpdateResponse;
import com.velravik.video.sdk.platform.response.v4.SearchHomeResponse;
import com.velravik.video.sdk.platform.result.AddDeviceResult;
import com.velravik.video.sdk.platform.result.AddFamilyMemberResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueAttachmentResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.AppUpdateCheckResult;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.CheckVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.ConfirmFamilyMemberResult;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.CreateFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteCloudServiceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceShareResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyMemberResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteSystemMsgResult;
import com.velravik.video.sdk.platform.result.EditFamilyNameResult;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.GetAppManualUrlResult;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetDevMsgAbstractResult;
import com.velravik.video.sdk.platform.result.GetDevMsgListResult;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceCollectionListResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.GetSysMsgAbstractV2Result;
import com.velravik.video.sdk.platform.result.GetSysMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.GetUnHandleSharesResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.GetUserInfosResult;
import com.velravik.video.sdk.platform.result.GetVideoRecordListResult;
import com.velravik.video.sdk.platform.result.HandleUserDeviceShareResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.platform.result.LogoutResult;
import com.velravik.video.sdk.platform.result.ModifyPasswordResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.platform.result.QuiteFamilyResult;
import com.velravik.video.sdk.platform.result.ReLoginResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.ReportDoorBellActionResult;
import com.velravik.video.sdk.platform.result.RequestVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;
import com.velravik.video.sdk.platform.result.SendHearbitResult;
import com.velravik.video.sdk.platform.result.SetAccountAliasResult;
import com.velravik.video.sdk.platform.result.SetAccountPortraitResult;
import com.velravik.video.sdk.platform.result.SetAccountSignResult;
import com.velravik.video.sdk.platform.result.SetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.SetDevMsgReadTimeResult;
import com.velravik.video.sdk.platform.result.SetDeviceAliasResult;
import com.velravik.video.sdk.platform.result.SetDeviceCollectionResult;
import com.velravik.video.sdk.platform.result.SetDeviceServiceResult;
import com.velravik.video.sdk.platform.result.SetLocationResult;
import com.velravik.video.sdk.platform.result.SetMemberRemarkResult;
import com.velravik.video.sdk.platform.result.SetMemberStatusResult;
import com.velravik.video.sdk.platform.result.SetPushMsgReadResult;
import com.velravik.video.sdk.platform.result.SetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.SetSecurityResult;
import com.velravik.video.sdk.platform.result.SetSuspendLevelResult;
import com.velravik.video.sdk.platform.result.SetSysMsgReadV2Result;
import com.velravik.video.sdk.platform.result.SetSystemMsgReadResult;
import com.velravik.video.sdk.platform.result.ShareDeviceResult;
import com.velravik.video.sdk.platform.result.SwitchSceneResult;
import com.velravik.video.sdk.platform.result.v4.AddHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.ApplyHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.DelHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceDataStatisticsResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;
import com.velravik.video.sdk.platform.result.v4.GetSubDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeApplycationResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeInvitationResult;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.InviteHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.PushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.QuiteHomeResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeResult;
import com.velravik.video.sdk.platform.result.v4.ReportDoorBellStateResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetMemRemarkResult;
import com.velravik.video.sdk.platform.result.v4.SetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.SetSuspendResult;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceAddResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDelResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceEditResult;
import com.velravik.video.sdk.platform.result.v4.UserGetLikeResult;
import com.velravik.video.sdk.platform.result.v4.UserRegCheckResult;
import com.velravik.video.sdk.platform.result.v4.UserRegistResult;
import com.velravik.video.sdk.platform.result.v4.UserSetLikeResult;
import com.velravik.video.sdk.platform.result.v4.VerifyUserNameResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import com.velravik.video.sdk.utils.SystemUtil;
import com.velravik.video.sdk.utils.TelephonyUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the signed-in account in static fields shared by every caller, plus one current instance
 * in session. The static check methods below need no instance and only talk to SERVER.
 */
public class Session {
	public static final String ACTION_SESSION_ERROR = "com.velravik.video.sdk.action.ACTION_SESSION_ERROR";
	public static final String ACTION_PUSH = "com.velravik.video.sdk.action.ACTION_PUSH";
	public static final String EXTRA_PUSH_MSG = "com.velravik.video.sdk.extra.EXTRA_PUSH_MSG";
	public static final String EXTRA_SESSION_STATE = "com.velravik.video.sdk.extra.EXTRA_SESSION_STATE";
	public static final String EXTRA_SESSION_ERROR_CODE = "com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE";

	private static final String SERVER_PAY_PATH = "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";
	private static final String FEEDBACK_PATH = "https://support.vendor.example:8088/dana";
	private static final String FEEDBACK_DOWNLOAD_PATH = "https://support.vendor.example:8088/down1";
	private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";
	private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
	private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
	/**
	 * Static fields initialize in textual order. SERVER_SUFFIX must stay above SERVER_PATH, and
	 * SERVER_PATH above SERVER, or the concatenation picks up a null and SERVER ends up null or
	 * holding "null" text.
	 */
	static String SERVER_SUFFIX = "/apiv3/user";
	private static String SERVER_PATH = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
            + SERVER_SUFFIX;
	static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
	static String V4_DEVICE_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
			+ V4_DEVICE_SERVER_SUFFIX;
	static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
	static String V4_HOME_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
			+ V4_HOME_SERVER_SUFFIX;
	static String V4_REG_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
	static String V4_MSG_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
	static String V4_CMD_SERVER = "https://video-cms.vendor.example:" + ServerPorts.CMS_SERVER_PORT
			+ "/v4/iot_user_device";
	/**
	 * SERVER is a copy taken at class load, so later changes to SERVER_PATH do not reach it.
	 */
	static String SERVER = SERVER_PATH;
	private static String SERVER_PAY = "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";
	private static String FEEDBACK = "https://support.vendor.example:8088/dana";
	private static String FEEDBACK_DOWNLOAD = "https://support.vendor.example:8088/down1";

    static Session session;
	static String userId;
	static String username;
	static String password;
	private int appType;
	private SessionState sessionState;
	private Map<String, Device> deviceMap;

    private static long lastQueryDns = 0;
    private static AtomicBoolean startDomain = new AtomicBoolean(false);

	/**
	 * Each construction overwrites the static username, password and userId and replaces
	 * Session.session. The newest instance wins and older ones keep only their own appType, device
	 * map and state.
	 */
	private Session(String username, String password, String userId, int appType) {
		DanaLog.d("new Session Instance:"+username+" "+userId+" "+appType);
		Session.username = username;
		Session.password = password;
		Session.userId = userId;
		this.appType = appType;
		deviceMap = new HashMap<String, Device>();
		sessionState = SessionState.OFFLINE;
		// The native layer gets the account and policy servers before this instance is published,
		// so anyone who sees session sees it already configured.
		DanaDevSession.setAccountInfo(userId, password);
		DanaDevSession.setVideoPolicyServer(DanaDevSession.VIDEO_POLICY_SERVER);
		DanaDevSession.setConnPolicyServer(DanaDevSession.CONN_POLICY_SERVER);
		session = this;
	}

	/**
	 * Returns false only when clientType is null. True means the request was queued, not that it
	 * succeeded. A null handler is allowed everywhere and simply gets no callbacks.
	 */
	public static boolean appUpdateCheck(final int requestId, final String userId, ClientType clientType, int platForm,
			final PlatformResultHandler handler) {
		if (clientType == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		int client_type = clientType.getNum();
		String os_version = Build.VERSION.RELEASE;
		String brand = Build.MANUFACTURER;
		String model_str = Build.MODEL;
		String os_byte = String.valueOf(ClientOsByte._32.getNum());
		// This depends only on the API level: level 21 and above always reports the 64 value, 20
		// and below the 32 value, whatever the CPU.
		if (android.os.Build.VERSION.SDK_INT > 20) {
			os_byte = String.valueOf(ClientOsByte._64.getNum());
		}
		// These fallbacks are sent when the package lookup fails: version "1.0.1", code 1, empty
		// md5, time 0, empty device id.
		String version = "1.0.1";
		int version_num = 1;
		String md5 = "";
		long date_time = 0;
		String device_unique_id = "";
		try {
			Context appCtx = Velravik.getContext();
			device_unique_id = TelephonyUtil.getDeviceId(appCtx);
			PackageInfo packageInfo = appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(), 0);
			String fullApkPath = appCtx.getPackageManager().getApplicationInfo(appCtx.getPackageName(), 0).sourceDir;
			version = packageInfo.versionName;
			version_num = packageInfo.versionCode;
			// This has its own try so that a failed hash or file read keeps the version info
			// already read. md5 then stays empty and date_time stays 0.
			try {
				File f = new File(fullApkPath);
				md5 = MD5Util.calculateMD5(f);
				date_time = f.lastModified();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int[] patchVersions = SystemUtil.getPatchVersions();
		final Request request = new Request(SERVER);
		AppUpdateCheckRequest updateCheckRequest = new AppUpdateCheckRequest(requestId, version, version_num, userId,
				client_type, patchVersions, platForm, md5, date_time, device_unique_id, brand, model_str, os_byte,
				os_version);
		request.setHttpBody(new JsonBody(updateCheckRequest));
		// This uses the executor's default client, while the check methods build one on
		// VelravikHttpClient's Apache client from the app context.
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				// Only code 0 reaches the handler. Any other server code gets no callback here,
				// unlike the check methods below, which report it through onCommandExecFailure.
				if (response.code == 0&&handler!=null) {
					handler.onSuccess(new AppUpdateCheckResult(requestId, response.getBody()));
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Log.e("Test-Update", exception.getMessage());
				// Transport failures go to the shared handler along with the same request and this
				// callback, with a fresh result object carrying requestId.
				Session.handlePortsUnreachException(request, new AppUpdateCheckResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	/**
	 * All three strings must be non-empty, otherwise ParameterException is reported and nothing is
	 * sent.
	 */
	public static boolean checkForgetPassword(final int requestId, String userName, String new_psd, String vfcode,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(vfcode) || TextUtils.isEmpty(new_psd)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes the verify code before the new password, the reverse of this method's
		// parameter order.
		UserForgetPwdCheckRequest userForgetPwdCheckRequest = new UserForgetPwdCheckRequest(requestId, userName,
				vfcode, new_psd, "");
		request.setHttpBody(new JsonBody(userForgetPwdCheckRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckForgetPasswordResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	public static boolean checkRegist(final int requestId, String userName, String password,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The trailing argument is always an empty string here.
		UserRegCheckRequest userRegCheckRequest = new UserRegCheckRequest(requestId, userName, password, "");
		request.setHttpBody(new JsonBody(userRegCheckRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckRegistResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckRegistResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, exception);
			}
		});
		return true;
	}

	/**
	 * Only userName, email and phoneNum are checked. password may be empty or null and location
	 * may be null, and both are passed through as given.
	 */
	public static boolean checkRegistV2(final int requestId, String userName, String password, String email,
			String phoneNum, Location location, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(phoneNum)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes phoneNum first, before userName.
		UserRegCheckV2Request userRegCheckV2Request = new UserRegCheckV2Request(requestId, phoneNum, userName,
				password, email, location);
		request.setHttpBody(new JsonBody(userRegCheckV2Request));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckRegistV2Result(requestId));
					} else {
						handler.onCommandExecFailure(new CheckRegistV2Result(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	public static boolean checkVerificationCode(final int requestId, String userName, String account,
			VerifyType verifyType, String verifyCode, final PlatformResultHandler handler) {
		// userName must be non-empty, but account and verifyCode only need to be non-null, so
		// empty strings are sent. verifyType must be non-null because getType() is called on it
		// below.
		if (TextUtils.isEmpty(userName) || account == null || verifyType == null || verifyCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes account before userName.
		VerifyUserNameRequest verifyUserNameRequest = new VerifyUserNameRequest(requestId, account, userName,
				verifyCode, verifyType.getType());
		request.setHttpBody(new JsonBody(verifyUserNameRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckVerificationCodeResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	public static boolean checkVerificationCodeForLogin(final int requestId, String userName, String verifyCode,
			final PlatformResultHandler handler) {
		// verifyCode is only null-checked, so an empty code is still sent.
		if (TextUtils.isEmpty(userName) || verifyCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new CheckVerifyCodeForLoginResult(requestId), new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext()));
		final Request request = new Request(SERVER);
		// The request takes the verify code before the user name.
		CheckVerifyCodeForLoginRequest vfRequest = new CheckVerifyCodeForLoginRequest(requestId, verifyCode, userName);
		request.setHttpBody(new JsonBody(vfRequest));
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, Response rsp) {
				if (handler != null) {
					if (response.code == 0) {
						handler.onSuccess(new CheckVerifyCodeForLoginResult(requestId));
					} else {
						handler.onCommandExecFailure(new CheckVerifyCodeForLoginResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response rsp) {
				Session.handlePortsUnreachException(request, new CheckVerifyCodeForLoginResult(requestId), handler, this,
						exception);
			}
		});
		return true;
	}

	/**
	 * Static holder of platform endpoint URLs and of the helpers that call them. The URL fields start
	 * with host names and may be rewritten to resolved IPs by velravikDnsAnalysis.
	 */


	/**
	 * Resolves the platform hosts through the given DNS server off the calling thread. Each
	 * endpoint whose host got a non-empty IP is rewritten; the others keep their host-name URL.
	 */
	private static void velravikDnsAnalysis(final VelravikDnsServer dnsServer) {
		DanaLog.d("velravikDnsAnalysis start");

		new AsyncTask<VelravikDnsServer, Void, Void>() {

			protected Void doInBackground(VelravikDnsServer... servers) {
				VelravikDnsServer dnsServer = servers[0];

				// The lookup runs at top priority; both priorities are put back to normal before
				// the task returns.
				android.os.Process.setThreadPriority(-20);
				Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
				DanaLog.d("velravikDnsAnalysis Thread:" + Thread.currentThread().getName());

				// Order matters: entries 0 to 5 are read back by index below as login, pay,
				// feedback, connection policy, video policy and log upload.
				List<String> domains = new ArrayList<String>();
				domains.add(DnsAnalysisUtil.getHost(SERVER_PATH));
				domains.add(DnsAnalysisUtil.getHost(SERVER_PAY_PATH));
				domains.add(DnsAnalysisUtil.getHost(FEEDBACK_PATH));
				domains.add(DnsAnalysisUtil.getHost(DanaDevSession.CONN_POLICY_SERVER));
				domains.add(DnsAnalysisUtil.getHost(DanaDevSession.VIDEO_POLICY_SERVER));
				domains.add(DnsAnalysisUtil.getHost(LogPut.LOG_PUT_SERVER_HTTPS));

				Map<String, String> domainPairs = DnsAnalysisUtil.dnsAnalysisByVelravik(dnsServer, domains);
				if (domainPairs != null) {
					// Lock and flag check together let only one lookup rewrite the shared static
					// URLs.
					synchronized (Session.class) {
						if (startDomain.get()) {
							StringBuilder sb = new StringBuilder();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							sb.append(sdf.format(new Date()) + "\n");
							sb.append("VelravikDnsAnalysis from " + dnsServer.getServer() + " \n");
							sb.append("VelravikDnsAnalysis result:\n");
							String serverIP = domainPairs.get(domains.get(0)); //login
							if (!TextUtils.isEmpty(serverIP)) {
								DanaLog.d("VelravikHttpClient", "SERVER_PATH = " + SERVER_PATH + "\n");
								// Host is swapped for the IP, then the port is forced back to
								// CMS_SERVER_PORT.
								SERVER = SERVER_PATH.replace(domains.get(0), serverIP);
								SERVER = SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_HOME_SERVER = SERVER.replace(SERVER_SUFFIX, V4_HOME_SERVER_SUFFIX);
								V4_HOME_SERVER = V4_HOME_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_DEVICE_SERVER = SERVER.replace(SERVER_SUFFIX, V4_DEVICE_SERVER_SUFFIX);
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_REG_SERVER = SERVER.replace(SERVER_SUFFIX, "/v4/user/reg");
								V4_REG_SERVER = V4_REG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_MSG_SERVER = SERVER.replace(SERVER_SUFFIX, "/v4/user/msg");
								V4_MSG_SERVER = V4_MSG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
								V4_CMD_SERVER = SERVER.replace(SERVER_SUFFIX, "/v4/iot_user_device");
								V4_CMD_SERVER = V4_CMD_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								sb.append("SERVER: " + SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "SERVER = " + SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PATH---" + SERVER);
							}

							String payIP = domainPairs.get(domains.get(1));//pay
							if (!TextUtils.isEmpty(payIP)) {
								SERVER_PAY = SERVER_PAY_PATH.replace(domains.get(1), payIP);
								sb.append("SERVER_PAY_PATH: " + SERVER_PAY + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PAY_PATH---" + SERVER_PAY);
							}

							String feedbackIP = domainPairs.get(domains.get(2));//feedback
							if (!TextUtils.isEmpty(feedbackIP)) {
								FEEDBACK = FEEDBACK_PATH.replace(domains.get(2), feedbackIP);
								sb.append("FEEDBACK: " + FEEDBACK + "\n");
								FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD_PATH.replace(domains.get(2), feedbackIP);
							}

							String connPolicyIP = domainPairs.get(domains.get(3));//CONN_POLICY_SERVER
							if (!TextUtils.isEmpty(connPolicyIP)) {
								// Both the static field and the native setter are given the
								// resolved address.
								DanaDevSession.CONN_POLICY_SERVER = DanaDevSession.CONN_POLICY_SERVER.replace(domains.get(3), connPolicyIP);
								DanaDevSession.setConnPolicyServer(connPolicyIP);
								sb.append("CONN_POLICY_SERVER: " + DanaDevSession.CONN_POLICY_SERVER + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:CONN_POLICY_SERVER---" + DanaDevSession.CONN_POLICY_SERVER);
							}

							// Account info is passed again to the native session once the
							// connection policy step has run, and only when a user id is known.
							if (userId != null) {
								DanaDevSession.setAccountInfo(userId, password);
							}

							String videoPolicyIP = domainPairs.get(domains.get(4)); //VIDEO_POLICY_SERVER
							if (!TextUtils.isEmpty(videoPolicyIP)) {
								DanaDevSession.VIDEO_POLICY_SERVER = DanaDevSession.VIDEO_POLICY_SERVER.replace(domains.get(4), videoPolicyIP);
								DanaDevSession.setVideoPolicyServer(videoPolicyIP);
								sb.append("VIDEO_POLICY_SERVER: " + DanaDevSession.VIDEO_POLICY_SERVER + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:VIDEO_POLICY_SERVER---" + DanaDevSession.VIDEO_POLICY_SERVER);
							}

							String logPuttIP = domainPairs.get(domains.get(5));//LOG_PUT
							if (!TextUtils.isEmpty(logPuttIP)) {
								DanaLog.d("VelravikHttpClient", "LOG_PUTS_HTTPS = " + LogPut.LOG_PUT_SERVER_HTTPS);
								// Same two-step rewrite as SERVER, but the port is forced to
								// LOG_PUT_HTTPS_PORT.
								LogPut.LOG_SERVER = LogPut.LOG_PUT_SERVER_HTTPS.replace(domains.get(5), logPuttIP);
								LogPut.LOG_SERVER = LogPut.LOG_SERVER.replace(DnsAnalysisUtil.getPort(LogPut.LOG_SERVER), ServerPorts.LOG_PUT_HTTPS_PORT);
								sb.append("LOG_SERVER: " + LogPut.LOG_SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "LogPut.LOG_SERVER = " + LogPut.LOG_SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:LOG_SERVER---" + LogPut.LOG_SERVER);
							}

							new DanaLogSave.LogMsg(DanaLogSave.LogType.LOG_APP_INFO, DanaLogSave.LogType.LOG_APP_INFO.getTag(),
									sb.toString());
							// Cleared only when the lookup returned a map; a null result leaves
							// the flag set, so a later lookup can still apply.
							startDomain.set(false);
						}
					}
				}
				// Restores the priorities raised at the start of the task.
				android.os.Process.setThreadPriority(0);
				Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
				DanaLog.d("Velravik", "velravikDnsAnalysis end");
				return null;
			}
		}.execute(dnsServer);
	}

	/**
	 * Returns false and reports ParameterException for a null or empty user name. True only means
	 * the request was queued; the outcome arrives through the handler. With a null handler the
	 * request is still sent and the result is dropped.
	 */
	public static boolean forgetPassword(final int requestId, String userName, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName)) {
			if (handler != null) {
				handler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, userName, "")));

		// Unlike the other calls, this one builds its executor on the Apache client made from the
		// SDK context.
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (handler != null) {
					// A code of 0 means success; any other code is passed to the handler as a
					// command failure.
					if(response.code == 0){
						handler.onSuccess(new ForgetPasswordResult(requestId));
					}else{
						handler.onCommandExecFailure(new ForgetPasswordResult(requestId), response.code);
					}				
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				// Transport failures hand the request, the result object, the handler and this
				// callback to handlePortsUnreachException.
				handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler, this, exception);
			}
		});
		return true;
	}

	/**
	 * Reports device and app version data to the server and returns its newest client version.
	 * Only a null clientType is rejected up front.
	 */
	public static boolean getClientVersionInfo(final int requestId, String accountId, ClientType clientType, final PlatformResultHandler handler) {
		if (clientType == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		int clientTypeNum = clientType.getNum();
		String clientVersion = Build.VERSION.RELEASE;
		String clientManufacturer = Build.MANUFACTURER;
		String clientModel = Build.MODEL;
		int clientOsType = ClientOsType.ANDROID.getNum();
		int clientOsByte = ClientOsByte._32.getNum();
		// API level 21 and above is reported as 64-bit, anything lower as 32-bit.
		if (android.os.Build.VERSION.SDK_INT > 20) {
			clientOsByte = ClientOsByte._64.getNum();
		}
		String clientVerName;
		int clientVerCode;
		try {
			Context context = Velravik.getContext();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			clientVerName = packageInfo.versionName;
			clientVerCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback values used when the package info lookup throws.
			clientVerName = "1.0.1";
			clientVerCode = 1;
		}

		// SERVER is read once here, so a DNS rewrite that lands later does not affect this
		// request.
		final String server = SERVER;
		final Request request = new Request(server);
		AppVerCheckRequest appVerCheckRequest = new AppVerCheckRequest(requestId, accountId, clientTypeNum, clientVersion, clientManufacturer, clientModel, clientOsType,
				clientOsByte, clientVerName, clientVerCode);
		request.setHttpBody(new JsonBody(appVerCheckRequest));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (response.code == 0) {
					if (handler != null) {
						ClientUpdateInfo updateInfo = new ClientUpdateInfo();
						List<AppVerCheckResponse> camList = response.getBodyAsList(AppVerCheckResponse.class);
						// Only the first entry is used. An empty or null list still succeeds, with
						// an unfilled ClientUpdateInfo.
						if (camList != null && !camList.isEmpty()) {
							updateInfo.setVersion(camList.get(0).soft_ver);
							updateInfo.setUrl(camList.get(0).downurl);
							updateInfo.setFileMD5(camList.get(0).file_md5);
							updateInfo.setUpdateInfo(camList.get(0).update_log);
							updateInfo.setUpdateTime(camList.get(0).update_time);
						}
						handler.onSuccess(new GetClientVersionInfoResult(requestId, updateInfo));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetClientVersionInfoResult(requestId), response.code);
					}
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				handlePortsUnreachException(request, new GetClientVersionInfoResult(requestId), handler, this, exception);
			}

		});

		return true;
	}

	/**
	 * Rejects negative page or page size; zero passes through to the server.
	 */
	public static boolean getCountryCodes(final int requestId, int pageNumber, int perPage, final PlatformResultHandler handler) {
		if (pageNumber < 0 || perPage < 0) {
			if (handler != null) {
				handler.onOtherFailure(new GetCountryCodesResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetCountryCodesRequest(requestId, pageNumber, perPage)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (response.code == 0) {
					if (handler != null) {
						List<GetCountryCodesResponse> codesResponse = response.getBodyAsList(GetCountryCodesResponse.class);
						List<CountryCode> codes = new ArrayList<CountryCode>();

						for (GetCountryCodesResponse codeResponse : codesResponse) {
							// An is_check value of 1 marks an entry as selected. Every selected
							// entry is written to the "country" preference, so if several are
							// marked, the last one wins.
							codes.add(new CountryCode(codeResponse.country_code, codeResponse.phone_code, codeResponse.phone_code_lan, (codeResponse.is_check == 1 ? true : false)));
							if (codeResponse.is_check == 1) {
								SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("country", codeResponse.country_code);
								// commit() writes synchronously, so the preference is stored
								// before the handler is called.
								editor.commit();
							}
						}
						handler.onSuccess(new GetCountryCodesResult(requestId, codes));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetCountryCodesResult(requestId), response.code);
					}
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				handlePortsUnreachException(request, new GetCountryCodesResult(requestId), handler, this, exception);
			}

		});

		return true;
	}

	/**
	 * Fetches the server's current country code and stores it as the "country" preference.
	 */
	public static boolean getCurrentCountryCodes(final int requestId, final PlatformResultHandler handler) {

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetCurrentCountryCodesRequest(requestId)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			protected void onSuccess(BaseResponse response, Response originalResponse) {
				if (response.code == 0) {
					if (handler != null) {
						List<GetCurrentCountryCodesResponse> codesResponse = response.getBodyAsList(GetCurrentCountryCodesResponse.class);
						CountryCode code = null;

						// only the first entry is used
						for (GetCurrentCountryCodesResponse codeResponse : codesResponse) {
							code = new CountryCode(codeResponse.country_code, codeResponse.phone_code, codeResponse.phone_code_lan, true);
							SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putString("country", codeResponse.country_code);
							editor.commit();
							break;
						}

						// If the list is empty, code stays null and onSuccess receives a null
						// country code.
						handler.onSuccess(new GetCurrentCountryCodesResult(requestId, code));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetCurrentCountryCodesResult(requestId), response.code);
					}
				}
			}

			protected void onFailure(HttpException exception, Response originalResponse) {
				handlePortsUnreachException(request, new GetCurrentCountryCodesResult(requestId), handler, this, exception);
			}

		});

		return true;
	}

	public static boolean getPublicDeviceList(final int requestId, int pageNo, int pageSize,
			final PlatformResultHandler handler) {
		GetType getType = GetType.PUBLIC;
		// Pages are 1-based and the page size must be positive. Bad values fail synchronously
		// through onOtherFailure and return false. A true return only means the request was
		// queued.
		if (pageNo < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetPublicDeviceListResult(requestId, getType),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, getType, pageNo, pageSize)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response httpResponse) {
				// Code 0 is the only success. With no handler, the body is not parsed at all.
				if (result.code == 0) {
					if (handler != null) {
						List<UserDeviceListResponse> deviceLists = result
								.getBodyAsList(UserDeviceListResponse.class);
						List<Device> devices = new ArrayList<>();
						for (UserDeviceListResponse apiDevice : deviceLists) {
							Device device = new Device();
							device.setDeviceId(apiDevice.device_id);
							device.setAlias(apiDevice.like_name);
							device.setSn(apiDevice.sn);
							device.setDeviceType(DeviceType.getDeviceType(apiDevice.device_type));
							device.setChannelNum(apiDevice.channel_num);
							device.setLocation(apiDevice.location);
							device.setIp(apiDevice.ipaddr);
							device.setOwnerAccount(apiDevice.owner_name);
							device.setOwnerAlias(apiDevice.owner_like_name);
							device.setGetType(GetType.getGetType(apiDevice.get_type));
							device.setOnlineType(OnlineType.getOnlineType(apiDevice.online));
							device.setCollectionType(CollectionType.getCollectionType(apiDevice.is_like));
							device.setShareType(ShareType.getShareType(apiDevice.share_type));
							device.setProductType(ProductType.getProductType(apiDevice.class_code));
							// Both MINE and SHARE_WITH_OTHERS count as the user's own device;
							// every other get_type leaves the flag unset.
							if (apiDevice.get_type == GetType.MINE.getNum()
									|| apiDevice.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
								device.setIsMyDevice(true);
							}

							List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
							// A null sup_netset gives an empty list, not null.
							if (apiDevice.sup_netset != null) {
								for (int i = 0; i < apiDevice.sup_netset.length; i++) {
									networkConfigureMethods.add(NetworkConfigureMethod.getNetworkConfigureMethod(apiDevice.sup_netset[i]));
								}
							}
							device.setSupportNetworkConfigureMethods(networkConfigureMethods);

							Set<Feature> features = new HashSet<>();
							// device_feature is a comma-separated list of integers. A token that
							// does not parse is skipped and the rest are still read. Unknown codes
							// (null from getFeature) are dropped, and repeated codes collapse in
							// the set.
							if (!TextUtils.isEmpty(apiDevice.device_feature)) {
								String[] temps = apiDevice.device_feature.split(",");
								if (temps != null) {
									for (String t : temps) {
										try {
											Feature feature = Feature.getFeature(Integer.parseInt(t));
											if (feature != null) {
												features.add(feature);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							}
							device.setFeatures(features);
							devices.add(device);
						}
						handler.onSuccess(new GetPublicDeviceListResult(requestId, GetType.PUBLIC, devices,
								result.count));
					}

				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetPublicDeviceListResult(requestId,
												GetType.PUBLIC), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response httpResponse) {

				// Passing this lets a resend deliver its outcome to the same anonymous handler.
				handlePortsUnreachException(request, new GetPublicDeviceListResult(requestId, GetType.PUBLIC),
                        handler, this, exception);
			}
		});
		return true;
	}

	/**
	 * Synchronized so that only one Session is built from the stored preferences.
	 */
	public static synchronized Session getSession() {
		if (session == null) {

			// 初始化服务器域名的
			initDomain();

			final Context context = Velravik.getContext();
			SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
			String userName = sp.getString("username", "");
			String password = sp.getString("password", "");
			String userId = sp.getString("userid", "");
			sp.getString("country", "ZH");
			int appType = sp.getInt("apptype", -100);
			// A session is restored only when user name, password and user id are all non-empty
			// and apptype was stored, since -100 is the missing-value default. Otherwise session
			// stays null and the next call tries again.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(userId) && appType != -100) {
				session = new Session(userName, password, userId, appType, SessionState.ONLINE);
				// 启动 VelravikService
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(context, VelravikService.class);
						context.startService(intent);
					}
				}, 100);
			}
		}
		return session;
	}

	/**
	 * 获取用户信息。
	 *
	 */
	public static boolean getUserInfo(final int requestId, String account, final PlatformResultHandler handler) {
		// An empty or null account fails synchronously and no request is sent.
		if (TextUtils.isEmpty(account)) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserInfoRequest(requestId, account)));

		// This call runs on an executor built with an Apache client from the app context; the
		// other list calls here use the default executor.
		HttpAsyncExecutor e = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

		e.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response httpResponse) {
                    if (result.code == 0) {
                        UserInfoResponse userInfoResponse = result.getBody(UserInfoResponse.class);
                        UserInfo userInfo = new UserInfo(userInfoResponse.user_name, userInfoResponse.like_name,
                                userInfoResponse.sign_text, userInfoResponse.photo_url);
                        if (handler != null) {
                            handler.onSuccess(new GetUserInfoResult(requestId, userInfo));
                        }
                    } else {
                        if (handler != null) {
                            handler.onCommandExecFailure(new GetUserInfoResult(requestId), result.code);
                        }
                    }
                }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new GetUserInfoResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

	public static boolean getUserInfos(final int requestId, List<String> accounts, List<String> guids,
			final PlatformResultHandler handler) {
		// Only the case where both lists are null is rejected. One of them may be null, and empty
		// lists are still sent.
		if ((accounts == null) && (guids == null)) {
			if (handler != null) {
				handler.onOtherFailure(new GetUserInfosResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserInfosRequest(requestId, accounts, guids)));
		HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response httpResponse) {
				if (result.code == 0) {
					List<UserInfosResponse> usersInfosReponse = result.getBodyAsList(UserInfosResponse.class);
					ArrayList<UserInfo> userInfos = new ArrayList<>();
					for (UserInfosResponse userInfoResponse : usersInfosReponse) {
						UserInfo userInfo = new UserInfo(userInfoResponse.user_name, userInfoResponse.like_name,
								userInfoResponse.sign_text, userInfoResponse.photo_url, userInfoResponse.user_guid);
						userInfos.add(userInfo);
					}
					if (handler != null) {
						handler.onSuccess(new GetUserInfosResult(requestId, userInfos));
					}
				} else {
					if (handler != null) {
						handler.onCommandExecFailure(new GetUserInfosResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response httpResponse) {
				handlePortsUnreachException(request, new GetUserInfosResult(requestId), handler, this, exception);
			}
		});
		return true;
	}

	static void handlePortsUnreachException(Request request, PlatformResult platformResult,
                                                    PlatformResultHandler platformResultHandler, HttpModelHandler httpModelHandler,
                                                    HttpException httpException) {
        // The flag picks between a background port check (V2) and immediate in-place port rotation
        // with a resend (V1).
        if (ServerPorts.isPortsUnreachV2) {
            handlePortsUnreachExceptionV2(request, platformResult, platformResultHandler, httpModelHandler,
                    httpException);
        } else {
            boolean handled = handlePortsUnreachExceptionV1(request, httpModelHandler, httpException);
            // When V1 has resent the request, its outcome reaches the handler later, so no failure
            // is reported now.
            if (handled) {
                // do nothing
            } else {
                if (platformResultHandler != null) {
                    platformResultHandler.onOtherFailure(platformResult, httpException);
                }
            }
        }
    }

    @Deprecated
	private static synchronized boolean handlePortsUnreachExceptionV1(Request request, HttpModelHandler httpModelHandler, HttpException exception) {
        boolean handled = false;
        // 端口尝试
        if ((exception != null) && (exception.getType() == HttpException.ExceptionType.net)
                && (((HttpNetException) exception).getExceptionType() == HttpNetException.NetException.UnReachable)) {
            try {
                // Only the CMS URLs move to the next port. Any other URL skips the rotation but
                // can still be resent below.
                if (request.getUrl().equals(SERVER) || request.getUrl().equals(V4_HOME_SERVER)
                        || request.getUrl().equals(V4_DEVICE_SERVER) || request.getUrl().equals(V4_MSG_SERVER)
                        || request.getUrl().equals(V4_REG_SERVER) || request.getUrl().equals(V4_CMD_SERVER)) {
                    List<String> portList = Arrays.asList(ServerPorts.CMS_SERVER_PORTS_ARRAY);

                    // If the current port is not in the list, indexOf gives -1, so the next port
                    // chosen is index 0.
                    int currentIndex = portList.indexOf(ServerPorts.CMS_SERVER_PORT);

                    // Move to the next port and wrap after the last one. For example, with three
                    // ports and the current one at index 2, the next port is index 0.
                    if (currentIndex < portList.size() - 1) {

                        // The colon and trailing slash make the match hit only the port segment of
                        // the URL, not the same digits elsewhere in it.
                        String oldPortStr = ":" + ServerPorts.CMS_SERVER_PORT + "/";

                        String newPortStr = ":" + portList.get(currentIndex + 1) + "/";

                        SERVER = SERVER.replace(oldPortStr, newPortStr);
                        V4_HOME_SERVER = V4_HOME_SERVER.replace(oldPortStr, newPortStr);
                        V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(oldPortStr, newPortStr);
                        V4_MSG_SERVER = V4_MSG_SERVER.replace(oldPortStr, newPortStr);
                        V4_REG_SERVER = V4_REG_SERVER.replace(oldPortStr, newPortStr);
                        V4_CMD_SERVER = V4_CMD_SERVER.replace(oldPortStr, newPortStr);
                        ServerPorts.CMS_SERVER_PORT = portList.get(currentIndex + 1);
                    } else {
                        String oldPortStr = ":" + ServerPorts.CMS_SERVER_PORT + "/";

                        String newPortStr = ":" + portList.get(0) + "/";

                        SERVER = SERVER.replace(oldPortStr, newPortStr);

                        V4_HOME_SERVER = V4_HOME_SERVER.replace(oldPortStr, newPortStr);
                        V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(oldPortStr, newPortStr);
                        V4_MSG_SERVER = V4_MSG_SERVER.replace(oldPortStr, newPortStr);
                        V4_REG_SERVER = V4_REG_SERVER.replace(oldPortStr, newPortStr);
                        V4_CMD_SERVER = V4_CMD_SERVER.replace(oldPortStr, newPortStr);
                        ServerPorts.CMS_SERVER_PORT = portList.get(0);
                    }
                }

                // The request still holds the old port, so equals() no longer matches it. It is
                // re-pointed by path suffix to the rewritten URL.
                if (request.getUrl().contains(SERVER_SUFFIX)) {
                    request.setUrl(SERVER);
                } else if (request.getUrl().contains(V4_HOME_SERVER_SUFFIX)) {
                    request.setUrl(V4_HOME_SERVER);
                } else if (request.getUrl().contains(V4_DEVICE_SERVER_SUFFIX)) {
                    request.setUrl(V4_DEVICE_SERVER);
                } else if (request.getUrl().contains("/v4/user/msg")) {
                    request.setUrl(V4_MSG_SERVER);
                } else if (request.getUrl().contains("/v4/user/reg")) {
                    request.setUrl(V4_REG_SERVER);
                } else if (request.getUrl().contains("/v4/iot_user_device")) {
                    request.setUrl(V4_CMD_SERVER);
                }
            } catch (HttpClientException ex) {
            }

            // One resend per configured port. For example, three ports allow up to three resends,
            // so each port gets about one attempt before failure is reported.
            request.setMaxReSendTimes(ServerPorts.CMS_SERVER_PORTS_ARRAY.length);

            int currentTime = request.getReSendTimes();
            // 重新请求的逻辑
            if (currentTime < request.getMaxReSendTimes()) {
                // The count is raised before resending, so the next failure of this same request
                // sees the new value.
                request.setReSendTimes(currentTime + 1);
                HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, httpModelHandler);
                // The caller's handler is reused, so the result of the resend arrives through the
                // same callbacks.
                handled = true;
            }

            return handled;
        }
        return false;
    }

	private static void handlePortsUnreachExceptionV2(Request request, PlatformResult result,
                                                      PlatformResultHandler handler, HttpModelHandler httpModelHandler, HttpException exception) {

        DanaLog.e("TEST_PORT", "handlePort start");
        try {
            // 端口尝试
            if ((exception != null) && (request.getUrl().equals(SERVER) || request.getUrl().equals(V4_HOME_SERVER)
                    || request.getUrl().equals(V4_DEVICE_SERVER) || request.getUrl().equals(V4_MSG_SERVER)
                    || request.getUrl().equals(V4_REG_SERVER) || request.getUrl().equals(V4_CMD_SERVER))) {
                DanaLog.e("TEST_PORT", "handlePort start one");
                if ((exception != null) && (exception.getType() == HttpException.ExceptionType.net)
                        && (((HttpNetException) exception).getExceptionType() == HttpNetException.NetException.UnReachable)) {
                    DanaLog.e("TEST_PORT", "handlePort thread start");
                    // The port check runs on its own thread instead of the HTTP callback thread.
                    // It is given the resend action together with the result and handler.
                    Thread checkPortThread = new Thread(
                            new CheckPortRunnable(request, result, handler, exception,
                                    new PortCheckHandler(request, httpModelHandler)));
                    checkPortThread.start();
                } else {
                    DanaLog.e("TEST_PORT", "onFailure  3");
                    DanaLog.e("TEST_PORT", "handlePort last......");
                    if (handler != null) {
                        handler.onOtherFailure(result, exception);
                    }
                }
            } else {
                if (handler != null) {
                    DanaLog.e("TEST_PORT", "onFailure  1");
                    handler.onOtherFailure(result, exception);
                }
            }
        } catch (HttpClientException exceptionHttp) {
            DanaLog.e("TEST_PORT", "onFailure  2");
            if (handler != null) {
                handler.onOtherFailure(result, exception);
            }
        }
    }

	// Resends the request with its handler once the port check has run.
	private static class PortRetryHandler implements Runnable {

		private final Request request;
		private final HttpModelHandler httpModelHandler;

		PortRetryHandler(Request request, HttpModelHandler httpModelHandler) {
			this.request = request;
			this.httpModelHandler = httpModelHandler;
		}

		@Override
		public void run() {
			HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, httpModelHandler);
		}
	}

	/**
	 * 账号相关操作的实体类，提供账号登录、设备管理的API
	 */


    /**
     * Throttled, at most one batch of resolution work every 10 s. elapsedRealtime is monotonic, so
     * wall-clock changes cannot shorten or stretch the window. Because lastQueryDns starts at 0, a
     * call within the first 10 s after boot returns here.
     */
    public synchronized static void initDomain() {
        DanaLog.d("Velravik","into domin");
        // 保证在时间间隔内只请求一次初始化域名 10s
        if (SystemClock.elapsedRealtime() - lastQueryDns < 10000) {
            DanaLog.d("Velravik","domin time is too short");
            return;
        }
        // The timestamp is set before the compareAndSet below. So a call that finds a batch still
        // running also restarts the 10 s window.
        lastQueryDns = SystemClock.elapsedRealtime();
        DanaLog.d("Velravik","start domin = " + startDomain.get());
        // Only one batch is started while startDomain is true. Each of the five resolver tasks
        // below sets the flag back to false. The first task to finish therefore re-enables a new
        // batch while the others may still be sleeping or resolving.
        if (startDomain.compareAndSet(false, true)) {
            // 服务器地址解析
            velravikDnsAnalysis(VelravikDnsServer.SZ);
            velravikDnsAnalysis(VelravikDnsServer.HK);
            velravikDnsAnalysis(VelravikDnsServer.US);
            velravikDnsAnalysis(VelravikDnsServer.EU);
            // Each local resolver first sleeps 6 s so the velravikDnsAnalysis calls above run first.
            // It rewrites its URL only if the URL still contains ".com". A URL whose host has
            // already been replaced by an address is left as it is.
            AsyncTask.execute(new Runnable() {
                // 本地域名解析SERVER
                       @Override
                       public void run() {
                           // 保证先执行上面的域名解析
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(SERVER);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           // Reading, checking and replacing the static URL all happen under the
                           // Session.class lock, the same monitor initDomain holds. Other holders
                           // of that lock cannot see a half-finished check-and-replace.
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && SERVER.contains(".com")) {
                                   DanaLog.d("Velravik","start set false 627");
                                   SERVER = SERVER.replace(domain, ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER---" + SERVER);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析SERVER_PAY
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(SERVER_PAY);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && SERVER_PAY.contains(".com")) {
                                   SERVER_PAY = SERVER_PAY.replace(domain, ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER_PAY---" + SERVER_PAY);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析FEEDBACK
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(FEEDBACK);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && FEEDBACK.contains(".com")) {
                                   FEEDBACK = FEEDBACK.replace(domain, ip);
                                   // FEEDBACK_DOWNLOAD is rewritten with the host and address
                                   // resolved from FEEDBACK. It changes only where it contains
                                   // that same host.
                                   FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD.replace(domain, ip);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析CONN_POLICY_SERVER
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(DanaDevSession.CONN_POLICY_SERVER);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && DanaDevSession.CONN_POLICY_SERVER.contains(".com")) {
                                   // The static field keeps the full URL with the host replaced.
                                   // The native side receives the bare address through
                                   // setConnPolicyServer.
                                   startDomain.set(false);
                                   DanaDevSession.CONN_POLICY_SERVER = DanaDevSession.CONN_POLICY_SERVER.replace(domain, ip);
                                   DanaDevSession.setConnPolicyServer(ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):CONN_POLICY_SERVER---" + DanaDevSession.CONN_POLICY_SERVER);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            AsyncTask.execute(new Runnable() {
                // 本地域名解析VIDEO_POLICY_SERVER
                       @Override
                       public void run() {
                           SystemClock.sleep(6000);
                           String domain = DnsAnalysisUtil.getHost(DanaDevSession.VIDEO_POLICY_SERVER);
                           String ip = DnsAnalysisUtil.dnsAnalysisByNative(domain);
                           synchronized (Session.class) {
                               if (!TextUtils.isEmpty(ip) && DanaDevSession.VIDEO_POLICY_SERVER.contains(".com")) {
                                   DanaLog.d("Velravik","start set false 693");
                                   DanaDevSession.VIDEO_POLICY_SERVER = DanaDevSession.VIDEO_POLICY_SERVER.replace(domain, ip);
                                   // As with the connection policy server, native code gets only
                                   // the address, not the rewritten URL.
                                   DanaDevSession.setVideoPolicyServer(ip);
                                   DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):VIDEO_POLICY_SERVER---" + DanaDevSession.VIDEO_POLICY_SERVER);
                               }
                           }
                           startDomain.set(false);
                       }
                   }
            );
            // This task sleeps 10 s and never touches startDomain, so it does not affect when the
            // next batch may start. Its check is for "com" without the dot.
            AsyncTask.execute(new Runnable() {
                // 日志相关域名替换
                       @Override
                       public void run() {
                           // It runs longer than the 6 s resolvers, so the log server switch
                           // happens after them.
                           SystemClock.sleep(10000);
                           if (LogPut.LOG_SERVER.contains("com")) {
                               LogPut.LOG_SERVER = "https://203.0.113.67:443/api/log";
                           }
                       }
                   }
            );
        }
    }

    /**
     * 账号登录
     *
     * @param requestId 请求标示，会在回调时携带
     * @param account   账号
     * @param password  密码
     * @param appType   应用类型
     * @param location  地址，可为空
     * @return 请求结果，true则登录请求发起成功，false则发起失败
     */
    public static boolean login(int requestId, String account, String password, AppType appType, Location
            location, PlatformResultHandler handler) {
        // Convenience overload that delegates with a null token.
        return login(requestId, account, password, appType, null, location, handler);
    }

    /**
     * 获取设备增强鉴权信息
     */
    public static boolean loginWithDevAuth(final int requestId, String account, String password,
                                           final AppType appType, String token, Location
                                               location, final PlatformResultHandler handler) {
        // initDomain is scheduled and not awaited. This request uses SERVER as it is right now,
        // and any rewrite applies only to later requests, at the earliest about 6 s later. Domain
        // init is triggered even when the parameter check below fails.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        // On empty account or password the handler is told synchronously on the caller's thread,
        // and the method returns false without sending anything.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            if (handler != null) {
                handler.onOtherFailure(new LoginWithDevAuthResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Locale defaultLocale = Locale.getDefault();
        // Built as language_country, e.g. "zh_CN". An empty country gives a value like "en_".
        String mLocale = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();

        Request request = new Request(SERVER);

        UserAuthWithDevManageRequest userLogin = new UserAuthWithDevManageRequest(requestId, account, password,
                token, appType, mLocale,
                location);
        request.setHttpBody(new JsonBody(userLogin));
        HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient
                .newApacheHttpClient(Velravik
                        .getContext()));
        new DevAuthTask(request, httpExecutor, account, password, appType, handler, requestId).execute();
        return true;
    }

    /**
     * 登录账户获取token鉴权信息
     */
    public static boolean loginWithTokenAuth(int requestId, String account, String password, AppType appType, String
        token,
                                             Location
                                                 location, final PlatformResultHandler handler) {
        // Same pattern as loginWithDevAuth: domain init is started asynchronously even if the
        // parameters are rejected.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            if (handler != null) {
                handler.onOtherFailure(new LoginResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Locale defaultLocale = Locale.getDefault();
        String mLocale = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        // A null location is sent as the single string ",".
        String mLocation = location == null ? "," : location.toString();
        Request request = new Request(SERVER);
        SetAccessTokenRequest httpRequest = new SetAccessTokenRequest(requestId, account, password, token, appType,
                mLocale,
                mLocation);
        request.setHttpBody(new JsonBody(httpRequest));

        HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient
                (Velravik.getContext()));
        httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        handler.onSuccess(new LoginResult(requestId));
                    } else {// 未登录
                        handler.onCommandExecFailure(new LoginResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                // Transport failures are handed over with the request and this handler. The result
                // carries requestId so the caller can match the callback.
                handlePortsUnreachException(request, new LoginResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 账号注册
     *
     * @param requestId 请求标示，用于标示请求，将由回调返回
     * @return true则注册请求发起成功，false则参数错误
     */
    public static boolean regist(int requestId, String account, String password, UserType type, String verifyCode,
                                 final PlatformResultHandler handler) {
        // verifyCode may be an empty string but not null. account and password must be non-empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || type == null || verifyCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request request = new Request(SERVER);
        UserRegRequest regRequest = new UserRegRequest(requestId, account, password, type, verifyCode, "");
        request.setHttpBody(new JsonBody(regRequest));
        VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        RegistResult result = new RegistResult(requestId);
                        handler.onSuccess(result);
                    } else {
                        handler.onCommandExecFailure(new RegistResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                // Network errors go through the shared port-unreachable path and are not reported
                // directly.
                handlePortsUnreachException(request, new RegistResult(requestId), handler, this, exception);
            }
        };
        HttpAsyncExecutor.newInstance(httpClient).execute(request, modelResponseHandler);
        return true;
    }

    /**
     * 注册获取验证码
     *
     * @param requestId  请求标示
     */
    public static boolean registGetVerificationCode(int requestId, String account, UserType accountTpe, String
        password, String
                                                        verifyType, final PlatformResultHandler handler) {
        // password and verifyType may be empty strings here but not null. Only account must be
        // non-empty.
        if (TextUtils.isEmpty(account) || accountTpe == null || password == null || verifyType == null) {
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request request = new Request(SERVER);
        // The argument order differs from the method signature: verifyType comes before account.
        UserRegV2Request regRequest = new UserRegV2Request(requestId, verifyType, account, accountTpe, password);
        request.setHttpBody(new JsonBody(regRequest));
        VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        RegistGetVerificationCodeResult result = new RegistGetVerificationCodeResult(requestId);
                        handler.onSuccess(result);
                    } else {
                        handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId),
                                response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new RegistGetVerificationCodeResult(requestId), handler, this,
                        exception);
            }
        };
        HttpAsyncExecutor.newInstance(httpClient).execute(request, modelResponseHandler);
        return true;
    }

    /**
     * 停止服务并清空设备列表
     *
     * @param destroyConnections 是否同时销毁各设备的连接
     */
    private void releaseResource(boolean destroyConnections) {
        DanaLog.d("releaseResource");
        Context context = Velravik.getContext();
        context.stopService(new Intent(context, VelravikService.class));
        // Connections are destroyed before clear(), because afterwards the devices can no longer
        // be reached from this map.
        if (destroyConnections) {
            for (Map.Entry<String, Device> entry : deviceMap.entrySet()) {
                entry.getValue().getConnection().destroy();
            }
        }
        deviceMap.clear();
        // Blocks the calling thread for at least 500 ms before requesting a GC.
        SystemClock.sleep(500);
        System.gc();
    }

    /**
     * 请求验证码（用于验证码登录）
     */
    public static boolean requestVerifyCodeForLoginRequest(int requestId, String account, UserType userType,
                                                           final PlatformResultHandler handler) {
        // userType is required. No password is involved for a login verification code.
        if (TextUtils.isEmpty(account) || userType == null) {
            if (handler != null) {
                handler.onOtherFailure(new RequestVerifyCodeForLoginResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request request = new Request(SERVER);

        RequestVerifyCodeForLoginRequest regRequest = new RequestVerifyCodeForLoginRequest(requestId, userType, account);
        request.setHttpBody(new JsonBody(regRequest));
        VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (handler != null) {
                    if (response.code == 0) {
                        RequestVerifyCodeForLoginResult result = new RequestVerifyCodeForLoginResult(requestId);
                        handler.onSuccess(result);
                    } else {
                        handler.onCommandExecFailure(new RequestVerifyCodeForLoginResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new RequestVerifyCodeForLoginResult(requestId), handler, this,
                        exception);
            }
        };
        HttpAsyncExecutor.newInstance(httpClient).execute(request, modelResponseHandler);
        return true;
    }

    /**
     * V4 用户注册校验
     *
     * @param requestId     请求id
     * @param client_id     客户端id
     * @param account       注册用户名
     * @param verify_code   验证码
     * @param mobile_system 客户端手机系统
     * @param location      手机地址
     * @param handler       回调结构体
     * @return true则请求发起成功，false则参数错误
     */
    public static boolean userRegCheckV4(int requestId, String client_id, String account,
                                         String verify_code, String mobile_system, Location location,
                                         final PlatformResultHandler handler) {

        // client_id is not checked and may be null or empty. account, verify_code and
        // mobile_system must be non-empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(verify_code) || TextUtils.isEmpty(mobile_system)) {
            if (handler != null) {
                handler.onOtherFailure(new UserRegCheckResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // All V4 calls post to V4_REG_SERVER. initDomain never rewrites that URL.
        V4Request request = new V4Request(V4_REG_SERVER);
        com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest userRegCheckRequest =
                new com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest(
                requestId, client_id, account, verify_code, mobile_system, location);
        request.setHttpBody(new JsonBody(userRegCheckRequest));
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                // The null check sits inside each branch, so a response is still consumed when no
                // handler is given.
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegCheckResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegCheckResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new UserRegCheckResult(requestId), handler, this, exception);
            }
        };
        // Uses the executor's default client, unlike the V3 calls, which pass an Apache client
        // built from the app context.
        HttpAsyncExecutor.newInstance().execute(request, modelResponseHandler);
        return true;
    }

    /**
     * V4 新用户注册
     *
     * @param clientId  客户端ID
     * @param account   注册信息，即手机或邮箱
     * @param type      注册类型，手机或邮件
     */
    public static boolean userRegistV4(int requestId, String clientId, String account, UserRegistType type,
                                       final PlatformResultHandler handler) {
        // clientId is required only for PHONE registration. For other types it may be empty.
        if (TextUtils.isEmpty(account) || type == null || (UserRegistType.PHONE.equals(type) && TextUtils.isEmpty
                (clientId))) {
            if (handler != null) {
                handler.onOtherFailure(new UserRegistResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        V4Request request = new V4Request(V4_REG_SERVER);
        // The manufacture code is read from Velravik when the request is built, not supplied by the
        // caller.
        UserRegistRequest userRegistRequest = new UserRegistRequest(requestId, clientId, account, type, Velravik
                .getManufactureCode());
        request.setHttpBody(new JsonBody(userRegistRequest));
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegistResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegistResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new UserRegistResult(requestId), handler, this, exception);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, modelResponseHandler);
        return true;
    }

    /**
     * V4 验证用户名是否存在
     *
     * @param clientId   客户端ID
     * @param username   用户名
     * @param regType    注册类型
     */
    public static boolean verifyUserNameV4(int requestId, String clientId, String username, String regType,
                                           com.velravik.video.sdk.platform.constant.v4.VerifyType verifyType, final
                                           PlatformResultHandler handler) {
        // clientId is not validated. username and regType must be non-empty and verifyType
        // non-null.
        if (TextUtils.isEmpty(username) || verifyType == null || TextUtils.isEmpty(regType)) {
            if (handler != null) {
                handler.onOtherFailure(new VerifyUserNameResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        V4Request request = new V4Request(V4_REG_SERVER);
        com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest verifyUserNameRequest =
                new com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest(requestId, clientId, username,
                regType, verifyType);
        request.setHttpBody(new JsonBody(verifyUserNameRequest));
        HttpModelHandler<BaseResponse> modelResponseHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new VerifyUserNameResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new VerifyUserNameResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new VerifyUserNameResult(requestId), handler, this, exception);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, modelResponseHandler);
        return true;
    }

    /**
     * 添加设备，该方法在登陆后调用
     *
     * @param requestId  请求标示
     * @param deviceId   设备ID
     * @param name       设备名
     * @param location   地址
     */
    public boolean addDevice(int requestId, String deviceId, String name, Location location, final PlatformResultHandler
        handler) {
        // name may be empty but not null. The parameter error is reported before the login state
        // is checked.
        if (TextUtils.isEmpty(deviceId) || name == null) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Rejected with LoginStatusError when the session is not logged in. Nothing is sent in
        // that case.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId), new HttpClientException
                    (HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);

        UserDeviceAddRequest addRequest = new UserDeviceAddRequest(requestId, deviceId, name, location);
        request.setHttpBody(new JsonBody(addRequest));
        // Uses the default executor client and the current SERVER value.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                int res = response.code;
                if (res == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddDeviceResult(requestId));
                    }
                } else {
                    // Every non-zero code is passed to catchSessionErrorState before the handler
                    // is notified, so session state is updated first.
                    catchSessionErrorState(res);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddDeviceResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response httpResponse) {
                handlePortsUnreachException(request, new AddDeviceResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 添加指定家庭成员
     *
     * @param requestId 请求ID,由调用者指定
     * @param familyId  家庭ID
     * @param area      国际区域代码（中国：86），当使用手机号添加成员时，该参数有效
     * @param email     添加成员的注册邮箱
     * @param mobile    添加成员的手机号
     * @param remark    备注
     * @param handler   添加家庭成员后调用此回调接口
     * @return 是否已成功发送请求
     * @see AddFamilyMemberResult
     */
    public boolean addFamilyMember(final int requestId, int familyId, String area, String email, String mobile,
                                   String remark, final PlatformResultHandler handler) {

        // At least one of email or mobile is required; area matters only when adding by mobile
        // number.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            if (handler != null) {
                handler.onOtherFailure(new AddFamilyMemberResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Argument checks run before the login check, so bad arguments report ParameterException
        // even when logged out. A false return means the handler, if any, was already told through
        // onOtherFailure.
        if (!isSessionLogin()) {

            if (handler != null) {
                handler.onOtherFailure(new AddFamilyMemberResult(requestId), new HttpClientException(HttpClientException
                        .ClientException
                        .LoginStatusError));
            }

            return false;
        }

        remark = remark == null ? "" : remark;

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddMemberRequest(requestId, familyId, email, mobile, area, remark)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFamilyMemberResult(requestId));
                    }
                } else {

                    // Session error handling runs before the caller's handler, so a session-error
                    // broadcast goes out before onCommandExecFailure.
                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFamilyMemberResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // The request and this handler are passed along with the result object, which is
                // why request is declared final.
                handlePortsUnreachException(request, new AddFamilyMemberResult(requestId), handler, this, e);
            }
        });

        // True only means the request was queued; the outcome arrives later through the handler.
        return true;
    }

    /**
     * 添加反馈
     *
     * @param requestId 请求id
     * @param to        问题发送给哪个部门
     * @param subject   问题标题(可选)
     * @param contact   联系方式(可选)
     * @param content   问题内容
     * @param files     问题附件名称(可选)
     * @param type      APP类型
     * @param remark    问题备注(可选)
     * @param handler   添加反馈后调用此接口
     * @return 是否已成功发送请求
     * @see AddFeedbackIssueResult
     */
    public boolean addFeedbackIssue(final int requestId, FeedbackService to, String subject, String contact,
                                    String content, List<String> files, FeedbackAppType type, String remark,
                                    final PlatformResultHandler handler) {

        if (to == null || TextUtils.isEmpty(content) || type == null) {

            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }

        int service = to.getId();
        // Feedback does not check login; user is the shared static username, which may be null.
        String user = username;
        int appType = type.getNum();

        Context context = Velravik.getContext();

        String phoneId = null;
        try {
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission this throws SecurityException; it is caught and
            // phoneId ends up as an empty string.
            phoneId = phoneManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        String version = android.os.Build.VERSION.RELEASE;
        String appVersion = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConnectivityManager connManager = null;
        NetworkInfo info = null;
        try {
            connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String netType;
        String ip = null;
        String mask = null;
        String gateway = null;
        String dns = null;
        // With no active network, netType is "none" and every address field below becomes an empty
        // string.
        if (info == null) {
            netType = "none";
        } else {
            int netTypeNum = info.getType();
            if (netTypeNum == ConnectivityManager.TYPE_WIFI) {// 1
                netType = "wifi";

                // -------------------WIFI获取IP地址---------------
                // 某一项获取失败时，其后各项不再获取
                int ipAddress = 0;
                WifiManager wifiManager = null;
                try {
                    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    ipAddress = wifiInfo.getIpAddress();
                    ip = String.valueOf(ipAddress & 0xFF) + "." + (ipAddress >> 8 & 0xFF) + "." + (ipAddress >> 16 &
                            0xFF) + "." + (ipAddress >> 24 & 0xFF);

                    // Netmask, gateway and dns1 use the same low-byte-first packing as the IP
                    // above; each is taken from a fresh DHCP info read.
                    int maskNum = wifiManager.getDhcpInfo().netmask;
                    mask = String.valueOf(maskNum & 0xFF) + "." + (maskNum >> 8 & 0xFF) + "." + (maskNum >> 16 & 0xFF)
                            + "." + (maskNum >> 24 & 0xFF);

                    int gatewayNum = wifiManager.getDhcpInfo().gateway;
                    gateway = String.valueOf(gatewayNum & 0xFF) + "." + (gatewayNum >> 8 & 0xFF) + "." + (gatewayNum >>
                            16 & 0xFF) + "." + (gatewayNum >> 24 & 0xFF);

                    int dnsNum = wifiManager.getDhcpInfo().dns1;
                    dns = String.valueOf(dnsNum & 0xFF) + "." + (dnsNum >> 8 & 0xFF) + "." + (dnsNum >> 16 & 0xFF) +
                            "." + (dnsNum >> 24 & 0xFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (netTypeNum == ConnectivityManager.TYPE_MOBILE) {// 0
                netType = "mobile";
            } else if (netTypeNum == ConnectivityManager.TYPE_ETHERNET) {// 9
                netType = "ethernet";
            } else {
                netType = "other";
            }

            // 非WIFI网络：取第一个非回环、非链路本地的地址
            if (netTypeNum != ConnectivityManager.TYPE_WIFI) {
                try {
                    // The labeled break leaves both loops at the first address that is neither
                    // loopback nor link-local, which may be IPv4 or IPv6. On these networks mask,
                    // gateway and dns stay empty.
                    search:
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                                ip = inetAddress.getHostAddress().toString();
                                break search;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Every string field is made non-null before the request is built; files is passed as
        // given and may be null.
        subject = subject == null ? "" : subject;
        contact = contact == null ? "" : contact;
        content = content == null ? "" : content;

        phoneId = phoneId == null ? "" : phoneId;
        brand = brand == null ? "" : brand;
        model = model == null ? "" : model;
        version = version == null ? "" : version;
        appVersion = appVersion == null ? "" : appVersion;
        ip = ip == null ? "" : ip;
        mask = mask == null ? "" : mask;
        gateway = gateway == null ? "" : gateway;
        dns = dns == null ? "" : dns;
        remark = remark == null ? "" : remark;

        final String url = FEEDBACK;
        final Request request = new Request(url);
        IssueAddRequest issueAddRequest = new IssueAddRequest(requestId, service, user, subject, contact,
                content, files, appType, phoneId, brand, model, version, appVersion, ip, mask, gateway,
                dns, netType, remark);

        request.setHttpBody(new JsonBody(issueAddRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        List<IssueAddResponse> responses = model.getBodyAsList(IssueAddResponse.class);
                        // A success code with an empty body is reported as a command failure
                        // carrying code 0, since no issue id can be returned.
                        if (responses.size() > 0) {
                            int issueId = responses.get(0).issue_id;
                            handler.onSuccess(new AddFeedbackIssueResult(requestId, issueId));
                        } else {
                            handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), model.code);
                        }
                    }
                } else {

                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new AddFeedbackIssueResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 添加反馈问题附件
     *
     * @param requestId 请求id
     * @param issueId   问题id，由addFeedbackIssue方法返回
     * @param file      反馈的附件
     * @param handler   添加反馈附件后调用此接口
     * @return 是否已成功发送请求
     * @see AddFeedbackIssueAttachmentResult
     */
    public boolean addFeedbackIssueAttachment(final int requestId, int issueId, File file,
                                              final PlatformResultHandler handler) {

        // Zero is accepted as an issue id; only negative ids are rejected.
        if (issueId < 0 || file == null || !file.exists() || !file.isFile() || !file.canRead()) {

            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueAttachmentResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        String attachment = file.getName();
        byte[] data;
        try {
            // The whole file is read into memory because both the Base64 text and the MD5 are
            // computed over the complete byte array.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = fis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            fis.close();
            data = bos.toByteArray();
        } catch (Exception e) {
            // A read failure is reported as a parameter error, the same as a missing or unreadable
            // file.
            e.printStackTrace();
            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueAttachmentResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Base64.DEFAULT inserts line breaks in long output; the MD5 below is over the raw bytes,
        // not this text.
        String attachmentContent = Base64.encodeToString(data, Base64.DEFAULT);

        byte[] calculateData = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            calculateData = digest.digest(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, zero-padded: 0x0A gives "a", padded to "0a",
        // so the digest is always 32 characters.
        for (byte b : calculateData) {
            int a = 0xFF & b;
            String hex = Integer.toHexString(a);
            if (hex.length() < 2) {
                sb.append("0");
            }
            sb.append(hex);
        }
        String attachmentMD5 = sb.toString();

        Request request = new Request(FEEDBACK);
        request.setHttpBody(new JsonBody(new IssueAddAttRequest(requestId, issueId, attachment, attachmentContent,
                attachmentMD5)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFeedbackIssueAttachmentResult(requestId));
                    }
                } else {

                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueAttachmentResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new AddFeedbackIssueAttachmentResult(requestId), handler, this, exception);
            }
        });
        return true;
    }


    /**
     * 加入设备到家庭
     *
     * @param requestId  请求id
     * @param homeId     家庭id
     * @param uid        设备id
     * @param deviceName 设备名称
     * @param handler    加入设备后调用此接口
     * @return 是否已成功发送请求
     */
    public boolean addHomeDeviceV4(int requestId, String homeId, String uid, String deviceName,
                                   final PlatformResultHandler handler) {

        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(deviceName)) {

            if (handler != null) {
                handler.onOtherFailure(new AddHomeDeviceResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {

            if (handler != null) {
                handler.onOtherFailure(new AddHomeDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The V4 home calls use V4Request against V4_HOME_SERVER, while the older calls use a
        // plain Request against SERVER.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new AddHomeDeviceRequest(requestId, homeId, uid, deviceName)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (null != handler) {
                        handler.onSuccess(new AddHomeDeviceResult(requestId));
                    }
                } else {

                    // As in the other calls, a session-level error code is handled before the
                    // caller is notified.
                    catchSessionErrorState(code);

                    if (null != handler) {
                        handler.onCommandExecFailure(new AddHomeDeviceResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {

                handlePortsUnreachException(request, new AddHomeDeviceResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 申请加入家庭
     *
     * @param requestId 请求id
     * @param homeId    家庭id
     * @param handler   申请后调用此接口
     * @return 是否已成功发送请求
     */
    public boolean applyHomeMemberV4(int requestId, String homeId, final PlatformResultHandler handler) {

        // Only homeId is checked; the applying user is not passed in the request body.
        if (TextUtils.isEmpty(homeId)) {

            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException
                        .ClientException
                        .ParameterException));
            }

            return false;
        }

        if (!isSessionLogin()) {

            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException
                        .ClientException
                        .LoginStatusError));
            }

            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ApplyHomeMemberRequest(requestId, homeId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                int code = model.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ApplyHomeMemberResult(requestId));
                    }
                } else {

                    catchSessionErrorState(code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new ApplyHomeMemberResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ApplyHomeMemberResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Synchronized so concurrent response callbacks cannot both see ONLINE and repeat the service
     * stop, broadcast and disconnects.
     */
    public synchronized void catchSessionErrorState(final int errorCode) {

        // Integer.MAX_VALUE is grouped with the server codes and handled the same way; any code
        // outside this list leaves session state untouched.
        if (errorCode == 1001//登录校验失败
                || errorCode == 1004//用户在别处登录 | 设备连接断开
                || errorCode == 2222//session变更，由 SDK 内部判断
                || errorCode == 1005
                || errorCode == 1007
                || errorCode == 80009
                || errorCode == Integer.MAX_VALUE) {

            DanaLog.d("error", "error:" + errorCode);

            // Only the first matching error while ONLINE is acted on: sessionState leaves ONLINE
            // right after, so later codes are dropped here until sessionState is ONLINE again, and
            // the service stop, broadcast and disconnects happen once.
            if (sessionState != SessionState.ONLINE) {
                DanaLog.d("error", "error:" + errorCode + " line 6109");
                return;
            }

            // The state is set before the broadcast so the extra carries the new state rather than
            // ONLINE.
            sessionState = SessionState.getSessionState(errorCode);

            // 停掉service
            Context context = Velravik.getContext();
            context.stopService(new Intent(context, VelravikService.class));

            // 广播错误的状态
            Intent intent = new Intent();
            intent.setAction("com.velravik.video.sdk.action.ACTION_SESSION_ERROR");
            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_STATE", sessionState);
            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE", errorCode);
            Velravik.getContext().sendBroadcast(intent);

            DanaLog.d("error", "error:" + errorCode + " sendbroadcast");

            // 同时断开所有的设备连接
            for (Iterator<Map.Entry<String, Device>> iterator = deviceMap.entrySet().iterator(); iterator.hasNext(); ) {

                Map.Entry<String, Device> entry = iterator.next();
                // Held in a final local because the anonymous task below captures it; the map
                // entry is removed before the task may run.
                final Connection connection = entry.getValue().getConnection();
                SimpleTask<Void> task = new SimpleTask<Void>() {

                    @Override
                    protected Void doInBackground() {
                        connection.destroy();
                        return null;
                    }
                };
                task.execute();

                iterator.remove();
            }
        }
    }

	/**
	 * Every request method here follows the same contract. It checks the arguments, then the login
	 * state, then sends one asynchronous JSON request. It returns true only when the request was
	 * dispatched, so true says nothing about the server's answer. The handler may be null, and then no
	 * outcome is reported at all. Local argument errors and a missing login go to onOtherFailure. A
	 * non-zero server code goes to onCommandExecFailure. Transport errors go to
	 * handlePortsUnreachException.
	 */


    public boolean checkDeviceRomVersion(final int seq, final List<String> deviceIdList, int offset, int limit, final PlatformResultHandler handler) {
        // The id list must be non-empty, and offset and limit must each be at least 1. With offset
        // 0 or limit 0 nothing is sent and false is returned. The parameter-failure result echoes
        // the id list; the login-failure result below is built from seq only.
        if (deviceIdList == null || deviceIdList.isEmpty() || offset < 1 || limit < 1) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceRomVersionResult(seq, deviceIdList), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // The login check comes after argument validation. A call with bad arguments while logged
        // out therefore reports ParameterException, not LoginStatusError.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceRomVersionResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeviceRomCheckRequest(seq, deviceIdList, offset, limit)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    // The body is parsed only when a handler exists. With a null handler a
                    // successful reply is read for its code and nothing more.
                    if (handler != null) {
                        List<DeviceRomCheckResponse> deviceRomCheckResponses = response.getBodyAsList(DeviceRomCheckResponse.class);
                        List<RomCheckInfo> romCheckInfoList = new ArrayList<>();
                        for (DeviceRomCheckResponse deviceRomCheckResponse : deviceRomCheckResponses) {
                            RomCheckInfo romCheckInfo = new RomCheckInfo();
                            romCheckInfo.setChangeLog(deviceRomCheckResponse.change_log);
                            romCheckInfo.setCreateTime(deviceRomCheckResponse.create_time);
                            romCheckInfo.setDeviceId(deviceRomCheckResponse.device_id);
                            // Only rom_status 1 counts as an available update. Any other value,
                            // including unknown ones, maps to false.
                            romCheckInfo.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
                            romCheckInfo.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
                            romCheckInfo.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
                            romCheckInfo.setDownloadUrl(deviceRomCheckResponse.down_url);
                            romCheckInfo.setFileMd5(deviceRomCheckResponse.rom_md5);
                            romCheckInfoList.add(romCheckInfo);
                        }
                        // The result carries the requested id list, one RomCheckInfo per returned
                        // entry in server order, and response.count exactly as the server sent it.
                        // If the server returns fewer entries than ids were asked for, the list is
                        // simply shorter.
                        handler.onSuccess(new CheckDeviceRomVersionResult(seq, deviceIdList, romCheckInfoList, response.count));
                    }
                } else {
                    // A non-zero code is passed to catchSessionErrorState before the handler null
                    // check. Session state is therefore updated even when nobody listens. Keep
                    // this call outside the handler guard.
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckDeviceRomVersionResult(seq, deviceIdList), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                // Transport failures are not reported directly here. The request, this same
                // callback and the result to report are handed together to
                // handlePortsUnreachException.
                handlePortsUnreachException(request, new CheckDeviceRomVersionResult(seq, deviceIdList),
                        handler, this, e);
            }
        };
        // Each call creates a new executor instance. The outcome arrives later on the callback,
        // never through the return value.
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    public boolean confirmFamilyMember(final int seq, int type, String account, ConfirmAction action, final PlatformResultHandler handler) {
        // Only the account is validated. type and action are sent unchecked, so a null action
        // reaches FamilyConfirmMemberRequest as is.
        if (TextUtils.isEmpty(account)) {
            if (handler != null) {
                handler.onOtherFailure(new ConfirmFamilyMemberResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ConfirmFamilyMemberResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyConfirmMemberRequest(seq, type, account, action)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ConfirmFamilyMemberResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ConfirmFamilyMemberResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {

                handlePortsUnreachException(request, new ConfirmFamilyMemberResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    public boolean createCloudServiceOrder(final int seq, DeviceChannel deviceChannel, HistoryCloudOrder historyCloudOrder, CloudService cloudService, int peopleCount, Country country, final PlatformResultHandler handler) {
        // historyCloudOrder is not checked and may be null. A peopleCount of 0 is accepted; only
        // negative values are rejected.
        if (deviceChannel == null || cloudService == null || peopleCount < 0 || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new CreateCloudServiceOrderResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateCloudServiceOrderResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new DeviceOrderCloudAddRequest(seq, deviceChannel, historyCloudOrder, cloudService, peopleCount, country)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        // The order reply is copied field by field into PaymentInfo. it_b_pay
                        // becomes the pay timeout, and exter_token is carried through as the exter
                        // token. Other fields keep their server names in camel case.
                        DeviceOrderCloudAddResponse deviceOrderCloudAddResponse = response.getBody(DeviceOrderCloudAddResponse.class);
                        PaymentInfo paymentInfo = new PaymentInfo();
                        paymentInfo.setPartner(deviceOrderCloudAddResponse.partner);
                        paymentInfo.setOrderId(deviceOrderCloudAddResponse.order_id);
                        paymentInfo.setSubject(deviceOrderCloudAddResponse.subject);
                        paymentInfo.setSellerId(deviceOrderCloudAddResponse.seller_id);
                        paymentInfo.setTotalFee(deviceOrderCloudAddResponse.total_fee);
                        paymentInfo.setDetails(deviceOrderCloudAddResponse.details);
                        paymentInfo.setPayTimeout(deviceOrderCloudAddResponse.it_b_pay);
                        paymentInfo.setShowUrl(deviceOrderCloudAddResponse.show_url);
                        paymentInfo.setNotifyUrl(deviceOrderCloudAddResponse.notify_url);
                        paymentInfo.setExterToken(deviceOrderCloudAddResponse.exter_token);
                        // The handler receives only the PaymentInfo built above. The raw response
                        // object is not passed on.
                        handler.onSuccess(new CreateCloudServiceOrderResult(seq, paymentInfo));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateCloudServiceOrderResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateCloudServiceOrderResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }


    /**
     * 新建家庭
     */
    public boolean createFamily(final int seq, String name, final PlatformResultHandler handler) {
        // Only emptiness of the name is checked. Length and content are left to the server, whose
        // verdict arrives as a non-zero code.
        if (TextUtils.isEmpty(name)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateFamilyResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateFamilyResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddRequest(seq, name)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new CreateFamilyResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateFamilyResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateFamilyResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    /**
     * 新建家庭区域
     */
    public boolean createHomeAreaV4(final int seq, String homeGuid, String name, final PlatformResultHandler handler) {
        // Both the home guid and the area name must be non-empty. Either empty or null rejects the
        // call before the login check.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(name)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // V4 calls use V4Request against V4_HOME_SERVER instead of the plain Request against
        // SERVER. Success and failure are still decided by the same zero or non-zero code rule.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new CreateHomeAreaRequest(seq, homeGuid, name)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        CreateHomeAreaResponse createHomeAreaResponse = response.getBody(CreateHomeAreaResponse.class);
                        // On success the result carries the area_guid assigned by the server. The
                        // failure results carry seq only.
                        handler.onSuccess(new CreateHomeAreaResult(seq, createHomeAreaResponse.area_guid));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateHomeAreaResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateHomeAreaResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    /**
     * 新建家庭
     */
    public boolean createHomeV4(final int seq, String name, Point point, final PlatformResultHandler handler) {
        // A null point is rejected the same way as an empty name, before any login check or
        // request.
        if (TextUtils.isEmpty(name) || point == null) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new CreateHomeRequest(seq, name, point)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        CreateHomeResponse createHomeResponse = response.getBody(CreateHomeResponse.class);
                        // Both identifiers from the reply, home_guid and home_id, are returned
                        // together.
                        handler.onSuccess(new CreateHomeResult(seq, createHomeResponse.home_guid, createHomeResponse.home_id));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateHomeResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new CreateHomeResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    /**
     * 删除家庭成员
     */
    public boolean delHomeMemberV4(final int seq, String homeGuid, String memberGuid, final PlatformResultHandler handler) {
        // The home guid and the member guid must both be non-empty.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(memberGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new DelHomeMemberResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DelHomeMemberResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new DelHomeMemberRequest(seq, homeGuid, memberGuid)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DelHomeMemberResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DelHomeMemberResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DelHomeMemberResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;

    }

    public boolean deleteCloudService(final int seq, String deviceId, int cloudType, final PlatformResultHandler handler) {
        // cloudType must be strictly positive, so 0 is rejected along with negative values.
        if (TextUtils.isEmpty(deviceId) || cloudType <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteCloudServiceResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteCloudServiceResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDelCloudServiceRequest(seq, deviceId, cloudType)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteCloudServiceResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteCloudServiceResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DeleteCloudServiceResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    /**
     * 删除设备
     */
    public boolean deleteDevice(final int seq, String deviceId, final PlatformResultHandler handler) {
        // An empty or null device id fails with ParameterException and sends nothing.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // This is the only method in this class that sets POST explicitly. The others send with
        // whatever method Request uses by default.
        request.setMethod(HttpMethod.Post);
        request.setHttpBody(new JsonBody(new UserDeviceDelRequest(seq, deviceId)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteDeviceResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteDeviceResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DeleteDeviceResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

    /**
     * 删除设备分享信息
     */
    public boolean deleteDeviceShare(final int seq, String shareId, final PlatformResultHandler handler) {
        // An empty or null share id fails locally; the share id is the only input sent with the
        // request.
        if (TextUtils.isEmpty(shareId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(seq), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(seq), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceShareDelRequest(seq, shareId)));
        HttpModelHandler httpModelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response httpResponse) {
                if (response.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteDeviceShareResult(seq));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteDeviceShareResult(seq), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response httpResponse) {
                handlePortsUnreachException(request, new DeleteDeviceShareResult(seq),
                        handler, this, e);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request, httpModelHandler);
        return true;
    }

	/**
	 * Each public method checks its arguments and login state locally, then sends a JSON body
	 * asynchronously and reports back through PlatformResultHandler with results tagged by request_id.
	 * Family and message calls go to SERVER; the V4 device calls use V4Request against
	 * V4_DEVICE_SERVER.
	 */


    public boolean deleteSystemMsg(final int request_id, String msgIds, DeleteMessageType type, final PlatformResultHandler handler) {
        final Request request = new Request(SERVER);
        final DeleteSystemMsgRequest deleteMsgRequest = new DeleteSystemMsgRequest(request_id, msgIds, type.getType());
        request.setHttpBody(new JsonBody(deleteMsgRequest));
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
        final DeleteFamilyRequest deleteFamilyRequest = new DeleteFamilyRequest(request_id, family_id);
        request.setHttpBody(new JsonBody(deleteFamilyRequest));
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
        final FamilyEditRequest editFamilyRequest = new FamilyEditRequest(request_id, family_id, name);
        request.setHttpBody(new JsonBody(editFamilyRequest));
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
        final FamilyDelMemberRequest delMemberRequest = new FamilyDelMemberRequest(request_id, familyId, accountId);
        request.setHttpBody(new JsonBody(delMemberRequest));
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
        final com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest romCheckRequest = new com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest(request_id, deviceIds);
        request.setHttpBody(new JsonBody(romCheckRequest));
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
        DeviceCheckIsAddedRequest checkIsAddedRequest = new DeviceCheckIsAddedRequest(request_id, user_id, page_index, page_size);
        request.setHttpBody(new JsonBody(checkIsAddedRequest));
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
        final DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(request_id, user_id, page_index, page_size);
        request.setHttpBody(new JsonBody(deviceInfoRequest));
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
                                        String[] codes = networkconfig.split(",");
                                        for(String s : codes){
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

	/**
	 * Session,用户登录状态管理。
	 */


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
		GetAppManualUrlRequest manualUrlRequest = new GetAppManualUrlRequest(callid,
				appType, lang);
		JsonBody body = new JsonBody(manualUrlRequest);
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
		SensorDeviceListRequest sensorListRequest = new SensorDeviceListRequest(callid, centerDeviceIds, pageNo, pageSize);
		JsonBody body = new JsonBody(sensorListRequest);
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
		UserRecordListRequest recordListRequest = new UserRecordListRequest(callid, centralDeviceId, channel,
				time, pageNo, pageSize);
		JsonBody body = new JsonBody(recordListRequest);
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
		UserDeviceGetRecordInfoRequest recordInfoRequest = new UserDeviceGetRecordInfoRequest(callid, centralDeviceId, channel, startTime);
		JsonBody body = new JsonBody(recordInfoRequest);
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

	/**
	 * 账号相关信息功能
	 */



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

	/**
	 * Every request method here follows one pattern: check the arguments, check the login state, then
	 * send the request asynchronously. A false return means the call was rejected before anything was
	 * sent, and the handler has already had onOtherFailure. A true return only means the request was
	 * dispatched; the outcome arrives later through the handler.
	 */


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
                            List<GetDeviceCmdResponse.Cmd> responseCmds = getDeviceCmdResponse.device_cmds;
                            List<DeviceCmdInfo.DeviceCmd> cmds = new ArrayList<DeviceCmdInfo.DeviceCmd>();
                            // A device with no command list still gets an empty list, never null.
                            if (responseCmds != null) {
                                for (GetDeviceCmdResponse.Cmd cmd : responseCmds) {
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

	/**
	 * Each public method follows the same order: validate arguments, check login, send the request
	 * asynchronously, then report through the handler. A false return always comes with an
	 * onOtherFailure call when a handler is given.
	 */


    /**
     * 获取设备的其他信息。
     *
     * @param requestId     请求id
     * @param deviceIdList  设备id列表
     * @param handler       回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceOtherInfo(final int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // Parameters are checked before login state. Bad input is therefore reported as
        // ParameterException even when the session is logged out.
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The older calls post to SERVER with a plain Request. The V4 calls use V4Request against
        // V4_DEVICE_SERVER or V4_MSG_SERVER instead.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.DeviceInfoRequest(requestId, deviceIdList)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.DeviceInfoResponse> responseList =
                                response.getBodyAsList(com.velravik.video.sdk.platform.response.DeviceInfoResponse.class);
                        // The output keeps the server's order and has one entry per response item,
                        // whether or not the device is pre-connected.
                        List<DeviceOtherInfo> otherInfoList = new ArrayList<>();
                        final List<DanaDevSession.DevicePretreatInfo> devicePretreatInfoList = new ArrayList<>();

                        if (responseList != null && !responseList.isEmpty()) {
                            for (final com.velravik.video.sdk.platform.response.DeviceInfoResponse r : responseList) {
                                DeviceOtherInfo otherInfo = new DeviceOtherInfo();

                                otherInfo.setDeviceId(r.device_id);
                                otherInfo.setProductCode(r.product_code);
                                // Only the value 1 counts as media support. Any other value,
                                // including 0 or an unexpected code, becomes false.
                                otherInfo.setSupportMedia(r.is_media == 1);
                                otherInfo.setPhotoPath(r.photo_path);
                                otherInfo.setFacName(r.fac_name);
                                otherInfo.setFacPhoneNumber(r.fac_phone);
                                otherInfo.setFacWebSite(r.fac_website);
                                otherInfo.setFacMallSite(r.fac_mallsite);
                                otherInfo.setFacLogoPath(r.fac_logopath);

                                otherInfoList.add(otherInfo);

                                //预连接
                                Device tmpDevice = deviceMap.get(otherInfo.getDeviceId());
                                // Pre-connection is queued only for devices already in deviceMap
                                // that are not of GetType.PUBLIC and are currently ONLINE. Ids the
                                // server returns that are absent from deviceMap are still
                                // reported, but get no pre-connection.
                                if (tmpDevice != null
                                        && tmpDevice.getGetType() != GetType.PUBLIC
                                        && tmpDevice.getOnlineType() == OnlineType.ONLINE) {
                                    DanaDevSession.DevicePretreatInfo preInfo = new DanaDevSession.DevicePretreatInfo();
                                    preInfo.deviceId = tmpDevice.getDeviceId();
                                    preInfo.userId = userId;
                                    preInfo.userPass = password;
                                    // Media-capable devices are pre-connected with type 1 and all
                                    // others with type 0. The credentials come from the static
                                    // userId and password, so every Session instance uses the same
                                    // values.
                                    preInfo.type = otherInfo.isSupportMedia() ? 1 : 0;
                                    devicePretreatInfoList.add(preInfo);
                                }
                            }
                        }

                        // 异步预连接
                        if (!devicePretreatInfoList.isEmpty()) {
                            // Pre-connection runs on a background task and is not awaited.
                            // handler.onSuccess below may fire before any device connection has
                            // been attempted.
                            new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                                @Override
                                protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                    DanaDevSession.pretreatDeviceConnect(params[0]);

                                    return null;
                                }
                            }.execute(devicePretreatInfoList);
                        }

                        handler.onSuccess(new GetDeviceOtherInfoResult(requestId, otherInfoList));
                    }

                } else {
                    // A non-zero server code first goes to catchSessionErrorState, and only then
                    // is the handler told. The raw server code is passed through unchanged.
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceOtherInfoResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                // Transport-level failures do not reach the handler directly. They go to
                // handlePortsUnreachException together with the request and this callback.
                handlePortsUnreachException(request, new GetDeviceOtherInfoResult(requestId), handler, this, httpException);
            }
        });

        // True means only that the request was handed to the executor. The server outcome arrives
        // later through the handler.
        return true;
    }


    /**
     * 获取设备的服务列表。
     *
     * @param requestId  请求id
     * @param deviceId   设备id
     * @param handler    回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceServicesList(final int requestId, String deviceId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceServicesGetRequest(requestId, deviceId)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<UserDeviceServicesGetResponse> list = response.getBodyAsList(UserDeviceServicesGetResponse.class);
                        List<DeviceService> deviceServiceList = new ArrayList<>();
                        UserDeviceServicesGetResponse r;
                        // Each entry's state and type go through DeviceServiceState and
                        // DeviceServiceType lookups. The raw server values are not stored.
                        for (int i = 0; i < list.size(); i++) {
                            r = list.get(i);
                            DeviceService deviceService = new DeviceService();
                            deviceService.setDeviceId(r.device_id);
                            deviceService.setExpireTime(r.expire_time);
                            deviceService.setServiceArg(r.service_arg);
                            deviceService.setServiceState(DeviceServiceState.getDeviceServiceState(r.service_value));
                            deviceService.setServiceType(DeviceServiceType.getServiceType(r.service_type));
                            deviceServiceList.add(deviceService);
                        }
                        // The count reported by the server is passed along with the list. It is
                        // not derived from the number of parsed entries.
                        handler.onSuccess(new GetDeviceServicesListResult(requestId, deviceServiceList, response.count));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceServicesListResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceServicesListResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取设备分享列表。
     *
     * @param requestId    请求id
     * @param deviceIdList 设备id列表
     * @param pageIndex    当前页
     * @param pageSize     每页大小
     * @param handler      回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceShareList(final int requestId,
                                      final List<String> deviceIdList,
                                      int pageIndex,
                                      int pageSize,
                                      final PlatformResultHandler handler) {
        // Pages are counted from 1. A pageIndex or pageSize of 0 is rejected before anything is
        // sent.
        if (deviceIdList == null || deviceIdList.isEmpty()
                || pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                // The parameter-error result carries the caller's deviceIdList, but the
                // login-error result below does not.
                handler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceIdList),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDevicesShareListRequest(requestId, deviceIdList, pageIndex, pageSize)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {

                        List<UserDevicesShareListResponse> responseList = response.getBodyAsList(UserDevicesShareListResponse.class);
                        Map<String, List<String>> shareUsersMap = new HashMap<>();
                        if (null != responseList) {
                            // 设备id - 共享用户id列表
                            for (final UserDevicesShareListResponse r : responseList) {
                                List<String> shareUsers = new ArrayList<>();
                                if (null != r.share_users) {
                                    for (String user : r.share_users) {
                                        shareUsers.add(user);
                                    }
                                }
                                // A repeated device_id overwrites the earlier entry, so the last
                                // list for that device wins. A null share_users yields an empty
                                // list rather than a missing key.
                                shareUsersMap.put(r.device_id, shareUsers);
                            }
                        }


                        // The success result echoes the requested deviceIdList. Devices missing
                        // from the response have no key in shareUsersMap.
                        handler.onSuccess(new GetDeviceShareListResult(requestId, deviceIdList,
                                shareUsersMap, response.count));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceIdList), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceIdList), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取设备的统计信息。
     *
     * @param requestId         请求id
     * @param deviceIdList      设备id列表
     * @param handler           回调handler
     * @return true：成功发送命令   false：发送命令失败。
     */
    public boolean getDeviceStatisticalInfo(final int requestId,
                                            List<String> deviceIdList,
                                            final PlatformResultHandler handler) {
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceStatisticalInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceStatisticalInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetStatisticalInfoRequest(requestId, deviceIdList)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<GetStatisticalInfoResponse> responseList = response.getBodyAsList(GetStatisticalInfoResponse.class);
                        List<StatisticalInfo> statisticalInfoList = new ArrayList<>();

                        for (GetStatisticalInfoResponse r : responseList) {
                            StatisticalInfo statisticalInfo = new StatisticalInfo();
                            statisticalInfo.setDeviceId(r.device_id);
                            statisticalInfo.setCenterDeviceId(r.center_device_id);
                            statisticalInfo.setAbnormalMsg(r.abnormal_msg);
                            statisticalInfo.setNoResponseNum(r.locking_num);
                            statisticalInfo.setUnlockingNum(r.unlocking_num);
                            statisticalInfo.setRefuseNum(r.refuse_num);

                            statisticalInfoList.add(statisticalInfo);
                        }

                        handler.onSuccess(new GetDeviceStatisticalInfoResult(requestId, statisticalInfoList, response.count));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceStatisticalInfoResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceStatisticalInfoResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * Both the device id and the report key must be non-empty, or the call fails locally without
     * sending anything.
     */
    public boolean getDeviceReportDataV4(final int requestId, String deviceId, String devReportInfoKey, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(devReportInfoKey)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The device report query goes to the V4 device platform and not to SERVER.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceReportDataRequest(requestId, deviceId, devReportInfoKey)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    if (handler != null) {
                        List<GetDeviceReportDataResponse> responses = response.getBodyAsList(GetDeviceReportDataResponse.class);
                        if (responses != null && responses.size() > 0) {
                            // Only the first response and its first device_data entry are read.
                            // Any further entries are ignored.
                            GetDeviceReportDataResponse  bodyRespons = responses.get(0);
                            handler.onSuccess(new GetDeviceReportDataResult(requestId,  bodyRespons.device_data.get(0).data_int32, bodyRespons.device_data.get(0).data_double,
                                    bodyRespons.device_data.get(0).data_string, bodyRespons.device_data.get(0).data_byte));
                        } else {
                            // A success code with an empty or missing body is still reported as
                            // success, with every data field null, rather than as a failure.
                            handler.onSuccess(new GetDeviceReportDataResult(requestId,null, null, null, null));
                        }
                    }
                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceReportDataResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDeviceReportDataResult(requestId), handler, this, httpException);
            }
        });


        return true;
    }

    /**
     * 获取用户远程推送列表
     */
    public boolean getDevicePushListV4(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // Only a null list is rejected here. An empty list is sent to the server, while the other
        // list-taking methods refuse an empty list.
        if (deviceIdList == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The push list comes from the V4 message center address and not from the device platform.
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new GetDevicePushListRequest(requestId, deviceIdList)));
        // 使用 HttpAsyncExecutor 异步执行
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
                final int errorCode = response.code;
                if (errorCode == 0) {
                    // Unlike the other methods, the body here is parsed before the handler null
                    // check, so the work is done even when no one receives the result.
                    List<GetDevicePushListResponse> responses = response.getBodyAsList(GetDevicePushListResponse.class);
                    Map<String, PushMsg> result = new HashMap<>();
                    if (responses != null) {
                        PushMsg pushMsg;
                        for (GetDevicePushListResponse r : responses) {
                            pushMsg = new PushMsg();
                            pushMsg.setCreateTime(r.create_time);
                            // Only is_read == 1 marks the message as read. Every other value is
                            // treated as unread.
                            pushMsg.setRead(r.is_read == 1);
                            pushMsg.setMsgType(PushMsgType.getMsgType(r.msg_type));
                            // The map is keyed by device id. If the server returns several
                            // messages for one device, the last one in list order replaces the
                            // earlier ones, leaving one PushMsg per device.
                            result.put(r.device_id, pushMsg);
                        }
                    }

                    if (handler != null) {
                        handler.onSuccess(new GetDevicePushListReuslut(requestId, result));
                    }

                } else {
                    catchSessionErrorState(errorCode);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDevicePushListReuslut(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, com.velravik.video.sdk.http.response.Response httpResponse) {
                handlePortsUnreachException(request, new GetDevicePushListReuslut(requestId), handler, this, httpException);
            }
        });
        return true;

    }

	/**
	 * 会话对象，命令都从此对象发出
	 */
//获取设备列表存储

    /**
     * 调用该命令获取门铃状态备份列表
     */
    public boolean getDoorBellStateList(final int requestId,final List<String> deviceIdList,final int pageIndex,final int pageCount ,
                                        final PlatformResultHandler handler){

        // The parameter check runs before the login check, so pageIndex 0 reports
        // ParameterException even when the session is not logged in. Both values must be at least
        // 1. deviceIdList is not checked here.
        if(pageIndex < 1 || pageCount < 1){
            if(handler!=null){
                handler.onOtherFailure(
                        new GetDoorBellStateListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            // false means the request was rejected locally and nothing was sent. The handler, if
            // given, has already been told.
            return  false;
        }

        // The login check runs only after the arguments are known to be valid. Its failure reports
        // LoginStatusError with a result that carries only requestId.
        if(!isSessionLogin()){//session登陆状态判断，未登录
            if(handler!=null){
                handler.onOtherFailure(
                        new GetDoorBellStateListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return  false;
        }

        // Each call builds its own Request and handler. The request is final so that the failure
        // callback can pass it on.
        final Request request = new Request(SERVER);
        JsonBody jsonBody = new JsonBody(new GetDoorBellStateListRequest(requestId,deviceIdList,pageIndex,pageCount));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                // Code 0 is the only success value. Any other code goes to onCommandExecFailure
                // with that code.
                int code = object.code;
                if(code == 0){
                    if(handler!=null){
                        // An empty body gives an empty list and still reports success.
                        List<GetDoorBellStateListResponse> responseList = object.getBodyAsList(GetDoorBellStateListResponse.class);
                        List<DoolBellState> doolBellStateList = new ArrayList<DoolBellState>();
                        for (GetDoorBellStateListResponse doorBellResponse : responseList) {
                            DoolBellState doolBellState = new DoolBellState();
                            doolBellState.setDeviceId(doorBellResponse.device_id);
                            doolBellState.setPushId(doorBellResponse.push_id);
                            doolBellState.setAlarmDeviceId(doorBellResponse.alarm_rawdevice);
                            doolBellState.setMsgId(String.valueOf(doorBellResponse.msg_id));
                            doolBellState.setMsgType(PushMsgType.getMsgType(doorBellResponse.msg_type));
                            doolBellState.setMsgTitle(doorBellResponse.msg_title);
                            doolBellState.setMsgBody(doorBellResponse.msg_body);
                            // Only the exact value 1 counts as true. 0, 2 or any other value gives
                            // false. The same rule applies to record_flag and is_read.
                            doolBellState.setHasAttachment(doorBellResponse.att_flag==1);
                            doolBellState.setAttType(doorBellResponse.att_type);
                            doolBellState.setAttPath(doorBellResponse.att_path);
                            doolBellState.setHasRecord(doorBellResponse.record_flag==1);
                            // The long literal makes the product a long, so 1500000000 seconds
                            // becomes 1500000000000 ms with no int overflow. create_time below is
                            // passed through without this scaling.
                            doolBellState.setRecordStartTime(doorBellResponse.start_time*1000l);//*1000，将秒转化为毫秒
                            doolBellState.setRecordTimeLen(doorBellResponse.time_len);
                            doolBellState.setRecordSite(RecordStoreSite.getRecordStoreSite(doorBellResponse.save_site));
                            doolBellState.setRecordPath(doorBellResponse.save_path);
                            doolBellState.setCreateTime(doorBellResponse.create_time);
                            doolBellState.setAlarmLevel(AlarmLevel.getAlarmLevel(doorBellResponse.alarm_level));
                            doolBellState.setRead(doorBellResponse.is_read==1);
                            doolBellState.setReportId(doorBellResponse.report_id);
                            doolBellState.setDoorbellAction(DoorbellAction.getDoorbellAction(doorBellResponse.report_state));

                            doolBellStateList.add(doolBellState);
                        }
                        // object.count is passed through as the total, apart from the size of this
                        // page.
                        handler.onSuccess(new GetDoorBellStateListResult( requestId, doolBellStateList, object.count));
                    }
                }else{
                    // The session sees the error code first, and only then is the caller told
                    // through onCommandExecFailure.
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetDoorBellStateListResult(requestId), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                // The request and this same handler go along with a fresh result that carries only
                // requestId, so the failure path can act on the original request.
                handlePortsUnreachException(request, new GetDoorBellStateListResult(requestId), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        // true only means the request was queued. The outcome reaches the handler later, through
        // onSuccess, onCommandExecFailure or the failure path.
        return true;
    }

    /**
     * 获取家庭设备信息
     */
    public boolean getFamilyDeviceList(final int requestId,final int startIndex,final int pageIndex,final int pageCount,final PlatformResultHandler handler){
        // startIndex is sent as given with no range check. Only pageIndex and pageCount must be at
        // least 1.
        if(pageIndex < 1 || pageCount < 1){
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return  false;
        }

        if(!isSessionLogin()){//session登陆状态判断，未登录
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return  false;
        }

        final Request request = new Request(SERVER);
        JsonBody jsonBody = new JsonBody(new FamilyDeviceListRequest(requestId, startIndex, pageIndex, pageCount));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                int code = object.code;
                if(code == 0){
                    // The whole response is ignored when handler is null, so deviceMap is not
                    // updated in that case.
                    if(handler!=null){
                        List<FamilyDeviceListResponse> responseList = object.getBodyAsList(FamilyDeviceListResponse.class);
                        List<Device> deviceList = new ArrayList<Device>();
                        List<DanaDevSession.DevicePretreatInfo> preDataList = new ArrayList<DanaDevSession.DevicePretreatInfo>();
                        for (FamilyDeviceListResponse deviceListResponse : responseList) {
                            // Devices are cached by device_id, so a later call updates the same
                            // Device object that callers got earlier instead of making a new one.
                            // If one response lists a device_id twice, the same object is added to
                            // deviceList twice, and the second entry's fields win.
                            Device device = deviceMap.get(deviceListResponse.device_id);
                            if(device == null){
                                device = new Device();
                                deviceMap.put(deviceListResponse.device_id, device);
                            }
                            //基本信息
                            device.setDeviceId(deviceListResponse.device_id);
                            device.setAlias(deviceListResponse.like_name);
                            device.setSn(deviceListResponse.sn);
                            device.setDeviceType(DeviceType.getDeviceType(deviceListResponse.device_type));
                            device.setChannelNum(deviceListResponse.channel_num);
                            device.setLocation(deviceListResponse.location);
                            device.setIp(deviceListResponse.ipaddr);
                            device.setOwnerAccount(deviceListResponse.owner_name);
                            device.setOwnerAlias(deviceListResponse.owner_like_name);
                            //get_type字段设置
                            device.setGetType(GetType.getGetType(deviceListResponse.get_type));
                            //在线状态设置
                            device.setOnlineType(OnlineType.getOnlineType(deviceListResponse.online));
                            //收藏类型设置
                            device.setCollectionType(CollectionType.getCollectionType(deviceListResponse.is_like));
                            //分享类型设置
                            device.setShareType(ShareType.getShareType(deviceListResponse.share_type));
                            //设备类别
                            device.setProductType(ProductType.getProductType(deviceListResponse.class_code));
                            //设置访问权限
                            device.setAccessAuth(userId, password);
                            //如果是自己的设备, 设置对应字段为true
                            if(deviceListResponse.get_type == GetType.MINE.getNum() || deviceListResponse.get_type == GetType.SHARE_WITH_OTHERS.getNum()){
                                // This branch only ever sets the flag to true. A Device taken from
                                // deviceMap keeps whatever value it already had when get_type is
                                // neither MINE nor SHARE_WITH_OTHERS.
                                device.setIsMyDevice(true);
                            }

                            //有线无线等配置方式List
                            List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                            // A null sup_netset yields an empty method list rather than null, so
                            // the Device always gets a list.
                            if(deviceListResponse.sup_netset != null){
                                for(int i=0; i<deviceListResponse.sup_netset.length; i++){
                                    methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(deviceListResponse.sup_netset[i]));
                                }
                            }
                            device.setSupportNetworkConfigureMethods(methodList);
                            Set<Feature> featureSet = new HashSet<Feature>();

                            //处理设备特性字段，逗号分隔的特性编号
                            if(!TextUtils.isEmpty(deviceListResponse.device_feature)){
                                // Each comma-separated entry must parse as a plain integer. An
                                // entry that fails, such as "x" or " 2" with a space, is skipped
                                // through the catch below. An entry for which getFeature returns
                                // null is dropped. The HashSet removes duplicates, so "1,2,x,2"
                                // gives the features for 1 and 2 once each.
                                String[] splits = deviceListResponse.device_feature.split(",");
                                if((splits!=null)){
                                    for (String split : splits) {
                                        try {
                                            Feature feature = Feature.getFeature(Integer.parseInt(split));
                                            if(feature != null){
                                                featureSet.add(feature);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            device.setFeatures(featureSet);
                            deviceList.add(device);

                            //判断是否需要预处理设备
                            //在线且非公开的设备加入预处理列表
                            if((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType.ONLINE)){
                                DanaDevSession.DevicePretreatInfo predata = new DanaDevSession.DevicePretreatInfo();
                                predata.deviceId = device.getDeviceId();
                                predata.userId = userId;
                                predata.userPass = password;
                                preDataList.add(predata);
                            }
                        }
                        //将预处理列表交给异步任务，当前不做处理
                        if(!preDataList.isEmpty()){
                            new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>(){
                                @Override
                                protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                    return null;
                                }
                            }.execute(preDataList);
                        }
                        handler.onSuccess(new GetFamilyDeviceListResult( requestId, deviceList));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetFamilyDeviceListResult(requestId), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                handlePortsUnreachException(request, new GetFamilyDeviceListResult(requestId), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        return true;
    }

    /**
     * 获取家庭信息列表
     */
    public boolean getFamilyInfoList(final int requestId,final PlatformResultHandler handler){

        if(!isSessionLogin()){//session登陆状态判断，未登录
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFamilyInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return  false;
        }

        final Request request = new Request(SERVER);
        JsonBody jsonBody = new JsonBody(new FamilyListRequest(requestId));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                int code = object.code;
                if(code == 0){
                    // Unlike the doorbell and device lists, this result is built even when handler
                    // is null. It is then simply discarded.
                    List<FamilyListResponse> responseList = object.getBodyAsList(FamilyListResponse.class);
                    ArrayList<FamilyInfo> opLog = new ArrayList<FamilyInfo>();
                    for (FamilyListResponse familyListResponse : responseList) {
                        FamilyInfo temp = new FamilyInfo(familyListResponse.family_id,familyListResponse.name);
                        temp.setConfirmType(FamilyConfirmType.getFamilyConfirmType(familyListResponse.is_confirm));
                        temp.setCreateUserId(familyListResponse.creater_uid);
                        temp.setCreateUserAccount(familyListResponse.creater_user_name);
                        temp.setCreateUserPhoneCode(familyListResponse.creater_phone_code);
                        temp.setCreateUserLikeName(familyListResponse.creater_like_name);
                        // Seconds from the server are turned into milliseconds here, for example
                        // 1600000000 becomes 1600000000000.
                        temp.setCreateTime(familyListResponse.create_time*1000l);
                        opLog.add(temp);
                    }
                    if(handler!=null){
                        handler.onSuccess(new GetFamilyInfoResult( requestId, opLog));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetFamilyInfoResult(requestId), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                handlePortsUnreachException(request, new GetFamilyInfoResult(requestId), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        return true;
    }

    /**
     * 获取某个家庭成员列表
     */
    public boolean getFamilyMemberList(final int requestId,final int pageStart,final int pageIndex,final int pageCount,final PlatformResultHandler handler) {

            // pageStart is not range-checked. pageIndex and pageCount below 1 are rejected before
            // the login check.
            if(pageIndex < 1 || pageCount < 1){
                if(handler!=null){
                    handler.onOtherFailure(
                            new GetFamilyMemberListResult(requestId),
                            new HttpClientException(HttpClientException.ClientException.ParameterException));
                }
                return  false;
            }

            if(!isSessionLogin()){//session登陆状态判断，未登录
                if(handler!=null){
                    handler.onOtherFailure(
                            new GetFamilyMemberListResult(requestId),
                            new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return  false;
            }

            final Request request = new Request(SERVER);
            JsonBody jsonBody = new JsonBody(new FamilyListMemberRequest(requestId,pageStart,pageIndex,pageCount));
            request.setHttpBody(jsonBody);
            HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse object, Response response) {
                    int code = object.code;
                    if(code == 0){
                        List<FamilyListMemberResponse> responseList = object.getBodyAsList(FamilyListMemberResponse.class);
                        ArrayList<FamilyMemberInfo> opLog = new ArrayList<FamilyMemberInfo>();
                        for (FamilyListMemberResponse getFamilyListMember : responseList) {
                            FamilyMemberInfo temp = new FamilyMemberInfo();
                            temp.setUserId(getFamilyListMember.uid);
                            temp.setRemark(getFamilyListMember.remark);
                            // Only is_confirm equal to 1 counts as confirmed.
                            temp.setIsConfirmed(getFamilyListMember.is_confirm==1);
                            temp.setMemberSource(FamilyMemberSource.getFamilyMemberSource(getFamilyListMember.src_req));
                            // Same seconds-to-milliseconds scaling as the family list, done in
                            // long arithmetic.
                            temp.setCreateTime(getFamilyListMember.create_time*1000l);
                            temp.setUserAccount(getFamilyListMember.user_name);
                            temp.setUserLikeName(getFamilyListMember.like_name);
                            temp.setUserPhoneCode(getFamilyListMember.phone_code);
                            temp.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(getFamilyListMember.status));
                            opLog.add(temp);
                        }
                        if(handler!=null){
                            handler.onSuccess(new GetFamilyMemberListResult( requestId, opLog));
                        }
                    }else{
                        catchSessionErrorState(code);
                        if(handler!=null){
                            handler.onCommandExecFailure(new GetFamilyMemberListResult(requestId), object.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException caught, Response response) {
                    handlePortsUnreachException(request, new GetFamilyMemberListResult(requestId), handler, this, caught);
                }
            };
            HttpAsyncExecutor.newInstance().execute(request,modelHandler);
            return true;
    }

    /**
     * 拉取反馈功能设置
     */
    public boolean getFeedbackService(final int requestId,final FeedbackQueryService queryService,final PlatformResultHandler handler){

        // A null queryService is rejected before anything is sent. The failure result still
        // carries that null.
        if(queryService == null){
            if(handler!=null){
                handler.onOtherFailure(
                        new GetFeedbackServiceResult(requestId, queryService),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return  false;
        }

        // This command posts to FEEDBACK rather than SERVER and has no login check, so it can run
        // before a session is logged in.
        final Request request = new Request(FEEDBACK);
        JsonBody jsonBody = new JsonBody(new ServicetypeListRequest(requestId, queryService.getNum()));
        request.setHttpBody(jsonBody);
        HttpModelHandler<BaseResponse> modelHandler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse object, Response response) {
                int code = object.code;
                if(code == 0){
                    if(handler!=null){
                        List<ServicetypeListResponse> responseList = object.getBodyAsList(ServicetypeListResponse.class);
                        List<FeedbackService> feedbackServices = new ArrayList<FeedbackService>();
                        for (ServicetypeListResponse serviceType : responseList) {
                            FeedbackService feedbackService = new FeedbackService();
                            feedbackService.setId(serviceType.type_id);
                            feedbackService.setDescription(serviceType.type_desc);
                            feedbackServices.add(feedbackService);
                        }
                        handler.onSuccess(new GetFeedbackServiceResult( requestId, queryService, feedbackServices));
                    }
                }else{
                    // Error codes from the feedback endpoint go through the same session error
                    // handling as the platform commands.
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new GetFeedbackServiceResult(requestId, queryService), object.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException caught, Response response) {
                handlePortsUnreachException(request, new GetFeedbackServiceResult(requestId, queryService), handler, this, caught);
            }
        };
        HttpAsyncExecutor.newInstance().execute(request,modelHandler);
        return true;
    }

	/**
	 * 用户会话
	 */


    /**
     * 获取家庭生活设备信息
     */
    public boolean getHomeLifeDeviceInfo(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // Parameter checks run before the login check, so a bad argument reports
        // ParameterException even without a session. Every early exit calls the handler
        // synchronously and returns false. A true return only means the request was queued, and
        // the outcome arrives later through the handler.
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetHomeLifeDeviceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetHomeLifeDeviceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // One new executor instance is used per call, and the request is final so the failure
        // callback can pass it on.
        final Request request = new Request(SERVER);
        HomeLifeDeviceStatetRequest homeLifeDeviceStatetRequest = new HomeLifeDeviceStatetRequest(requestId, deviceIdList);
        request.setHttpBody(new JsonBody(homeLifeDeviceStatetRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                // With a null handler the response body is never parsed. The call still counts as
                // made.
                if (response.code == 0) {
                    if (handler != null) {
                        List<HomeLifeDeviceStateResponse> responseList = response.getBodyAsList(HomeLifeDeviceStateResponse.class);
                        List<DeviceHomeLifeInfo> infoList = new ArrayList<DeviceHomeLifeInfo>();
                        for (HomeLifeDeviceStateResponse ele : responseList) {
                            DeviceHomeLifeInfo homeLifeInfo = new DeviceHomeLifeInfo();
                            homeLifeInfo.setDeviceId(ele.device_id);
                            homeLifeInfo.setCenterDeviceId(ele.center_device_id);

                            // OnlineType is resolved first because the work state below depends on
                            // it.
                            OnlineType onlineType = OnlineType.getOnlineType(ele.status);
                            homeLifeInfo.setOnlineType(onlineType);
                            //如果设备离线，不返回工作状态
                            if (onlineType == OnlineType.OFFLINE) {
                                homeLifeInfo.setWorkStatus(WorkState.OFFLINE);
                            } else {
                                WorkState workStatus = WorkState.getWorkState(ele.work_status);
                                homeLifeInfo.setWorkStatus(workStatus);
                            }
                            homeLifeInfo.setLinkQualit(ele.link_status);
                            homeLifeInfo.setDeviceStatus(ele.device_status);
                            // Only exactly 1 means a battery; 0, 2 or any other value gives false.
                            homeLifeInfo.setHasBattery((ele.has_battery == 1) ? true : false);
                            homeLifeInfo.setPowerSupply(PowerSupply.getPowerSupply(ele.battery_flag));
                            homeLifeInfo.setBatteryElectricity(ele.capacity);
                            // Scaled by 1000 as a long, e.g. on_time 3600 gives 3600000.
                            homeLifeInfo.setBatteryRestTime(ele.on_time*1000L);
                            homeLifeInfo.setBatteryCapacity(ele.battery_capacity);
                            homeLifeInfo.setHumidityAbsolute(ele.abs_humidity);
                            homeLifeInfo.setHumidityRelative(ele.pha_humidity);
                            homeLifeInfo.setAirQuality(ele.air_quality);
                            homeLifeInfo.setPm10(ele.pm10);
                            homeLifeInfo.setPm2_5(ele.pm25);
                            homeLifeInfo.setNo2(ele.no2);
                            homeLifeInfo.setSo2(ele.so2);
                            homeLifeInfo.setO3(ele.o3);
                            homeLifeInfo.setCo(ele.co);
                            homeLifeInfo.setSwitchState(SwitchState.getSwitchState(ele.switch_status));
                            homeLifeInfo.setSwitchCurrentPower(ele.power);
                            homeLifeInfo.setLightBrightness(ele.brightness);
                            homeLifeInfo.setLightColorRed(ele.color_r);
                            homeLifeInfo.setLightColorGreen(ele.color_g);
                            homeLifeInfo.setLightColorBlue(ele.color_b);


                            infoList.add(homeLifeInfo);
                        }
                        handler.onSuccess(new GetHomeLifeDeviceInfoResult(requestId, infoList));
                    }
                } else {
                    // Runs before and independent of the handler check, so session error state is
                    // updated even when no handler was passed.
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetHomeLifeDeviceInfoResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                // Transport failures go to handlePortsUnreachException together with the original
                // request and this handler object, not straight to the caller's handler.
                handlePortsUnreachException(request, new GetHomeLifeDeviceInfoResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    public boolean getLocation(int requestId, AddressType addressType, List<LocationBaseInfo> locationBaseInfoList, final PlatformResultHandler handler) {
        // Only null is rejected here; an empty list still goes out as a request.
        if (locationBaseInfoList == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetLocationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetLocationResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        GetPosInfoRequest GetPostInfoRequest = new GetPosInfoRequest(requestId, addressType, locationBaseInfoList);
        request.setHttpBody(new JsonBody(GetPostInfoRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    List<GetPosInfoResponse> posInfoResponses = response.getBodyAsList(GetPosInfoResponse.class);
                    // This local list shadows the parameter of the same name. Results are built
                    // from the server reply, not from what was sent.
                    List<LocationBaseInfo> locationBaseInfoList = new ArrayList<LocationBaseInfo>();
                    for (GetPosInfoResponse ele : posInfoResponses) {
                        LocationBaseInfo info = new LocationBaseInfo(ele.location, ele.ipaddr, ele.address);
                        locationBaseInfoList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetLocationResult(requestId, locationBaseInfoList));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetLocationResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetLocationResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Returns the static field, so every Session instance reports the same value.
     */
    public String getPassword() {
        return password;
    }

    /**
     * 批量获取私有定义的设备配置
     */
    public boolean getPrivateDeviceConfig(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        if (deviceIdList == null || deviceIdList.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The v4 methods send through V4Request to V4_DEVICE_SERVER or V4_MSG_SERVER. The other
        // methods post a plain Request to SERVER.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        GetPrivateDeviceConfigRequest privateDeviceConfigRequest = new GetPrivateDeviceConfigRequest(requestId, deviceIdList);
        request.setHttpBody(new JsonBody(privateDeviceConfigRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    // Configs are built only when a handler exists; each response entry maps to
                    // one DeviceConfig in server order.
                    if (handler != null) {
                        List<DeviceConfig> configs = new ArrayList<DeviceConfig>();
                        List<GetPrivateDeviceConfigResponse> config_result_list = response.getBodyAsList(GetPrivateDeviceConfigResponse.class);
                        // The null test in the loop condition turns a missing body into an empty
                        // configs list instead of an exception.
                        for (int i = 0; config_result_list != null && i < config_result_list.size(); i++) {
                            GetPrivateDeviceConfigResponse resp = config_result_list.get(i);
                            DeviceConfig config = new DeviceConfig();
                            config.setDeviceId(resp.device_id);
                            config.setDeviceConfig(resp.device_config);
                            configs.add(config);
                        }
                        handler.onSuccess(new GetPrivateDeviceConfigResult(requestId, configs));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPrivateDeviceConfigResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPrivateDeviceConfigResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取指定云账号的所有消息
     */
    public boolean getPushListV4(int requestId, String deviceId, String msgType, long startTime, long endTime, int limit,
                                 final PlatformResultHandler handler) {
        // Only equal bounds are rejected. A startTime greater than endTime passes through to the
        // server unchanged, and a limit of 1 or more is accepted without an upper bound.
        if (limit <= 0 || startTime == endTime) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_MSG_SERVER);
        GetPushListRequest pushListRequest = new GetPushListRequest(requestId, deviceId, msgType, startTime, endTime, limit);
        request.setHttpBody(new JsonBody(pushListRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    if (handler != null) {
                        List<GetPushListResponse> pushListResponse = response.getBodyAsList(GetPushListResponse.class);

                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        // Each response row yields one PushMsg in server order, apart from the
                        // door-bell rows skipped below.
                        for (GetPushListResponse resp : pushListResponse) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
                            pushMsg.setAlarmDeviceId(resp.alarm_raw_deviceid);
                            // Unlike getPushMsgList and getPushMsgListV2, alarm_time and
                            // start_time go into PushMsg as received, without the multiplication
                            // by 1000. Code reading PushMsg times has to know which method filled
                            // it.
                            pushMsg.setAlarmTime(resp.alarm_time);
                            pushMsg.setAttPath(resp.att_path);
                            pushMsg.setAttType(resp.att_type);
                            pushMsg.setCreateTime(resp.create_time);
                            pushMsg.setDeviceId(resp.device_id);
                            // Any nonzero flag counts as set here, while the older list methods
                            // test for exactly 1. A flag value of 2 is true here and false there;
                            // the same holds for record_flag and is_read.
                            pushMsg.setHasAttachment(resp.att_flag != 0);
                            pushMsg.setHasRecord(resp.record_flag != 0);
                            pushMsg.setMsgBody(resp.msg_body);
                            pushMsg.setMsgTitle(resp.msg_title);
                            // msg_id is passed through String.valueOf, so PushMsg always holds it
                            // as text.
                            pushMsg.setMsgId(String.valueOf(resp.msg_id));
                            pushMsg.setDoorBellAction(resp.state);
                            pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            pushMsg.setPushId(resp.push_id);
                            pushMsg.setRead(resp.is_read != 0);
                            pushMsg.setReporterAcc(resp.reporter_name);
                            pushMsg.setReporterAccLikeName(resp.reporter_like_name);
                            pushMsg.setReporterAccRemark(resp.reporter_remark);
                            pushMsg.setRecordPath(resp.save_path);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
                            pushMsg.setRecordStartTime(resp.start_time);
                            pushMsg.setRecordTimeLen(resp.time_len);

                            // Door-bell messages are dropped only after the PushMsg is fully
                            // built. The list handed to onSuccess can therefore hold fewer entries
                            // than limit, and can be empty even when the server returned rows.
                            if(pushMsg.getMsgType() == PushMsgType.DOOR_BELL_PUSH){
                                continue;
                            }
                            pushMsgs.add(pushMsg);
                        }
                        handler.onSuccess(new GetPushListResult(requestId, pushMsgs));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushListResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPushListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取指定云账号的所有消息
     */
    public boolean getPushMsgList(int requestId, String deviceId, int pageNo, int pageSize, final PlatformResultHandler handler) {
        // Pages count from 1, so pageNo 0 or pageSize 0 fails here without contacting the server.
        if (pageNo < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Null is replaced before the request object is built, so the request always carries a
        // non-null device id string.
        if(deviceId == null){
        	deviceId = "";
        }
        final Request request = new Request(SERVER);
        com.velravik.video.sdk.platform.request.GetPushListRequest pushListRequest = new com.velravik.video.sdk.platform.request.GetPushListRequest(requestId, deviceId, pageNo, pageSize);
        request.setHttpBody(new JsonBody(pushListRequest));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.GetPushListResponse> pushListResponse = response.getBodyAsList(com.velravik.video.sdk.platform.response.GetPushListResponse.class);
                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        for (com.velravik.video.sdk.platform.response.GetPushListResponse resp : pushListResponse) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setDeviceId(resp.device_id);
                            pushMsg.setMsgId(String.valueOf(resp.msg_id));
                            // Message type is resolved through PushMsgType.getMsgType, and the
                            // alarm level below through AlarmLevel.getAlarmLevel.
                            pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            pushMsg.setMsgTitle(resp.msg_title);
                            pushMsg.setMsgBody(resp.msg_body);
                            pushMsg.setHasAttachment(resp.att_flag == 1);
                            pushMsg.setAttType(resp.att_type);
                            pushMsg.setAttPath(resp.att_path);
                            pushMsg.setHasRecord(resp.record_flag == 1);
                            pushMsg.setRecordStartTime(resp.start_time * 1000L);
                            pushMsg.setRecordTimeLen(resp.time_len);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
                            pushMsg.setRecordPath(resp.save_path);
                            pushMsg.setCreateTime(resp.create_time);
                            // Multiplied by 1000 in long arithmetic, so 1500000000 becomes
                            // 1500000000000. Without the L the product would overflow int for such
                            // values.
                            pushMsg.setAlarmTime(resp.alarm_time * 1000L);
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
                            pushMsg.setAlarmDeviceId(resp.alarm_raw_deviceid);
                            pushMsg.setRead(resp.is_read == 1);
                            pushMsgs.add(pushMsg);
                        }
                        // response.count is passed to the result separately from the page, so it
                        // can differ from pushMsgs.size().
                        handler.onSuccess(new GetPushMsgListResult(requestId, pushMsgs, response.count));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushMsgListResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPushMsgListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    public boolean getPushMsgListV2(int requestId, String deviceId, long startTime, long endTime, int offset, final PlatformResultHandler handler) {
        // Zero is accepted for either bound, and offset is not checked at all.
        if (startTime < 0 || endTime < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Same null replacement as in getPushMsgList, done after the argument and login checks.
        if (deviceId == null) {
            deviceId = "";
        }
        final Request request = new Request(SERVER);
        GetPushListV2Request pushListV2Request = new GetPushListV2Request(requestId, deviceId, startTime, endTime, offset);
        request.setHttpBody(new JsonBody(pushListV2Request));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response r) {
                if (response.code == 0) {
                    if (handler != null) {
                        List<GetPushListV2Response> pushListResponse = response.getBodyAsList(GetPushListV2Response.class);

                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        for (GetPushListV2Response resp : pushListResponse) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setDeviceId(resp.device_id);
                            pushMsg.setMsgId(String.valueOf(resp.msg_id));
                            pushMsg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            pushMsg.setMsgTitle(resp.msg_title);
                            pushMsg.setMsgBody(resp.msg_body);
                            pushMsg.setHasAttachment(resp.att_flag == 1);
                            pushMsg.setAttType(resp.att_type);
                            pushMsg.setAttPath(resp.att_path);
                            pushMsg.setHasRecord(resp.record_flag == 1);
                            pushMsg.setRecordStartTime(resp.start_time * 1000L);
                            pushMsg.setRecordTimeLen(resp.time_len);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
                            pushMsg.setRecordPath(resp.save_path);
                            pushMsg.setCreateTime(resp.create_time);
                            pushMsg.setAlarmTime(resp.alarm_time * 1000L);
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
                            pushMsg.setAlarmDeviceId(resp.alarm_rawdevice);
                            pushMsg.setRead(resp.is_read == 1);
                            pushMsg.setPushId(resp.push_id);
                            //添加访客字段
                            if (pushMsg.getMsgType() == PushMsgType.VISITOR) {
                                pushMsg.setReporterAcc(resp.reporter_name);
                                pushMsg.setReporterAccLikeName(resp.reporter_like_name);
                                pushMsg.setReporterAccRemark(resp.reporter_remark);
                                pushMsg.setDoorBellAction(resp.state);
                            }
                            pushMsgs.add(pushMsg);
                        }
                        handler.onSuccess(new GetPushMsgListV2Result(requestId, pushMsgs, response.count));
                    }
                } else {
                    catchSessionErrorState(response.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushMsgListV2Result(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response r) {
                handlePortsUnreachException(request, new GetPushMsgListV2Result(requestId), handler, this, e);
            }
        });
        return true;
    }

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

	/**
	 * All calls follow one pattern. Check the arguments, then check the login, then send the request
	 * asynchronously. A false return means nothing was sent. Any handler that was given has already
	 * had onOtherFailure called by then.
	 */


    /**
     * 获取系统消息摘要（未读条数和最新一条消息）。
     *
     * @param requestId ID
     * @param offset    偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param limit     一页的记录条数。
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */
    public boolean getSysMsgAbstractV2(int requestId, final int offset, final int limit, final PlatformResultHandler handler) {

        // Offset and limit must both be at least 1 (offset 1 is the first page). Arguments are
        // checked before the login state. A bad argument therefore reports ParameterException even
        // when not logged in.
        if (offset < 1 || limit < 1) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysMsgAbstractV2Result(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysMsgAbstractV2Result(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // The request is final because the anonymous callback reads it when a failure is handed
        // on. requestId is captured too, so it must stay effectively final.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSysMsgAbstractV2Request(requestId, offset, limit)));
        // Execution is asynchronous. Returning true only means the request was queued. The outcome
        // reaches the handler later through onSuccess, onCommandExecFailure or the failure path.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    // Code 0 is the only success. Any other code goes to onCommandExecFailure
                    // unchanged.
                    if (result.code == 0) {
                        GetSysMsgAbstractV2Response getSysMsgAbstractV2Response = result.getBody(
                                GetSysMsgAbstractV2Response.class);
                        if (null != getSysMsgAbstractV2Response) {
                            handler.onSuccess(new GetSysMsgAbstractV2Result(requestId, getSysMsgAbstractV2Response.getUnread_count(), getSysMsgAbstractV2Response.getLast_msg()));
                        }
                    } else {
                        handler.onCommandExecFailure(new GetSysMsgAbstractV2Result(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                GetSysMsgAbstractV2Result result = new GetSysMsgAbstractV2Result(requestId);
                // On a transport failure, handlePortsUnreachException receives the request, a
                // fresh result carrying requestId, the handler and this callback.
                handlePortsUnreachException(request, result, handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获取推送消息列表
     *
     * @param requestId ID
     * @param startTime 时间戳(MySecond), 从这个时间戳开始获取
     * @param number    消息条数,获取多少消息
     * @param handler   返回结果
     * @return 已登录时向服务器发出请求, 否则直接返回false
     */

    public boolean getSysMsgListV2(int requestId, final long startTime, final int number, final PlatformResultHandler handler) {
        // This call validates neither startTime nor number. Only the login state can stop the
        // request before it is sent.
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysMsgListV2Result(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSysMsgListV2Request(requestId, startTime, number)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    if (result.code == 0) {
                        List<GetSysMsgListV2Response> getSysMsgListResponse = result.getBodyAsList(GetSysMsgListV2Response.class);
                        List<SystemMsgNew> systemMsgNewList = new ArrayList<>();
                        for (GetSysMsgListV2Response getSysPushListResponse : getSysMsgListResponse) {
                            SystemMsgNew systemMsgNew = new SystemMsgNew();
                            systemMsgNew.setCreate_time(getSysPushListResponse.create_time);
                            // Only is_read == 1 counts as read here. Any other value, such as 2,
                            // gives an unread message.
                            systemMsgNew.setIs_read(getSysPushListResponse.is_read == 1);
                            systemMsgNew.setMsg_body(getSysPushListResponse.msg_body);
                            systemMsgNew.setMsg_id(getSysPushListResponse.msg_id);
                            // The output list keeps the server's order, one SystemMsgNew per
                            // entry.
                            systemMsgNew.setMsg_type(SysMsgType.geSysMsgType(getSysPushListResponse.msg_type));
                            systemMsgNew.setMsgStatus(MsgStatus.getMsgStatus(getSysPushListResponse.status));
                            systemMsgNewList.add(systemMsgNew);
                        }
                        handler.onSuccess(new GetSysMsgListV2Result(requestId, systemMsgNewList));
                    } else {
                        handler.onCommandExecFailure(new GetSysMsgListV2Result(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetSysMsgListV2Result(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获取系统主动推送消息列表。
     *
     * @param requestId ID
     * @param offset    偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param limit     一页的记录条数。
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */
    public boolean getSysPushListV4(int requestId, final int offset, final int limit, final PlatformResultHandler handler) {

        // For ints, <= 0 is the same bound as < 1 elsewhere: offset and limit must be at least 1.
        if (offset <= 0 || limit <= 0) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetSysPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // V4 calls use V4Request against the V4 message endpoint, not SERVER.
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new GetSysPushListRequest(requestId, offset, limit)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {

                int code = result.code;
                // The message list is built even when handler is null. Only the final onSuccess
                // call is guarded.
                if (code == 0) {
                    List<GetSysPushListResponse> getSysPushListResponses = result.getBodyAsList(GetSysPushListResponse.class);
                    List<SysMsgInfo> systemMsgNewList = new ArrayList<>();
                    for (GetSysPushListResponse getSysPushListResponse : getSysPushListResponses) {
                        SysMsgInfo systemMsgNew = new SysMsgInfo();
                        systemMsgNew.setCreateTime(getSysPushListResponse.create_time);
                        systemMsgNew.setDeviceId(getSysPushListResponse.device_id);
                        systemMsgNew.setId(getSysPushListResponse.id);
                        systemMsgNew.setMsgBody(getSysPushListResponse.msg_body);
                        // Unlike the other message lists, any non-zero is_read counts as read.
                        // is_read 2 gives read here but unread in getSysMsgListV2 and
                        // getSystemMsgList.
                        systemMsgNew.setRead(!(getSysPushListResponse.is_read == 0));
                        systemMsgNew.setSysMsgType(com.velravik.video.sdk.platform.constant.v4.SysMsgType.getType(getSysPushListResponse.msg_type));
                        systemMsgNewList.add(systemMsgNew);
                    }
                    if (null != handler) {
                        handler.onSuccess(new GetSysPushListResult(requestId, systemMsgNewList));
                    }
                } else {
                    // catchSessionErrorState runs before the handler hears of the failure, and
                    // whether or not a handler was given. The session state is therefore already
                    // updated when onCommandExecFailure is called.
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new GetSysPushListResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetSysPushListResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获取推送消息列表
     *
     * @param requestId ID
     * @param deviceId  指定获取消息的设备
     * @param offset    偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param number    一页的记录条数。
     * @param handler   返回结果
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */

    public boolean getSystemMsgList(int requestId, String deviceId, final int offset, final int number, final PlatformResultHandler handler) {

        // Offset and number must both be at least 1. deviceId is not checked here and may be null.
        if (offset < 1 || number < 1) {
            if (null != handler) {
                handler.onOtherFailure(new GetSystemMsgListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetSystemMsgListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // A null deviceId is sent as an empty string, so null and "" produce the same request.
        // Because deviceId is reassigned here, the callbacks below cannot capture it.
        if (deviceId == null) {
            deviceId = "";
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.GetSysPushListRequest(requestId, deviceId, offset, number)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // The list is built only when a handler exists, since nothing else reads
                        // it.
                        List<com.velravik.video.sdk.platform.response.GetSysPushListResponse> getSysPushListResponses = result
                                .getBodyAsList(com.velravik.video.sdk.platform.response.GetSysPushListResponse.class);
                        List<SystemMsg> systemMsgList = new ArrayList<>();
                        for (com.velravik.video.sdk.platform.response.GetSysPushListResponse getSysPushListResponse : getSysPushListResponses) {
                            SystemMsg systemMsg = new SystemMsg();
                            systemMsg.setId(getSysPushListResponse.id);
                            systemMsg.setDeviceId(getSysPushListResponse.device_id);
                            systemMsg.setSystemMsgType(SystemMsgType.getSystemMsgType(getSysPushListResponse.msg_type));
                            systemMsg.setCreateTime(getSysPushListResponse.create_time);
                            // Only is_read == 1 marks the message as read.
                            systemMsg.setHasRead(getSysPushListResponse.is_read == 1);
                            systemMsg.setMsgBody(getSysPushListResponse.msg_body);
                            systemMsgList.add(systemMsg);
                        }
                        // result.count is passed through with the list, alongside the entries on
                        // this page.
                        handler.onSuccess(new GetSystemMsgListResult(requestId, systemMsgList, result.count));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new GetSystemMsgListResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetSystemMsgListResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 获得用户未处理的分享设备.
     *
     * @param requestId ID
     * @param offset    - 偏移量，从第几条记录的下一条开始获取，1为起始页
     * @param number    - 一页的记录条数。
     * @return 如果参数正确将向服务器发出请求, 否则直接返回false
     */
    public boolean getUnHandleShares(int requestId, final int offset, final int number, final PlatformResultHandler handler) {

        // Offset and number must both be at least 1.
        if (offset < 1 || number < 1) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetUnHandledSharesRequest(requestId, offset, number)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    int code = result.code;
                    if (code == 0) {
                        // The server entries are handed on as parsed, without conversion, together
                        // with result.count.
                        List<GetUnHandledSharesResponse> responseList = result.getBodyAsList(GetUnHandledSharesResponse.class);
                        handler.onSuccess(new GetUnHandleSharesResult(requestId, responseList, result.count));
                    } else {
                        // Here catchSessionErrorState sits inside the handler check. With a null
                        // handler, a failing code leaves the session state untouched.
                        catchSessionErrorState(code);
                        handler.onCommandExecFailure(new GetUnHandleSharesResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetUnHandleSharesResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * Both getters return the shared static values, which may be null before they are set.
     */
    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * 获取设备录像列表
     */
    public boolean getVideoRecordList(int requestId, String deviceId, int timestamp,
                                      int flags, int offset, final PlatformResultHandler handler) {

        // timestamp 0 is accepted, but negatives are rejected. flags and offset must be at least
        // 1, and deviceId must be non-empty (null counts as empty).
        if (TextUtils.isEmpty(deviceId) || timestamp < 0 || flags < 1 || offset < 1) {
            if (null != handler) {
                handler.onOtherFailure(new GetVideoRecordListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetVideoRecordListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new RecordListRequest(requestId, deviceId, timestamp, flags, offset)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // Each record is mapped field by field, and the server order is kept.
                        // save_site and record_type are translated through RecordStoreSite and
                        // RecordType.
                        List<RecordListResponse> responseList = result.getBodyAsList(RecordListResponse.class);
                        List<VideoRecordInfo> infoList = new ArrayList<>();
                        for (RecordListResponse record : responseList) {
                            VideoRecordInfo info = new VideoRecordInfo();
                            info.setDeviceId(record.device_id);
                            info.setChannel(record.chan_no);
                            info.setSite(RecordStoreSite.getRecordStoreSite(record.save_site));
                            info.setPath(record.save_path);
                            info.setSize(record.record_size);
                            info.setType(RecordType.getRecordType(record.record_type));
                            info.setStartTime(record.start_time);
                            info.setLength(record.time_len);
                            infoList.add(info);
                        }
                        // result.count accompanies this page of records.
                        handler.onSuccess(new GetVideoRecordListResult(requestId, infoList, result.count));
                    }
                } else {
                    // Session error handling runs whether or not a handler was given, and before
                    // the failure callback.
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new GetVideoRecordListResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new GetVideoRecordListResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean handleHomeApplycationV4(int requestId, String homeId, String agreeId, ApplycationAction action,
                                           final PlatformResultHandler handler) {
        // homeId and agreeId must be non-empty and action non-null, or nothing is sent.
        if (TextUtils.isEmpty(homeId) || action == null || TextUtils.isEmpty(agreeId)) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Home application and invitation calls go to the V4 home endpoint through V4Request.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new HandleHomeApplycationRequest(requestId, homeId,
                agreeId, action)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // A successful response carries no body for this call. The result holds
                        // only requestId.
                        handler.onSuccess(new HandleHomeApplycationResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new HandleHomeApplycationResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new HandleHomeApplycationResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean handleHomeInvitationV4(int requestId, String homeId, InvitationAction action,
                                          final PlatformResultHandler handler) {
        // homeId must be non-empty and action non-null.
        if (TextUtils.isEmpty(homeId) || action == null) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new HandleHomeInvitationRequest(requestId, homeId, action)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (null != handler) {
                        // A successful response yields a result carrying only requestId.
                        handler.onSuccess(new HandleHomeInvitationResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new HandleHomeInvitationResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new HandleHomeInvitationResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    /**
     * 处理分享给用户的设备.
     */
    public boolean handleUserDeviceShare(int requestId, String deviceId, String agreeId,
                                         HandleShareType type, final PlatformResultHandler handler) {

        // deviceId and agreeId must be non-empty and type non-null. Rejecting a null type here
        // means type.getNum() below is never called on null.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(agreeId) || type == null) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new HandleUserDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // The share type is sent as its number from getNum, not as the enum itself.
        request.setHttpBody(new JsonBody(new HandleUserDeviceShareRequest(requestId, deviceId, type.getNum(), agreeId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                if (null != handler) {
                    int code = result.code;
                    if (code == 0) {
                        handler.onSuccess(new HandleUserDeviceShareResult(requestId));
                    } else {
                        // catchSessionErrorState runs only when a handler was given, because it
                        // sits inside the null check.
                        catchSessionErrorState(code);
                        handler.onCommandExecFailure(new HandleUserDeviceShareResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(request, new HandleUserDeviceShareResult(requestId), handler, this, exception);
            }
        });
        return true;
    }


    public boolean inviteHomeMemberV4(final int requestId, final String homeGuid, final String inviteUserGuid, final PlatformResultHandler handler) {
        // Arguments are checked before login state, so empty ids report ParameterException even
        // while offline. A false return means the handler, if any, was already notified
        // synchronously. True only means the request was queued, and the outcome arrives through
        // the handler.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(inviteUserGuid)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new InviteHomeMemberResult(requestId),
                        new HttpClientException(ClientException.ParameterException)
                );
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new InviteHomeMemberResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new InviteHomeMemberRequest(requestId, homeGuid, inviteUserGuid)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    if (null != handler) {
                        handler.onSuccess(new InviteHomeMemberResult(requestId));
                    }
                } else {
                    // Every nonzero code passes through session error handling before the handler
                    // is told. This way a code that ends the session takes effect even when the
                    // handler is null.
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new InviteHomeMemberResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                // Transport failures are handed on with the original request, the result object
                // and this same callback, not reported to the handler directly.
                handlePortsUnreachException(request,
                        new InviteHomeMemberResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    public boolean iotRunCmdV4(final int requestId, final String devID, final String cmdCode, final String subDevid, final List<Integer> arg_int32, final List<Double> arg_double, final List<String> arg_string, final List<byte[]> arg_byte, final PlatformResultHandler handler) {
        // The sub-device id sent to the server defaults to the device id itself. It is replaced
        // only when subDevid is non-empty.
        String realSubDevId = devID;
        if (TextUtils.isEmpty(devID) || TextUtils.isEmpty(cmdCode)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new IotRunCmdResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // The empty check treats null and "" alike.
        if (!TextUtils.isEmpty(subDevid)) {
            realSubDevId = subDevid;
        }
        Request request = new V4Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(new IotRunCmdRequest(requestId, devID, cmdCode, realSubDevId, arg_int32, arg_double, arg_string, arg_byte)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    if (null != handler) {
                        // The body is read only when there is a handler to receive it. With a null
                        // handler a successful reply is ignored entirely.
                        List<IotRunCmdResponse> iotRunCmdResponses = baseResponse.getBodyAsList(IotRunCmdResponse.class);
                        // These empty lists are new locals that shadow the method's argument lists
                        // of the same names. The caller's arguments are never echoed back. Here
                        // arg_byte holds strings, not byte arrays.
                        ArrayList<Integer> arg_int32 = new ArrayList<>();
                        ArrayList<Double> arg_double = new ArrayList<>();
                        ArrayList<String> arg_string = new ArrayList<>();
                        ArrayList<String> arg_byte = new ArrayList<>();
                        // Only the first entry of the body is reported, and any further entries
                        // are dropped.
                        if (iotRunCmdResponses != null && iotRunCmdResponses.size() > 0) {
                            IotRunCmdResponse cmdResponse = iotRunCmdResponses.get(0);
                            handler.onSuccess(new IotRunCmdResult(requestId, cmdResponse.cmd_result, cmdResponse.arg_int32, cmdResponse.arg_double, cmdResponse.arg_string, cmdResponse.arg_byte));
                        } else {
                            // no body: report result 1 with empty argument lists
                            handler.onSuccess(new IotRunCmdResult(requestId, 1, arg_int32, arg_double, arg_string, arg_byte));
                        }
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new IotRunCmdResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new IotRunCmdResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    /**
     * Only ONLINE counts as logged in. Any other state makes every request method fail with
     * LoginStatusError.
     */
    public boolean isSessionLogin() {
        return sessionState == SessionState.ONLINE;
    }

    public boolean listHomeAreaV4(final int requestId, final String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeAreaResult(requestId),
                        new HttpClientException(ClientException.ParameterException)
                );
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeAreaResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeAreaRequest(requestId, homeGuid)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    List<ListHomeAreaResponse> contents = baseResponse.getBodyAsList(ListHomeAreaResponse.class);
                    List<HomeArea> result = new ArrayList<>();
                    // Each body entry maps to one HomeArea in server order. An empty body yields
                    // an empty list, not a failure.
                    for (ListHomeAreaResponse content : contents) {
                        HomeArea area = new HomeArea();
                        area.setAreaGuid(content.area_guid);
                        area.setAreaName(content.area_name);
                        // The area type is derived from the is_default flag, not from a separate
                        // type field.
                        area.setAreaType(AreaType.getType(content.is_default));
                        area.setHomeGuid(content.home_guid);
                        result.add(area);
                    }
                    if (null != handler) {
                        handler.onSuccess(new ListHomeAreaResult(requestId, result));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ListHomeAreaResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ListHomeAreaResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    public boolean listHomeMemberV4(final int requestId, final String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeMemberResult(requestId),
                        new HttpClientException(ClientException.ParameterException)
                );
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeMemberResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeMemberRequest(requestId, homeGuid)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    List<ListHomeMemberResponse> contents = baseResponse.getBodyAsList(ListHomeMemberResponse.class);
                    List<HomeMember> result = new ArrayList<>();
                    // Enum fields are converted through each type's getType, and the remaining
                    // fields are copied as strings.
                    for (ListHomeMemberResponse content : contents) {
                        HomeMember member = new HomeMember();
                        member.setHomeGuid(content.home_guid);
                        member.setJoinType(JoinType.getType(content.join_type));
                        member.setMemberConfirmType(MemberConfirmType.getType(content.is_confirm));
                        member.setMemberType(MemberType.getType(content.mem_type));
                        member.setRemark(content.remark);
                        member.setUserGuid(content.user_guid);
                        result.add(member);
                    }
                    if (null != handler) {
                        handler.onSuccess(new ListHomeMemberResult(requestId, result));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ListHomeMemberResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ListHomeMemberResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    /**
     * There is nothing to validate here, so only the login state can reject the call before
     * sending.
     */
    public boolean listHomeV4(final int requestId, final PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ListHomeResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError)
                );
            }
            return false;
        }
        Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeRequest(requestId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    List<ListHomeResponse> contents = baseResponse.getBodyAsList(ListHomeResponse.class);
                    List<HomeInfo> result = new ArrayList<>();
                    for (ListHomeResponse content : contents) {
                        HomeInfo info = new HomeInfo();
                        info.setHomeId(content.home_id);
                        info.setCreaterGuid(content.creater_guid);
                        info.setCreateTime(content.create_time);
                        info.setHomeGuid(content.home_guid);
                        info.setHomeName(content.home_name);
                        info.setMemberStatus(MemberStatus.getType(content.mem_status));
                        // Only the value 1 marks the default home. Any other value, including a
                        // missing one, counts as not default.
                        info.setDefault(content.is_default == 1);
                        String locString = content.home_location;
                        String lat = "";
                        String lon = "";
                        if (!TextUtils.isEmpty(locString)) {
                            try {
                                // home_location is "lat,lon", so "31.2,121.5" gives lat "31.2" and
                                // lon "121.5". A value with no comma, such as "31.2", throws on
                                // index 1, which leaves lat "31.2" and lon "".
                                String[] latAndLonStr = locString.split(",");
                                lat = latAndLonStr[0];
                                lon = latAndLonStr[1];
                            } catch (Exception e) {
                                // malformed location: keep what was parsed
                            }

                        }
                        // Point takes longitude first and latitude second, the reverse of the
                        // order in home_location. An absent or empty location gives a Point of two
                        // empty strings.
                        info.setHomeLocation(new Point(lon, lat));
                        result.add(info);
                    }
                    if (null != handler) {
                        handler.onSuccess(new ListHomeResult(requestId, result));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ListHomeResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ListHomeResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

    public boolean logout(final int requestId, final PlatformResultHandler handler) {
        //重置Session 状态
        sessionState = SessionState.OFFLINE;
        DanaLog.d("logout", "session logout in method : " + System.currentTimeMillis());
        Context context = Velravik.getContext();
        Intent intent = new Intent(context, VelravikService.class);
        // Stopping the service also stops the heartbeat, as the next log line records. This
        // happens before the logout request is even sent.
        context.stopService(intent);

        DanaLog.d("logout", "stop heartbeat : " + System.currentTimeMillis());
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserLogoutRequest(requestId)));
        // The logout request is sent and forgotten. Both callbacks are empty, so neither a server
        // error nor a transport failure changes the outcome reported to the caller.
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
            }
        });

        DanaLog.d("logout", "send req : " + System.currentTimeMillis());

        Set<Map.Entry<String, Device>> deviceSet = deviceMap.entrySet();
        TaskExecutor.CyclicBarrierExecutor cyclicBarrierExecutor = TaskExecutor.newCyclicBarrierExecutor();
        // Each device connection is destroyed in its own background task, so the connections are
        // torn down in parallel rather than one after another.
        for (Map.Entry<String, Device> entry : deviceSet) {
            final Device device = entry.getValue();
            cyclicBarrierExecutor.put(new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    DanaLog.d("logout", "thread id =  " + Thread.currentThread().getId());
                    device.getConnection().destroy();
                    return null;
                }

            });
        }
        // This task runs once the per-device tasks have arrived at the barrier. The device map is
        // therefore cleared, and the domain reset, only after every connection has been destroyed.
        cyclicBarrierExecutor.start(new SimpleTask<Void>() {
            @Override
            protected Void doInBackground() {
                DanaLog.d("logout", "cyclicbarrier arrive: " + System.currentTimeMillis());
                deviceMap.clear();
                initDomain();
                DanaLog.d("logout", "cyclicbarrier over: " + System.currentTimeMillis());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The caller hears of logout success only here, after teardown. This can come well
                // after logout has already returned true.
                if (null != handler) {
                    DanaLog.d("logout", "cyclicbarrier arrive thread id =  " + Thread.currentThread().getId());
                    handler.onSuccess(new LogoutResult(requestId));
                }
                // The collection hint comes after the handler call, so the handler runs before it.
                System.gc();
            }
        });
        //清除内存中的session信息
        Context appContext = Velravik.getContext();
        // This is the same preferences file name for every account, so one logout clears whatever
        // session data any login stored there.
        SharedPreferences sp = appContext.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
        // commit writes the cleared preferences synchronously, before the static session reference
        // is dropped. Its boolean result is not checked.
        sp.edit().clear().commit();
        // This runs on the calling thread, so it normally happens before the barrier task clears
        // the device map. The map stays reachable through this instance until then.
        session = null;
        DanaLog.d("logout", "session logout return: " + System.currentTimeMillis());
        // Logout always returns true. Unlike the other methods, it has no parameter or login-state
        // check.
        return true;
    }

    public boolean modifyPassword(final int requestId, final String newPassword, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(newPassword)) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ModifyPasswordResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(
                        new ModifyPasswordResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // Password changes and logout go to the legacy server as a plain Request. The home and IoT
        // calls use V4Request against the v4 endpoints.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserEditRequest(requestId, newPassword)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                int code = baseResponse.code;
                if (code == 0) {
                    // The cached password changes only after the server confirms with code 0. A
                    // failed or rejected change leaves the old value in place.
                    password = newPassword;
                    if (null != handler) {
                        handler.onSuccess(new ModifyPasswordResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (null != handler) {
                        handler.onCommandExecFailure(new ModifyPasswordResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request,
                        new ModifyPasswordResult(requestId),
                        handler,
                        this,
                        httpException);
            }
        });
        return true;
    }

	/** 用户当前的会话信息
	 */

	
	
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
							List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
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
											supportCmds.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportCmds(supportCmds);
						}
						// 设置设备支持的网络配置方法
						{
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							final String string = myDeviceListResponse.sup_netset;
							try {
								if (!TextUtils.isEmpty(string)) {
									// Integer.parseInt does not trim whitespace, so "1, 2" throws
									// on " 2". The exception is swallowed, and only the method for
									// 1 is kept.
									String[] codes = string.split(",");
									for (String s : codes) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod tempMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (tempMethod != null) {
											networkConfigureMethods.add(tempMethod);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportNetworkConfigureMethods(networkConfigureMethods);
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
									String[] codes = string.split(",");
									for (String s : codes) {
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
							List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
							final String deviceCmds = houseDeviceListResponse.device_cmd;
							try {
								if (!TextUtils.isEmpty(deviceCmds)) {
									String[] cmds = deviceCmds.split(",");
									for (String string : cmds) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(string);
										if (cmd != null) {
											supportCmds.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportCmds(supportCmds);
						}
						// 设置设备支持的网络配置方法
						{
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							final String string = houseDeviceListResponse.sup_netset;
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] codes = string.split(",");
									for (String s : codes) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod tempMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (tempMethod != null) {
											networkConfigureMethods.add(tempMethod);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportNetworkConfigureMethods(networkConfigureMethods);
						}
						
						// 设置设备支持的功能
						{
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> set = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							final String string = houseDeviceListResponse.device_feature;
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] codes = string.split(",");
									for (String s : codes) {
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
						
						// MixSuperDevice and Sylph keep their own product types, as in the step above.
						if (!(tempDevice instanceof MixSuperDevice) && !(tempDevice instanceof Sylph)) {
							tempDevice.setProductTypes(productTypes);
						}
						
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
							// Acts on the list the device holds, which for all but MixSuperDevice and
							// Sylph is the productTypes list itself.
							tempDevice.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
						}
						
						// hub_id is stored for every device, whether or not it is a hub.
						tempDevice.setHubDeviceId(houseDeviceListResponse.hub_id);
						
						// This comes last among the product-type steps. It replaces the types with
						// a new list holding only HUB and forces the hub flag, whatever class_code
						// gave.
						if (tempDevice.getDeviceId().contains("14a3")) {// 设备 id 含 "14a3" 时按 hub 处理
							List<com.velravik.video.sdk.platform.constant.v4.ProductType> hubProductTypes = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
							hubProductTypes.add(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
							tempDevice.setProductTypes(hubProductTypes);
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
							List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
							final String deviceCmds = houseDeviceListResponse.device_cmd;
							// The whole loop is inside the try, so one failing entry ends parsing
							// and earlier commands are kept.
							try {
								if (!TextUtils.isEmpty(deviceCmds)) {
									String[] cmds = deviceCmds.split(",");
									for (String string : cmds) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(string);
										if (cmd != null) {
											supportCmds.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportCmds(supportCmds);
						}
						// 设置设备支持的网络配置方法
						{
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							final String string = houseDeviceListResponse.sup_netset;
							// A non-numeric entry, or one with spaces around it, throws inside
							// parseInt and ends parsing. Methods parsed before it are kept.
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] codes = string.split(",");
									for (String s : codes) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod tempMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (tempMethod != null) {
											networkConfigureMethods.add(tempMethod);
										}
									}
								}
							} catch (Exception e) {
							}
							tempDevice.setSupportNetworkConfigureMethods(networkConfigureMethods);
						}
						
						// 设置设备支持的功能
						{
							// A set, so duplicate feature codes collapse to one entry.
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> set = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							final String string = houseDeviceListResponse.device_feature;
							try {
								if (!TextUtils.isEmpty(string)) {
									String[] codes = string.split(",");
									for (String s : codes) {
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

	/**
	 * Client for one signed-in account. Every request method follows the same contract. Bad arguments
	 * are rejected first, then a missing login, and both are reported through handler.onOtherFailure
	 * with a false return. Otherwise the request is queued, true is returned, and the outcome arrives
	 * later through the handler. A null handler is allowed; results are then dropped.
	 */


    /**
     * Marks one push message as read through the V4 message endpoint. A null or empty pushMsgId is
     * rejected before the login check.
     */
    public boolean pushSetReadV4(int requestId, String pushMsgId, PlatformResultHandler handler) {
        if (TextUtils.isEmpty(pushMsgId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new PushSetReadRequest(requestId, pushMsgId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new PushSetReadResult(requestId));
                    }
                } else {
                    // Runs before the handler is notified, so any session state it changes is
                    // already in effect when the handler runs.
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new PushSetReadResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport-level failures go here together with the request and this handler, not
                // through onCommandExecFailure.
                handlePortsUnreachException(request, new PushSetReadResult(requestId), handler,
                        this, e);
            }
        });
        // True only means the request was queued; success or failure is reported later through the
        // handler.
        return true;
    }

    /**
     * Asks for the work state of each listed device. A null or empty list is rejected before the
     * login check and sends nothing.
     */
    public boolean queryDeviceState(int requestId, List<String> device_ids, PlatformResultHandler handler) {
        if (device_ids == null || device_ids.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new QueryDeviceStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QueryDeviceStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new QueryDeviceStateRequest(requestId, device_ids)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    // Each body entry becomes one DeviceWorkState, in body order, with its numeric
                    // state mapped through WorkState.getWorkState.
                    List bodyAsList = result.getBodyAsList(QueryDeviceStateResponse.class);
                    List<DeviceWorkState> states = new ArrayList<>();
                    for (QueryDeviceStateResponse stateResponse : (List<QueryDeviceStateResponse>) bodyAsList) {
                        DeviceWorkState state = new DeviceWorkState();
                        state.setDeviceId(stateResponse.device_id);
                        state.setWorkState(WorkState.getWorkState(stateResponse.state));
                        states.add(state);
                    }
                    if (handler != null) {
                        // The count passed on is result.count from the server, not states.size().
                        handler.onSuccess(new QueryDeviceStateResult(requestId, states, result.count));
                    }
                    // Without this return, the failure path below would also run after a success.
                    return;
                }
                catchSessionErrorState(code);
                if (handler != null) {
                    handler.onCommandExecFailure(new QueryDeviceStateResult(
                            requestId), result.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QueryDeviceStateResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * familyId is sent unchecked; the login state is the only precondition.
     */
    public boolean quiteFamily(int requestId, int familyId, PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteFamilyResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new QuiteFamilyRequest(requestId, familyId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new QuiteFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new QuiteFamilyResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QuiteFamilyResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Leaves a home through the V4 home endpoint. An empty home_id is rejected before the login
     * check.
     */
    public boolean quiteHomeV4(int requestId, String home_id, PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id)) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new QuiteHomeRequest(requestId, home_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new QuiteHomeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new QuiteHomeResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QuiteHomeResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Authenticates the stored account again and, on success, resets the session state
     * and starts {@link VelravikService}.
     */
    public boolean reLogin(final int requestId, final String pushToken, final Location location,
                           final AppType type, final PlatformResultHandler handler) {
        // initDomain runs in the background alongside the auth request below and is not awaited
        // here. The only thing that waits for it is the SERVER poll in onSuccess.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        DanaLog.d("reLogin:" + username + " " + pushToken + " " + location);
        Locale currentLocal = Locale.getDefault();
        // Language and country joined by an underscore, e.g. "en_US". A locale with no country
        // gives "en_".
        String finalCurrentLocal = currentLocal.getLanguage() + "_" + currentLocal.getCountry();
        // Uses SERVER as it is at call time, which may be before initDomain has changed it.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(
                new UserAuthRequest(requestId, username, password, pushToken, type,
                        finalCurrentLocal, location)));

        // Unlike the other requests, this one runs on an Apache client built from the Velravik
        // context rather than the executor's default client.
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                .execute(request, new HttpModelHandler<BaseResponse>() {

                    @Override
                    protected void onFailure(HttpException e, Response response) {
                        DanaLog.e("UserAuth fail:" + e);
                        handlePortsUnreachException(request, new ReLoginResult(requestId), handler, this,
                                e);
                    }

                    @Override
                    protected void onSuccess(final BaseResponse result, Response response) {
                        // State changes happen in doInBackground and the handler is notified only
                        // in onPostExecute. By the time handler.onSuccess fires, userId,
                        // sessionState and the static session are already updated.
                        new SimpleTask<Void>() {
                            @Override
                            protected Void doInBackground() {
                                // wait up to 45 x 100 ms while SERVER still contains ".com"
                                for (int i = 0; i < 45 && SERVER.contains(".com"); i++) {
                                    // Waits up to 45 × 100 ms = 4.5 s and stops early once SERVER
                                    // no longer contains ".com". After the timeout it carries on
                                    // regardless. The wait also runs when result.code is non-zero,
                                    // so failures are reported up to 4.5 s late.
                                    SystemClock.sleep(100L);
                                }
                                if (result.code == 0 && result.getBody(UserAuthResponse.class) != null) {
                                    DanaLog.w("UserAuth success");
                                    // The session fields below are assigned only after
                                    // releaseResource(false) returns, so they come from this
                                    // login.
                                    releaseResource(false);
                                    Context context = Velravik.getContext();
                                    userId = result.getBody(UserAuthResponse.class).user_id;
                                    deviceMap.clear();
                                    sessionState = SessionState.ONLINE;
                                    // From here the static session refers to the instance that
                                    // last authenticated successfully.
                                    session = Session.this;
                                    // Account info is passed to DanaDevSession before
                                    // VelravikService is started, so the service starts with the new
                                    // userId and password already set.
                                    DanaDevSession.setAccountInfo(userId, password);
                                    context.startService(new Intent(context, VelravikService.class));
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void unused) {
                                // result.code is checked again here because doInBackground returns
                                // nothing. Both branches must agree on the same condition.
                                if (result.code == 0 && result.getBody(UserAuthResponse.class) != null) {
                                    DanaLog.w("UserAuth success");
                                    if (handler != null) {
                                        handler.onSuccess(new ReLoginResult(requestId));
                                    }
                                } else {
                                    DanaLog.w("UserAuth fail:" + result.code);
                                    if (handler != null) {
                                        handler.onCommandExecFailure(new ReLoginResult(requestId),
                                                result.code);
                                    }
                                }
                            }
                        }.execute();
                    }
                });
        // Always returns true. There is no login check because this call establishes the login,
        // and no argument check on pushToken, location or type.
        return true;
    }

    /**
     * Both home_id and area_id must be non-empty. Either one empty fails with ParameterException
     * before anything is sent.
     */
    public boolean removeHomeAreaV4(int requestId, String home_id, String area_id,
                                    PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(area_id)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
         V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeAreaRequest(requestId, home_id, area_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new RemoveHomeAreaResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new RemoveHomeAreaResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new RemoveHomeAreaResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * All three ids must be non-empty, and they are checked before the login state.
     */
    public boolean removeHomeDeviceV4(int requestId, String home_id, String area_id, String device_id,
                                      PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(area_id) || TextUtils.isEmpty(device_id)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeDeviceResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeDeviceRequest(requestId, home_id, area_id, device_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new RemoveHomeDeviceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new RemoveHomeDeviceResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new RemoveHomeDeviceResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Removes a home through the V4 home endpoint. An empty home_id is rejected before the login
     * check.
     */
    public boolean removeHomeV4(int requestId, String home_id, PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_id)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeRequest(requestId, home_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new RemoveHomeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new RemoveHomeResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new RemoveHomeResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * Sent to SERVER with a plain Request, unlike reportDoorBellStateV4, which goes to
     * V4_MSG_SERVER. A null action is rejected here, before action.getNum() could be called on it.
     */
    public boolean reportDoorBellAction(int requestId, String device_id, DoorbellAction action,
                                        PlatformResultHandler handler) {
        if (TextUtils.isEmpty(device_id) || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellActionResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellActionResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new Request(SERVER);
        // The static userId from the last successful reLogin is sent as the reporting user.
        // action.getNum() supplies the wire value.
        request.setHttpBody(new JsonBody(new ReportDoorBellStateRequest(requestId, device_id, userId, action.getNum())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ReportDoorBellActionResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ReportDoorBellActionResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ReportDoorBellActionResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }


    /**
     * Same checks and handler flow as reportDoorBellAction, but sent to the V4 message endpoint
     * with a V4Request.
     */
    public boolean reportDoorBellStateV4(int requestId, String device_id, DoorbellAction action,
                                         PlatformResultHandler handler) {
        if (TextUtils.isEmpty(device_id) || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        V4Request request = new V4Request(V4_MSG_SERVER);
        // Fully qualified because the legacy ReportDoorBellStateRequest imported above has the
        // same simple name.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.ReportDoorBellStateRequest(
                requestId, device_id, userId, action.getNum())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response response) {
                int code = result.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ReportDoorBellStateResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ReportDoorBellStateResult(
                                requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ReportDoorBellStateResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

	/**
	 * Every request method follows one pattern. Bad arguments or a logged-out session are reported
	 * through onOtherFailure on the calling thread, the method returns false and nothing is sent. True
	 * only means the request was handed to HttpAsyncExecutor; the outcome arrives later through the
	 * handler. The handler may be null, in which case the request still runs but no callback is made.
	 */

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
		request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.UserDeviceEditRequest(requestId, deviceId, nickName)));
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

	/**
	 * Client for the platform's "set" calls. Most public methods share one contract. False means the
	 * call was refused before any request was sent, and a non-null handler has already received
	 * onOtherFailure on the caller's thread. True means a request was queued and the outcome arrives
	 * later through the handler. The handler may be null in every method.
	 */



    /**
     *  同步最新的设备配置
     */
    public boolean setDeviceConfig(final int requestId, String deviceId, String deviceSetting, final PlatformResultHandler handler) {
        //检查参数,异步处理
        if (TextUtils.isEmpty(deviceId)) {
            // Arguments are checked before login state, so a bad argument while logged out reports
            // ParameterException, not LoginStatusError.
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (isSessionLogin() == false) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // Device config goes to the V4 device endpoint. deviceSetting is not checked, so a null or
        // empty value reaches the request body as given.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new SetDeviceConfigRequest(requestId, deviceId, deviceSetting)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                // Code 0 is the only success value. Any other code is treated as a command failure
                // and passed to the handler unchanged.
                if (code == 0) {
                    if (handler != null) {
                        // Unlike most results here, the config result is built with the code,
                        // which is always 0 on this path.
                        handler.onSuccess(new SetDeviceConfigResult(requestId, code));
                    }
                } else {
                    // This runs whether or not a handler was supplied, and before the handler is
                    // told. A session-level error code is therefore processed even for calls made
                    // without a handler.
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetDeviceConfigResult(requestId, response.code), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                // Transport failures, where no response model was produced, go through
                // handlePortsUnreachException with the same request and this response handler. The
                // request is final so this anonymous class can capture it. The failure result
                // carries only the request id, not a server code.
                handlePortsUnreachException(request, new SetDeviceConfigResult(requestId), handler, this, exception);
            }
        });
        // True only means the request was handed to the executor. Success or failure is reported
        // later through the handler.
        return true;
    }


    public boolean setDeviceService(final int requestId, String deviceId, DeviceServiceType serviceType,
                                    DeviceServiceState state, final PlatformResultHandler handler) {
        if(TextUtils.isEmpty(deviceId)||serviceType==null||state==null){
            if(handler!=null){
                handler.onOtherFailure(new SetDeviceServiceResult(requestId),new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if(isSessionLogin()==false) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceServiceResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request=new Request(SERVER);
        // Both enums travel as the numeric codes from getNum(). They were checked for null above,
        // so these calls never see null.
        request.setHttpBody(new JsonBody(new UserDeviceServicesApplyRequest(requestId,deviceId,serviceType.getNum(),state.getNum())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code=response.code;
                if(code==0){
                    if(handler!=null){
                        handler.onSuccess(new SetDeviceServiceResult(requestId));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new SetDeviceServiceResult(requestId),response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetDeviceServiceResult(requestId), handler, this, exception);
            }
        });
        return  true;
    }

    public boolean setHomeAreaV4(final int requestId, String homeId, String country, String city, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(country) || TextUtils.isEmpty(city)) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // All home-related V4 calls (area, device, home, member remark) share V4_HOME_SERVER.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeAreaRequest(requestId, homeId, country, city)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetHomeAreaResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetHomeAreaResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetHomeAreaResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setHomeDeviceV4(final int requestId, String homeId, String devId, String modelId, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(devId) || TextUtils.isEmpty(modelId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeDeviceRequest(requestId, homeId, devId, modelId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetHomeDeviceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetHomeDeviceResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetHomeDeviceResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setHomeV4(final int requestId, String homeId, String homeName, Point location, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(homeName) || location == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeRequest(requestId, homeId, homeName, location)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetHomeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetHomeResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetHomeResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setLocation(final int request_id, LocationType type,
                                 String tag, Location location, final PlatformResultHandler handler) {

        // This method does no argument or login check and always returns true. Any rejection comes
        // back from the server as a non-zero code.
        final Request request=new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetLocationRequest(request_id,type,tag,location)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                if(handler!=null){
                    int code  =response.code;
                    if(code==0){
                        handler.onSuccess(new SetLocationResult(request_id));
                    }else{
                        catchSessionErrorState(code);
                        handler.onCommandExecFailure(new SetLocationResult(request_id), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetLocationResult(request_id), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setMemRemarkV4(final int requestId, String homeId, String userId, String remark, final PlatformResultHandler handler) {
        // 检查参数,异步返回
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(remark)) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetMemRemarkRequest(requestId, homeId, remark, userId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemRemarkResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemRemarkResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetMemRemarkResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setMemberRemark(final int requestId, final int user_id, final String homeId, String remark, final PlatformResultHandler handler) {
        // Unlike the other setters, invalid arguments here return false without calling the
        // handler, so a caller that watches only the callback gets no signal. Only a null homeId
        // is refused; an empty homeId passes and is sent.
        if (TextUtils.isEmpty(remark) || homeId == null){
            return false;
        }

        if(!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemberRemarkResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // user_id is sent as given with no range check; 0 or negative ids are left for the server
        // to judge.
        request.setHttpBody(new JsonBody(new SetMemRemarksRequest(requestId,user_id, remark, homeId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemberRemarkResult(requestId));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemberRemarkResult(requestId), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetMemberRemarkResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setMemberStatus(final int requestId, final int user_id, final FamilyMemberStatus status,
                                   final String homeId, final PlatformResultHandler handler) {
        // Only status and homeId are validated; user_id is sent as given.
        if (status==null||TextUtils.isEmpty(homeId)){
            if(handler!=null){
                handler.onOtherFailure( new SetMemberStatusResult(requestId),new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        if(!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemberStatusResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request=new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetMemStatusRequest(requestId,user_id,homeId,status)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>(){

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if(code == 0){
                    if(handler!=null){
                        handler.onSuccess(new SetMemberStatusResult(requestId));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new SetMemberStatusResult(requestId),response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetMemberStatusResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    public boolean setPrivateDeviceConfig(final int requestId, String deviceId, String deviceSetting, final PlatformResultHandler handler) {
        //检查参数,异步处理
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (isSessionLogin() == false) {
            if (handler != null) {
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        // This follows the same endpoint and flow as setDeviceConfig, differing only in the
        // request and result types. deviceSetting is again unchecked.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new SetPrivateDeviceConfigRequest(requestId, deviceId, deviceSetting)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if (code == 0) {
                    if (handler != null) {
                        // As with setDeviceConfig, the success result carries the code, which is
                        // always 0 here.
                        handler.onSuccess(new SetPrivateDeviceConfigResult(requestId, code));
                    }
                } else {
                    catchSessionErrorState(code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetPrivateDeviceConfigResult(requestId, response.code), response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetPrivateDeviceConfigResult(requestId), handler, this, exception);
            }
        });
        return true;
    }

    public boolean setPushMsgRead(final int requestId,final String push_msg_id, final PlatformResultHandler handler){
       //检查各种参数,同步返回错误值
        int msgId =-1;
        // A push id that is null, non-numeric or outside the int range makes parseInt throw, which
        // leaves msgId at -1 so the check below refuses it. For example, "42" is sent as 42 and
        // "0" is accepted, while "-5", "abc" and "3000000000" are all reported as
        // ParameterException.
        try{
            msgId=Integer.parseInt(push_msg_id);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Zero passes; only negative values, including the -1 left by a failed parse, are refused.
        if(msgId<0){
            if(handler!=null){
                handler.onOtherFailure(new SetPushMsgReadResult(requestId),new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if(isSessionLogin()==false){
            if(handler!=null){
                handler.onOtherFailure(new SetPushMsgReadResult(requestId),new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request=new Request(SERVER);
        // The parsed int is sent, not the original string, so leading zeros or a plus sign in
        // push_msg_id do not reach the server.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.PushSetReadRequest(requestId,msgId)));
        HttpAsyncExecutor.newInstance().execute(request,new HttpModelHandler<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response, Response rawResponse) {
                int code = response.code;
                if(code==0){
                    if(handler!=null){
                        handler.onSuccess(new SetPushMsgReadResult(requestId));
                    }
                }else{
                    catchSessionErrorState(code);
                    if(handler!=null){
                        handler.onCommandExecFailure(new SetPushMsgReadResult(requestId),response.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response rawResponse) {
                handlePortsUnreachException(request, new SetPushMsgReadResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    /**
     * 设置场景下设备工作状态
     */
    public boolean setSceneDeviceWorkState(final int requestId, final Scene scene, final List<DeviceWorkState> works, final PlatformResultHandler handler) {
        // Every method here follows one contract. False means nothing was sent, and if a handler
        // was given, onOtherFailure has already been called on the caller's thread. True means the
        // request was queued and the outcome arrives later through the handler. The handler may be
        // null. This method has no login check, and it rejects a null scene or a null or empty
        // list.
        boolean isParamsError = false;
        if (scene == null || works == null || works.isEmpty()) {
            isParamsError = true;
        }
        if (!isParamsError) {
            for (DeviceWorkState work : works) {
                // One OFFLINE entry fails the whole call, so nothing is sent for the other entries
                // either.
                if (work.workState == WorkState.OFFLINE) {
                    isParamsError = true;
                    break;
                }
            }
        }
        if (isParamsError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSceneDeviceWorkStateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // The request is final because the anonymous callback captures it and hands it on when the
        // transport fails.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSceneDeviceStateRequest(requestId, scene, works)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                // Code 0 is the only success value. Any other code is reported as a command
                // failure carrying that same code.
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSceneDeviceWorkStateResult(requestId));
                    }
                } else {
                    // catchSessionErrorState runs before the handler is told, and it runs even
                    // when no handler was given.
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSceneDeviceWorkStateResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport failures do not reach the handler directly. The request, a new result
                // with the same requestId and this callback instance all go to
                // handlePortsUnreachException.
                handlePortsUnreachException(request, new SetSceneDeviceWorkStateResult(requestId), handler, this, e);

            }
        });

        // True only means the request was queued, not that the server accepted it.
        return true;
    }

    /**
     * 设置用户的安全属性，需要登录。
     *
     * @param requestId        请求ID
     * @param securitySetParam 参数枚举
     * @param value            参数值
     * @param handler          返回结果处理器
     * @return 是否发送成功
     */
    public boolean setSecurity(final int requestId, final SecurityType securitySetParam, final String value, final PlatformResultHandler handler) {
        //参数无效
        if (securitySetParam == null || value == null) {
            // Parameters are checked before login. A caller that is logged out and also passes bad
            // arguments therefore gets ParameterException, not LoginStatusError.
            if (handler != null) {
                handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登陆
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SecuritySetRequest(requestId, securitySetParam, value)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSecurityResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSecurityResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSecurityResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设置设备的暂停级别
     */
    public boolean setSuspendLevel(final int requestId, final String deviceId, final SuspendLevel level, final PlatformResultHandler handler) {
        boolean isParamsError = false;
        // TextUtils.isEmpty treats null and "" alike, so an empty deviceId counts as missing.
        if (TextUtils.isEmpty(deviceId) || level == null) {
            isParamsError = true;
        }
        if (isParamsError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendLevelResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendLevelResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSuspendLevelRequest(requestId, deviceId, level)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSuspendLevelResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSuspendLevelResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSuspendLevelResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 暂停
     */
    public boolean setSuspendV4(final int requestId, final String deviceId, final SuspendAction action, final PlatformResultHandler handler) {
        boolean isParamsError = false;
        if (TextUtils.isEmpty(deviceId) || action == null) {
            isParamsError = true;
        }
        if (isParamsError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        // The action is sent as action.getValue(), not by enum name, so the wire value follows
        // SuspendAction.getValue().
        request.setHttpBody(new JsonBody(new SetSuspendRequest(requestId, deviceId, action.getValue())));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSuspendResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSuspendResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSuspendResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设置推送消息已读--v2 新版本
     */
    public boolean setSysMsgReadV2(final int request_id, final String msgId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(msgId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetSysMsgReadV2Result(request_id), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSysMsgReadV2Request(request_id, msgId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (handler != null) {
                    if (baseResponse.code == 0) {
                        handler.onSuccess(new SetSysMsgReadV2Result(request_id));
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        handler.onCommandExecFailure(new SetSysMsgReadV2Result(request_id), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSysMsgReadV2Result(request_id), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设置系统推送消息已读
     */
    public boolean setSystemMsgRead(final int requestId, final int msgId, final PlatformResultHandler handler) {
        // Only negative ids are rejected, so 0 is sent as a valid id.
        if (msgId < 0) {
            if (handler != null) {
                handler.onOtherFailure(new SetSystemMsgReadResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSystemMsgReadResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SysPushSetReadRequest(requestId, msgId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSystemMsgReadResult(requestId));

                    }

                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSystemMsgReadResult(requestId), baseResponse.code);

                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SetSystemMsgReadResult(requestId), handler, this, e);

            }
        });

        return true;
    }

    /**
     * 分享设备
     */
    public boolean shareDevice(final int requestId, final String deviceId, final ShareActionType type, String account, final PlatformResultHandler handler) {
        //参数无效
        if (TextUtils.isEmpty(deviceId) || type == null) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登陆
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        //公开分享用私有分享的接口来实现
        ShareActionType shareType = type;
        // The type mapping runs before the account null check. For SET_PUBLIC_SHARE,
        // CANCEL_PUBLIC_SHARE and CANCEL_ALL_SHARE, a null account is accepted because it gets
        // replaced here.
        String shareAccount = account;
        if (shareType == ShareActionType.SET_PUBLIC_SHARE) {
            shareType = ShareActionType.ADD_PRIVATE_SHARE;
            // Public sharing goes through the private-share action with a fixed account value, and
            // the caller's account is ignored.
            shareAccount = "xxxx";
        } else if (shareType == ShareActionType.CANCEL_PUBLIC_SHARE) {
            // Cancelling a public share is sent as CANCEL_SHARE with the same fixed account value
            // used when setting it.
            shareType = ShareActionType.CANCEL_SHARE;
            shareAccount = "xxxx";
        } else if (shareType == ShareActionType.CANCEL_ALL_SHARE) {
            shareType = ShareActionType.CANCEL_SHARE;
            // Cancelling all shares is also sent as CANCEL_SHARE, but with an empty account.
            shareAccount = "";
        }
        //参数无效
        if (shareAccount == null) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        // The mapped type is sent as its number, and every call sends
        // ShareConfirmAction.CONFIRM_SET as the confirm action.
        request.setHttpBody(new JsonBody(new UserDeviceShareRequest(requestId, deviceId, shareAccount, shareType.getNum(), ShareConfirmAction.CONFIRM_SET.getType())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ShareDeviceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ShareDeviceResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ShareDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 切换场景
     */
    public boolean switchScene(final int requestId, final Scene scene, final PlatformResultHandler handler) {

        //参数无效
        if (scene == null) {
            if (handler != null) {
                handler.onOtherFailure(new SwitchSceneResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        //会话未登录
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SwitchSceneResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // Only the scene id goes to the server. The rest of the Scene object stays local.
        request.setHttpBody(new JsonBody(new SetSceneRequest(requestId, scene.getId())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        // The caller's Scene instance is marked open before onSuccess is called.
                        // Nothing here changes any other scene.
                        scene.setOpen(true);
                        handler.onSuccess(new SwitchSceneResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SwitchSceneResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SwitchSceneResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 设置推送消息已读--v4
     */
    public boolean sysPushSetReadV4(final int requestId, final int msgId, final PlatformResultHandler handler) {
        // Login is the only check. msgId is sent as given, including negative values.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SysPushSetReadResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        // This uses the fully qualified name because the imported request.SysPushSetReadRequest
        // has the same simple name. This class comes from the result.v4 package.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest(requestId, msgId)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SysPushSetReadResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SysPushSetReadResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new SysPushSetReadResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 添加设备--v4
     */
    public boolean userDeviceAddV4(final int requestId, final String deviceId, final String remarkName, final Location loc, final PlatformResultHandler handler) {
        //参数无效
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(remarkName)) {
            // loc is not checked and is passed through as given, including null.
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceAddResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登录
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceAddResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceAddRequest(requestId, deviceId, remarkName, loc)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserDeviceAddResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceAddResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceAddResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 删除设备--v4
     */
    public boolean userDeviceDelV4(final int requestId, final String deviceId, final PlatformResultHandler handler) {

        //参数无效
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDelResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //会话未登录
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDelResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDelRequest(requestId, deviceId)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                //删除成功
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserDeviceDelResult(requestId));
                    }
                } else {
                    //删除失败,检查session过期
                    int code = baseResponse.code;
                    catchSessionErrorState(code);

                    //回调监听
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDelResult(requestId), code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceDelResult(requestId), handler, this, e);
            }
        });

        return true;
    }

	/**
	 * Client-side entry points for the platform's account and device calls. The asynchronous methods
	 * return true once the request is queued, not when it succeeds. The outcome always comes through
	 * the handler. A false return means the handler, if any, has already received onOtherFailure.
	 */


    /**
     * Parameters are checked before login state. A bad device_id is therefore reported as
     * ParameterException even when the session is not logged in.
     */
    public boolean userDeviceDetailInfoV4(final int requestId, final String device_id, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(device_id)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // The V4 calls go to V4_DEVICE_SERVER through the default executor. The static calls below
        // build their own Apache client.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest(requestId, device_id)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                // Only code 0 is success. With a null handler, a success response is not parsed at
                // all.
                if (model.code == 0) {
                    if (handler != null) {
                        com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse userDeviceDetailInfoResponse = model.getBody(com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse.class);
                        com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo deviceDetailInfo = new com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo();
                        deviceDetailInfo.setAlias(userDeviceDetailInfoResponse.like_name);
                        deviceDetailInfo.setDeviceId(userDeviceDetailInfoResponse.device_id);
                        deviceDetailInfo.setLocation(userDeviceDetailInfoResponse.location);
                        deviceDetailInfo.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(userDeviceDetailInfoResponse.online));
                        deviceDetailInfo.setChannelNum(userDeviceDetailInfoResponse.channel_num);
                        deviceDetailInfo.setIp(userDeviceDetailInfoResponse.ipaddr);
                        deviceDetailInfo.setOwnerAccount(userDeviceDetailInfoResponse.owner_name);
                        deviceDetailInfo.setOwnerAlias(userDeviceDetailInfoResponse.owner_like_name);
                        List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
                        // sup_netset is a comma-separated list of integers. For "1,3", two
                        // NetworkConfigureMethod values are looked up, in that order. A null or
                        // empty value gives an empty list.
                        String arg = userDeviceDetailInfoResponse.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(arg)) {
                                String[] args = arg.split(",");
                                com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod networkConfigureMethod;
                                for (String s : args) {
                                    // A non-numeric entry ends parsing without an error. For
                                    // "1,x,3", only the method for 1 is kept. split does not trim,
                                    // so " 3" also fails here. The list may end up partial or
                                    // empty, but it is never null.
                                    networkConfigureMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
                                    networkConfigureMethods.add(networkConfigureMethod);
                                }
                            }
                        }catch (Exception e) {
                        }
                        deviceDetailInfo.setSupportNetworkConfigureMethods(networkConfigureMethods);
                        // class_code is passed as received. How it maps to a product type is
                        // decided by PlatfromArgUtil.
                        deviceDetailInfo.setProductType(PlatfromArgUtil.handleDeviceProductCodeArg(userDeviceDetailInfoResponse.class_code));
                        deviceDetailInfo.setSn(userDeviceDetailInfoResponse.sn);
                        handler.onSuccess(new UserDeviceDetailInfoResult(requestId, deviceDetailInfo));
                    }
                } else {
                    // Every non-zero code goes through catchSessionErrorState before the caller
                    // hears of it. Any session state it changes is therefore already in place when
                    // onCommandExecFailure runs.
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDetailInfoResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceDetailInfoResult(requestId), handler, this, e);
            }

        });
        return true;
    }
    
    public boolean userDeviceEditV4(final int requestId, final String device_id, final String like_name, final PlatformResultHandler handler) {
        // Both the id and the new alias must be non-empty, so this call cannot clear an alias.
        if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(like_name)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceEditResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceEditResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, device_id, like_name)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (model.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserDeviceEditResult(requestId));
                    }
                } else {
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceEditResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserDeviceEditResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public boolean userGetLikeV4(final int requestId, int page, int pageSize, final PlatformResultHandler handler) {
        // Only negative values are rejected. A page or page size of 0 is sent to the server as is.
        if (page < 0 || pageSize < 0) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest(requestId, page, pageSize)));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (model.code == 0) {
                    // Unlike the other V4 calls, the id list is built even when the handler is
                    // null. Ids keep the order of the response body.
                    List<String> deviceIds = new ArrayList<String>();
                    List<com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse> likeResponses = model.getBodyAsList(com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse.class);
                    for (com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse likeresponse : likeResponses) {
                        deviceIds.add(likeresponse.device_id);
                    }
                    if (handler != null) {
                        handler.onSuccess(new UserGetLikeResult(requestId, deviceIds));
                    }
                } else {
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserGetLikeResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserGetLikeResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public boolean userSetLikeV4(final int requestId, final String device_id, CollectAction collectAction, final PlatformResultHandler handler) {
        // A null action is a parameter error. Otherwise the action is sent as its getValue().
        if (TextUtils.isEmpty(device_id) || collectAction == null) {
            if (handler != null) {
                handler.onOtherFailure(new UserSetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserSetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserSetLikeRequest(requestId, device_id, collectAction.getValue())));
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (model.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserSetLikeResult(requestId));
                    }
                } else {
                    catchSessionErrorState(model.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserSetLikeResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new UserSetLikeResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    @SuppressWarnings("deprecation")
	public static boolean login(final int requestId, final String user, final String pwd, AppType appType, String sessionId, Location location, final PlatformResultHandler handler) {
        // initDomain is started on a background task before the parameter check, so it runs even
        // when login returns false. It is not awaited; the request below reads SERVER at once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            if (handler != null) {
                handler.onOtherFailure(new LoginResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Locale locale = Locale.getDefault();
        // The value is language and country joined by an underscore, for example "en_US". When the
        // locale has no country, it becomes "en_".
        String language_region = locale.getLanguage()+"_"+locale.getCountry();
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserAuthRequest(requestId, user, pwd, sessionId, appType, language_region, location)));
        final VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor.newInstance(client).execute(request, new UserAuthHandler(request, requestId, handler, user, pwd, appType));
        return true;
    }
    
    /**
     * Synchronous: this blocks the calling thread for the whole request, so do not call it on the
     * main thread. It uses request id 0, and every result it returns carries 0.
     */
    public GetSceneListResult getSceneList() {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(0)));
        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        DanaLog.d("res:" + response.toString());
        GetSceneListResult getSceneListResult;
        // A transport failure and an unparseable body both yield a result holding
        // response.getException(). A non-zero code yields a result holding that code.
        if (response.isSuccess()) {
            BaseResponse model = response.getObject(BaseResponse.class);
            if (model == null) {
                getSceneListResult = new GetSceneListResult(0, response.getException());
            } else {
                int code = model.code;
                if (code == 0) {
                    List<GetSceneListResponse> responseBodyList = model.getBodyAsList(GetSceneListResponse.class);
                    DanaLog.d("response:" + responseBodyList);
                    List<Scene> scenes = new ArrayList<Scene>();
                    for (GetSceneListResponse responseBody : responseBodyList) {
                        Scene scene = new Scene();
                        scene.setId(responseBody.scene_id);
                        scene.setName(responseBody.scene_name);
                        scene.setType(SceneType.getSceneType(responseBody.type));
                        // Only checked == 1 counts as open. Any other value, including absent or
                        // unexpected ones, leaves the scene closed.
                        boolean isOpen = responseBody.checked == 1;
                        scene.setOpen(isOpen);
                        scenes.add(scene);
                    }
                    getSceneListResult = new GetSceneListResult(0, scenes);
                } else {
                    // The session-error handling is the same as in the asynchronous V4 calls.
                    catchSessionErrorState(code);
                    getSceneListResult = new GetSceneListResult(0, model.code);
                }
            }
        } else {
            getSceneListResult = new GetSceneListResult(0, response.getException());
        }
        return getSceneListResult;
    }
    
    public static boolean checkForgetPassword(final int requestId, String user, String countryNumber, String mobile, String verificationCode, final PlatformResultHandler handler) {
        // verificationCode may be empty but not null. The other three values must be non-empty.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(countryNumber) || TextUtils.isEmpty(mobile)|| verificationCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserForgetPwdCheckRequest(requestId, user, mobile, countryNumber, verificationCode)));
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                // With a null handler, the response is received and then dropped. No session-error
                // handling happens here, because this call does not require a login.
                if (handler != null) {
                    if (model.code == 0) {
                        handler.onSuccess(new CheckForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public static boolean checkRegist(final int requestId, String user, String mobile, String verificationCode, final PlatformResultHandler handler) {
        // The verification code may be empty but not null.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(mobile)|| verificationCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId, user, mobile, verificationCode)));
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (handler != null) {
                    if (model.code == 0) {
                        handler.onSuccess(new CheckRegistResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckRegistResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    public static boolean forgetPassword(final int requestId, String user, String enPwd, final PlatformResultHandler handler) {
        // enPwd only has to be non-null. The user name must be non-empty.
        if (TextUtils.isEmpty(user) || enPwd == null) {
            if (handler != null) {
                handler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, user, enPwd)));
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (handler != null) {
                    if (model.code == 0) {
                        handler.onSuccess(new ForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new ForgetPasswordResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }
    
    /**
     * Synchronous, with request id 0. An empty config returns a result without any network call.
     */
    public static GetUserInfoResult getUserInfo(String config) {
        if (TextUtils.isEmpty(config)) {
            return new GetUserInfoResult(0);
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserInfoRequest(0, config)));
        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        GetUserInfoResult result;
        if (response.isSuccess()) {
            BaseResponse model = response.getObject(BaseResponse.class);
            int code = model.code;
            if (code == 0) {
                UserInfoResponse userConfigResponse = model.getBody(UserInfoResponse.class);
                UserInfo userConfig = new UserInfo(userConfigResponse.user_name, userConfigResponse.like_name, userConfigResponse.sign_text,userConfigResponse.photo_url);
                result = new GetUserInfoResult(0, userConfig);
            } else {
                // The server code is kept and no exception is attached. Transport failures below
                // use -1 with the response's exception.
                result = new GetUserInfoResult(0, code, null);
            }
        } else {
            result = new GetUserInfoResult(0, -1, response.getException());
        }
        return result;
    }
    
    public static boolean registGetVerificationCode(final int requestId, String country_code, UserType user_type, String like_name, final PlatformResultHandler handler) {
        // country_code must be non-empty. like_name only has to be non-null.
        if (TextUtils.isEmpty(country_code) || user_type == null || like_name == null) {
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request req = new Request(SERVER);
        req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, "", country_code, user_type, like_name)));
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).execute(req, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model, Response response) {
                if (handler != null) {
                    // Success and server failures are reported as RegistGetVerificationCodeResult.
                    if (model.code == 0) {
                        handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), model.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport failures are also reported as RegistGetVerificationCodeResult, with
                // the request passed along with this handler.
                handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

	/**
	 * Logged-in platform session. Instance methods check the session or call the server on its behalf,
	 * while the static methods (registration checks) need no session.
	 */


    /**
     * Asynchronous, with the outcome delivered only through resultHandler. Returns true once the
     * request is queued and false when account or guid is empty. countryCode and location are not
     * validated.
     */
    public static boolean checkRegistV2(int requestId, String account, String countryCode, String guid, Location location, PlatformResultHandler resultHandler) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(guid)) {
            final Request request = new Request(SERVER);
            UserRegCheckV2Request checkRegisterRequest = new UserRegCheckV2Request(requestId, "", account,
                    countryCode, guid, location);
            JsonBody httpBody = new JsonBody(checkRegisterRequest);
            request.setHttpBody(httpBody);

            HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                    .execute(request, new HttpModelHandler<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse, Response response) {
                            if (resultHandler != null) {
                                // Code 0 is the only success value. Any other server code goes to
                                // onCommandExecFailure unchanged.
                                if (baseResponse.code == 0) {
                                    resultHandler.onSuccess(new CheckRegistV2Result(requestId));
                                } else {
                                    resultHandler.onCommandExecFailure(new CheckRegistV2Result(requestId), baseResponse.code);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpException e, Response response) {
                            // Transport failures are routed through handlePortsUnreachException
                            // together with the request and this handler, not reported to
                            // resultHandler directly.
                            handlePortsUnreachException(request, new CheckRegistV2Result(requestId), resultHandler, this, e);
                        }
                    });
            return true;
        } else {
            if (resultHandler != null) {
                // Rejected parameters are reported synchronously on the calling thread before the
                // method returns false.
                resultHandler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }

    /**
     * account and passWord must be non-empty, while userType, countryCode and appId are only
     * null-checked, so empty strings pass.
     */
    public static boolean regist(int requestId, String account, String passWord, UserType userType, String countryCode, String appId, PlatformResultHandler resultHandler) {
        if (!(TextUtils.isEmpty(account)
                || TextUtils.isEmpty(passWord)
                || userType == null
                || countryCode == null
                || appId == null)) {
            final Request request = new Request(SERVER);
            UserRegRequest userRegRequest = new UserRegRequest(requestId, account, passWord, userType, countryCode, appId);
            JsonBody httpBody = new JsonBody(userRegRequest);
            request.setHttpBody(httpBody);

            HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                    .execute(request, new HttpModelHandler<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse, Response response) {
                            if (resultHandler != null) {
                                if (baseResponse.code == 0) {
                                    resultHandler.onSuccess(new RegistResult(requestId));
                                } else {
                                    resultHandler.onCommandExecFailure(new RegistResult(requestId), baseResponse.code);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpException e, Response response) {
                            handlePortsUnreachException(request, new RegistResult(requestId), resultHandler, this, e);
                        }
                    });
            return true;
        } else {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }

    /**
     * smsCode is only null-checked, so an empty code is still sent to the server.
     */
    public static boolean checkVerificationCode(int requestId, String account, VerifyType verifyType, String smsCode, PlatformResultHandler resultHandler) {
        if (!TextUtils.isEmpty(account) && verifyType != null && smsCode != null) {
            final Request request = new Request(SERVER);
            // The verify type is sent as its numeric value from getType().
            VerifyUserNameRequest verifyUserNameSMSRequest = new VerifyUserNameRequest(requestId, "", account, smsCode, verifyType.getType());
            JsonBody httpBody = new JsonBody(verifyUserNameSMSRequest);
            request.setHttpBody(httpBody);

            HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()))
                    .execute(request, new HttpModelHandler<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse, Response response) {
                            if (resultHandler != null) {
                                if (baseResponse.code == 0) {
                                    resultHandler.onSuccess(new CheckVerificationCodeResult(requestId));
                                } else {
                                    resultHandler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), baseResponse.code);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpException e, Response response) {
                            handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), resultHandler, this, e);
                        }
                    });
            return true;
        } else {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }


    /**
     * Blocking call that performs the HTTP request on the calling thread. Invalid arguments, no
     * login, transport failure and any nonzero server code all return the same result with -1, so
     * callers cannot tell these cases apart. pageNo and pageSize start at 1.
     */
    public CheckDeviceRomVersionResult checkDeviceRomVersion(int requestId, List<String> deviceIdList, int pageNo, int pageSize) {
        if (deviceIdList == null || deviceIdList.isEmpty() || pageNo < 1 || pageSize < 1 || !isSessionLogin()) {
            // The result keeps the caller's id list even when the request is never sent.
            return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
        }

        Request request = new Request(SERVER);
        DeviceRomCheckRequest deviceRomCheckRequest = new DeviceRomCheckRequest(requestId, deviceIdList, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(deviceRomCheckRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response != null && response.isSuccess()) {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<DeviceRomCheckResponse> deviceRomCheckResponseList = baseResponse.getBodyAsList(DeviceRomCheckResponse.class);
                List<RomCheckInfo> romCheckInfoList = new ArrayList<>();
                RomCheckInfo romCheckInfo;
                for (DeviceRomCheckResponse deviceRomCheckResponse : deviceRomCheckResponseList) {
                    romCheckInfo = new RomCheckInfo();
                    romCheckInfo.setChangeLog(deviceRomCheckResponse.change_log);
                    romCheckInfo.setCreateTime(deviceRomCheckResponse.create_time);
                    romCheckInfo.setDeviceId(deviceRomCheckResponse.device_id);
                    // Only rom_status == 1 counts as an update being available. Any other value
                    // reports false.
                    romCheckInfo.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
                    romCheckInfo.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
                    romCheckInfo.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
                    romCheckInfo.setDownloadUrl(deviceRomCheckResponse.down_url);
                    romCheckInfo.setFileMd5(deviceRomCheckResponse.rom_md5);
                    romCheckInfoList.add(romCheckInfo);
                }
                // count is passed through from the server response, not computed from the list
                // size.
                return new CheckDeviceRomVersionResult(requestId, deviceIdList, romCheckInfoList, baseResponse.count);
            } else {
                return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
            }
        } else {
            return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
        }
    }

    /**
     * A single id is wrapped in a one-element list. A null or empty id is forwarded as a null
     * list, so the list overload decides how to reject it.
     */
    public boolean getCentralSubDeviceList(int requestId, String centralDeviceId, int pageNo, int pageSize, PlatformResultHandler resultHandler) {
        List<String> centralDeviceIdList = null;
        if (!TextUtils.isEmpty(centralDeviceId)) {
            centralDeviceIdList = new ArrayList<>();
            centralDeviceIdList.add(centralDeviceId);
        }
        return getCentralSubDeviceList(requestId, centralDeviceIdList, pageNo, pageSize, resultHandler);
    }

    /**
     * Returns null rather than a failure result when the id is empty, the session is not logged
     * in, the transport fails or the server code is nonzero. The request and result ids are always
     * 1.
     */
    public GetDeviceDetailInfoResult getDeviceDetailInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || !isSessionLogin()) {
            return null;
        }

        Request request = new Request(SERVER);
        UserDeviceDetailInfoRequest userDeviceDetailInfoRequest = new UserDeviceDetailInfoRequest(1, deviceId);
        JsonBody httpBody = new JsonBody(userDeviceDetailInfoRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response.isSuccess()) {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                UserDeviceDetailInfoResponse userDeviceDetailInfoResponse = baseResponse.getBody(UserDeviceDetailInfoResponse.class);

                DeviceDetailInfo deviceDetailInfo = new DeviceDetailInfo();
                deviceDetailInfo.setDeviceId(userDeviceDetailInfoResponse.device_id);
                deviceDetailInfo.setAlias(userDeviceDetailInfoResponse.like_name);
                deviceDetailInfo.setSn(userDeviceDetailInfoResponse.sn);
                deviceDetailInfo.setDeviceType(userDeviceDetailInfoResponse.device_type);
                deviceDetailInfo.setChannelNum(userDeviceDetailInfoResponse.channel_num);
                deviceDetailInfo.setLocation(userDeviceDetailInfoResponse.location);
                deviceDetailInfo.setIpAddress(userDeviceDetailInfoResponse.ipaddr);
                deviceDetailInfo.setOwnerAccount(userDeviceDetailInfoResponse.owner_name);
                deviceDetailInfo.setOwnerAlias(userDeviceDetailInfoResponse.owner_like_name);
                deviceDetailInfo.setOnline(userDeviceDetailInfoResponse.online);
                deviceDetailInfo.setProductType(ProductType.getProductType(userDeviceDetailInfoResponse.class_code));

                List<NetworkConfigureMethod> networkConfigureMethodList = new ArrayList<>();
                // A missing sup_netset gives an empty method list, never null.
                if (userDeviceDetailInfoResponse.sup_netset != null) {
                    for (int i = 0; i < userDeviceDetailInfoResponse.sup_netset.length; i++) {
                        networkConfigureMethodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(userDeviceDetailInfoResponse.sup_netset[i]));
                    }
                }
                deviceDetailInfo.setSupportNetworkConfigureMethods(networkConfigureMethodList);
                return new GetDeviceDetailInfoResult(1, deviceDetailInfo);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean getDeviceShareList(int requestId, String deviceId, int pageNo, int pageSize, final PlatformResultHandler resultHandler) {
        // The list is built before validation so the parameter-failure result can still carry the
        // given id. A null id gives an empty list, and an empty string is added and then rejected
        // below.
        List<String> deviceIdList = new ArrayList<>();
        if (deviceId != null) {
            deviceIdList.add(deviceId);
        }
        // pageNo and pageSize start at 1. Values below 1 are rejected along with an empty id.
        if (TextUtils.isEmpty(deviceId) || pageNo < 1 || pageSize < 1) {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceIdList), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (resultHandler != null) {
                // This login-failure result is built without the device id list, unlike every
                // other result in this method.
                resultHandler.onOtherFailure(new GetDeviceShareListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        UserDevicesShareListRequest getDeviceShareListRequest = new UserDevicesShareListRequest(requestId, deviceIdList, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(getDeviceShareListRequest);
        request.setHttpBody(httpBody);

        // Unlike the static methods, this call uses the executor's default client instead of one
        // built from Velravik.getContext().
        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                // On success the share map is built only when a handler exists to receive it.
                // Nothing is computed for a null handler.
                if (baseResponse.code == 0) {
                    if (resultHandler != null) {
                        List<UserDevicesShareListResponse> deviceShareListResponseList = baseResponse.getBodyAsList(UserDevicesShareListResponse.class);
                        Map<String, List<String>> sharedUserMap = new HashMap<>();
                        if (deviceShareListResponseList != null) {
                            for (UserDevicesShareListResponse deviceShareListResponse : deviceShareListResponseList) {
                                List<String> shareUserList = new ArrayList<>();
                                if (deviceShareListResponse.share_users != null) {
                                    for (String shareUser : deviceShareListResponse.share_users) {
                                        shareUserList.add(shareUser);
                                    }
                                }
                                // If the server returns the same device_id twice, the later entry
                                // overwrites the earlier one in the map.
                                sharedUserMap.put(deviceShareListResponse.device_id, shareUserList);
                            }
                        }
                        resultHandler.onSuccess(new GetDeviceShareListResult(requestId, deviceIdList, sharedUserMap, baseResponse.count));
                    }
                } else {
                    // Inside the anonymous handler, Session.this refers to the enclosing session.
                    // The server code is handed to catchSessionErrorState before the caller is
                    // notified.
                    Session.this.catchSessionErrorState(baseResponse.code);
                    if (resultHandler != null) {
                        resultHandler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceIdList), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceIdList), resultHandler, this, e);
            }
        });
        return true;
    }

    /**
     * No argument check and no login check are made; the list is sent as given. The result id is
     * always 0.
     */
    public GetDeviceStatisticalInfoResult getDeviceStatisticalInfo(List<String> deviceIdList) {
        Request request = new Request(SERVER);
        // The request id is always 0 here regardless of the caller.
        GetStatisticalInfoRequest getStatisticalInfoRequest = new GetStatisticalInfoRequest(0, deviceIdList);
        JsonBody httpBody = new JsonBody(getStatisticalInfoRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (response == null || !response.isSuccess()) {
            // A null response has no exception to report, so the failure result carries null.
            return new GetDeviceStatisticalInfoResult(0, -1, response == null ? null : response.getException());
        } else {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<GetStatisticalInfoResponse> statisticalInfoResponseList = baseResponse.getBodyAsList(GetStatisticalInfoResponse.class);
                // Code 0 with no body list is still reported as failure -1.
                if (statisticalInfoResponseList == null) {
                    return new GetDeviceStatisticalInfoResult(0, -1, response.getException());
                }
                List<StatisticalInfo> statisticalInfoList = new ArrayList<>();
                for (GetStatisticalInfoResponse statisticalInfoResponse : statisticalInfoResponseList) {
                    StatisticalInfo statisticalInfo = new StatisticalInfo();
                    statisticalInfo.setDeviceId(statisticalInfoResponse.device_id);
                    statisticalInfo.setCenterDeviceId(statisticalInfoResponse.center_device_id);
                    statisticalInfo.setAbnormalMsg(statisticalInfoResponse.abnormal_msg);
                    // locking_num is stored as the no-response count, not as a locked count.
                    statisticalInfo.setNoResponseNum(statisticalInfoResponse.locking_num);
                    statisticalInfo.setUnlockingNum(statisticalInfoResponse.unlocking_num);
                    statisticalInfo.setRefuseNum(statisticalInfoResponse.refuse_num);
                    statisticalInfoList.add(statisticalInfo);
                }
                return new GetDeviceStatisticalInfoResult(0, statisticalInfoList, baseResponse.count);
            } else {
                catchSessionErrorState(baseResponse.code);
                return new GetDeviceStatisticalInfoResult(0, baseResponse.code, null);
            }
        }
    }

    /**
     * The four-argument constructor runs first, then the given state is assigned. Any state that
     * constructor set is therefore overwritten.
     */
    Session(String userId, String userPass, String sessionId, int expire, SessionState sessionState) {
        this(userId,userPass,sessionId,expire);
        this.sessionState = sessionState;
    }

    /**
     * Synchronous and keyed to result id 0. pageNo and pageSize start at 1, and an empty id list
     * is rejected before any request is made.
     */
    public GetCentralSubDeviceListResult getCentralSubDeviceList(List<String> centralDeviceIdList, int pageNo, int pageSize) {
        if (centralDeviceIdList == null || centralDeviceIdList.size() == 0 || pageNo < 1 || pageSize < 1) {
            // Parameter errors return code -1 with a ParameterException and never reach the
            // network.
            return new GetCentralSubDeviceListResult(0, -1, new HttpClientException(HttpClientException.ClientException.ParameterException));
        }

        Request request = new Request(SERVER);
        SensorDeviceListRequest sensorDeviceListRequest = new SensorDeviceListRequest(0, centralDeviceIdList, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(sensorDeviceListRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (!response.isSuccess()) {
            return new GetCentralSubDeviceListResult(0, -1, response.getException());
        } else {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<SensorDeviceListResponse> sensorDeviceListResponseList = baseResponse.getBodyAsList(SensorDeviceListResponse.class);
                List<CentralSubDeviceInfo> centralSubDeviceInfoList = new ArrayList<>();
                for (SensorDeviceListResponse sensorDeviceListResponse : sensorDeviceListResponseList) {
                    CentralSubDeviceInfo centralSubDeviceInfo = new CentralSubDeviceInfo();
                    centralSubDeviceInfo.setDeviceId(sensorDeviceListResponse.device_id);
                    centralSubDeviceInfo.setCenterDeviceId(sensorDeviceListResponse.center_device_id);
                    centralSubDeviceInfo.setDeviceName(sensorDeviceListResponse.device_name);
                    // Unknown state values are whatever WorkState.getWorkState returns for them.
                    centralSubDeviceInfo.setWorkState(WorkState.getWorkState(sensorDeviceListResponse.state));
                    centralSubDeviceInfoList.add(centralSubDeviceInfo);
                }
                return new GetCentralSubDeviceListResult(0, centralSubDeviceInfoList, baseResponse.count);
            } else {
                // A nonzero server code is passed to catchSessionErrorState before the code is
                // returned in the result.
                catchSessionErrorState(baseResponse.code);
                return new GetCentralSubDeviceListResult(0, baseResponse.code, null);
            }
        }
    }

    /**
     * Synchronous listing of devices. Besides returning them, it updates deviceMap and may start
     * background pretreatment. Invalid getType or page values return -1 with a ParameterException.
     */
    public GetDeviceListResult getDeviceList(GetType getType, int pageNo, int pageSize) {
        if (getType == null || pageNo < 1 || pageSize < 1) {
            return new GetDeviceListResult(0, getType, -1, new HttpClientException(HttpClientException.ClientException.ParameterException));
        }

        Request request = new Request(SERVER);
        UserDeviceListRequest userDeviceListRequest = new UserDeviceListRequest(0, getType, pageNo, pageSize);
        JsonBody httpBody = new JsonBody(userDeviceListRequest);
        request.setHttpBody(httpBody);

        Response response = VelravikHttpClient.newApacheHttpClient(Velravik.getContext()).execute(request);
        if (!response.isSuccess()) {
            return new GetDeviceListResult(0, getType, -1, response.getException());
        } else {
            BaseResponse baseResponse = response.getObject(BaseResponse.class);
            if (baseResponse.code == 0) {
                List<UserDeviceListResponse> userDeviceListResponseList = baseResponse.getBodyAsList(UserDeviceListResponse.class);
                // Code 0 with no body list is treated as failure -1, not as an empty listing.
                if (userDeviceListResponseList == null) {
                    return new GetDeviceListResult(0, getType, -1, response.getException());
                }
                List<Device> deviceList = new ArrayList<>();
                List<DanaDevSession.DevicePretreatInfo> devicePretreatInfoList = new ArrayList<>();
                for (UserDeviceListResponse userDeviceListResponse : userDeviceListResponseList) {
                    // Device objects are cached by device_id and reused across calls, so a Device
                    // a caller already holds is updated in place rather than replaced. Nothing
                    // here ever removes an entry from deviceMap.
                    Device device = deviceMap.get(userDeviceListResponse.device_id);
                    if (device == null) {
                        device = new Device();
                        deviceMap.put(userDeviceListResponse.device_id, device);
                    }
                    device.setDeviceId(userDeviceListResponse.device_id);
                    device.setAlias(userDeviceListResponse.like_name);
                    device.setSn(userDeviceListResponse.sn);
                    // Numeric server codes are mapped to enums through each enum's lookup. Each of
                    // the following lines follows the same pattern.
                    device.setDeviceType(DeviceType.getDeviceType(userDeviceListResponse.device_type));
                    device.setChannelNum(userDeviceListResponse.channel_num);
                    device.setLocation(userDeviceListResponse.location);
                    device.setIp(userDeviceListResponse.ipaddr);
                    device.setOwnerAccount(userDeviceListResponse.owner_name);
                    device.setOwnerAlias(userDeviceListResponse.owner_like_name);
                    device.setGetType(GetType.getGetType(userDeviceListResponse.get_type));
                    device.setOnlineType(OnlineType.getOnlineType(userDeviceListResponse.online));
                    device.setCollectionType(CollectionType.getCollectionType(userDeviceListResponse.is_like));
                    device.setShareType(ShareType.getShareType(userDeviceListResponse.share_type));
                    // 产品类型
                    device.setProductType(ProductType.getProductType(userDeviceListResponse.class_code));
                    // Session 赋值
                    device.setAccessAuth(userId, password);

                    // setIsMyDevice is only ever set to true here. A cached Device that was marked
                    // on an earlier call stays marked even if its get_type later differs.
                    if (userDeviceListResponse.get_type == GetType.MINE.getNum() || userDeviceListResponse.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                        device.setIsMyDevice(true);
                    }
                    List<NetworkConfigureMethod> networkConfigureMethodList = new ArrayList<>();
                    // As in getDeviceDetailInfo, a null sup_netset leaves an empty list rather
                    // than null.
                    if (userDeviceListResponse.sup_netset != null) {
                        for (int i = 0; i < userDeviceListResponse.sup_netset.length; i++) {
                            networkConfigureMethodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(userDeviceListResponse.sup_netset[i]));
                        }
                    }
                    device.setSupportNetworkConfigureMethods(networkConfigureMethodList);
                    Set<Feature> features = new HashSet<>();
                    // device_feature is a comma-separated list of integer codes. Entries that fail
                    // Integer.parseInt, including ones with spaces such as " 5", are logged and
                    // skipped. Codes that Feature.getFeature maps to null are dropped. Because
                    // features is a Set, "1,1,x" yields at most one feature.
                    if (!TextUtils.isEmpty(userDeviceListResponse.device_feature)) {
                        String[] feature_int = (userDeviceListResponse.device_feature).split(",");
                        if (feature_int != null) {
                            for (String feature_str : feature_int) {
                                try {
                                    Feature feature = Feature.getFeature(Integer.parseInt(feature_str));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    device.setFeatures(features);
                    deviceList.add(device);
                    // Equivalent to getType != PUBLIC && online. Only devices from a non-public
                    // listing that report ONLINE get pretreat info, and that info carries the
                    // shared static credentials.
                    if (!(getType == GetType.PUBLIC || device.getOnlineType() != OnlineType.ONLINE)) {
                        DanaDevSession.DevicePretreatInfo devicePretreatInfo = new DanaDevSession.DevicePretreatInfo();
                        devicePretreatInfo.deviceId = device.getDeviceId();
                        devicePretreatInfo.userId = userId;
                        devicePretreatInfo.userPass = password;
                        devicePretreatInfoList.add(devicePretreatInfo);
                    }
                }
                // The background task is started only when at least one device qualified for
                // pretreatment.
                if (!devicePretreatInfoList.isEmpty()) {
                    new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                        @Override
                        protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                            return null;
                        }
                    }.execute(devicePretreatInfoList);
                }
                // count comes from the server response, so it may differ from deviceList.size().
                return new GetDeviceListResult(0, getType, deviceList, baseResponse.count);
            } else {
                // The session error check runs before the failure result is returned.
                catchSessionErrorState(baseResponse.code);
                return new GetDeviceListResult(0, getType, baseResponse.code, null);
            }
        }
    }

	// Resolve the server domains once the class is loaded
	static {
		initDomain();
	}


}
