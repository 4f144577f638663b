/*
 * Holds the platform API's command names as string constants, one public static final field per
 * command, with no methods and no instance state. Many values are repeated. Fields with V4_, V5_
 * or NEW_VER_ prefixes often hold exactly the same text as an unprefixed field, so equals() or a
 * switch can't tell which field a value came from. Several field names don't spell their value, so
 * the string itself, not the field name, is what identifies a command. If one of these values is
 * passed as the cmd of a V3BaseRequest, its exact characters enter that request's MD5 signature.
 */
package com.velravik.sdk.platform.base;

/**
 * Every field is a String initialized from a literal, so each one is a compile-time constant that
 * javac copies into the classes that reference it. After changing a value, those classes must be
 * recompiled or they keep the old text.
 */
public class PlatformCmd {
    /**
     * Same text as V4_USER_REG, so code comparing values treats the two as one command.
     * V5_USER_REG holds the different value UserReg.
     */
    public final static String USER_REG = "UserRegRequest";
    public final static String USER_REG_V2 = "UserRegV2";
    public final static String USER_REG_CHECK_V2 = "UserRegCheckV2";
    /**
     * Shares UserRegCheck with V5_USER_REG_CHECK. USER_REG_CHECK_V2 and V4_USER_REG_CHECK_V2 hold
     * the separate value UserRegCheckV2.
     */
    public final static String USER_REG_CHECK = "UserRegCheck";
    /**
     * Identical to V5_USER_LOGOUT, so using both as case labels in one switch would not compile,
     * because they are duplicate labels.
     */
    public final static String USER_LOGOUT = "UserLogout";
    public final static String USER_CLOUD_TOKEN = "UserCloudToken";
    /**
     * Same value as V4_PUSH_SET_READ. System pushes use the separate value SysPushSetRead, held in
     * V4_SYS_PUSH_SET_READ.
     */
    public final static String PUSH_SET_READ = "PushSetRead";
    /**
     * The value is UserChangeUserName, which the field name does not spell, so search by value
     * when tracing where this command is used.
     */
    public final static String USER_CHANGE_BINGD_ACC = "UserChangeUserName";
    public final static String USER_CHANGE_BIND_CHECK = "UserChangeUserNameCheck";
    public final static String SET_USER_DEV_PWD = "SetUserDevPwd";
    public final static String RESET_USER_DEV_PWD = "ResetUserDevPwd";
    public final static String MODIFY_USER_DEV_PWD = "ModifyUserDevPwd";
    /**
     * USER_GET_LIKE, USER_SET_LIKE and USER_SET_LIKE_NAME share their values with
     * V4_USER_GET_LIKE, V4_USER_SET_LIKE and V5_USER_SET_LICKNAME in that order.
     */
    public final static String USER_GET_LIKE = "UserGetLike";
    public final static String USER_SET_LIKE = "UserSetLike";
    public final static String USER_SET_LIKE_NAME = "UserSetLikeName";
    /**
     * USER_SET_PHOTO and USER_SET_SIGN equal V5_USER_SET_PHOTO and V5_USER_SET_SIGN by value.
     */
    public final static String USER_SET_PHOTO = "UserSetPhoto";
    public final static String USER_SET_SIGN = "UserSetSign";
    public final static String HANDLE_USER_DEVICE_SHARE = "HandleUserDeviceShare";
    public final static String EMAIL_OR_PHONE_CHECK = "EmailOrPhoneCheck";
    public final static String CONNECT_EMAIL_OR_POHONE = "ConnectEmailOrPhone";
    public final static String BIND_EMAIL_OR_PHONE = "BindEmailOrPhone";
    public final static String EMAIL_OR_PHONE_VERIFY = "EmailOrPhoneVerify";
    /**
     * The values here use the Forget spelling and match V5_USER_FORGET_PWD_CHECK, and on the line
     * below, V5_USER_FORGET_PWD.
     */
    public final static String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";
    public final static String VERIFY_USER_PASS = "VerifyUserPass";
    public final static String USER_FORGOT_PASSWORD = "UserForgetPwd";
    public final static String USER_HB = "UserHb";
    public final static String USER_DEVICE_CLOUD_TOKEN = "UserDeviceCloudToken";
    public final static String USER_DEV_SHARE_WITH_PWD = "UserDevShareWithPwd";
    public final static String PRODUCE_ACCESS_TOKEN = "ProduceAccessToken";

