/*
 * Describes a device's command set: config strings plus a list of Cmd entries, each with an
 * argument type, numeric argument values and Restrict rules. A Restrict names a command by
 * cmd_type and cmd_id and one argument by arg_index, and lists the values allowed for it.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceCmdResponse {
    public String device_id;
    public String class_code;
    public String product_config;
    public String device_config;
    public List<Cmd> device_cmds;

    public static class Cmd {
        public String arg_type;
        public List<Double> arg_value;
        public List<Restrict> arg_value_restrict;
        public int cmd_type;
        public String cmd_id;
        public String class_code;
    }

    public static class Restrict {
        public int cmd_type;
        public String cmd_id;
        public int arg_index;
        /**
         * Boxed Double, so arg_value can be null, unlike a primitive double.
         */
        public Double arg_value;
        public List<Double> support_values;
    }
}
