/*
 * Sends commands to a networked device and reads its reports: night-vision control, power and
 * Wi-Fi readings, and clock, season and time-zone settings. Every call goes asynchronously through
 * the shared Session singleton. The control and set methods, plus customCmd and obtainSN, call
 * iotRunCmdV4; the other obtain methods call getDeviceReportDataV4 with a command code from
 * SupportControlCmd. Each method installs an anonymous PlatformResultHandler that turns the
 * generic platform result into a typed result object and passes it to the caller's handler, which
 * may be null. Only the three night-vision control methods route through getHubId and getSubId;
 * the rest address the device id directly.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;
import com.velravik.video.sdk.platform.device.superdevice.constant.PowerSituation;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;
import com.velravik.video.sdk.platform.device.superdevice.result.ControlNightModeFrequencyResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ControlNightModeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ControlNightModeTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainConnectModeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainCurrentPowerResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainNightModeFrequencyResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainNightModeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainNightModeTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainPowerAvailableTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainPowerSituationResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainSNResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTimeSeasonResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTimeZoneResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTotalPowerResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeSeasonResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeZoneResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWifiStrengthResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only command and query methods to Device, and no instance fields. Every public command
 * method returns the boolean from the Session call it makes. The three that check arguments return
 * false without sending anything when the check fails.
 */
public class SuperDevice extends Device {