    /**
     * Three fields carry VerifyUserName: this one, V4_VERIFY_USER_NAME and V5_VERIFY_USER_NAME.
     */
    public final static String VERIFY_USER_NAME = "VerifyUserName";
    public final static String V4_VERIFY_USER_NAME = "VerifyUserName";
    public final static String USER_AUTH = "UserAuth";
    public final static String V4_USER_REG = "UserRegRequest";
    public final static String V4_USER_REG_CHECK_V2 = "UserRegCheckV2";
    public final static String GET_COUNTRY_CODES = "GetCountryCodes";
    /**
     * Equal to V5_GET_REGION_CODES. The current-code lookups differ: this class has
     * GetCurrentCountryCode here and GetCurrentRegionCode in V5_GET_CURRENT_REGION_CODE.
     */
    public final static String GET_REGION_CODES = "GetRegionCodes";
    public final static String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode";
    public final static String V4_USER_SET_LIKE = "UserSetLike";
    public final static String V4_USER_GET_LIKE = "UserGetLike";
    /**
     * The name is in mixed case, but the field is still a constant like the rest. Its value
     * GetDeviceBatteryStatus appears in no other field.
     */
    public final static String Get_Device_Battery_Status = "GetDeviceBatteryStatus";

    /**
     * Each NEW_VER_ field in this block except NEW_VER_GET_USER_SERVICE_PRICE_INFO repeats a value
     * held elsewhere. For example, UserCloudInfo is also in GET_USER_CLOUD_INFO,
     * UserOrderCloudList in GET_USER_ORDER_CLOUD_LIST and BindServiceToDevice in
     * BIND_SERVICE_TO_DEVICE.
     */
    public final static String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";
    public final static String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";
    public final static String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
    public final static String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";
    public final static String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";
    /**
     * The value is GetUserServicePriceInfo, with singular Service. It is not equal to
     * GET_USER_SERVICES_PRICE_INFO (GetUserServicesPriceInfo) or to GET_SERVICES_PRICE_INFO, so
     * these are three distinct strings.
     */
    public final static String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";
    /**
     * Same text as GET_DOWN_LOAD_OBJECT_INFO. The _v2 form lives in GET_DOWN_LOAD_OBJECT_INFO_V2.
     */
    public final static String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
    public final static String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
    public final static String GET_USER_CLOUD_INFO = "UserCloudInfo";
    public final static String GET_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
    public final static String GET_FREE_SERVICE = "GetFreeService";
    public final static String SET_FREE_SERVICE = "SetFreeService";
    public final static String GET_DANA_SERVICES_LIST = "GetDanaServiceList";
    public final static String GET_CLOUD_SERVICES = "GetCloudServices";
    public final static String GET_SCENE_LIST = "GetSceneList";
    public final static String SET_SCENE = "SetScene";
    public final static String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";
    public final static String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";
    public final static String GET_WEB_PLAY_URL = "GetWebPlayUrl";
    /**
     * SET_DEVICE_LOCK and GET_DEVICE_LOCK hold SetUserSetting and GetUserSetting. No other field
     * here has those values, so these two are the only names for them.
     */
    public final static String SET_DEVICE_LOCK = "SetUserSetting";
    public final static String GET_DEVICE_LOCK = "GetUserSetting";
    public final static String GARAGE_DOOR_CONTROL = "GarageDoorControl";
    public final static String GARAGE_DOOR_STATE = "GetGarageDoorState";
    public final static String SERIAL = "Serial";

    public final static String GET_DEVICES = "GetDevices";
    public final static String GET_DEVELOPER_ACCOUNT = "GetDeveloperAccount";

    //appver.p
    public static final String V5_APP_UPDATE_CHECK = "AppUpdateCheck";
    /**
     * V5_APP_UPDATE_CHECK and V5_APP_DID_UPDATE are repeated exactly by APP_UPDATE_CHECK and
     * APP_DID_UPDATE further down. APP_VER_CHECK holds the different value AppVerCheck.
     */
    public static final String V5_APP_DID_UPDATE = "AppDidUpdate";

