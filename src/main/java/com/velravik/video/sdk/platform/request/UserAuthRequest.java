/*
 * Builds a UserAuth request. The base session key is replaced by one derived from the user name
 * and password, and the body gathers the app type, language, location, push id and terminal
 * details.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Location;
import com.velravik.video.sdk.utils.TelephonyUtil;

/**
 * Signs in with account and password: the password is not sent, it salts the session key.
 */
public class UserAuthRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserAuthRequest(int requestId, String userName, String password, String pushId, AppType appType,
                           String lang, Location location) {
        super("UserAuth", requestId);
        // This runs after the base constructor, so it overwrites any session key the base set.
        super.session_key = createSessionKey(userName, password);
        body.app_type = appType.getNum();
        // Null inputs become fixed defaults: a null lang gives an empty string and a null location
        // gives a lone comma. pushId is stored as given, even when it is null.
        body.app_lang = lang == null ? "" : lang;
        body.location = location == null ? "," : location.toString();
        body.push_id = pushId;
        body.terminal_device_id = getAppDid();
        body.terminal_device_name = TelephonyUtil.getModel();
    }

    class Body {
        int app_type;
        String app_lang;
        String location;
        String push_id;
        String terminal_device_id;
        String terminal_device_name;
    }
}
