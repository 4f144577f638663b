/*
 * Builds a "UserAuth" login request. The user name and password go into a session key, not the
 * body. The body carries the app type, language, location, push id, and this phone's id and model.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 用户认证请求
 */
public class UserAuthRequest extends V3BaseRequest {
    private class Body {
        public int app_type;
        public String app_lang;
        public String location;
        public String push_id;//PUSH key
        public String terminal_device_id; //手机的唯一标识
        public String terminal_device_name;//手机型号
    }

    public Body body = new Body();
    /**
     * @param sequence  调用标记
     * @param user_name
     * @param password
     * @param push_id
     * @param appDid
     * @param appType
     * @param app_lang
     * @param location
     */
    public UserAuthRequest(int sequence, String user_name, String password, String push_id, String appDid, AppType appType, String app_lang, Location location) {
        super("UserAuth", sequence);
        // createSessionKey is inherited and turns the user name and password into the session key,
        // so the password is never put in the body.
        this.session_key = createSessionKey(user_name, password);
        this.setAppDid(appDid);

        String tempLang = app_lang != null ? app_lang : "";
        // A missing language becomes an empty string and a missing location becomes a lone comma,
        // so neither field is sent as null.
        String tempLocation = location != null ? location.toString() : ",";

        // appType must not be null, because getNum() is called on it directly.
        this.body.app_type = appType.getNum();
        this.body.app_lang = tempLang;
        this.body.location = tempLocation;
        // The phone id comes from PhoneUtil, not from the appDid argument passed to setAppDid
        // above.
        this.body.terminal_device_id = PhoneUtil.getAppDid();
        this.body.terminal_device_name = PhoneUtil.getModel();
        this.body.push_id = push_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