    //device
    public static final String USER_DEVICE_RECORD_LIST = "UserDeviceRecordList";
    public static final String USER_DEVICE_RECORD_INFO = "UserDeviceRecordInfo";
    /**
     * USER_DEVICE_DEL, USER_DEVICE_EDIT, USER_DEVICE_DETAIL_INFO and USER_DEVICE_ADD each equal
     * their V4_ counterpart further down.
     */
    public static final String USER_DEVICE_DEL = "UserDeviceDel";
    public static final String USER_DEVICE_EDIT = "UserDeviceEdit";
    public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";
    public static final String USER_DEVICE_ADD = "UserDeviceAdd";
    public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";//设备获取云服务下单
    public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";//设备云服务续费
    /**
     * The value spells ServicetypeList with a lowercase t. String matching is case-sensitive, so
     * ServiceTypeList would be a different command.
     */
    public static final String SERVICE_TYPE_LIST = "ServicetypeList";//获取服务类别
    public static final String USER_RECORD_LIST = "UserRecordList";//设备录像列表
    public static final String RECORD_GET = "RecordGet";//获取录像策略
    public static final String RECORD_SET = "RecordSet";//修改录像策略
    public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";//门铃状态列表
    public static final String SECURITY_GET = "SecurityGet";
    public static final String SECURITY_SET = "SecuritySet";
    /**
     * RecordList is not equal to USER_RECORD_LIST (UserRecordList) or to USER_DEVICE_RECORD_LIST.
     */
    public static final String RECORD_LIST = "RecordList";

    //setting
    public final static String DEVICE_GET_CLOUD_STATE2 = "DeviceGetCloudState2";//获取云空间状态
    public final static String PUSH_MSG_ADV_LIST = "PushMsgAdvList";
    /**
     * The name says DEVICES, but the value is the singular QueryDeviceState.
     */
    public final static String QUERY_DEVICES_STATE = "QueryDeviceState";
    public final static String QUERY_A = "QueryA";
    /**
     * Equal to V4_GET_PUSH_LIST. GET_PUSH_LIST_V2 appends V2 directly to the text.
     */
    public final static String GET_PUSH_LIST = "GetPushList";
    public final static String GET_PUSH_LIST_V2 = "GetPushListV2";
    public final static String PUT_LOGS = "PutLogs";
    public final static String REPORT_PUSH_RECEIVED = "ReportPushReceived";
    public final static String VELRAVIK_DNS_ANALYSIS = "VelravikDnsAnalysis";
    /**
     * Shares UserDeviceShare with USER_DEVICE_SHARE_V4, whose V4 appears only in the field name.
     */
    public static final String USER_DEVICE_SHARE = "UserDeviceShare";
    public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";
    /**
     * USER_INFO, USER_INFOS and USER_EDIT match V5_USER_INFO, V5_USER_INFOS and V5_USER_EDIT by
     * value.
     */
    public final static String USER_INFO = "UserInfo";
    public final static String USER_INFOS = "UserInfos";
    public final static String USER_EDIT = "UserEdit";
    public final static String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";
    public final static String GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";
    /**
     * Version suffixes are not uniform: this value ends in _v2 with an underscore, while others
     * such as GET_PUSH_LIST_V2 end in plain V2, so each value must be used exactly as written.
     */
    public final static String GET_UPLOAD_OBJECT_INFO_V2 = "GetUploadObjectInfo_v2";
    public final static String GET_DOWN_LOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
    public final static String GET_DOWN_LOAD_OBJECT_INFO_V2 = "GetDownLoadObjectInfo_v2";
    /**
     * The name says PHONE, but the value is GetPhotosPutInfo.
     */
    public final static String GET_PHONE_PUT_INFO = "GetPhotosPutInfo";
    public final static String BIND_THIRD_ACCOUNT = "BindThirdAccount";
    public final static String USER_HAS_THIRD_ACCOUNT = "UserHasThirdAccount";
    public final static String UNBIND_THIRD_ACCOUNT = "UnbindThirdAccount";
    public final static String IPC_ROM_CHECK = "IpcRomCheck";
    /**
     * RomUpdate here is distinct from IPC_ROM_UPDATE (IpcRomUpdate) and from ROM_UPDATE
     * (RomUpdateService).
     */
    public final static String IOT_ROM_UPDATE = "RomUpdate";
    public final static String IPC_ROM_UPDATE = "IpcRomUpdate";
    public final static String IPC_ROM_DOWNLOAD = "IpcRomDownload";
    public static final String USER_DEVICE_RECORD_INFO_V2 = "UserDeviceRecordInfo_v2";
    /**
     * The value is DeviceRomCheckV2. Plain DeviceRomCheck is shared by DEVICE_ROM_CHECK and
     * V4_DEVICE_ROM_CHECK.
     */
    public final static String DEVICE_ROM_CHECK_V2 = "DeviceRomCheckV2";
    public final static String USER_ORDER_CLOUD_CHECK = "UserOrderCloudCheck";
    public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";
    public static final String V4_DEVICE_ROM_CHECK = "DeviceRomCheck";
    public static final String USER_DEVICE_SHARE_V4 = "UserDeviceShare";
    public final static String SWAP_USER_SERVICE_SPRICE = "SwapUserServicesPrice";
    public final static String GET_USER_SERVICES_PRICE_INFO = "GetUserServicesPriceInfo";
    public final static String USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
    public final static String USER_CLOUD_INFO_V2 = "UserCloudInfo_v2";
    public final static String CHECK_USER_SHARE_STATUS = "CheckUserShareStatus";
    public final static String APP_VER_CHECK = "AppVerCheck";
    public static final String CHECK_MSG_IS_LINK_RECORD = "CheckMsgIsLinkRecord";

