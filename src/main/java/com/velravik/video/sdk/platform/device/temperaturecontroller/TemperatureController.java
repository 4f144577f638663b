/*
 * Drives a thermostat sub-device through the platform session. Control methods send one command
 * with an integer or double argument list through iotRunCmdV4, addressed by hub id and sub id.
 * Obtain methods read the last reported value for a command code through getDeviceReportDataV4,
 * addressed by device id. Each call builds an anonymous PlatformResultHandler that turns the raw
 * IotRunCmdResult or GetDeviceReportDataResult into a command-specific result for the caller's
 * handler, which may be null. Overloads that take a DeviceCmd check the value with PlatfromArgUtil
 * first and then delegate to the plain overload.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.AirQuality;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ScreenDisplay;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlLockModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlScreenDisplayResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainAirConditionPowerResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainAirQualiteResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainFanStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainHighProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainHumidityResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainLockModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainLowProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeWorkStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainOutdoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainScreenDisplayResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTimeFunctionResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainValveStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.SelectModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.SetHighProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.SetLowProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.TimeFunctionResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 温控器
 */

public class TemperatureController extends HubDevice {

    /**
     * Java serialization compares this id when reading an instance back, so changing it makes
     * previously serialized TemperatureController objects unreadable.
     */
    private static final long serialVersionUID = -5380456705569486333L;

