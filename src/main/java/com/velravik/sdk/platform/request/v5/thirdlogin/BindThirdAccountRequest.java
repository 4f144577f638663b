/*
 * Builds a BindThirdAccount request that binds a third-party token or code of a given account
 * type. It fills the core code and client id from the Velravik builder and marks the app type as
 * Android.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class BindThirdAccountRequest extends V5BaseRequest {
    class Body {
        int account_type;

        String core_code;

        String client_id;

        int app_type;

        int third_expires_in;

        String third_token_or_code;

        String third_refresh_token;

    }

    private Body body = new Body();

    public BindThirdAccountRequest(int seq_num, AccountType accountType, String third_token_or_code, int third_expires_in) {
        super("BindThirdAccount", seq_num);
        // The account type is stored via getType(), so a null accountType throws
        // NullPointerException.
        this.body.account_type = accountType.getType();
        this.body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        this.body.app_type = AppType.ANDROID.getNum();
        this.body.third_expires_in = third_expires_in;
        this.body.third_token_or_code = third_token_or_code;
        // No refresh token is sent; the field is set to an empty string rather than left null.
        this.body.third_refresh_token = "";
    }
}
