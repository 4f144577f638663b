/*
 * Turns the raw fields of a device-command reply into typed settings on DeviceCmdInfo and its
 * commands. These are product types from a class code, a socket or switch configuration parsed
 * from JSON, each command's argument type with its int, double or enum range, and the limits other
 * commands put on it. isCtrCmdArgLegal later checks a control value against those stored ranges
 * and reports a ParameterException through the handler. Product types must be set before
 * handleDeviceProductConfigArg runs, because it picks the configuration class from them.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocktProductConfig;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchProductConfig;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the v4 device descriptions (product codes, product configuration, command arguments) and
 * checks control arguments against them.
 */
public class PlatfromArgUtil {

    /** The product types of a comma-separated class code; unknown codes are left out. */
    public static List<ProductType> handleDeviceProductCodeArg(String classCode) {
        // A new list is always returned, empty for a null or empty code, so callers never get
        // null.
        List<ProductType> types = new ArrayList<ProductType>();
        if (TextUtils.isEmpty(classCode)) {
            return types;
        }
        for (String code : classCode.split(",")) {
            // Each code is trimmed before lookup, so "a, b" reads the same as "a,b". A code
            // ProductType does not know returns null and is dropped.
            ProductType type = ProductType.getProductType(code.trim());
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }

    /** Reads the product configuration (JSON) of a socket or switch into the device info. */
    public static void handleDeviceProductConfigArg(DeviceCmdInfo deviceCmdInfo, String productConfig) {
        List<ProductType> types = deviceCmdInfo.getProductType();
        if (TextUtils.isEmpty(productConfig) || types == null) {
            return;
        }
        // A socket is checked before a switch, so a device listing both is parsed as a socket.
        // Other product types leave the configuration unset.
        if (types.contains(ProductType.SMART_SOCKET)) {
            deviceCmdInfo.setProductConfig(Json.get().toObject(productConfig, SmartSocktProductConfig.class));
        } else if (types.contains(ProductType.SMART_SWITCH)) {
            deviceCmdInfo.setProductConfig(Json.get().toObject(productConfig, SmartSwitchProductConfig.class));
        }
    }

    /**
     * Sets the command's argument type and range: {min, max, step} for the ranges, the allowed values
     * for an enum.
     */
    public static void handleDeviceCmdArg(DeviceCmdInfo.DeviceCmd deviceCmd, String argType, List<Double> argValue) {
        DeviceCmdArgType type = DeviceCmdArgType.getType(argType);
        // The type is stored even when it is null, so an unknown type string clears any earlier
        // type.
        deviceCmd.setDeviceCmdArgType(type);
        if (type == null || argValue == null) {
            return;
        }
        switch (type) {
            case INT_RANGE:
                // With fewer than three values no range is set, and inRange then accepts any
                // value. For [0, 100, 5] the range is 0 to 100 in steps of 5.
                if (argValue.size() >= 3) {
                    DeviceCmdInfo.DeviceCmd.IntRange intRange = deviceCmd.new IntRange();
                    intRange.setMinVal(argValue.get(0).longValue());
                    intRange.setMaxVal(argValue.get(1).longValue());
                    intRange.setStepLength(argValue.get(2).longValue());
                    deviceCmd.setIntegerRange(intRange);
                }
                break;
            case DOUBLE_RANGE:
                // Same three-value layout as the int range, kept as doubles.
                if (argValue.size() >= 3) {
                    DeviceCmdInfo.DeviceCmd.DoubleRange doubleRange = deviceCmd.new DoubleRange();
                    doubleRange.setMinVal(argValue.get(0));
                    doubleRange.setMaxVal(argValue.get(1));
                    doubleRange.setStepLength(argValue.get(2));
                    deviceCmd.setDoubleRange(doubleRange);
                }
                break;
            // Every type other than the two ranges lands here. Each value is truncated to an int,
            // so [1.0, 2.7] becomes [1, 2].
            default:
                DeviceCmdInfo.DeviceCmd.EnumRange enumRange = deviceCmd.new EnumRange();
                List<Integer> values = new ArrayList<Integer>();
                for (Double value : argValue) {
                    values.add(value.intValue());
                }
                enumRange.setEnumRangeValue(values);
                deviceCmd.setEnumRange(enumRange);
        }
    }

    /** Sets the limits other commands put on this command's argument. */
    public static void handleDeviceRestrictCmdArg(DeviceCmdInfo.DeviceCmd deviceCmd,
                                                  List<GetDeviceCmdResponse.Restrict> restricts) {
        // The command always gets a list, empty when the reply had no restrictions.
        List<DeviceCmdInfo.DeviceCmd.CmdRestrict> cmdRestricts = new ArrayList<DeviceCmdInfo.DeviceCmd.CmdRestrict>();
        if (restricts != null) {
            for (GetDeviceCmdResponse.Restrict restrict : restricts) {
                DeviceCmdInfo.DeviceCmd.CmdRestrict cmdRestrict = deviceCmd.new CmdRestrict();
                // The limiting command is looked up from the reply's command type and id.
                cmdRestrict.setSupportCmd(SupportControlCmd.getSupportControlCmd(restrict.cmd_type, restrict.cmd_id));
                cmdRestrict.setRestrictArgIndex(restrict.arg_index);
                cmdRestrict.setRestrictArgValue(restrict.arg_value);
                cmdRestrict.setSuportArgValues(restrict.support_values);
                cmdRestricts.add(cmdRestrict);
            }
        }
        deviceCmd.setCmdRestrict(cmdRestricts);
    }

    /**
     * A null handler means the caller wants no failure callback, so the failure is dropped.
     */
    public static void handleOtherFailure(PlatformResultHandler handler, PlatformResult result, HttpException exception) {
        if (handler != null) {
            handler.onOtherFailure(result, exception);
        }
    }

    /**
     * True when cmd is the command expected and the value lies in its range; otherwise the handler
     * hears of a ParameterException and false is returned.
     */
    public static boolean isCtrCmdArgLegal(SupportControlCmd expected, DeviceCmdInfo.DeviceCmd cmd, double value,
                                           PlatformResult result, PlatformResultHandler handler) {
        // The command is compared by identity, so a command that does not match fails before its
        // range is checked.
        boolean legal = cmd.getSupportCmd() == expected && inRange(cmd, value);
        if (!legal) {
            handleOtherFailure(handler, result, new HttpClientException(HttpClientException.ClientException.ParameterException));
        }
        return legal;
    }

    /** The value against the command's range; a command that declares no range takes any value. */
    private static boolean inRange(DeviceCmdInfo.DeviceCmd cmd, double value) {
        DeviceCmdArgType type = cmd.getDeviceCmdArgType();
        // For min 0, max 100, step 5: 15 passes, 17 fails because 17 % 5 is 2, and 15.5 fails
        // because it is not whole. A step of zero or less skips the step test, which also avoids a
        // modulo by zero.
        if (type == DeviceCmdArgType.INT_RANGE && cmd.getIntegerRange() != null) {
            DeviceCmdInfo.DeviceCmd.IntRange range = cmd.getIntegerRange();
            return value == Math.rint(value) && value >= range.getMinVal() && value <= range.getMaxVal()
                    && (range.getStepLength() <= 0 || ((long) value - range.getMinVal()) % range.getStepLength() == 0);
        }
        if (type == DeviceCmdArgType.DOUBLE_RANGE && cmd.getDoubleRange() != null) {
            // Double ranges check only the bounds, never the step.
            return value >= cmd.getDoubleRange().getMinVal() && value <= cmd.getDoubleRange().getMaxVal();
        }
        if (type == DeviceCmdArgType.ENUM_RANGE && cmd.getEnumRange() != null) {
            List<Integer> values = cmd.getEnumRange().getEnumRangeValue();
            // The value must be whole, so 2.5 fails even when 2 is allowed. A missing value list
            // rejects every value.
            return values != null && value == Math.rint(value) && values.contains((int) value);
        }
        // Any other type, or a range left unset, accepts the value.
        return true;
    }
}