    /**
     * 控制温控器空调工作模式(自动模式)
     *
     * @param requestId requestId
     * @param first     第一个温度，作为第二个参数发送
     * @param second    第二个温度，作为第一个参数发送
     * @param handler   请求结果处理器
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlAutoModeTemperature(final int requestId, final double first, final double second, final PlatformResultHandler handler) {
        // The adapter is built before sending so the session has somewhere to deliver the outcome.
        // If handler is null the command is still sent, but every callback below drops its result.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Relies on the session delivering an IotRunCmdResult for a run-command request. A
                // null reply is handled in the else branch rather than dereferenced.
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {

                        // Both temperatures stay 0 unless the reply echoes at least two doubles. A
                        // short or missing echo therefore yields a result of (0, 0), never one
                        // with only one value filled.
                        double firstTemperature = 0;
                        double secondTemperature = 0;

                        List<Double> doubleDatas = iotRunCmdResult.getDoubleArgs();
                        if (doubleDatas != null && doubleDatas.size() >= 2) {
                            // The reply lists values in wire order, which is the reverse of the
                            // caller's order. Sending first=26 and second=18 puts [18.0, 26.0] on
                            // the wire, and an echo of that list gives firstTemperature=18 and
                            // secondTemperature=26.
                            firstTemperature = doubleDatas.get(0);
                            secondTemperature = doubleDatas.get(1);
                        }
                        // Passing the pair swapped restores caller order. With the echo above, the
                        // result receives (26, 18), matching the first and second that were passed
                        // in. The request id is read from the reply, not from the captured
                        // parameter.
                        handler.onSuccess(new ControlAutoModeTemperatureResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), secondTemperature, firstTemperature));
                    } else {
                        // A null reply is still reported as success, but the result carries only
                        // the captured request id and no temperatures.
                        handler.onSuccess(new ControlAutoModeTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The request id comes from the failure response object. By contrast,
                    // onCommandExecFailure below reports the captured requestId.
                    handler.onOtherFailure(new ControlAutoModeTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // The device error code is forwarded unchanged, and the result wraps only the
                    // original request id.
                    handler.onCommandExecFailure(new ControlAutoModeTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Order matters here: second is added before first, so the device receives the caller's
        // second temperature as its first argument. obtainAutoModeTemperature undoes the same swap
        // when reading back.
        List<Double> argsValue = new ArrayList<>();
        argsValue.add(second);
        argsValue.add(first);
        // The double list fills the second list slot, and the integer slot and the last two slots
        // stay null. The boolean from the session call is returned as-is, while the command's real
        // outcome arrives later through the adapter.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_AUTOMODE_TEMPERATURE.getCmd(), getSubId(),
                null, argsValue, null, null, platformResultHandler);
    }

    /**
     * 控制锁模式
     *
     * @param lockMode lockMode
     * @param handler  handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlLockMode(final int requestId, final LockMode lockMode, final PlatformResultHandler handler) {

        // A null mode is rejected before any adapter is built or request is sent. The handler, if
        // present, gets onOtherFailure with a ParameterException and a result holding only the
        // request id, and the method returns false.
        if (lockMode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlLockModeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Turns the run-command echo into a ControlLockModeResult that carries the mode code the
        // device reported back.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Same contract as the other run-command adapters: a cast to IotRunCmdResult, with
                // a null reply still counted as success.
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Starts from the UNLOCK code, so an echo without integer arguments
                        // reports the unlocked code instead of failing.
                        int mode = LockMode.UNLOCK.getMode();

                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Only the first integer of the echo is used, and any extra values are
                            // ignored.
                            mode = intArgs.get(0);
                        }
                        // Both the request id and the command result come from the reply, paired
                        // with the echoed or default mode.
                        handler.onSuccess(new ControlLockModeResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlLockModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The request id is taken from the failure response rather than from the
                    // captured parameter.
                    handler.onOtherFailure(new ControlLockModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Command-execution failures report the captured requestId together with the
                    // device's error code.
                    handler.onCommandExecFailure(new ControlLockModeResult(requestId), errorCode);
                }
            }
        };
        // The lock mode travels as a one-element integer list, such as [lockMode.getMode()], and
        // the double slot stays null.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(lockMode.getMode());
        // Sent to the hub with this device's sub id under CONTROL_LOCK_MODE. obtainLockMode reads
        // the state back under the same code, so changing the constant affects both methods.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_LOCK_MODE.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制情景模式
     *
     * @param mode    情景模式
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlSceneMode(final int requestId, final SceneMode mode, final PlatformResultHandler handler) {
        // A null scene mode fails fast: a ParameterException goes to the handler if one is given,
        // and false is returned without contacting the session.
        if (mode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlSceneModeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter that reports the scene mode echoed by the device inside a
        // ControlSceneModeResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {

                        // This local mode shadows the SceneMode parameter, so the result carries
                        // the echoed code, or the EXIT_SCENE code when the echo has no integers,
                        // and never the value that was sent.
                        int mode = SceneMode.EXIT_SCENE.getMode();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Takes element 0 only. An echo of [3, 7], for example, reports mode
                            // 3.
                            mode = intArgs.get(0);
                        }
                        // The reply's own request id and command result are passed through next to
                        // the mode.
                        handler.onSuccess(new ControlSceneModeResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlSceneModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Transport or other failures carry the request id found on the failure
                    // response.
                    handler.onOtherFailure(new ControlSceneModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures reuse the captured requestId, so callers can match them
                    // to their call even though the result object has no other data.
                    handler.onCommandExecFailure(new ControlSceneModeResult(requestId), errorCode);
                }
            }
        };
        // The scene mode code is the only integer argument sent.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(mode.getMode());
        // Uses the CONTROL_SCENE_MODE code, which obtainSceneMode also reads under.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SCENE_MODE.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制空调屏显
     *
     * @param mode    屏显状态
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlScreenDisplay(final int requestId, final ScreenDisplay mode, final PlatformResultHandler handler) {

        // Null screen state is rejected up front with a ParameterException and a false return, and
        // no request is sent.
        if (mode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlScreenDisplayResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter mapping the run-command echo to a ControlScreenDisplayResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // ScreenDisplay exposes its code through getValue rather than getMode.
                        // DISPLAY is the fallback when the echo carries no integer arguments.
                        int mode = ScreenDisplay.DISPLAY.getValue();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // This local mode shadows the ScreenDisplay parameter, so the value
                            // reported comes from the echo or the fallback.
                            mode = intArgs.get(0);
                        }
                        // Request id and command result come from the reply, not from the captured
                        // parameter.
                        handler.onSuccess(new ControlScreenDisplayResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlScreenDisplayResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The failure result's id is read from the response object passed in.
                    handler.onOtherFailure(new ControlScreenDisplayResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // The error code is passed through, and the result holds the captured request
                    // id only.
                    handler.onCommandExecFailure(new ControlScreenDisplayResult(requestId), errorCode);
                }
            }
        };
        // The screen state goes out as a single integer built from mode.getValue().
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(mode.getValue());
        // Sent under the SCREEN_DISPLAY code. obtainScreenDisplay reads under the same code, so
        // the two share a constant.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.SCREEN_DISPLAY.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制温控器开关
     *
     * @param switch1 switch1
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlSwitch(final int requestId, final Switch switch1, final DeviceCmdInfo.DeviceCmd cmd, final PlatformResultHandler handler) {
        // The id-only result is made once so that the null check and the legality check both
        // report through the same object.
        final ControlTemperatureControllerSwitchResult controlResult = new ControlTemperatureControllerSwitchResult(requestId);

        // Both switch1 and cmd are required. Either one null goes through
        // PlatfromArgUtil.handleOtherFailure with a ParameterException and returns false without
        // sending anything.
        if (switch1 == null || cmd == null) {
            PlatfromArgUtil.handleOtherFailure(handler, controlResult, new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        // The check receives the command code, the caller's DeviceCmd, and the switch's numeric
        // state. Only when it returns true is the command sent through the three-argument
        // controlSwitch, whose own null test then already passes.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH, cmd, switch1.getState(),
                controlResult, handler)) {
            return this.controlSwitch(requestId, switch1, handler);
        }
        // A value the check rejects returns false and sends nothing. This method makes no callback
        // of its own on that path.
        return false;
    }

    /**
     * 控制温度
     *
     * @param temperature temperature
     * @param cmd         cmd
     * @param handler     handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlTemperature(final int requestId, final double temperature, final DeviceCmdInfo.DeviceCmd cmd, final PlatformResultHandler handler) {
        // Shared request-id-only result used for every early failure on this path.
        final ControlTemperatureResult controlResult = new ControlTemperatureResult(requestId);

        // Only cmd is tested for null, because temperature is a primitive double and always has a
        // value.
        if (cmd == null) {
            PlatfromArgUtil.handleOtherFailure(handler, controlResult, new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        // The raw temperature is checked against the CONTROL_TEMPERATURE rules described by cmd.
        // If it passes, the request goes through the three-argument controlTemperature.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_TEMPERATURE, cmd, temperature, controlResult, handler)) {
            return this.controlTemperature(requestId, temperature, handler);
        }
        // Reached only when the legality check rejects the value, and nothing is sent.
        return false;
    }

    /**
     * 控制温度模式
     *
     * @param temperatureMode temperatureMode
     * @param cmd             cmd
     * @param handler         handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlTemperatureMode(final int requestId, final TemperatureMode temperatureMode, final DeviceCmdInfo.DeviceCmd cmd, final PlatformResultHandler handler) {
        // Prepared once so the null and legality checks report with the same id-only result.
        final ControlTemperatureModeResult controlResult = new ControlTemperatureModeResult(requestId);

        // A missing mode or cmd is reported as a ParameterException through PlatfromArgUtil, and
        // false is returned.
        if (temperatureMode == null || cmd == null) {
            PlatfromArgUtil.handleOtherFailure(handler, controlResult, new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        // The mode's integer code, not the enum itself, is what PlatfromArgUtil checks against
        // CONTROL_TEMPERATURE_MODE.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_TEMPERATURE_MODE, cmd, temperatureMode.getMode(),
                controlResult, handler)) {
            // Delegates the actual send to the three-argument overload, which repeats a null check
            // that cannot fail here.
            return this.controlTemperatureMode(requestId, temperatureMode, handler);
        }
        // A rejected mode ends here without a request.
        return false;

    }

    /**
     * 控制温度单位
     *
     * @param unit    温度单位
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlTemperatureUnit(final int requestId, final TemperatureUnit unit, final PlatformResultHandler handler) {
        // Null unit is rejected with a ParameterException to the handler, if there is one, and a
        // false return before any network call.
        if (unit == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlTemperatureUnitResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter that reports the unit code echoed back by the device inside a
        // ControlTemperatureUnitResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {

                        // TemperatureUnit exposes its code through getType. The CENTIGRADE code is
                        // reported when the echo carries no integers.
                        int mode = TemperatureUnit.CENTIGRADE.getType();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Only the first echoed integer is used as the unit code.
                            mode = intArgs.get(0);
                        }
                        // Reply id and command result are combined with the echoed or default
                        // unit.
                        handler.onSuccess(new ControlTemperatureUnitResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlTemperatureUnitResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is taken from the response object rather than the captured
                    // parameter.
                    handler.onOtherFailure(new ControlTemperatureUnitResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures pass the device error code together with the captured
                    // request id.
                    handler.onCommandExecFailure(new ControlTemperatureUnitResult(requestId), errorCode);
                }
            }
        };
        // The unit is sent as a single integer from unit.getType().
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(unit.getType());
        // Sent under CONTROL_TEMPERATURE_UNIT. The read side, obtainTemperatureUnit, uses the
        // separate OBTAIN_TEMPERATURE_UNIT code.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE_UNIT.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制风速
     *
     * @param speed   speed
     * @param cmd     cmd
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlWindSpeed(final int requestId, final WindSpeed speed, final DeviceCmdInfo.DeviceCmd cmd, final PlatformResultHandler handler) {
        // Built before validation so both failure paths hand the same id-only result to
        // PlatfromArgUtil.
        final ControlWindSpeedResult controlResult = new ControlWindSpeedResult(requestId);

        // Either a null speed or a null cmd ends the call with a ParameterException and a false
        // return.
        if (speed == null || cmd == null) {
            PlatfromArgUtil.handleOtherFailure(handler, controlResult, new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        // The speed's integer value from getValue is what gets checked against the
        // CONTROL_WIND_SPEED rules in cmd.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_WIND_SPEED, cmd, speed.getValue(),
                controlResult, handler)) {
            // On a legal value, the three-argument controlWindSpeed builds the adapter and sends
            // the command.
            return this.controlWindSpeed(requestId, speed, handler);
        }
        // A rejected speed returns false and sends no request.
        return false;
    }

    /**
     * 获取空调电源
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainAirConditionPower(final int requestId, final PlatformResultHandler handler) {
        // Reads the last reported power value rather than commanding the device, so the adapter
        // expects a GetDeviceReportDataResult instead of a run-command echo.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Relies on the session delivering a GetDeviceReportDataResult for report reads. A
                // null one still produces a success callback further down.
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Power is read from the integer data list. Any double data in the report
                        // is ignored here.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        // No reported data is not treated as an error: the handler gets onSuccess
                        // with a result holding only the captured request id, and the early return
                        // skips element access.
                        if (intDatas == null || intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainAirConditionPowerResult(requestId));
                            return;
                        }

                        // The success path uses the report's own request id and its first integer.
                        // A report of [1, 0], for example, yields power 1.
                        handler.onSuccess(new ObtainAirConditionPowerResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        // A null report is likewise turned into an id-only success result.
                        handler.onSuccess(new ObtainAirConditionPowerResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The failure result takes its id from the response object.
                    handler.onOtherFailure(new ObtainAirConditionPowerResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures report the captured request id with the error code.
                    handler.onCommandExecFailure(new ObtainAirConditionPowerResult(requestId), errorCode);
                }
            }
        };

        // Report reads address the device by getDeviceId, not by hub and sub id, and carry no
        // arguments beyond the command code.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_AIR_CONDITION_POWER.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取空调空气质量
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     * {@link com.velravik.video.sdk.platform.device.temperaturecontroller.constant.AirQuality}
     */
    public boolean obtainAirQuality(final int requestId, final PlatformResultHandler handler) {
        // Same report-read pattern as obtainAirConditionPower, except that the first integer is
        // converted into an AirQuality value before delivery.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        // Empty or missing integer data gives an id-only success result, so
                        // AirQuality.getAirQuality is never called without a value.
                        if (intDatas == null || intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainAirQualiteResult(requestId));
                            return;
                        }