    /**
     * A fixed serial version keeps the serialized form of this class stable across rebuilds;
     * changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2552575765432083147L;

    /**
     * 控制夜视频闪次数
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param frequency     夜视频闪次数，不小于900
     * @param handler 回调
     */
    public boolean controlNightModeFrequency(final int requestId, final int frequency, final PlatformResultHandler handler) {
        // The lower bound is checked before any request is built: 899 is rejected and 900 is sent.
        // A rejected value never reaches the Session, so the only signal besides the false return
        // is the callback below.
        if (frequency < 900) {
            if (handler != null) {
                // A parameter failure goes through onOtherFailure, like a transport error, so
                // callers cannot tell them apart by callback method alone. Only the exception's
                // ClientException value tells them apart. The result carries just the caller's
                // requestId because no platform result exists yet.
                handler.onOtherFailure(new ControlNightModeFrequencyResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // The wrapper captures requestId and the caller's handler, which is why both parameters
        // are final. It converts each generic callback into a ControlNightModeFrequencyResult, so
        // the caller only ever sees the typed result for this command.
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                // Command failures are rebuilt from the captured requestId and ignore the platform
                // result object entirely. Only the device's error code is passed through.
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new ControlNightModeFrequencyResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    // Unlike the command-failure path, this reads the request id from the result
                    // the Session passes in rather than from the captured parameter, so it depends
                    // on that result being non-null.
                    handler.onOtherFailure(
                            new ControlNightModeFrequencyResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                // The cast assumes iotRunCmdV4 always answers with an IotRunCmdResult. Any other
                // subclass would throw ClassCastException here. A null result casts without error
                // and is handled by the branch below.
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intArgs = tmpResult.getIntArgs();
                        int nightModeFrequency = 0;
                        // The device echoes the applied frequency as the first integer argument.
                        // For example, an echo of [1200] reports 1200, while a null or empty list
                        // leaves 0, which can never be a value this method sends.
                        if (intArgs != null && intArgs.size() > 0) {
                            nightModeFrequency = intArgs.get(0);
                        }
                        handler.onSuccess(new ControlNightModeFrequencyResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                nightModeFrequency
                        ));
                    } else {
                        // A null platform result is still reported as success, only without a
                        // command result or frequency, so callers must inspect the result rather
                        // than rely on the callback method.
                        handler.onSuccess(new ControlNightModeFrequencyResult(requestId));
                    }
                }
            }
        };
        // The command code comes from the SupportControlCmd constant, and the matching reader,
        // obtainNightModeFrequency, uses its own OBTAIN constant.
        final String cmd = SupportControlCmd.CONTROL_NIGHT_MODE_FREQUENCY.getCmd();
        ArrayList<Integer> intArgs = new ArrayList<>();
        // The payload is a one-element integer list holding the validated frequency, e.g. [900].
        intArgs.add(frequency);
        // Control commands go to the gateway id from getHubId, with the device's own id as the sub
        // id when it sits behind a gateway. The three trailing nulls leave the other argument
        // lists empty.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), cmd, getSubId(), intArgs,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制夜视模式的状态
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param mode          夜视模式
     * @param handler 回调
     */
    public boolean controlNightModeState(final int requestId, final NightMode mode, final PlatformResultHandler handler) {
        // A null mode is rejected before anything is sent, with the same ParameterException
        // callback and false return used for a low frequency.
        if (mode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlNightModeResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new ControlNightModeResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new ControlNightModeResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        // The fallback here is CLOSE's code rather than 0, so an empty echo
                        // reports the mode as closed.
                        int nightMode = NightMode.CLOSE.getMode();
                        List<Integer> intArgs = tmpResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            // The mode is read back as the raw integer from the first argument and
                            // is not mapped to a NightMode constant. Callers receive whatever code
                            // the device echoed.
                            nightMode = intArgs.get(0);
                        }
                        handler.onSuccess(new ControlNightModeResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                nightMode
                        ));
                    } else {
                        handler.onSuccess(new ControlNightModeResult(requestId));
                    }
                }
            }
        };
        final String cmd = SupportControlCmd.CONTROL_NIGHT_MODE.getCmd();
        ArrayList<Integer> intArgs = new ArrayList<>();
        // Only the mode's integer code is sent, so the device sees the value from getMode, not the
        // enum itself.
        intArgs.add(mode.getMode());
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), cmd, getSubId(), intArgs,
                null, null, null, platformResultHandler);
    }

    /**
     * 控制夜视时间范围
     *
     * @param requestId    业务号，由调用者设定，作为回调结果的值返回
     * @param beginMinute  开始时间
     * @param endMinute    结束时间
     * @param handler 回调
     */
    public boolean controlNightModeTime(final int requestId, final int beginMinute, final int endMinute, final
    PlatformResultHandler handler) {
        // Unlike the frequency and mode controls, this method checks neither minute value; both
        // are sent as given.
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new ControlNightModeTimeResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new ControlNightModeTimeResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intArgs = tmpResult.getIntArgs();
                        int startTime = 0;
                        int endTime = 0;
                        // Start and end are taken positionally from the echo. For example, [1320,
                        // 360] gives start 1320 and end 360, [1320] gives start 1320 and end 0,
                        // and an empty or null list gives 0 for both.
                        if (intArgs != null && intArgs.size() > 0) {
                            startTime = intArgs.get(0);
                            endTime = intArgs.size() > 1 ? intArgs.get(1) : 0;
                        }
                        handler.onSuccess(new ControlNightModeTimeResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                startTime,
                                endTime
                        ));
                    } else {
                        handler.onSuccess(new ControlNightModeTimeResult(requestId));
                    }
                }
            }
        };
        final String cmd = SupportControlCmd.CONTROL_NIGHT_MODE_TIME.getCmd();
        ArrayList<Integer> intArgs = new ArrayList<>();
        // Begin must be added before end: the device's echo and obtainNightModeTime both read
        // index 0 as the start and index 1 as the end.
        intArgs.add(beginMinute);
        intArgs.add(endMinute);
        // Routed like the other night-vision controls, through the gateway id and the optional sub
        // id.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), cmd, getSubId(), intArgs,
                null, null, null, platformResultHandler);
    }

    /**
     * 发送动态指令
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param cmd           指令码
     * @param params        参数列表
     * @param handler 回调
     */
    public boolean customCmd(final int requestId, final String cmd, final ArrayList<byte[]> params, final
    PlatformResultHandler handler) {
        // Neither the command code nor the parameter list is checked. Both go to the Session as
        // given, so an unknown code surfaces only through the failure callbacks.
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new CustomCmdResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new CustomCmdResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        // The byte-argument list is passed to the result without a null or size
                        // check, so a caller of customCmd may receive a null or empty list inside
                        // a successful result.
                        List<byte[]> byteArgs = tmpResult.getByteArgs();
                        handler.onSuccess(new CustomCmdResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                byteArgs
                        ));
                    } else {
                        handler.onSuccess(new CustomCmdResult(requestId));
                    }
                }
            }
        };
        // Unlike the night-vision controls, this addresses getDeviceId with no sub id. The
        // caller's byte arrays go in the last list slot, where every other iotRunCmdV4 call in
        // this class passes null, and the integer list is left null.
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), cmd, null, null, null, null, params,
                platformResultHandler);
    }

    /**
     * 获取网关设备id，非网关下的设备返回自身id
     */
    public String getHubId() {
        // A gateway addresses itself, so commands for it are sent to its own id.
        if (isHubDevice()) {
            return getDeviceId();
        } else if (TextUtils.isEmpty(getHubDeviceId())) {
            return getDeviceId();
        }
        return getHubDeviceId();
    }

    /**
     * 获取子设备id
     *
     * @return 网关下的子设备返回自身id，否则返回null
     */
    public String getSubId() {
        // This mirrors getHubId: the pair (getHubId, getSubId) is either (own id, null) or
        // (gateway id, own id). A gateway always takes the first form.
        if (isHubDevice()) {
            return null;
        } else if (getDeviceId().equals(getHubDeviceId()) || TextUtils.isEmpty(getHubDeviceId())) {
            return null;
        }
        // Only a device that is not a gateway and has a distinct, non-empty gateway id reaches
        // this line and names itself as the sub id.
        return getDeviceId();
    }

    /**
     * 获取设备的连接模式
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainConnectMode(final int requestId, PlatformResultHandler handler) {
        // The handler parameter is not declared final yet is captured by the anonymous class; this
        // compiles only because it is never reassigned, so it must stay that way.
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Report-data queries answer with a GetDeviceReportDataResult, and the cast relies
                // on that. A different subclass would throw ClassCastException inside the
                // callback.
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The connection mode is the first reported integer, passed on raw. For
                        // example, intDatas [2] yields a result holding 2.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainConnectModeResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            // An empty or null data list still yields onSuccess, but with only the
                            // captured request id. A missing value is therefore indistinguishable
                            // by callback from a successful read.
                            handler.onSuccess(new ObtainConnectModeResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainConnectModeResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    // As in the control methods, command failures use the captured requestId while
                    // other failures read it from the platform result.
                    handler.onCommandExecFailure(new ObtainConnectModeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainConnectModeResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_CONNECT_MODE.getCmd();
        // Report queries address getDeviceId directly, without the gateway and sub-id split used
        // by the night-vision controls.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取当前的电量
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainCurrentPower(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The first reported integer is the current power level, passed through
                        // unscaled.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainCurrentPowerResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            // Empty or null data yields a result with just the request id, still
                            // delivered through onSuccess.
                            handler.onSuccess(new ObtainCurrentPowerResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainCurrentPowerResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainCurrentPowerResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainCurrentPowerResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_CURRENT_POWER.getCmd();
        // Same query path as obtainConnectMode; only the SupportControlCmd code and the result
        // type differ.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的夜视频闪次数
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainNightModeFrequency(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The frequency is read from the report data's first integer. This is
                        // separate from the echo that controlNightModeFrequency reads from the
                        // command result's integer arguments.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainNightModeFrequencyResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainNightModeFrequencyResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainNightModeFrequencyResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainNightModeFrequencyResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainNightModeFrequencyResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_NIGHT_MODE_FREQUENCY.getCmd();
        // The OBTAIN_NIGHT_MODE_FREQUENCY code selects which stored report the Session returns for
        // this device.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的夜视状态
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainNightModeState(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The mode is passed on as the raw integer code, not converted through
                            // NightMode, matching how controlNightModeState reports its echo.
                            handler.onSuccess(new ObtainNightModeResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainNightModeResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainNightModeResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainNightModeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainNightModeResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_NIGHT_MODE.getCmd();
        // Reads the report stored under the OBTAIN_NIGHT_MODE code for this device's own id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的夜视时间范围
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainNightModeTime(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        if (intDatas != null && intDatas.size() > 1) {
                            // A list of two or more entries is read as start at index 0 and end at
                            // index 1, the same order controlNightModeTime sends.
                            handler.onSuccess(new ObtainNightModeTimeResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0),
                                    intDatas.get(1)
                            ));
                        } else {
                            // A single reported value counts as no data here, whereas
                            // controlNightModeTime keeps a lone start value and reports the end as
                            // 0.
                            handler.onSuccess(new ObtainNightModeTimeResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainNightModeTimeResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainNightModeTimeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainNightModeTimeResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_NIGHT_MODE_TIME.getCmd();
        // The start and end minutes arrive together in one report keyed by OBTAIN_NIGHT_MODE_TIME.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备可用时间
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainPowerAvailableTime(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The available time is the first reported integer, passed through
                            // unchanged.
                            handler.onSuccess(new ObtainPowerAvailableTimeResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainPowerAvailableTimeResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainPowerAvailableTimeResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainPowerAvailableTimeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainPowerAvailableTimeResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_POWER_AVAILABLE_TIME.getCmd();
        // Same report-data path as the other power queries.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的电源情况
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainPowerSituation(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // This is the only report query that maps its integer through a
                            // lookup, PowerSituation.getPowerSituation, before building the
                            // result. What an unmatched code returns depends on that method.
                            handler.onSuccess(new ObtainPowerSituationResult(
                                    tmpResult.getRequestId(),
                                    PowerSituation.getPowerSituation(intDatas.get(0))
                            ));
                        } else {
                            handler.onSuccess(new ObtainPowerSituationResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainPowerSituationResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainPowerSituationResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainPowerSituationResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_POWER_SITUATION.getCmd();
        // The OBTAIN_POWER_SITUATION code selects the stored report.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的SN
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainSN(final int requestId, final PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new ObtainSNResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new ObtainSNResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                // The serial number is requested with iotRunCmdV4 rather than read from report
                // data, so the result is an IotRunCmdResult and the value comes from its string
                // arguments.
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<String> stringArgs = tmpResult.getStringArgs();
                        // The first string argument is taken as the serial number; an empty or
                        // null list gives a result with only the request id.
                        if (stringArgs != null && !stringArgs.isEmpty()) {
                            handler.onSuccess(new ObtainSNResult(
                                    tmpResult.getRequestId(),
                                    stringArgs.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainSNResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainSNResult(requestId));
                    }
                }
            }
        };
        // The command carries no arguments and no sub id. It addresses the inherited deviceId
        // field directly, where the other methods call getDeviceId.
        return Session.getSession().iotRunCmdV4(requestId, deviceId, SupportControlCmd.OBTAIN_SN.getCmd(), null,
                null, null, null, null, platformResultHandler);
    }

    /**
     * 获取时间戳
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainTime(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        // Time is the only report read from the long data list rather than the
                        // integer one. setTime, by contrast, sends its timestamp as an int.
                        List<Long> longDatas = tmpResult.getLongDatas();
                        if (longDatas != null && !longDatas.isEmpty()) {
                            handler.onSuccess(new ObtainTimeResult(
                                    tmpResult.getRequestId(),
                                    longDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainTimeResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainTimeResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainTimeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainTimeResult(result.getRequestId()), exception);
                }
            }
        };
        // The report is looked up under the same SET_DEVICE_TIME code that setTime sends, so the
        // stored value for that code is returned.
        final String cmd = SupportControlCmd.SET_DEVICE_TIME.getCmd();
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取时间季节
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainTimeSeason(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The season is passed on as the raw first integer, not converted to a
                        // TimeSeason constant.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainTimeSeasonResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainTimeSeasonResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainTimeSeasonResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainTimeSeasonResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainTimeSeasonResult(result.getRequestId()), exception);
                }
            }
        };
        // This query uses the SET_TIME_SEASON code, the same one setTimeSeason sends.
        final String cmd = SupportControlCmd.SET_TIME_SEASON.getCmd();
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取时区
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainTimeZone(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The time zone comes through as the raw first integer, with no range
                        // check.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainTimeZoneResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainTimeZoneResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainTimeZoneResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainTimeZoneResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainTimeZoneResult(result.getRequestId()), exception);
                }
            }
        };
        // This query uses the SET_DEVICE_TIME_ZONE code that setTimeZone also sends.
        final String cmd = SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd();
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的总电量
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainTotalPower(final int requestId, PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The total power level is the first reported integer, passed through
                        // unscaled.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainTotalPowerResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainTotalPowerResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainTotalPowerResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainTotalPowerResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainTotalPowerResult(result.getRequestId()), exception);
                }
            }
        };
        final String cmd = SupportControlCmd.OBTAIN_TOTAL_POWER.getCmd();
        // Same report-data path as obtainCurrentPower, under the OBTAIN_TOTAL_POWER code.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 获取设备的wifi强度信息
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param handler 回调
     */
    public boolean obtainWifiStrength(final int requestId, PlatformResultHandler handler) {
        // The result type here comes from the temperaturecontroller package, not from this
        // device's own result package.
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult tmpResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intDatas = tmpResult.getIntDatas();
                        // The signal strength is the first reported integer, handed on as
                        // received.
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainWifiStrengthResult(
                                    tmpResult.getRequestId(),
                                    intDatas.get(0)
                            ));
                        } else {
                            handler.onSuccess(new ObtainWifiStrengthResult(requestId));
                        }
                    } else {
                        handler.onSuccess(new ObtainWifiStrengthResult(requestId));
                    }
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainWifiStrengthResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainWifiStrengthResult(result.getRequestId()), exception);
                }
            }
        };
        // The OBTAIN_WIFI_STRENGTH code selects the stored report for this device id.
        final String cmd = SupportControlCmd.OBTAIN_WIFI_STRENGTH.getCmd();
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), cmd, platformResultHandler);
    }

    /**
     * 设置时间戳
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param timeStamp     时间戳
     * @param handler 回调
     */
    public boolean setTime(final int requestId, final int timeStamp, final PlatformResultHandler handler) {
        // The timestamp parameter is an int and is sent unchanged as the single integer argument,
        // while obtainTime reads the value back from long data.
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new SetTimeResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new SetTimeResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intArgs = tmpResult.getIntArgs();
                        // An empty or null echo leaves 0, so a successful result with timestamp 0
                        // means the device returned no argument.
                        int tmpTimeStamp = 0;
                        if (intArgs != null && intArgs.size() > 0) {
                            tmpTimeStamp = intArgs.get(0);
                        }
                        handler.onSuccess(new SetTimeResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                tmpTimeStamp
                        ));
                    } else {
                        handler.onSuccess(new SetTimeResult(requestId));
                    }
                }
            }
        };
        final String cmd = SupportControlCmd.SET_DEVICE_TIME.getCmd();
        ArrayList<Integer> intArgs = new ArrayList<>();
        intArgs.add(timeStamp);
        // Setters address getDeviceId with a null sub id, so even a device behind a gateway is
        // targeted by its own id here.
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), cmd, null, intArgs,
                null, null, null, platformResultHandler);
    }

    /**
     * 设置时间季节
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param season        时间季节，参考TimeSeason
     * @param handler 回调
     */
    public boolean setTimeSeason(final int requestId, final TimeSeason season, final PlatformResultHandler
            handler) {
        // A null season is rejected before sending, through onOtherFailure with a
        // ParameterException and a false return.
        if (season == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetTimeSeasonResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new SetTimeSeasonResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new SetTimeSeasonResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        // The fallback is TimeSeason.NONE's value rather than 0, so a missing echo
                        // reports no season.
                        int tmpTimeSeason = TimeSeason.NONE.getValue();
                        List<Integer> intArgs = tmpResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            tmpTimeSeason = intArgs.get(0);
                        }
                        handler.onSuccess(new SetTimeSeasonResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                tmpTimeSeason
                        ));
                    } else {
                        handler.onSuccess(new SetTimeSeasonResult(requestId));
                    }
                }
            }
        };
        final String cmd = SupportControlCmd.SET_TIME_SEASON.getCmd();
        ArrayList<Integer> intArgs = new ArrayList<>();
        // Only the season's integer value is sent, as a one-element list.
        intArgs.add(season.getValue());
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), cmd, null, intArgs, null,
                null, null, platformResultHandler);
    }

    /**
     * 设置时区
     *
     * @param requestId     业务号，由调用者设定，作为回调结果的值返回
     * @param timeZone      时区
     * @param handler 回调
     */
    public boolean setTimeZone(final int requestId, final int timeZone, final PlatformResultHandler handler) {
        PlatformResultHandler platformResultHandler = new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(
                            new SetTimeZoneResult(requestId),
                            errorCode
                    );
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(
                            new SetTimeZoneResult(result.getRequestId()),
                            exception
                    );
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult tmpResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (tmpResult != null) {
                        List<Integer> intArgs = tmpResult.getIntArgs();
                        // A missing echo reports time zone 0, the same as a genuine zone value of
                        // 0.
                        int tmpTimeZone = 0;
                        if (intArgs != null && intArgs.size() > 0) {
                            tmpTimeZone = intArgs.get(0);
                        }
                        handler.onSuccess(new SetTimeZoneResult(
                                tmpResult.getRequestId(),
                                tmpResult.getCmdResult(),
                                tmpTimeZone
                        ));
                    } else {
                        handler.onSuccess(new SetTimeZoneResult(requestId));
                    }
                }
            }
        };
        final String cmd = SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd();
        ArrayList<Integer> intArgs = new ArrayList<>();
        intArgs.add(timeZone);
        // Sent to the device's own id with the zone as the only integer argument, e.g. [8] for an
        // input of 8.
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), cmd, null, intArgs, null,
                null, null, platformResultHandler);
    }

}
