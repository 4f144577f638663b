/*
 * Holds the reply to an IoT run-command request: an integer command result plus four argument
 * lists of integers, doubles, plain strings and Base64 strings. The one-argument constructor tags
 * the result with its request id and the iotRunCmd command. The full constructor calls it first
 * and then stores the lists as given.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdResult extends PlatformResult {

    private List<Integer> mIntArgs;
    private List<Double> mDoubleArgs;
    private List<String> mStringArgs;
    /**
     * Each entry is Base64 text that is decoded only when getByteArgs is called.
     */
    private List<String> mByteStringArgs;
    private int mCmdResult;


    public IotRunCmdResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.iotRunCmd;
    }

    /**
     * Builds a new list on every call, so a caller can change it without touching this result. A
     * null or empty source gives an empty list, never null.
     */
    public List<byte[]> getByteArgs() {
        List<byte[]> byteArgs = new ArrayList<>();
        if (this.mByteStringArgs == null || this.mByteStringArgs.isEmpty()) {
            return byteArgs;
        }
        //相应参数中的以字节数组形式的字符串整型数据，将其解析为byte[]类型的数据
        for (String arg : this.mByteStringArgs) {
            // Null entries are skipped, so the result can be shorter than the source: three
            // strings with one null give two arrays.
            if (arg == null) {
                continue;
            }
            // With Base64.DEFAULT, Android's decoder throws IllegalArgumentException on malformed
            // text.
            byte[] bs = Base64.decode(arg, Base64.DEFAULT);
            byteArgs.add(bs);
        }
        return byteArgs;
    }

    public int getCmdResult() {
        return mCmdResult;
    }

    public List<Double> getDoubleArgs() {
        // Unlike getByteArgs, this and the int and string getters return the stored list itself,
        // which is null when only the request id was given.
        return this.mDoubleArgs;
    }

    public List<Integer> getIntArgs() {
        return this.mIntArgs;
    }

    public List<String> getStringArgs() {
        return this.mStringArgs;
    }

    public IotRunCmdResult(int requestId, int cmdResult, List<Integer> intArgs, List<Double> doubleArgs, List<String> stringArgs, List<String> byteStringArgs) {
        this(requestId);
        this.mIntArgs = intArgs;
        this.mDoubleArgs = doubleArgs;
        this.mStringArgs = stringArgs;
        this.mByteStringArgs = byteStringArgs;
        this.mCmdResult = cmdResult;
    }
}