    /**
     * DEVICE_INFO and DEVICE_CHECK_IS_ADDED each equal the V4_ field on the line right after them.
     */
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String V4_DEVICE_INFO = "DeviceInfo";
    public static final String USER_DEVICE_LIST = "UserDeviceList";
    public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
    public static final String V4_DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
    /**
     * The name ends in ADD, but the value is SensorCheckIsAdded.
     */
    public static final String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";
    /**
     * The device message list, abstract and read-time values are shared with V5_GET_DEV_MSG_LIST,
     * V5_GET_DEV_MSG_ABSTRACT and V5_SET_DEV_MSG_READTIME.
     */
    public static final String GET_DEV_MSG_LIST = "GetDevMsgList";
    /**
     * The system message values in this block end in V2. Their V5_ counterparts have no suffix
     * (GetSysMsgList, GetSysMsgAbstract, SetSysMsgRead), so the two sets never compare equal.
     */
    public static final String GET_SYS_MSG_LIST_V2 = "GetSysMsgListV2";
    public static final String GET_DEV_MSG_ABSTRACT = "GetDevMsgAbstract";
    public static final String GET_SYS_MSG_ABSTRACT_V2 = "GetSysMsgAbstractV2";
    public static final String SET_DEV_MSG_READ_TIME = "SetDevMsgReadTime";
    /**
     * The name has no V2, yet the value ends in V2, so it does not equal V5_SET_SYS_MSG_READ.
     */
    public static final String SET_SYS_MSG_READ = "SetSysMsgReadV2";
    /**
     * Differs from DEVICE_GET_CLOUD_STATE2 only by that field's trailing 2.
     */
    public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";
    public static final String GET_POS_INFO = "GetPosInfo";
    public static final String V5_GET_POS_INFO = "GetPosInfo";
    public static final String FAMILY_LIST = "FamilyList";
    /**
     * The FAMILT_ and FAMLIY_ fields below hold values that spell Family, such as FamilyDel and
     * FamilyAddMember.
     */
    public static final String FAMILT_DEL = "FamilyDel";
    public static final String FAMILY_ADD = "FamilyAdd";
    public static final String FAMILY_EDIT = "FamilyEdit";
    public static final String FAMILY_DEVICE_LIST = "FamilyDeviceList";
    public static final String FAMILY_LIST_MEMBER = "FamilyListMember";
    public static final String FAMLIY_DEL_MEMBER = "FamilyDelMember";
    public static final String FAMLIY_EDIT_MEMBER = "FamilyEditMember";
    public static final String FAMLIY_ADD_MEMBER = "FamilyAddMember";
    public static final String FAMLIY_CONFIRM_MEMBER = "FamilyConfirmMember";
    public static final String ISSUE_LIST = "IssueList";
    public static final String ISSUE_ADD = "IssueAdd";
    public static final String ISSUE_ADD_ATT = "IssueAddAtt";
    /**
     * GET_ALL_DEVICE_RECORD and DELETE_DEVICE_RECORD hold GetAllTerminalDevice and
     * DeleteTerminalDevice. Their values name terminal devices, as TERMINAL_DEVICE_EDIT's does.
     */
    public static final String GET_ALL_DEVICE_RECORD = "GetAllTerminalDevice";
    public static final String DELETE_DEVICE_RECORD = "DeleteTerminalDevice";
    public static final String TERMINAL_DEVICE_EDIT = "TerminalDeviceEdit";
    /**
     * The name is in mixed case. Its value is also held by V5_DELETE_SYS_MSG.
     */
    public static final String DeleteSystemMsg = "DeleteSystemMsg";
    /**
     * The value keeps the Applycation spelling. The similar HANDLE_HOME_INVITATION holds
     * HandleHomeInvitation.
     */
    public static final String HANDLE_HOME_APPLYCATION = "HandleHomeApplycation";
    public static final String GET_ASSURANCE_SERVICE = "GetAssuranceService";
    public static final String GET_PAY_WEB_SERVERS = "GetPayWebServers";

