/*
 * Builds a ProduceAccessToken request from a third-party token or code. The caller supplies the
 * account type, token, expiry and terminal_check value. Every other body field is taken from the
 * Velravik builder, from PhoneUtil, or from a fixed value.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.utils.PhoneUtil;

public class ProduceAccessTokenRequest extends V5BaseRequest {
    class Body {

        int account_type;

        String app_did;

        String core_code;

        String client_id;

        int client_type;

        String third_token_or_code;

        String third_refresh_token;

        int third_expires_in;

        String app_lang;

        String location;

        String push_id;

        int app_core;

        int terminal_check;

        String terminal_device_id;

        String terminal_device_name;

        String terminal_device_type;
    }

    private Body body = new Body();

    public ProduceAccessTokenRequest(int seq_num, AccountType accountType, String third_token_or_code, int third_expires_in, int terminal_check) {
        super("ProduceAccessToken", seq_num);
        this.body.account_type = accountType.getType();
        // Enterprise code, client id and API type come from the global Velravik builder, which must
        // be set up first.
        this.body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        // client_type reuses the Android app type number, the same value BindThirdAccount sends as
        // app_type.
        this.body.client_type = AppType.ANDROID.getNum();
        this.body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // app_lang, third_refresh_token, location and push_id are all sent as empty strings rather
        // than null.
        this.body.app_lang = "";
        this.body.app_did = PhoneUtil.getAppDid();
        this.body.third_expires_in = third_expires_in;
        this.body.third_token_or_code = third_token_or_code;
        this.body.third_refresh_token = "";
        this.body.location = "";
        this.body.push_id = "";
        this.body.terminal_check = terminal_check;
        // The terminal id is the same PhoneUtil app did used for app_did, and the terminal name is
        // the device model from PhoneUtil.
        this.body.terminal_device_id = PhoneUtil.getAppDid();
        this.body.terminal_device_name = PhoneUtil.getModel();
        this.body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }
}
