/*
 * Maps the numeric command codes used for device control and queries to named constants. Many
 * codes are shared by a control constant and a query constant. For such pairs,
 * getSupportControlCmd takes a controlMode beside the code and hands the pair to sortSupportCmd to
 * pick one, while codes with a single constant come back directly. Lookup walks an if-else chain,
 * so the first branch whose code matches wins, and an unknown or null code yields null.
 */
package com.velravik.video.sdk.platform.device.superdevice;

public enum SupportControlCmd {
    /**
     * Codes from here to OBTAIN_CONNECT_MODE each appear once, so the lookup returns them without
     * consulting controlMode.
     */
    OBTAIN_POWER_SITUATION("601001"),//获取供电状况
    OBTAIN_CURRENT_POWER("601002"),//获取瞬时功率
    OBTAIN_POWER_AVAILABLE_TIME("601003"),//获取剩余电量可用时长
    OBTAIN_TOTAL_POWER("601004"),//获取当前总用电量
    OBTAIN_WIFI_STRENGTH("601005"),//获取 WIFI 信号强度
    OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE("601006"),//向Hub请求获取在线状态----------(入参)
    OBTAIN_RELATION_FROM_CENTER_DEVICE("601007"),//向Hub请求获取联动关系----------(入参)
    OBTAIN_FAULT_CODE("903920"),//获取故障码
    OBTAIN_CONNECT_MODE("601008"),//获取联网方式
    SET_DEVICE_TIME("602001"),//设置时间（年月日时分秒）
    SET_DEVICE_TIME_ZONE("602002"),//设备设置时区
    SET_TIME_SEASON("602005"),//设置夏令时
    OBTAIN_NIGHT_MODE("602007"),//获取夜间模式
    /**
     * Shares its code with the constant above. The lookup separates the two only by controlMode,
     * as it does for every control and obtain pair sharing a code below.
     */
    CONTROL_NIGHT_MODE("602007"),//控制夜间模式
    OBTAIN_NIGHT_MODE_TIME("602008"),//获取定时夜间模式
    CONTROL_NIGHT_MODE_TIME("602008"),//设置定时夜间模式
    OBTAIN_NIGHT_MODE_FREQUENCY("602009"),//查询定时夜间模式工作频次
    CONTROL_NIGHT_MODE_FREQUENCY("602009"),//设置定时夜间模式工作频次

    /**
     * The code 601014 sits apart from the other 6010xx codes but is still unique and is returned
     * directly.
     */
    OBTAIN_SN("601014"),//获取序列号

    OBTAIN_INDOOR_TEMPERATURE("903901"),//获取室内温湿度
    OBTAIN_OUTDOOR_TEMPERATURE("903902"),
    OBTAIN_AIR_QUALITY("903904"),
    OBTAIN_AIR_CONDITION_POWER("903905"),
    CONTROL_TEMPERATURE_CONTROLLER_SWITCH("903801"),//执行开关机命令
    OBTAIN_TEMPERATURE_CONTROLLER_SWITCH("903801"),//获取开关机命令
    CONTROL_MODE_SELECTION("903802"),//控制模式选择
    OBTAIN_MODE_SELECTION("903802"),//获取模式选择

    TIME_FUNCTION("903803"),//定时功能
    CONTROL_WIND_SPEED("903804"),//控制风速
    OBTAIN_WIND_SPEED("903804"),//获取风速

    CONTROL_TEMPERATURE("903805"),//控制温度
    OBTAIN_TEMPERATURE("903805"),//获取温度

