/*
 * Builds an "IotRunCmd" request for one device or sub-device command. The target ids and typed
 * argument lists are copied into a Body, and byte-array arguments are turned into Base64 strings;
 * verifyParameters accepts every input.
 */
package com.velravik.sdk.platform.request.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdRequest extends V4BaseRequest {
    private Body body = new Body();

    public class Body {
        String device_id;
        String cmd_id;
        String sub_dev_id;
        List<Long> arg_int32;
        List<Double> arg_double;
        List<String> arg_string;
        List<String> arg_byte;
    }

    public IotRunCmdRequest(int request_id, String device_id, String cmd_id, String sub_dev_id, List<Long> arg_int32,
            List<Double> arg_double, List<String> arg_string, List<byte[]> arg_byte) {
        super("IotRunCmd", request_id);
        this.body.device_id = device_id;
        this.body.cmd_id = cmd_id;
        this.body.sub_dev_id = sub_dev_id;
        // The numeric and string lists are stored by reference, so later changes the caller makes
        // to them show up in the request.
        this.body.arg_int32 = arg_int32;
        this.body.arg_double = arg_double;
        this.body.arg_string = arg_string;

        // byte arguments are sent Base64-encoded
        List<String> args = new ArrayList<String>();
        // A null or empty arg_byte leaves an empty list, so body.arg_byte is never null even when
        // the other argument lists are.
        if (arg_byte != null && !arg_byte.isEmpty())
            for (byte[] bytes : arg_byte) {
                // Base64.DEFAULT wraps long output and ends each string with a newline, so a
                // 3-byte array gives four characters plus that newline.
                args.add(Base64.encodeToString(bytes, Base64.DEFAULT));
            }
        this.body.arg_byte = args;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