    public static final String V5_GET_REGION_CODES = "GetRegionCodes";
    public static final String V5_REFRESH_ACCESS_TOKEN = "RefreshAccessToken";
    public static final String V5_USER_LOGIN = "UserLogin";
    /**
     * UserReg is not the UserRegRequest held by USER_REG and V4_USER_REG, so this is a separate
     * command string.
     */
    public static final String V5_USER_REG = "UserReg";
    public static final String V5_USER_REG_CHECK = "UserRegCheck";
    public static final String V5_USER_LOGOUT = "UserLogout";
    public static final String V5_USER_INFO = "UserInfo";
    public static final String V5_USER_INFOS = "UserInfos";
    public static final String V5_USER_EDIT = "UserEdit";
    public static final String V5_USER_SET_PHOTO = "UserSetPhoto";
    public static final String V5_USER_SET_SIGN = "UserSetSign";
    public static final String V5_USER_SET_LICKNAME = "UserSetLikeName";
    public static final String V5_VERIFY_USER_NAME = "VerifyUserName";
    public static final String V5_USER_FORGET_PWD_CHECK = "UserForgetPwdCheck";
    public static final String V5_USER_FORGET_PWD = "UserForgetPwd";
    public static final String V5_GET_MSG_PUSH_STATUS = "GetMsgPushStatus";
    public static final String V5_SET_MSG_PUSH_STATUS = "SetMsgPushStatus";
    public static final String V5_SELECT_PUSH_PLATFORM = "SelectPushPlatform";
    public static final String V5_GET_SYS_MSG_LIST = "GetSysMsgList";
    public static final String V5_SET_SYS_MSG_READ = "SetSysMsgRead";
    public static final String V5_DELETE_SYS_MSG = "DeleteSystemMsg";
    public static final String V5_GET_SYS_MSG_ABSTRACT = "GetSysMsgAbstract";
    public static final String V5_DEL_DEV_MSG = "DelDevMsg";
    public static final String V5_GET_DEV_MSG_ABSTRACT = "GetDevMsgAbstract";
    public static final String V5_SET_DEV_MSG_READTIME = "SetDevMsgReadTime";
    public static final String V5_GET_DEVICE_WIFI_PASS = "GetDeviceWifiPass";
    public static final String V5_GET_FREE_SERVICE_STATE = "GetFreeServiceState";
    public static final String V5_GET_ACTIVITY_SERVICE_LIST = "GetActivityServiceList";
    public static final String V5_GET_DEV_MSG_LIST = "GetDevMsgList";
    public static final String V5_AUTO_PAY_SUPPORT = "AutoPaySupport";
    public static final String V5_GET_APP_MANUAL_URL = "GetAppManualUrl";
    public static final String V5_COMMON_DEVICE_RECORD = "CommonDeviceRecord";
    public static final String V5_COMMON_DEVICE_RECORD_CHECK = "CommonDeviceRecordCheck";

