/*
 * Builds a UserReg request. The phone code, region code, user name and user type come from the
 * caller, while the client id and core code are read from the Velravik builder.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

/**
 * 注册的request类
 */
public class UserRegRequest extends V5BaseRequest {
    public class Body {

        public String phone_code;

        public String region_code;

        public String client_id;

        public String user_name;

        public int user_type;

        public String core_code;
    }

    public Body body = new Body();

    public UserRegRequest(int seq_num, String userName, UserType userType, String phoneCode, String region_code) {
        super("UserReg", seq_num);
        this.body.phone_code = phoneCode;
        this.body.region_code = region_code;
        // client_id and core_code are read from the global Velravik builder, so Velravik must be set
        // up first.
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        this.body.user_name = userName;
        // Only the enum's number is stored, so a null userType throws NullPointerException.
        this.body.user_type = userType.getNum();
        // core_code takes the builder's enterprise code, the same source that BindThirdAccount and
        // ProduceAccessToken use.
        this.body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
    }
}
