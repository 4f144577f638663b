/*
 * Builds an "IotRunCmd" request that runs a command on a device or sub-device. Integer, double and
 * string arguments are stored as given, while byte-array arguments are converted to text before
 * being placed in the Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdRequest extends V4BaseRequest {
    private Body body;

    public IotRunCmdRequest(int requestId, String deviceId, String cmdId, String subDevId,
                            List<Integer> argInt32, List<Double> argDouble, List<String> argString, List<byte[]> argByte) {
        super("IotRunCmd", requestId);
        this.body = new Body();
        body.device_id = deviceId;
        body.cmd_id = cmdId;
        body.sub_dev_id = subDevId;
        // These three lists are assigned by reference, so later changes the caller makes to them
        // show in the body, and a null list stays null.
        body.arg_int32 = argInt32;
        body.arg_double = argDouble;
        body.arg_string = argString;
        // byte arguments are sent as Base64 strings
        List<String> targetArgByteList = new ArrayList<>();
        // A null or empty argByte leaves the new list empty, so arg_byte is never null, unlike the
        // other argument lists.
        if (argByte != null && !argByte.isEmpty()) {
            for (byte[] oriByte : argByte) {
                // Base64.DEFAULT wraps the output and ends it with a newline, e.g. bytes {1,2,3}
                // encode to "AQID\n".
                String target = Base64.encodeToString(oriByte, Base64.DEFAULT);
                targetArgByteList.add(target);
            }
        }
        body.arg_byte = targetArgByteList;
    }

    public class Body {
        String device_id;
        String cmd_id;
        String sub_dev_id;
        List<Integer> arg_int32;
        List<Double> arg_double;
        List<String> arg_string;
        List<String> arg_byte;
    }
}