                        // The first reported integer goes through AirQuality.getAirQuality. What
                        // an unmatched code maps to is decided by that enum.
                        handler.onSuccess(new ObtainAirQualiteResult(getControlDataResult.getRequestId(),
                                AirQuality.getAirQuality(intDatas.get(0))));
                    } else {
                        handler.onSuccess(new ObtainAirQualiteResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response object.
                    handler.onOtherFailure(new ObtainAirQualiteResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured request id.
                    handler.onCommandExecFailure(new ObtainAirQualiteResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_AIR_QUALITY, which has no matching control method in this class.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_AIR_QUALITY.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取自动模式温度
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainAutoModeTemperature(final int requestId, final PlatformResultHandler handler) {
        // Reads back the pair of automatic-mode temperatures and presents them in the same order
        // that controlAutoModeTemperature takes them.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Both temperatures come from the double data list. Integer data is not
                        // consulted.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        // 需要两个温度值
                        if (doubleDatas == null || doubleDatas.size() < 2) {
                            handler.onSuccess(new ObtainAutoModeTemperatureResult(requestId));
                            return;
                        }

                        // Elements 1 and 0 are passed in that order, undoing the order used on the
                        // wire. A report of [18.0, 26.0] yields (26.0, 18.0), the first and second
                        // that controlAutoModeTemperature would have been given.
                        handler.onSuccess(new ObtainAutoModeTemperatureResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(1), doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainAutoModeTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The failure result's id is taken from the response.
                    handler.onOtherFailure(new ObtainAutoModeTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures wrap the captured request id.
                    handler.onCommandExecFailure(new ObtainAutoModeTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_AUTOMODE_TEMPERATURE, while the setter sends under
        // CONTROL_AUTOMODE_TEMPERATURE.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_AUTOMODE_TEMPERATURE.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取风机状态
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainFanState(final int requestId, final PlatformResultHandler handler) {
        // Report read for the fan state, delivered as the first raw integer without any enum
        // conversion.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Only the integer list is used for this value.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // No data yields a success result with only the captured id.
                            handler.onSuccess(new ObtainFanStateResult(requestId));
                            return;
                        }

                        // The fan state is passed on as the raw first integer, together with the
                        // report's request id.
                        handler.onSuccess(new ObtainFanStateResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainFanStateResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The id comes from the failure response.
                    handler.onOtherFailure(new ObtainFanStateResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured request id plus the error code.
                    handler.onCommandExecFailure(new ObtainFanStateResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_FAN_STATE, addressed by device id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_FAN_STATE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取高保护温度
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainHighProtectTemperature(final int requestId, final PlatformResultHandler handler) {
        // Report read for the high protection temperature, taken from the double data list.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Uses doubles, matching setHighProtectTemperature, which writes this
                        // value as a double argument.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        if (doubleDatas == null || doubleDatas.isEmpty()) {
                            // Missing data produces an id-only success rather than a failure
                            // callback.
                            handler.onSuccess(new ObtainHighProtectTemperatureResult(requestId));
                            return;
                        }

                        // Delivers the first reported double with the report's request id. A
                        // report of [35.5] yields 35.5.
                        handler.onSuccess(new ObtainHighProtectTemperatureResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainHighProtectTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ObtainHighProtectTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failure uses the captured id.
                    handler.onCommandExecFailure(new ObtainHighProtectTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Reads under SET_HIGH_PROTECT_TEMPERATURE, the same code the setter sends, so the
        // reported value is looked up by the setter's command code.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.SET_HIGH_PROTECT_TEMPERATURE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取湿度
     *
     * @param handler handler
     *
     * @return 是否请求成功{@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainHumidity(final int requestId, final PlatformResultHandler handler) {
        // Report read for humidity, delivered as the first reported double.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Humidity is read from the double list, not the integer list.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        if (doubleDatas == null || doubleDatas.isEmpty()) {
                            // Empty or absent data is reported as success with only the captured
                            // id.
                            handler.onSuccess(new ObtainHumidityResult(requestId));
                            return;
                        }

                        // First double and the report's request id. A report of [48.0, 50.0]
                        // yields 48.0.
                        handler.onSuccess(new ObtainHumidityResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainHumidityResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // The id comes from the failure response object.
                    handler.onOtherFailure(new ObtainHumidityResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the device error code.
                    handler.onCommandExecFailure(new ObtainHumidityResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_HUMIDITY by device id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_HUMIDITY.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取室内温度
     *
     * @param handler handler
     *
     * @return 是否请求成功{@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainIndoorTemperature(final int requestId, final PlatformResultHandler handler) {
        // Report read for indoor temperature, taken from the double data list.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Only doubles are consulted for this reading.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        if (doubleDatas == null || doubleDatas.isEmpty()) {
                            // No reported value gives an id-only success result.
                            handler.onSuccess(new ObtainIndoorTemperatureResult(requestId));
                            return;
                        }

                        // The first reported double and the report's request id are delivered.
                        handler.onSuccess(new ObtainIndoorTemperatureResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainIndoorTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is taken from the response.
                    handler.onOtherFailure(new ObtainIndoorTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures carry the captured id.
                    handler.onCommandExecFailure(new ObtainIndoorTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_INDOOR_TEMPERATURE.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取锁模式
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainLockMode(final int requestId, final PlatformResultHandler handler) {
        // Report read for the lock mode, delivered as the raw first integer with no LockMode
        // conversion.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Lock mode is taken from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Missing data yields an id-only success. Unlike controlLockMode, no
                            // UNLOCK default is filled in here.
                            handler.onSuccess(new ObtainLockModeResult(requestId));
                            return;
                        }

                        // Passes the first integer and the report's request id.
                        handler.onSuccess(new ObtainLockModeResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainLockModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response object.
                    handler.onOtherFailure(new ObtainLockModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new ObtainLockModeResult(requestId), errorCode);
                }
            }
        };

        // Reads under CONTROL_LOCK_MODE, the code controlLockMode sends, so both methods depend on
        // that one constant.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_LOCK_MODE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取低保护温度
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainLowProtectTemperature(final int requestId, final PlatformResultHandler handler) {
        // Report read for the low protection temperature, the counterpart of
        // obtainHighProtectTemperature.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Uses doubles, matching the double argument written by
                        // setLowProtectTemperature.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        if (doubleDatas == null || doubleDatas.isEmpty()) {
                            // No reported value gives an id-only success result.
                            handler.onSuccess(new ObtainLowProtectTemperatureResult(requestId));
                            return;
                        }

                        // Delivers the first double with the report's request id.
                        handler.onSuccess(new ObtainLowProtectTemperatureResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainLowProtectTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ObtainLowProtectTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id plus error code.
                    handler.onCommandExecFailure(new ObtainLowProtectTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Reads under SET_LOW_PROTECT_TEMPERATURE, the setter's own command code.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.SET_LOW_PROTECT_TEMPERATURE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取模式状态
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainMode(final int requestId, final PlatformResultHandler handler) {
        // Report read for the selected working mode, delivered as a raw integer.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Mode is read from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Missing data is reported as an id-only success. No Mode.AUTO default
                            // is applied, unlike selectMode's echo handling.
                            handler.onSuccess(new ObtainModeResult(requestId));
                            return;
                        }

                        // Passes the first integer with the report's request id.
                        handler.onSuccess(new ObtainModeResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new ObtainModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures carry the captured id.
                    handler.onCommandExecFailure(new ObtainModeResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_MODE_SELECTION, while selectMode sends under CONTROL_MODE_SELECTION.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_MODE_SELECTION.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取工作状态
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainModeWorkState(final int requestId, final PlatformResultHandler handler) {
        // Report read for the mode's working state, delivered as the raw first integer.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The working state is taken from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Empty data yields a success with only the captured id.
                            handler.onSuccess(new ObtainModeWorkStateResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainModeWorkStateResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainModeWorkStateResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response object.
                    handler.onOtherFailure(new ObtainModeWorkStateResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new ObtainModeWorkStateResult(requestId), errorCode);
                }
            }
        };
        // Read under OBTAIN_MODE_WORK_STATE, which has no setter in this class.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_MODE_WORK_STATE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取室外温度
     *
     * @param handler handler
     *
     * @return 是否请求成功{@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainOutdoorTemperature(final int requestId, final PlatformResultHandler handler) {
        // Report read for outdoor temperature, taken from the double data list.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Only doubles are used for this reading.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        if (doubleDatas == null || doubleDatas.isEmpty()) {
                            // No data results in an id-only success callback.
                            handler.onSuccess(new ObtainOutdoorTemperatureResult(requestId));
                            return;
                        }

                        // Delivers the first double with the report's request id.
                        handler.onSuccess(new ObtainOutdoorTemperatureResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainOutdoorTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new ObtainOutdoorTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new ObtainOutdoorTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_OUTDOOR_TEMPERATURE by device id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_OUTDOOR_TEMPERATURE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取情景模式
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainSceneMode(final int requestId, final PlatformResultHandler handler) {
        // Report read for the scene mode, delivered as a raw integer rather than a SceneMode.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Scene mode is taken from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Missing data gives an id-only success. The EXIT_SCENE default used
                            // by controlSceneMode is not applied here.
                            handler.onSuccess(new ObtainSceneModeResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainSceneModeResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainSceneModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ObtainSceneModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new ObtainSceneModeResult(requestId), errorCode);
                }
            }
        };

        // Reads under CONTROL_SCENE_MODE, the same code controlSceneMode sends.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_SCENE_MODE.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取空调屏显状态
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainScreenDisplay(final int requestId, final PlatformResultHandler handler) {
        // Report read for the screen display state, delivered as a raw integer.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The display state comes from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // No data yields an id-only success result.
                            handler.onSuccess(new ObtainScreenDisplayResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainScreenDisplayResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainScreenDisplayResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is taken from the response object.
                    handler.onOtherFailure(new ObtainScreenDisplayResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures carry the captured id.
                    handler.onCommandExecFailure(new ObtainScreenDisplayResult(requestId), errorCode);
                }
            }
        };

        // Reads under SCREEN_DISPLAY, the code controlScreenDisplay also sends.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.SCREEN_DISPLAY.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取温控器开关
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainSwitch(final int requestId, final PlatformResultHandler handler) {
        // Report read for the on/off state, delivered as a raw integer in an
        // ObtainTemperatureControllerSwitchResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The switch state is read from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Missing data is reported as success with only the captured id, with
                            // no Switch.CLOSE default.
                            handler.onSuccess(new ObtainTemperatureControllerSwitchResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainTemperatureControllerSwitchResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainTemperatureControllerSwitchResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new ObtainTemperatureControllerSwitchResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id plus error code.
                    handler.onCommandExecFailure(new ObtainTemperatureControllerSwitchResult(requestId), errorCode);
                }
            }
        };
        // Read under OBTAIN_TEMPERATURE_CONTROLLER_SWITCH, while controlSwitch sends under
        // CONTROL_TEMPERATURE_CONTROLLER_SWITCH.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取温度
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainTemperature(final int requestId, final PlatformResultHandler handler) {
        // Report read for the temperature value, taken from the double data list.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // Only doubles are used here.
                        List<Double> doubleDatas = getControlDataResult.getDoubleDatas();

                        if (doubleDatas == null || doubleDatas.isEmpty()) {
                            // No reported value gives an id-only success.
                            handler.onSuccess(new ObtainTemperatureResult(requestId));
                            return;
                        }

                        // First double and the report's request id.
                        handler.onSuccess(new ObtainTemperatureResult(getControlDataResult.getRequestId(),
                                doubleDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ObtainTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new ObtainTemperatureResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_TEMPERATURE, separate from the CONTROL_TEMPERATURE code used to set
        // it.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取温度模式
     *
     * @param handler handler
     *
     * @return 是否请求成功{@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainTemperatureMode(final int requestId, final PlatformResultHandler handler) {
        // Report read for the temperature mode, delivered as a raw integer.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The mode is taken from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Empty data gives an id-only success. The COMFORTABLE default from
                            // controlTemperatureMode is not applied here.
                            handler.onSuccess(new ObtainTemperatureModeResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainTemperatureModeResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainTemperatureModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response object.
                    handler.onOtherFailure(new ObtainTemperatureModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new ObtainTemperatureModeResult(requestId), errorCode);
                }
            }
        };

        // Reads under CONTROL_TEMPERATURE_MODE, the code the setter sends.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_MODE.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取温度单位
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainTemperatureUnit(final int requestId, final PlatformResultHandler handler) {
        // Report read for the temperature unit, delivered as a raw integer code.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The unit is taken from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // No data yields an id-only success, with no CENTIGRADE default.
                            handler.onSuccess(new ObtainTemperatureUnitResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainTemperatureUnitResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainTemperatureUnitResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ObtainTemperatureUnitResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures carry the captured id.
                    handler.onCommandExecFailure(new ObtainTemperatureUnitResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_TEMPERATURE_UNIT.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_UNIT.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取定时功能状态
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainTimeFunction(final int requestId, final PlatformResultHandler handler) {
        // Report read for the timer function state, delivered as the raw first integer.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The timer value comes from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Missing data yields an id-only success rather than a 0 value.
                            handler.onSuccess(new ObtainTimeFunctionResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainTimeFunctionResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainTimeFunctionResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new ObtainTimeFunctionResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new ObtainTimeFunctionResult(requestId), errorCode);
                }
            }
        };

        // Reads under TIME_FUNCTION, the same code timeFunction sends.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.TIME_FUNCTION.getCmd(),
                platformResultHandler);

    }

    /**
     * 获取阀门状态
     *
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainValveState(final int requestId, final PlatformResultHandler handler) {
        // Report read for the valve state, delivered as a raw integer.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The valve state is read from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // No data gives an id-only success result.
                            handler.onSuccess(new ObtainValveStateResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainValveStateResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainValveStateResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is taken from the response object.
                    handler.onOtherFailure(new ObtainValveStateResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new ObtainValveStateResult(requestId), errorCode);
                }
            }
        };

        // Read under OBTAIN_VALVE_STATE, which has no setter in this class.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_VALVE_STATE.getCmd(),
                platformResultHandler);
    }

    /**
     * 获取风速
     *
     * @param handler  handler
     *
     * @return 是否请求成功{@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean obtainWindSpeed(final int requestId, final PlatformResultHandler handler) {
        // Report read for wind speed, delivered as a raw integer rather than a WindSpeed.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getControlDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getControlDataResult != null) {
                        // The speed is taken from the integer list.
                        List<Integer> intDatas = getControlDataResult.getIntDatas();

                        if (intDatas == null || intDatas.isEmpty()) {
                            // Empty data yields an id-only success, with no WindSpeed.AUTO
                            // default.
                            handler.onSuccess(new ObtainWindSpeedResult(requestId));
                            return;
                        }

                        // First integer and the report's request id.
                        handler.onSuccess(new ObtainWindSpeedResult(getControlDataResult.getRequestId(),
                                intDatas.get(0)));

                    } else {
                        handler.onSuccess(new ObtainWindSpeedResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new ObtainWindSpeedResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id plus error code.
                    handler.onCommandExecFailure(new ObtainWindSpeedResult(requestId), errorCode);
                }
            }
        };
        // Read under OBTAIN_WIND_SPEED, while the setter uses CONTROL_WIND_SPEED.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_WIND_SPEED.getCmd(),
                platformResultHandler);
    }

    /**
     * 控制工作模式
     *
     * @param mode    工作模式
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean selectMode(final int requestId, final Mode mode, final PlatformResultHandler handler) {
        // Null mode fails before sending: ParameterException to the handler, if present, and a
        // false return.
        if (mode == null) {
            if (handler != null) {
                handler.onOtherFailure(new SelectModeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter that reports the echoed working mode inside a SelectModeResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // This local shadows the Mode parameter. The result holds the echoed code,
                        // or the AUTO code when the echo has no integers, rather than what was
                        // sent.
                        int mode = Mode.AUTO.getValue();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Only element 0 of the echo is used.
                            mode = intArgs.get(0);
                        }
                        // Reply request id and command result are combined with the mode.
                        handler.onSuccess(new SelectModeResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new SelectModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response object.
                    handler.onOtherFailure(new SelectModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures carry the captured id.
                    handler.onCommandExecFailure(new SelectModeResult(requestId), errorCode);
                }
            }
        };
        // The mode is sent as the single integer from getValue.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(mode.getValue());
        // Sent under CONTROL_MODE_SELECTION, and obtainMode reads back under
        // OBTAIN_MODE_SELECTION.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_MODE_SELECTION.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);
    }

    /**
     * 设置高保护温度
     *
     * @param temperature temperature
     * @param handler     handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean setHighProtectTemperature(final int requestId, final double temperature, final PlatformResultHandler handler) {
        // Unlike the enum-based setters there is no input check, because temperature is a
        // primitive double. Any value, including NaN, is sent as given.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The run-command echo is expected here, as in the other setters.
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // This local shadows the temperature parameter, so the result reports the
                        // echoed double or 0, not the value passed in.
                        double temperature = 0;

                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        if (doubleArgs != null && doubleArgs.size() > 0) {
                            // Only the first echoed double is used.
                            temperature = doubleArgs.get(0);
                        }
                        // The reply's id and command result are paired with the echoed or zero
                        // temperature.
                        handler.onSuccess(new SetHighProtectTemperatureResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), temperature));
                    } else {
                        handler.onSuccess(new SetHighProtectTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new SetHighProtectTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new SetHighProtectTemperatureResult(requestId), errorCode);
                }
            }
        };
        // The temperature goes out as a one-element double list.
        List<Double> argsValue = new ArrayList<>();
        argsValue.add(temperature);
        // The integer slot is null and the doubles fill the second slot. The
        // SET_HIGH_PROTECT_TEMPERATURE code is shared with obtainHighProtectTemperature.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.SET_HIGH_PROTECT_TEMPERATURE.getCmd(), getSubId(), null,
                argsValue, null, null, platformResultHandler);
    }

    /**
     * 设置低保护温度
     *
     * @param temperature temperature
     * @param handler     handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean setLowProtectTemperature(final int requestId, final double temperature, final PlatformResultHandler handler) {
        // Mirrors setHighProtectTemperature for the low limit, with no range check on the double
        // that is sent.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {

                        // Shadows the temperature parameter, so the reported value is the echoed
                        // double, or 0 when none is echoed.
                        double temperature = 0;
                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        if (doubleArgs != null && doubleArgs.size() > 0) {
                            // The first echoed double wins, and further values are ignored.
                            temperature = doubleArgs.get(0);
                        }
                        // Combines the reply id, its command result and the temperature.
                        handler.onSuccess(new SetLowProtectTemperatureResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), temperature));
                    } else {
                        handler.onSuccess(new SetLowProtectTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is taken from the response object.
                    handler.onOtherFailure(new SetLowProtectTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new SetLowProtectTemperatureResult(requestId), errorCode);
                }
            }
        };
        // One-element double list carrying the requested temperature.
        List<Double> argsValue = new ArrayList<>();
        argsValue.add(temperature);
        // Doubles go in the second list slot under SET_LOW_PROTECT_TEMPERATURE, the code
        // obtainLowProtectTemperature also reads.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.SET_LOW_PROTECT_TEMPERATURE.getCmd(), getSubId(), null,
                argsValue, null, null, platformResultHandler);
    }

    /**
     * 定时功能
     *
     * @param function 定时功能值
     * @param handler  handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean timeFunction(final int requestId, final int function, final PlatformResultHandler handler) {
        // The timer value is a plain int with no enum and no validation, so whatever the caller
        // passes is sent.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Expects a run-command echo, and a null one is still a success.
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to 0 when the echo carries no integer arguments.
                        int value = 0;
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            value = intArgs.get(0);
                        }
                        // The reply id and command result are paired with the echoed or zero
                        // value.
                        handler.onSuccess(new TimeFunctionResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), value));
                    } else {
                        handler.onSuccess(new TimeFunctionResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new TimeFunctionResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures carry the captured id.
                    handler.onCommandExecFailure(new TimeFunctionResult(requestId), errorCode);
                }
            }
        };
        // The function value is the only integer argument.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(function);
        // Sent under TIME_FUNCTION, which obtainTimeFunction also uses for reading.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.TIME_FUNCTION.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制温控器开关
     *
     * @param switch1 switch1
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlSwitch(final int requestId, final Switch switch1, final PlatformResultHandler handler) {
        // Null switch fails early with a ParameterException and a false return. The DeviceCmd
        // overload reaches this method only with a non-null switch.
        if (switch1 == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlTemperatureControllerSwitchResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter that reports the echoed on/off state inside a
        // ControlTemperatureControllerSwitchResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Starts from the CLOSE state code, so an echo without integers reports
                        // the closed code.
                        int mode = Switch.CLOSE.getState();

                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Only the first echoed integer is used.
                            mode = intArgs.get(0);
                        }
                        // Reply request id and command result accompany the state.
                        handler.onSuccess(new ControlTemperatureControllerSwitchResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlTemperatureControllerSwitchResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ControlTemperatureControllerSwitchResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new ControlTemperatureControllerSwitchResult(requestId), errorCode);
                }
            }
        };
        // The switch's numeric state from getState is the single integer argument.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(switch1.getState());
        // Sent under CONTROL_TEMPERATURE_CONTROLLER_SWITCH, the same code the DeviceCmd overload
        // validated against.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd(), getSubId(),
                argsValue, null, null, null, platformResultHandler);

    }

    /**
     * 控制温度
     *
     * @param temperature temperature
     * @param handler     handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlTemperature(final int requestId, final double temperature, final PlatformResultHandler handler) {
        // No check here: the primitive double is sent as given. Only the DeviceCmd overload runs
        // the legality check before delegating.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {

                        // This local shadows the temperature parameter. The result carries the
                        // echoed double, or 0 when the echo has none.
                        double temperature = 0;
                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        if (doubleArgs != null && doubleArgs.size() > 0) {
                            // The first echoed double is used, and the rest are ignored.
                            temperature = doubleArgs.get(0);
                        }
                        // Reply request id and command result are combined with the temperature.
                        handler.onSuccess(new ControlTemperatureResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), temperature));
                    } else {
                        handler.onSuccess(new ControlTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response object.
                    handler.onOtherFailure(new ControlTemperatureResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new ControlTemperatureResult(requestId), errorCode);
                }
            }
        };
        // One-element double list holding the target temperature.
        List<Double> argsValue = new ArrayList<>();
        argsValue.add(temperature);
        // The integer slot is null and the doubles fill the second slot, under
        // CONTROL_TEMPERATURE.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE.getCmd(), getSubId(), null,
                argsValue, null, null, platformResultHandler);

    }

    /**
     * 控制温度模式
     *
     * @param temperatureMode 温度模式
     * @param handler         control handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlTemperatureMode(final int requestId, final TemperatureMode temperatureMode, final PlatformResultHandler handler) {
        // Null mode is rejected with a ParameterException and false. This matters only when called
        // directly, because the DeviceCmd overload checks first.
        if (temperatureMode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlTemperatureModeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter that turns the echo into a ControlTemperatureModeResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // The COMFORTABLE mode code is reported when the echo has no integers.
                        int mode = TemperatureMode.COMFORTABLE.getMode();

                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Only the first echoed integer is used as the mode.
                            mode = intArgs.get(0);
                        }
                        // Reply id and command result are passed with the mode.
                        handler.onSuccess(new ControlTemperatureModeResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlTemperatureModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id is read from the response.
                    handler.onOtherFailure(new ControlTemperatureModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Captured id with the error code.
                    handler.onCommandExecFailure(new ControlTemperatureModeResult(requestId), errorCode);
                }
            }
        };
        // The mode code from getMode is the single integer argument.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(temperatureMode.getMode());
        // Sent under CONTROL_TEMPERATURE_MODE, which obtainTemperatureMode also reads.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE_MODE.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);

    }

    /**
     * 控制风速
     *
     * @param speed   风速
     * @param handler handler
     *
     * @return 是否请求成功 {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
     */
    public boolean controlWindSpeed(final int requestId, final WindSpeed speed, final PlatformResultHandler handler) {
        // Null speed fails before sending. The DeviceCmd overload has already ruled this out when
        // it delegates here.
        if (speed == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlWindSpeedResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Adapter mapping the echo to a ControlWindSpeedResult.
        PlatformResultHandler platformResultHandler = new com.velravik.video.sdk.platform.handler.PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // The AUTO speed code is the fallback when the echo carries no integers.
                        int mode = WindSpeed.AUTO.getValue();

                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // Only element 0 of the echoed integers is used.
                            mode = intArgs.get(0);
                        }
                        // Reply request id and command result are paired with the echoed or
                        // default speed.
                        handler.onSuccess(new ControlWindSpeedResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), mode));
                    } else {
                        handler.onSuccess(new ControlWindSpeedResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // Failure id comes from the response.
                    handler.onOtherFailure(new ControlWindSpeedResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // Execution failures use the captured id.
                    handler.onCommandExecFailure(new ControlWindSpeedResult(requestId), errorCode);
                }
            }
        };
        // The speed's integer value is the only argument sent.
        List<Integer> argsValue = new ArrayList<>();
        argsValue.add(speed.getValue());
        // Sent under CONTROL_WIND_SPEED to the hub with this device's sub id.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_WIND_SPEED.getCmd(), getSubId(), argsValue,
                null, null, null, platformResultHandler);

    }

}
