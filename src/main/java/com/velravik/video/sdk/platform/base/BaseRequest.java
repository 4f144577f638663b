/*
 * Builds the common base for platform request objects. Every constructor fills the command name,
 * request id and paging fields, then copies app_did from a process-wide cached id. getAppDid
 * resolves that id lazily from the static cache, then a stored preference, then the device id.
 * setAppDid replaces the id and persists non-empty values, so later requests and later process
 * runs reuse it. The nested Cmd class holds only the command name strings passed as cmd.
 */
package com.velravik.video.sdk.platform.base;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.utils.TelephonyUtil;

/**
 * Instances hold their data in public fields. Subclasses add their own fields and call one of
 * these constructors. All of them end in the four-argument one, so app_did is already resolved
 * before a subclass constructor body runs.
 */
public class BaseRequest {
    /**
     * Stored exactly as passed to the constructor, with no check against the Cmd constants, so
     * null or an unknown name is kept as is.
     */
    public String cmd;
    /**
     * Copied from the static cache at construction and then fixed for this instance. A later
     * setAppDid on another request changes the cache but not this field.
     */
    public String app_did;
    /**
     * Zero when a constructor without requestId is used; Integer.MIN_VALUE is never stored here,
     * because the four-argument constructor remaps it.
     */
    public int request_id;

    /**
     * page and page_size are stored unchecked, so negative values pass through. Both are 0 when
     * the (cmd) or (cmd, requestId) constructors are used.
     */
    public int page;
    public int page_size;

    /**
     * Static, so one value is shared by every BaseRequest and subclass instance in the class
     * loader. Null or empty means not yet resolved, and getAppDid retries the whole lookup on each
     * call until it finds a non-empty value.
     */
    protected static String appDid;