    /**
     * The codes from SCREEN_DISPLAY to OBTAIN_FAN_STATE each belong to one constant and ignore
     * controlMode on lookup.
     */
    SCREEN_DISPLAY("903806"),
    CONTROL_TEMPERATURE_MODE("903807"),
    SET_LOW_PROTECT_TEMPERATURE("903808"),
    SET_HIGH_PROTECT_TEMPERATURE("903809"),
    CONTROL_LOCK_MODE("903810"),
    OBTAIN_VALVE_STATE("903906"),//节八路阀门查询指令
    OBTAIN_MODE_WORK_STATE("903907"),//模式工作状态查询指令
    OBTAIN_FAN_STATE("903908"),//风机工作状态查询指令
    OBTAIN_HUMIDITY("801301"),//获取湿度
    OBTAIN_TEMPERATURE_UNIT("903812"),//获取温度单位
    CONTROL_TEMPERATURE_UNIT("903812"),//控制温度单位
    CONTROL_AUTOMODE_TEMPERATURE("903811"),//设置自动模式温度
    OBTAIN_AUTOMODE_TEMPERATURE("903811"),//获取自动模式温度
    CONTROL_SCENE_MODE("903817"),//设置场景模式
    OBTAIN_SCENE_MODE("903817"),//获取场景模式
    CONTROL_TEMPERATURE_DEFINITE_TIME("903818"),//条件判断温度定时控制

    /**
     * The light, socket and curtain timer and motor codes have one constant each and are returned
     * directly; only the curtain state code is split by controlMode.
     */
    CONTROL_SMART_LIGHT_SWITCH("903501"),//执行开关机命令
    CONTROL_SMART_LIGHT_BRIGHTNESS("903502"),//控制亮度
    CONTROL_SMART_LIGHT_COLORS("903503"),//控制颜色
    CONTROL_SMART_LIGHT_DEFINITE_TIME("903507"),//条件判断定时控制

    CONTROL_ON_OFF("801001"),//开关控制
    CONTROL_SMARTSOCKET_DEFINITE_TIME("801002"),

    CONTROL_CURTAIN_STATE("904001"),//控制状态
    OBTAIN_CURTAIN_STATE("904001"),//获取状态
    CONTROL_MOTOR_INIT("904002"),//主动工装
    CONTROL_SMARTCURTAIN_DEFINITE_TIME("904003"),//条件判断定时控制

    CONTROL_SWITCH_STATE("802001"),//控制开关

    OBTAIN_SWITCH_STATE("802001"),//获取开关

    /**
     * Pairing state and alert mode share codes with their control twins and are split by
     * controlMode, while DELETE_SUB_DEVICE has its own code.
     */
    OBTAIN_MAKE_PAIR_STATE("904501"),//获取配对状态
    CONTROL_MAKE_PAIR("904501"),//控制配对模式或退出配对

    DELETE_SUB_DEVICE("904502"),//删除子设备

    OBTAIN_ALERT_MODE("904503"),//获取告警模式
    CONTROL_ALERT_MODE("904503"),//控制告警模式

    /**
     * These sensor reading codes each resolve to a single constant regardless of controlMode.
     */
    OBTAIN_SENSER_HUMIDITY("801301"),//获取湿度
    OBTAIN_SENSER_TEMPERATURE("801701"),//获取温度
    OBTAIN_SENSER_AIR_QUALITY("801901");//获取空气质量

    /**
     * The code string is compared with String.equals in the lookup, so it must match the incoming
     * text exactly; the lookup never reads the enum name.
     */
    private String cmd;

    SupportControlCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Example: code 903805 with controlMode 1 returns CONTROL_TEMPERATURE, and with controlMode 0
     * returns OBTAIN_TEMPERATURE. Code 903806 returns SCREEN_DISPLAY whatever the mode, and 999999
     * returns null. A constant added with a new code also needs a branch here, or its code
     * resolves to null.
     */
    public static SupportControlCmd getSupportControlCmd(int controlMode, String cmd) {
        // Each test calls equals on the constant's own code, so a null cmd makes every test false
        // and falls through to null instead of throwing.
        if (OBTAIN_POWER_SITUATION.cmd.equals(cmd)) {
            return OBTAIN_POWER_SITUATION;
        } else if (OBTAIN_CURRENT_POWER.cmd.equals(cmd)) {
            return OBTAIN_CURRENT_POWER;
        } else if (OBTAIN_POWER_AVAILABLE_TIME.cmd.equals(cmd)) {
            return OBTAIN_POWER_AVAILABLE_TIME;
        } else if (OBTAIN_TOTAL_POWER.cmd.equals(cmd)) {
            return OBTAIN_TOTAL_POWER;
        } else if (OBTAIN_WIFI_STRENGTH.cmd.equals(cmd)) {
            return OBTAIN_WIFI_STRENGTH;
        } else if (OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE.cmd.equals(cmd)) {
            return OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE;
        } else if (OBTAIN_RELATION_FROM_CENTER_DEVICE.cmd.equals(cmd)) {
            return OBTAIN_RELATION_FROM_CENTER_DEVICE;
        } else if (OBTAIN_INDOOR_TEMPERATURE.cmd.equals(cmd)) {
            return OBTAIN_INDOOR_TEMPERATURE;
        } else if (OBTAIN_OUTDOOR_TEMPERATURE.cmd.equals(cmd)) {
            return OBTAIN_OUTDOOR_TEMPERATURE;
        } else if (OBTAIN_AIR_QUALITY.cmd.equals(cmd)) {
            return OBTAIN_AIR_QUALITY;
        } else if (OBTAIN_AIR_CONDITION_POWER.cmd.equals(cmd)) {
            return OBTAIN_AIR_CONDITION_POWER;
        } else if (OBTAIN_FAULT_CODE.cmd.equals(cmd)) {
            return OBTAIN_FAULT_CODE;
        } else if (OBTAIN_CONNECT_MODE.cmd.equals(cmd)) {
            return OBTAIN_CONNECT_MODE;
        } else if (SET_DEVICE_TIME.cmd.equals(cmd)) {
            return SET_DEVICE_TIME;
        } else if (SET_DEVICE_TIME_ZONE.cmd.equals(cmd)) {
            return SET_DEVICE_TIME_ZONE;
        } else if (CONTROL_TEMPERATURE_CONTROLLER_SWITCH.cmd.equals(cmd) || OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_TEMPERATURE_CONTROLLER_SWITCH, OBTAIN_TEMPERATURE_CONTROLLER_SWITCH);
        } else if (CONTROL_MODE_SELECTION.cmd.equals(cmd) || OBTAIN_MODE_SELECTION.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_MODE_SELECTION, OBTAIN_MODE_SELECTION);
        } else if (TIME_FUNCTION.cmd.equals(cmd)) {
            return TIME_FUNCTION;
        } else if (CONTROL_WIND_SPEED.cmd.equals(cmd) || OBTAIN_WIND_SPEED.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_WIND_SPEED, OBTAIN_WIND_SPEED);
        } else if (CONTROL_TEMPERATURE.cmd.equals(cmd) || OBTAIN_TEMPERATURE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_TEMPERATURE, OBTAIN_TEMPERATURE);
        } else if (SCREEN_DISPLAY.cmd.equals(cmd)) {
            return SCREEN_DISPLAY;
        } else if (CONTROL_TEMPERATURE_MODE.cmd.equals(cmd)) {
            return CONTROL_TEMPERATURE_MODE;
        } else if (SET_TIME_SEASON.cmd.equals(cmd)) {
            return SET_TIME_SEASON;
        } else if (SET_LOW_PROTECT_TEMPERATURE.cmd.equals(cmd)) {
            return SET_LOW_PROTECT_TEMPERATURE;
        } else if (SET_HIGH_PROTECT_TEMPERATURE.cmd.equals(cmd)) {
            return SET_HIGH_PROTECT_TEMPERATURE;
        } else if (CONTROL_LOCK_MODE.cmd.equals(cmd)) {
            return CONTROL_LOCK_MODE;
        } else if (OBTAIN_VALVE_STATE.cmd.equals(cmd)) {
            return OBTAIN_VALVE_STATE;
        } else if (OBTAIN_MODE_WORK_STATE.cmd.equals(cmd)) {
            return OBTAIN_MODE_WORK_STATE;
        } else if (OBTAIN_FAN_STATE.cmd.equals(cmd)) {
            return OBTAIN_FAN_STATE;
        } else if (CONTROL_SMART_LIGHT_BRIGHTNESS.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_BRIGHTNESS;
        } else if (CONTROL_SMART_LIGHT_SWITCH.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_SWITCH;
        } else if (CONTROL_SMART_LIGHT_COLORS.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_COLORS;
        } else if (CONTROL_TEMPERATURE_UNIT.cmd.equals(cmd) || OBTAIN_TEMPERATURE_UNIT.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_TEMPERATURE_UNIT, OBTAIN_TEMPERATURE_UNIT);
        } else if (CONTROL_ON_OFF.cmd.equals(cmd)) {
            return CONTROL_ON_OFF;
        } else if (CONTROL_SMARTSOCKET_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_SMARTSOCKET_DEFINITE_TIME;
        } else if (CONTROL_MOTOR_INIT.cmd.equals(cmd)) {
            return CONTROL_MOTOR_INIT;
        } else if (CONTROL_CURTAIN_STATE.cmd.equals(cmd) || OBTAIN_CURTAIN_STATE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_CURTAIN_STATE, OBTAIN_CURTAIN_STATE);
        } else if (CONTROL_SMARTCURTAIN_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_SMARTCURTAIN_DEFINITE_TIME;
        } else if (CONTROL_SMART_LIGHT_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_DEFINITE_TIME;
        } else if (CONTROL_TEMPERATURE_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_TEMPERATURE_DEFINITE_TIME;
        } else if (CONTROL_AUTOMODE_TEMPERATURE.cmd.equals(cmd) || OBTAIN_AUTOMODE_TEMPERATURE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_AUTOMODE_TEMPERATURE, OBTAIN_AUTOMODE_TEMPERATURE);
        } else if (CONTROL_SCENE_MODE.cmd.equals(cmd) || OBTAIN_SCENE_MODE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_SCENE_MODE, OBTAIN_SCENE_MODE);
        } else if (CONTROL_SWITCH_STATE.cmd.equals(cmd) || OBTAIN_SWITCH_STATE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_SWITCH_STATE, OBTAIN_SWITCH_STATE);
        } else if (OBTAIN_MAKE_PAIR_STATE.cmd.equals(cmd) || CONTROL_MAKE_PAIR.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_MAKE_PAIR, OBTAIN_MAKE_PAIR_STATE);
        } else if (OBTAIN_SENSER_HUMIDITY.cmd.equals(cmd)) {
            return OBTAIN_SENSER_HUMIDITY;
        } else if (OBTAIN_SENSER_TEMPERATURE.cmd.equals(cmd)) {
            return OBTAIN_SENSER_TEMPERATURE;
        } else if (OBTAIN_SENSER_AIR_QUALITY.cmd.equals(cmd)) {
            return OBTAIN_SENSER_AIR_QUALITY;
        } else if (OBTAIN_NIGHT_MODE.cmd.equals(cmd) || CONTROL_NIGHT_MODE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_NIGHT_MODE, OBTAIN_NIGHT_MODE);
        } else if (OBTAIN_NIGHT_MODE_TIME.cmd.equals(cmd) || CONTROL_NIGHT_MODE_TIME.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_NIGHT_MODE_TIME, OBTAIN_NIGHT_MODE_TIME);
        } else if (OBTAIN_NIGHT_MODE_FREQUENCY.cmd.equals(cmd) || CONTROL_NIGHT_MODE_FREQUENCY.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_NIGHT_MODE_FREQUENCY, OBTAIN_NIGHT_MODE_FREQUENCY);
        } else if (OBTAIN_ALERT_MODE.cmd.equals(cmd) || CONTROL_ALERT_MODE.cmd.equals(cmd)) {
            return sortSupportCmd(controlMode, CONTROL_ALERT_MODE, OBTAIN_ALERT_MODE);
        } else if (OBTAIN_SN.cmd.equals(cmd)) {
            return OBTAIN_SN;
        } else if (DELETE_SUB_DEVICE.cmd.equals(cmd)) {
            return DELETE_SUB_DEVICE;
        }
        // Reached for any code that no branch matches, including null, so callers get null rather
        // than an exception.
        return null;
    }

    /**
     * For pairs this returns the shared code, so CONTROL_TEMPERATURE and OBTAIN_TEMPERATURE both
     * give 903805.
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * The mode test picks by position, so callers must pass the control constant first. For
     * example, mode 2 or -1 still returns the second argument.
     */
    private static SupportControlCmd sortSupportCmd(int controlMode, SupportControlCmd ctrlCmd, SupportControlCmd obtainCmd) {
        // mode 1 selects the control command, anything else the obtain command
        if (controlMode == 1) {
            return ctrlCmd;
        } else {
            return obtainCmd;
        }
    }
}