    /**
     * Three fields hold ReportDoorBellState: V5_REPORT_DOORBELL_STATE, REPORT_DOORBELL_STATE and
     * V4_REPORT_DOORBELL_STATE.
     */
    public static final String V5_REPORT_DOORBELL_STATE = "ReportDoorBellState";
    public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";
    /**
     * Equal to GET_SYS_PUSH_LIST further down. V4_GET_DEVICE_PUSH_LIST is the only field holding
     * GetDevicePushList.
     */
    public static final String V4_GET_SYS_PUSH_LIST = "GetSysPushList";
    public static final String V4_GET_PUSH_LIST = "GetPushList";
    public static final String V4_GET_DEVICE_PUSH_LIST = "GetDevicePushList";
    public static final String V4_PUSH_SET_READ = "PushSetRead";
    public static final String V4_SYS_PUSH_SET_READ = "SysPushSetRead";
    public static final String V4_REPORT_DOORBELL_STATE = "ReportDoorBellState";
    public static final String V5_SET_LOCATION = "SetLocation";
    /**
     * Shares GetDeviceReportData with V4_GET_DEVICE_REPORT_DATA.
     */
    public static final String GET_DEVICE_REPORT_DATA = "GetDeviceReportData";
    public static final String V4_GET_DEVICE_REPORT_DATA = "GetDeviceReportData";
    public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";
    public static final String GET_STATISTICAL_CLOUD_INFO = "GetStatisticalCloudInfo";
    public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";
    public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";
    /**
     * The value keeps the spelling QuiteFamily, just as QUITE_HOME keeps QuiteHome.
     */
    public static final String QUITE_FAMILY = "QuiteFamily";
    public static final String GET_DEVICE_CMD = "GetDeviceCmd";

    public static final String CHECK_DEVICE_STREAM_TYPE = "CheckDeviceStreamType";

    public static final String GET_DATA_ARCHIVE_DAY = "GetDataArchiveDay";

    public static final String GET_DATA_ARCHIVE_HOUR = "GetDataArchiveHour";

    public static final String GET_SYS_PUSH_LIST = "GetSysPushList";

    public static final String GET_SWAP_PRICE = "GetSwapPrice";

    /**
     * Same value as NEW_VER_USER_ORDER_CLOUD_ADD. DEVICE_ORDER_CLOUD_ADD holds the separate
     * DeviceOrderCloudAdd.
     */
    public static final String USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";

    public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";

    public static final String DEL_DEVICE_SHARER = "DelDeviceSharer";

    public static final String GET_OBJECTS_LIST = "GetObjectsList";
    public static final String OBJECT_ADD = "ObjectAdd";
    public static final String OBJECT_DEL = "ObjectDel";
    public static final String OBJECT_MODIFY = "ObjectModify";

    public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";

    public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";

    public static final String SET_PRODUCT_CONFIG = "SetProductConfig";

    public static final String GET_PRODUCT_CONFIG = "GetProductConfig";

    /**
     * Equal to V4_GET_DEVICE_FEATURE, two fields below.
     */
    public static final String GET_DEVICE_FEATURE = "GetDeviceFeature";

    public static final String V4_GET_DEVICE_FEATURE = "GetDeviceFeature";

    public static final String V4_USER_DEVICE_EDIT = "UserDeviceEdit";

    public static final String V4_USER_DEVICE_ADD = "UserDeviceAdd";

    public static final String V4_USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";

    public static final String V4_USER_DEVICE_DEL = "UserDeviceDel";

    public static final String V4_IOT_RUN_CMD = "IotRunCmd";

    public static final String DEL_HOME_MEMBER = "DelHomeMember";

    //RomUpdateService 升级服务类
    public static final String ROM_UPDATE = "RomUpdateService";

    public static final String V5_GET_CURRENT_REGION_CODE = "GetCurrentRegionCode";

    public final static String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";

    /**
     * APP_UPDATE_CHECK and APP_DID_UPDATE repeat V5_APP_UPDATE_CHECK and V5_APP_DID_UPDATE
     * exactly.
     */
    public final static String APP_UPDATE_CHECK = "AppUpdateCheck";
    public final static String APP_DID_UPDATE = "AppDidUpdate";