    /**
     * Lookup order is the cached value, then "app_did" in the "Velravik" preferences, then the
     * device id. A null context skips the preferences step.
     */
    protected String getAppDid() {
        // A non-empty cache skips both lookups, so once an id is resolved the preferences and the
        // device id are not consulted again unless setAppDid leaves the cache empty.
        if (TextUtils.isEmpty(appDid)) {
            Context context = Velravik.getContext();
            if (context != null) {
                // Overwrites the cache with the stored value, or with null when the key is absent.
                // An empty stored string counts as missing at the next check.
                appDid = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE).getString("app_did", null);
            }
            // Reached both when the context is null and when the preference is missing or empty.
            // The device id result is cached even if it is empty, in which case the next call
            // repeats the full lookup.
            if (TextUtils.isEmpty(appDid)) {
                // 应用 deviceID
                appDid = TelephonyUtil.getDeviceId(Velravik.getContext());
            }
        }
        // Can be null or empty when every source yields nothing; the constructor stores whatever
        // comes back, including null.
        return appDid;
    }

    /**
     * Sets the id for this instance and the process-wide cache in one step. Requests built
     * afterwards pick up the new value, while already built ones keep theirs.
     */
    protected void setAppDid(String did) {
        app_did = did;
        appDid = did;
        // An empty or null argument is not persisted. The device id is used instead and cached
        // only in memory, so any older id stays in the preferences. For example, with "abc"
        // stored, setAppDid("") caches the device id, yet a fresh process gets "abc" back from
        // getAppDid.
        if (TextUtils.isEmpty(app_did)) {
            // 获取应用 deviceID
            app_did = TelephonyUtil.getDeviceId(Velravik.getContext());
            appDid = app_did;
        } else {
            // save to sharePrefernce
            Context context = Velravik.getContext();
            if (context != null) {
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored. A null context skips saving, leaving the new id only in memory for this
                // process.
                context.getSharedPreferences("Velravik", Context.MODE_PRIVATE).edit().putString("app_did", did).commit();
            }
        }
    }

    /**
     * The three-argument call resolves to the (cmd, page, page_size) overload, giving request_id
     * 0, page 0 and page_size 0.
     */
    public BaseRequest(String cmd) {
        this(cmd, 0, 0);

    }

    /**
     * Every other constructor delegates here, so this is the single place that normalises
     * requestId and resolves app_did.
     */
    public BaseRequest(String cmd, int requestId, int page, int page_size) {
        // Only Integer.MIN_VALUE is remapped, to 0. Any other value, including other negatives
        // such as -5, is kept as is.
        requestId = requestId == Integer.MIN_VALUE ? 0 : requestId;
        this.cmd = cmd;
        this.request_id = requestId;
        this.page = page;
        this.page_size = page_size;
        // Runs last, so app_did is set before control returns to a subclass constructor. On the
        // first request in a process this call may read SharedPreferences or the device id.
        app_did = getAppDid();
    }

    /**
     * Sets only the request id; page and page_size stay 0.
     */
    public BaseRequest(String cmd, int requestId) {
        this(cmd, requestId, 0, 0);
    }

    /**
     * Paging variant with request_id 0; the argument count alone separates it from the (cmd,
     * requestId) overload, since both take ints.
     */
    public BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }


    /**
     * Holds only string constants for the cmd argument. Values are compared exactly and
     * case-sensitively. Several constants share a value, so a Java switch over cmd cannot list
     * both names of such a pair, because duplicate case labels do not compile.
     */
    public static class Cmd {
        //事务请求命令字
        public static final String RECORD_GET = "RecordGet";//获取云端录像
        public static final String RECORD_SET = "RecordSet";//设置云端录像
        public static final String SECURITY_GET = "SecurityGet";//获取布防
        public static final String SECURITY_SET = "SecuritySet";//设置布防
        public static final String OBJECT_ADD = "ObjectAdd";//新增对象
        public static final String OBJECT_DEL = "ObjectDel";//删除对象
        public static final String OBJECT_MODIFY = "ObjectModify";//修改对象属性
        public static final String QUERY_A = "QueryA";
        public static final String ROM_UPDATE = "RomUpdate";
        public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";//上传门铃状态
        public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";//获取门铃状态列表
        public static final String QUERY_DEVICES_STATE = "QueryDeviceState";
        public static final String APP_VER_CHECK = "AppVerCheck";//查询最新APP版本号
        public static final String APP_UPDATE_CHECK = "AppUpdateCheck";
        //存储管理命令字
        public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";//删除APP对应服务
        public static final String GET_CLOUD_SERVICES = "GetCloudServices";//获取云服务列表
        public static final String GET_SWAP_PRICE = "GetSwapPrice";//获得存储增值服务列表
        /**
         * SET_FREE_SERVICE and GET_FREE_SERVICE carry different strings even though their trailing
         * comments read alike.
         */
        public static final String SET_FREE_SERVICE = "SetFreeService";//请求免费服务
        public static final String GET_FREE_SERVICE = "GetFreeService";//请求免费服务
        public static final String GET_PAY_WEB_SERVERS = "GetPayWebServers";//获得官网地址列表
        public static final String MY_DEVICE_LIST = "MyDeviceList";//获取用户使用的存储服务的设备列表


        //设备配置通知命令字
        public static final String SET_DEVICE_CONFIG = "SetDeviceConfig";//设置设备的配置
        public static final String GET_DEVICE_CONFIG = "GetDeviceConfig";//获取设备的配置
        public static final String SET_PRIVATE_DEVICE_CONFIG = "SetPrivateDeviceConfig";//设置设备的私有配置
        public static final String GET_PRIVATE_DEVICE_CONFIG = "GetPrivateDeviceConfig";//获取设备的私有配置
        //智能家居命令字
        public static final String SET_LOCATION = "SetLocation";
        public static final String SET_MEM_STATUS = "SetMemStatus";
        public static final String SET_SCENE = "SetScene";
        public static final String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";
        public static final String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";
        public static final String GET_SCENE_LIST = "GetSceneList";
        public static final String CHECK_DEVICE_STREAM_TYPE = "CheckDeviceStreamType";

        //平台登录管理命令字
        public static final String USER_AUTH = "UserAuth";//用户免密码授权认证
        public static final String USER_REG = "UserReg";//普通用户注册
        public static final String USER_REG_V2 = "UserRegV2";//普通用户注册
        public static final String USER_REG_CHECK = "UserRegCheck";//注册检测
        public static final String USER_REG_CHECK_V2 = "UserRegCheckV2";//注册检测
        public static final String USER_INFO = "UserInfo";//获取用户信息
        public static final String USER_INFOS = "UserInfos";//获取多个用户信息
        public static final String USER_EDIT = "UserEdit";//修改用户信息
        public static final String USER_SET_LIKE = "UserSetLike";//设置兴趣
        public static final String USER_GET_LIKE = "UserGetLike";//获取兴趣
        public static final String USER_SET_SIGN = "UserSetSign";//修改个性签名
        public static final String USER_SET_PHOTO = "UserSetPhoto";//修改头像
        public static final String USER_SET_LIKE_NAME = "UserSetLikeName";//设置圈子名称
        /**
         * The names say FORGOT while the values use Forget; match on the value.
         */
        public static final String USER_FORGOT_PASSWORD = "UserForgetPwd";//找回用户密码
        public static final String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";//找回密码check
        public static final String USER_HB = "UserHb";//心跳
        public static final String USER_LOGOUT = "UserLogout";//注销
        public static final String USER_DEVICE_ADD = "UserDeviceAdd";//绑定设备
        public static final String USER_DEVICE_EDIT = "UserDeviceEdit";//编辑绑定设备信息
        public static final String USER_DEVICE_DEL = "UserDeviceDel";//删除绑定设备
        public static final String USER_DEVICE_LIST = "UserDeviceList";//获取用户绑定设备列表
        public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";//获取指定设备详细信息
        public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";//获取用户分享的设备
        public static final String USER_DEVICE_SHARE = "UserDeviceShare";//分享设备
        public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";//取消分享设备
        public static final String HANDLE_USER_DEVICE_SHARE = "HandleUserDeviceShare";//处理设备分享
        public static final String PUT_LOGS = "PutLogs";//行为日志接口
        public static final String GET_SYS_PUSH_LIST = "GetSysPushList";//获取系统推送列表
        public static final String GET_POS_INFO = "GetPosInfo";//获取位置信息
        public static final String SYS_PUSH_SET_READ = "SysPushSetRead";//设置系统推送推送设为已读状态
        /**
         * This value ends in a lowercase _v2, unlike the V2 suffix in USER_REG_V2 or
         * GET_SYSMSGLISTV2, so compare such strings only through the constants.
         */
        public static final String USER_CLOUD_INFO_V2 = "UserCloudInfo_v2";//获取存储首页信息
        public static final String USER_CLOUD_TOKEN = "UserCloudToken";//获取云存储token
        public static final String USER_DEVICE_CLOUD_TOKEN = "UserDeviceCloudToken";//获取设备云存储管理权限令牌
        public static final String USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";//云存储免费服务时长申请
        public static final String USER_ORDER_CLOUD_CHECK = "UserOrderCloudCheck";//检查存储增值-套餐当前可用性
        /**
         * USER_GET_UPDATE_CLOUD_INFO, BIND_SERVICE_TO_DEVICE and GET_USER_CLOUD_INFO hold the same
         * strings as their NEW_VER_ counterparts below, so either name produces an identical cmd.
         */
        public static final String USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";//获取支持云存储设备的升级列表
        public static final String BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";//将旧设备的存储服务绑给新设备
        public static final String GET_USER_CLOUD_INFO = "UserCloudInfo";//获取设备在云存储的使用信息
        public static final String USER_RECORD_LIST = "UserRecordList";//获取云录像记录列表
        public static final String USER_DEVICE_RECORD_LIST = "UserDeviceRecordList";//获取指定设备的云录像列表
        public static final String USER_DEVICE_RECORD_INFO = "UserDeviceRecordInfo";//获取指定设备的某段录像
        public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";//获取设备推送位灯服务-服务列表
        public static final String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";//推送告警服务申请/取消

        /**
         * Differs by one letter from NEW_VER_GET_USER_SERVICE_PRICE_INFO: this value has Services
         * and that one Service, so they are two separate commands.
         */
        public static final String GET_USER_SERVICES_PRICE_INFO = "GetUserServicesPriceInfo";//获取用户可用服务信息
        /**
         * Same string as NEW_VER_SWAP_USER_SERVICES_PRICE despite the SPRICE spelling in the name.
         */
        public static final String SWAP_USER_SERVICE_SPRICE = "SwapUserServicesPrice";//存储平台服务兑换
        /**
         * Of these eight NEW_VER_ constants, all except NEW_VER_GET_USER_SERVICE_PRICE_INFO repeat
         * a value defined elsewhere in this class.
         */
        public static final String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";//获取云存储设备已经在云存储上的设备
        public static final String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";//设备申请对方的云存储服务
        public static final String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";//获取设备在云存储上的使用状态
        public static final String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";//获取套餐列表
        public static final String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";//提交套餐获取订单号
        public static final String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";//获取设备下载图片地址
        public static final String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";
        public static final String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";

        public static final String VERIFY_USER_NAME = "VerifyUserName";

        //平台-家庭-成员管理-命令
        public static final String SEARCH_FAMILY = "SearchFamily";//搜索家庭
        /**
         * The family constants and the home constants from ListHome on use distinct strings, for
         * example FamilyList versus ListHome and QuiteFamily versus QuiteHome.
         */
        public static final String FAMILY_ADD = "FamilyAdd";//添加家庭
        public static final String FAMILY_EDIT = "FamilyEdit";//修改家庭
        public static final String FAMILT_DEL = "FamilyDel";//删除家庭
        public static final String QUITE_FAMILY = "QuiteFamily";
        public static final String FAMILY_LIST = "FamilyList";//获取自己的家庭列表
        public static final String FAMILY_DEVICE_LIST = "FamilyDeviceList";//获取家庭成员的设备列表
        public static final String FAMLIY_ADD_MEMBER = "FamilyAddMember";//邀请添加家庭成员
        public static final String FAMLIY_EDIT_MEMBER = "FamilyEditMember";//编辑家庭成员信息（昵称/头像）
        public static final String FAMLIY_DEL_MEMBER = "FamilyDelMember";//删除家庭成员
        public static final String FAMLIY_CONFIRM_MEMBER = "FamilyConfirmMember";//确认添加家庭
        public static final String FAMILY_LIST_MEMBER = "FamilyListMember";//罗列家庭成员列表

        public static final String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode";//获取当前国家区号
        public static final String GET_COUNTRY_CODES = "GetCountryCodes";//获得国家码列表
        public static final String GET_PUSH_LIST = "GetPushList";//获取事件列表
        public static final String GET_SYSMSGLISTV2 = "GetSysMsgListV2";//查询系统消息列表
        public static final String GET_SYSMSGABSTRACTV2 = "GetSysMsgAbstractV2";//查询系统消息摘要
        public static final String GET_UNHANDLED_SHARES = "GetUnHandledShares";//查询未读的分享设备
        public static final String SET_SYSMSGREADV2 = "SetSysMsgReadV2";//设置系统消息阅读状态
        public static final String PUSH_SET_READ = "PushSetRead";//事件设置已读
        public static final String DEVICE_INFO = "DeviceInfo";//设备详细信息
        public static final String GET_PUSH_LIST_V2 = "GetPushListV2";//v2 获取推送列表
        public static final String PUSH_MSG_ADV_LIST = "PushMsgAdvList";//获取推送列表（用于设备检测到的状态无法根据状态次数来做合并的情况使用）
        public static final String CHECK_MSG_IS_LINK_RECORD = "CheckMsgIsLinkRecord";

        public static final String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";//获取当前设备相关的云存储资源状态
        public static final String GET_STATISTICAL_CLOUD_INFO = "GetStatisticalCloudInfo";
        /**
         * The value uses singular Service while the name says SERVICES.
         */
        public static final String GET_DANA_SERVICES_LIST = "GetDanaServiceList";


        //获取设备服务器
        public static final String GET_DEVICE_SERVERS = "GetDeviceServers";

        public static final String GET_WEBPLAY_URL = "GetWebPlayUrl";//获取WEB播放URL

        public static final String SET_SUSPEND = "SetSuspend";
        /**
         * Same value as SET_SUSPEND on the line above; both names yield the command SetSuspend.
         */
        public static final String SET_SUSPEND_LEVEL = "SetSuspend";//设置推送免扰级别

        public static final String COMMON_DEVICE_RECORD = "CommonDeviceRecord";//批量获取录像列表
        public static final String COMMON_DEVICE_RECORD_CHECK = "CommonDeviceRecordCheck";//批量检查录像列表是否存在

        // family === home
        public static final String LIST_HOME = "ListHome";
        public static final String SEARCH_HOME = "SearchHome";
        public static final String SET_HOME = "SetHome";
        public static final String CREATE_HOME = "CreateHome";
        public static final String REMOVE_HOME = "RemoveHome";
        public static final String QUITE_HOME = "QuiteHome";
        public static final String LIST_HOME_MEMBER = "ListHomeMember";
        public static final String SET_MEM_REMARKS = "SetMemRemarks";
        /**
         * Same value as SET_MEM_REMARKS on the line above.
         */
        public static final String SET_MEMRE_MARKS = "SetMemRemarks";
        public static final String DEL_HOME_MEMBER = "DelHomeMember";
        public static final String INVITE_HOME_MEMBER = "InviteHomeMember";
        public static final String HANDLE_HOME_INVITATION = "HandleHomeInvitation";
        public static final String GET_OBJECTS_LIST = "GetObjectsList";
        /**
         * Same value as NEW_VER_GET_DOWNLOAD_OBJECT_INFO; the _v2 variant below is a different
         * command.
         */
        public static final String GET_DOWN_LOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
        public static final String GET_DOWN_LOAD_OBJECT_INFO_V2 = "GetDownLoadObjectInfo_v2";
        public static final String GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";
        public static final String GET_UPLOAD_OBJECT_INFO_V2 = "GetUploadObjectInfo_v2";
        public static final String ADD_HOME_DEVICE = "AddHomeDevice";
        public static final String REMOVE_HOME_DEVICE = "RemoveHomeDevice";
        public static final String SET_HOME_DEVICE = "SetHomeDevice";
        public static final String MY_HOME_DEVICE_LIST = "MyHomeDeviceList";
        public static final String MY_UNION_HOME_DEVICE_LIST = "MyUnionHomeDeviceList";
        public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";
        public static final String LIST_HOME_AREA = "ListHomeArea";
        public static final String CREATE_HOME_AREA = "CreateHomeArea";
        public static final String REMOVE_HOME_AREA = "RemoveHomeArea";
        public static final String SET_HOME_AREA = "SetHomeArea";
        public static final String APPLY_HOME_MEMBER = "ApplyHomeMember";
        public static final String HANDLE_HOME_APPLYCATION = "HandleHomeApplycation";

        /**
         * The value spells type with a lowercase t, and matching is case-sensitive.
         */
        public static final String SERVICE_TYPE_LIST = "ServicetypeList";
        public static final String USER_DEVICE_RECORD_INFO_V2 = "UserDeviceRecordInfo_v2";
        public static final String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";
        /**
         * Same value as NEW_VER_USER_ORDER_CLOUD_LIST.
         */
        public static final String GET_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
        public static final String DeleteSystemMsg = "DeleteSystemMsg";

        public static final String ISSUE_ADD = "IssueAdd";
        public static final String ISSUE_LIST = "IssueList";
        public static final String ISSUE_ADD_ATT = "IssueAddAtt";
        public static final String GET_APP_MANUAL_URL = "GetAppManualUrl";

        public static final String RECORD_LIST = "RecordList";
        public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";
        /**
         * The name ends in ADD, but the value is SensorCheckIsAdded.
         */
        public static final String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";
        public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
        public static final String SENSOR_DEVICE_LIST = "SensorDeviceList";
        public static final String HUB_SUB_DEVICE_LIST = "HubSubDeviceList";
        public static final String VELRAVIK_DNS_ANALYSIS = "VelravikDnsAnalysis";
        public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";
        public static final String DEVICE_ROM_CHECK_V2 = "DeviceRomCheckV2";
        public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";
        public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";
        public static final String DEVICE_GET_CLOUD_STATE2 = "DeviceGetCloudState2";
        public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";
        public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";
        public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";


        public static final String SET_DEV_MSG_READ_TIME = "SetDevMsgReadTime";
        public static final String GET_DEV_MSG_LIST = "GetDevMsgList";
        public static final String GET_DEV_MSG_ABSTRACT= "GetDevMsgAbstract";
        public static final String SET_ACCESS_TOKEN = "SetAccessToken";

        public static final String GET_DEVICE_FEATURE = "GetDeviceFeature";
        public static final String GET_DEVICE_CMD  = "GetDeviceCmd";


        // BaseRequest V4
        public static final String V4_IOT_RUN_CMD = "IotRunCmd";
        /**
         * All V4_ constants repeat earlier values except V4_IOT_RUN_CMD and the four report,
         * push-list and archive constants after the blank lines. For example, V4_USER_REG equals
         * USER_REG, so the prefix never changes the cmd string.
         */
        public static final String V4_REPORT_DOORBELL_STATE = "ReportDoorBellState";
        public static final String V4_VERIFY_USER_NAME = "VerifyUserName";
        public static final String V4_USER_REG = "UserReg";
        public static final String V4_USER_REG_CHECK_V2 = "UserRegCheckV2";
        public static final String V4_USER_DEVICE_ADD = "UserDeviceAdd";
        public static final String V4_USER_SET_LIKE = "UserSetLike";
        public static final String V4_USER_GET_LIKE = "UserGetLike";
        public static final String V4_USER_DEVICE_EDIT = "UserDeviceEdit";
        public static final String V4_USER_DEVICE_DEL = "UserDeviceDel";
        public static final String V4_USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";
        public static final String V4_DEVICE_INFO = "DeviceInfo";
        public static final String V4_DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
        public static final String V4_DEVICE_ROM_CHECK = "DeviceRomCheck";
        public static final String V4_PUSH_SET_READ = "PushSetRead";
        public static final String V4_SYS_PUSH_SET_READ = "SysPushSetRead";
        public static final String V4_GET_PUSH_LIST = "GetPushList";
        public static final String V4_GET_SYS_PUSH_LIST = "GetSysPushList";


        public static final String V4_GET_DEVICE_REPORT_DATA = "GetDeviceReportData";
        public static final String V4_GET_DEVICE_PUSH_LIST = "GetDevicePushList";
        public static final String V4_GET_DATA_ARCHIVE_HOUR = "GetDataArchiveHour";
        public static final String V4_GET_DATA_ARCHIVE_DAY = "GetDataArchiveDay";
        /**
         * Same value as GET_DEVICE_FEATURE.
         */
        public static final String V4_GET_DEVICE_FEATURE = "GetDeviceFeature";
    }
}
