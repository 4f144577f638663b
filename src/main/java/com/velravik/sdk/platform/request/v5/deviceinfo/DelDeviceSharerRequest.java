/*
 * Builds a DelDeviceSharer request whose body carries only the user name, tagged with the caller's
 * sequence number.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest{

    Body body = new Body();

    public DelDeviceSharerRequest(int seq_num,String user_name){
        super("DelDeviceSharer",seq_num);
        this.body.user_name= user_name;
    }

    class Body{
        String user_name;
    }
}