    public final static String SENSOR_DEVICE_LIST = "SensorDeviceList";
    public final static String MY_DEVICE_LIST = "MyDeviceList";
    public final static String MY_ALL_DEVICE_LIST = "MyAllDeviceList";
    public final static String MY_HOME_DEVICE_LIST = "MyHomeDeviceList";
    public final static String MY_UNION_HOME_DEVICE_LIST = "MyUnionHomeDeviceList";
    public final static String LIST_DEV_LOCAL_USER = "ListDevLocalUser";
    public final static String GET_DEVICE_ONLINE_INFO = "GetDeviceOnlineInfo";
    public final static String GET_PRIVATE_DEVICE_CONFIG = "GetPrivateDeviceConfig";
    public final static String SET_PRIVATE_DEVICE_CONFIG = "SetPrivateDeviceConfig";
    public final static String GET_DEVICE_CONFIG = "GetDeviceConfig";
    public final static String SET_DEVICE_CONFIG = "SetDeviceConfig";
    public final static String ADD_HOME_DEVICE = "AddHomeDevice";
    public final static String INVITE_HOME_MEMBER = "InviteHomeMember";
    public final static String GET_DEVICE_SERVERS = "GetDeviceServers";
    public final static String CREATE_HOME_AREA = "CreateHomeArea";
    public final static String LIST_HOME_AREA = "ListHomeArea";
    public final static String SET_SUSPEND = "SetSuspend";
    public final static String SET_MEM_STATUS = "SetMemStatus";
    /**
     * Same value as SET_MEMRE_MARKS below. Both hold SetMemRemarks.
     */
    public final static String SET_MEM_REMARKS = "SetMemRemarks";
    public final static String REMOVE_HOME = "RemoveHome";
    public final static String SET_HOME = "SetHome";
    public final static String REMOVE_HOME_AREA = "RemoveHomeArea";
    public final static String REMOVE_HOME_DEVICE = "RemoveHomeDevice";
    public final static String SET_HOME_DEVICE = "SetHomeDevice";
    public final static String CREATE_HOME = "CreateHome";
    public final static String SET_HOME_AREA = "SetHomeArea";
    public final static String SET_MEMRE_MARKS = "SetMemRemarks";
    /**
     * The value is GetUnHandledShares, with a capital H and a trailing d that the field name
     * lacks.
     */
    public final static String GET_UNHANDLE_SHARES = "GetUnHandledShares";
    public final static String QUITE_HOME = "QuiteHome";
    public final static String LIST_HOME_MEMBER = "ListHomeMember";
    public final static String APPLY_HOME_MEMBER = "ApplyHomeMember";
    public final static String LIST_HOME = "ListHome";//add home
    public final static String HANDLE_HOME_INVITATION = "HandleHomeInvitation";//add home
    public final static String LIST_DEVICE_SHARER = "ListDeviceSharer";
    public final static String SEARCH_HOME = "SearchHome";//add home
    public final static String SEARCH_FAMILY = "SearchFamily";
    public final static String GET_DEVICE_CATEGORY_ORDER = "GetDeviceCategoryOrder";//get category order
    public final static String SET_DEVICE_CATEGORY_ORDER = "SetDeviceCategoryOrder";//set category order
    /**
     * The name ends in PWS, but the value is CheckUserDevPwd. CHECK_USER_DEV_PWD_NIL adds Nil to
     * that text.
     */
    public final static String CHECK_USER_DEV_PWS = "CheckUserDevPwd";
    public final static String CHECK_USER_DEV_PWD_NIL = "CheckUserDevPwdNil";

    /**
     * GetServicesPriceInfo, without User, is distinct from both GetUserServicesPriceInfo and
     * GetUserServicePriceInfo above.
     */
    public final static String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";


    public static final String GET_DEVICE_AREA = "GetDeviceArea";
    public static final String SET_DEVICE_AREA = "SetDeviceArea";

    public static final String BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";

    public static final String HUB_SUB_DEVICE_LIST = "HubSubDeviceList";

    /**
     * HomelifeDeviceState has a lowercase l after Home, and comparisons must match that case
     * exactly.
     */
    public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";
}
