/*
 * Builds a UserLogin request from the caller's credentials, user type, push token, app did,
 * location and language. The client id, API type and terminal details come from the Velravik
 * builder and PhoneUtil. The shorter constructor delegates to the full one. No sequence number is
 * passed to the base request; the super call takes only the command name.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 登录的request类
 */
public class UserLoginRequest extends V5BaseRequest {
    class Body {
        String user_name;

        String user_pass;

        int user_type;

        String app_did;

        String client_id;

        int client_type;

        String push_id;

        String location;

        int app_core;

        String app_lang;

        String terminal_device_id;

        String terminal_device_name;

        String terminal_device_type;

        int terminal_check;
    }

    private Body body = new Body();

    /**
     * @param userName
     * @param userPass
     * @param userType
     * @param deviceToken 推送token
     * @param appDid
     * @param location
     * @param appLang
     */
    public UserLoginRequest(String userName, String userPass, UserType userType
            , String deviceToken, String appDid, String location,String appLang) {
        // Defaults terminal_check to 0 for callers that do not pass one.
        this(userName, userPass, userType, deviceToken, appDid, location, 0,appLang);
    }

    public UserLoginRequest(String userName, String userPass, UserType userType
            , String deviceToken, String appDid, String location, int terminal_check,String appLang) {
        super("UserLogin");
        this.body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        //添加设置did的判断
        if (appDid != null && !TextUtils.isEmpty(appDid)) {
            this.body.app_did = appDid;
        } else {
            this.body.app_did = PhoneUtil.getAppDid();
        }
        // 主动设置did
        setAppDid(this.body.app_did);
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        this.body.client_type = AppType.ANDROID.getNum();
        this.body.app_lang = appLang;
        // A null location is replaced with ",", the same default UserRegCheck uses.
        if (location == null) {
            location = ",";
        }
        this.body.location = location;
        this.body.push_id = deviceToken;
        this.body.user_name = userName;
        this.body.user_type = userType.getNum();
        this.body.user_pass = userPass;

        // terminal_device_id is always read from PhoneUtil.getAppDid(), even when the caller
        // supplied its own appDid.
        this.body.terminal_device_id = PhoneUtil.getAppDid();//设备的唯一字符串标识符！
        this.body.terminal_device_name = PhoneUtil.getModel();
        this.body.terminal_check = terminal_check;
        this.body.terminal_device_type = PhoneUtil.getTerminalDeviceType();//设备类型！！
    }

}
