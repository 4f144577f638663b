/*
 * Gives an integer command result and the returned arguments split into Integer, Double, String
 * and byte-string lists.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class IotRunCmdResponse {
    public int cmd_result;
    public List<Integer> arg_int32;
    public List<Double> arg_double;
    public List<String> arg_string;
    public List<String> arg_byte;
}
