/*
 * Builds a CommonDeviceRecordCheck request. The constructor takes the user name, push id, location
 * and check code from the caller. It fills the other body fields from the Velravik builder,
 * PhoneUtil, and the Android build and locale settings.
 */
package com.velravik.sdk.platform.request.v5.reg;

import android.os.Build;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 设置免密码登录设备的request类
 */
public class CommonDeviceRecordCheckRequest extends V5BaseRequest {
    class Body {

        String app_did;

        String client_id;

        int client_type;

        String app_lang;

        String location;

        String user_name;

        String push_id;

        String terminal_device_id;

        String terminal_device_type;

        String check_code;

        String terminal_device_name;

        int app_core;
    }

    public Body body = new Body();

    public CommonDeviceRecordCheckRequest(int seq_num, String user_name, String push_id
            , String location, String check_code) {
        super("CommonDeviceRecordCheck", seq_num);
        // Several fields are read from the global Velravik builder, so Velravik must be configured
        // before this constructor runs.
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        body.app_did = PhoneUtil.getAppDid();
        body.client_id = Velravik.get().getBuilder().getClientId();
        // The client type is a fixed 2 for every request built here.
        body.client_type = 2;
        // This is the language code of the app context's current locale, as returned by
        // Locale.getLanguage().
        body.app_lang = Velravik.get().getBuilder().getContext().getResources().getConfiguration().locale.getLanguage();
        body.location = location;
        body.push_id = push_id;
        body.user_name = user_name;
        // The terminal id here comes from getUniqueID with the app context. terminal_device_name
        // on the next line is the device brand from Build.BRAND.
        body.terminal_device_id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
        body.terminal_device_name = Build.BRAND;
        body.check_code = check_code;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }
}
