/*
 * Sends hub control and query commands through the shared Session and reports typed outcomes to
 * the caller. Each public method builds an adapter PlatformResultHandler that turns the raw
 * platform result into a hub-specific result object. The adapter forwards that object to the
 * caller's handler and skips delivery when that handler is null. Control and delete calls go
 * through iotRunCmdV4 with the argument packed into a one-element list, while the two queries go
 * through getDeviceReportDataV4 and decode the first reported integer. Each method returns the
 * boolean from the Session call, and results arrive later through the adapter's callbacks.
 */
package com.velravik.video.sdk.platform.device.hub;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.constant.AlertMode;
import com.velravik.video.sdk.platform.device.hub.constant.MakePairState;
import com.velravik.video.sdk.platform.device.hub.result.ControlAlertModeResult;
import com.velravik.video.sdk.platform.device.hub.result.ControlMakePairResult;
import com.velravik.video.sdk.platform.device.hub.result.DeleteSubDeviceResult;
import com.velravik.video.sdk.platform.device.hub.result.ObtainAlertModeResult;
import com.velravik.video.sdk.platform.device.hub.result.ObtainMakePairStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.hub
 * <p>
 * <b>Description</b> 集线器设备，该设备可以管理多个子设备包括：1）门锁设备；2）红外转发器设备；3）温/湿度设备；
 * 4）空气质量设备；5）红外设备；
 */
public class HubDevice extends SuperDevice {
    private static final long serialVersionUID = 1L;



    /**
     * 控制报警模式
     *
     * @param requestId 请求ID，用于标志该请求
     * @param alertModel  报警模式 {@link AlertMode}
     * @param handler 网络请求返回结果对象
     */
    public boolean ControlAlertMode(final int requestId, AlertMode alertModel,
                                    final PlatformResultHandler handler) {
        // Adapter between the Session and the caller. Command failures are tagged with the
        // caller's requestId, other failures with the id carried by the platform result, and
        // successes with the result's id when present, else the caller's.
        PlatformResultHandler ptHandler = new PlatformResultHandler() {

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlAlertModeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlAlertModeResult(result.getRequestId()),
                            exception);
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult r = (IotRunCmdResult) result;
                if (handler != null) {
                    // A null result still counts as success; the caller's requestId is used so the
                    // callback can still be matched to this call.
                    if (r != null) {
                        handler.onSuccess(new ControlAlertModeResult(r.getRequestId()));
                    } else {
                        handler.onSuccess(new ControlAlertModeResult(requestId));
                    }
                }
            }
        };

        List<Integer> ints = new ArrayList<>();
        // The mode's integer value travels as the single integer argument: DO_DEFENSE sends [1]
        // and UNDO_DEFENSE sends [0]. alertModel must not be null, since getMode is called on it
        // here.
        ints.add(alertModel.getMode());

        // The command is addressed to getDeviceId() with the integer list in the fifth argument;
        // the other argument slots are null for this command.
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(),
                SupportControlCmd.CONTROL_ALERT_MODE.getCmd(), null, ints, null, null, null, ptHandler);
    }

    /**
     * 设置子设备进入配对状态
     *
     * @param requestId 请求ID，用于标志该请求
     * @param state     配对状态 {@link MakePairState}
     * @param handler   网络请求返回结果对象
     */
    public boolean controlMakePair(final int requestId, MakePairState state,
                                   final PlatformResultHandler handler) {
        // Same adapter shape as ControlAlertMode, producing ControlMakePairResult objects.
        PlatformResultHandler ptHandler = new PlatformResultHandler() {

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlMakePairResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlMakePairResult(result.getRequestId()),
                            exception);
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult r = (IotRunCmdResult) result;
                if (handler != null) {
                    if (r != null) {
                        handler.onSuccess(new ControlMakePairResult(r.getRequestId()));
                    } else {
                        handler.onSuccess(new ControlMakePairResult(requestId));
                    }
                }
            }
        };

        List<Integer> ints = new ArrayList<>();
        // The pair state travels as a one-element integer list, START as [1] and STOP as [2];
        // state must not be null.
        ints.add(state.getState());

        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(),
                SupportControlCmd.CONTROL_MAKE_PAIR.getCmd(), null, ints, null, null, null, ptHandler);
    }

    /**
     * 删除子设备
     *
     * @param requestId   请求ID，用于标志该请求
     * @param subDeviceId 待删除的子设备ID
     * @param handler     网络请求返回结果对象
     */
    public boolean deleteSubDevice(final int requestId, final String subDeviceId,
                                   final PlatformResultHandler handler) {

        // Same adapter shape again, producing DeleteSubDeviceResult objects.
        PlatformResultHandler ptHandler = new PlatformResultHandler() {

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new DeleteSubDeviceResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new DeleteSubDeviceResult(result.getRequestId()),
                            exception);
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult r = (IotRunCmdResult) result;
                if (handler != null) {
                    if (r != null) {
                        handler.onSuccess(new DeleteSubDeviceResult(r.getRequestId()));
                    } else {
                        handler.onSuccess(new DeleteSubDeviceResult(requestId));
                    }
                }
            }
        };
        // The id of the sub-device to remove travels as a one-element string list in the seventh
        // argument rather than as an integer.
        List<String> strs = new ArrayList<>();
        strs.add(subDeviceId);

        // Unlike the alert and pairing commands, this call is addressed by getHubId() together
        // with getSubId() instead of getDeviceId().
        return Session.getSession().iotRunCmdV4(requestId, getHubId(),
                SupportControlCmd.DELETE_SUB_DEVICE.getCmd(), getSubId(), null, null, strs, null, ptHandler);
    }

    /**
     * 获取报警模式
     *
     * @param requestId 请求ID，用于标志该请求
     * @param handler   网络请求返回结果对象
     */
    public boolean obtainAlertMode(final int requestId, final PlatformResultHandler handler) {
        // Queries read report data instead of running a command; on success the adapter decodes
        // the first integer of getIntDatas() into an AlertMode.
        PlatformResultHandler ptHandler = new PlatformResultHandler() {

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainAlertModeResult(requestId), errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainAlertModeResult(result.getRequestId()),
                            exception);
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult r = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (r != null) {
                        List<Integer> ints = r.getIntDatas();
                        // Only the first element is read and any further elements are ignored.
                        // Through AlertMode.getAlertMode, a reported 1 gives DO_DEFENSE, and any
                        // other value, such as 0 or 7, gives UNDO_DEFENSE.
                        if (ints != null && !ints.isEmpty()) {
                            handler.onSuccess(new ObtainAlertModeResult(r.getRequestId(),
                                    AlertMode.getAlertMode(ints.get(0))));
                            return;
                        }
                    }
                    // Reached when the result is null or carries no integer data; the caller still
                    // gets onSuccess, but getAlertMode() on that result returns null.
                    handler.onSuccess(new ObtainAlertModeResult(requestId));
                }

            }
        };

        // The report request names the device by getDeviceId() and the query command; the boolean
        // it returns is passed straight back.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(),
                SupportControlCmd.OBTAIN_ALERT_MODE.getCmd(), ptHandler);
    }

    /**
     * 获取配对状态
     *
     * @param requestId 请求ID，用于标志该请求
     * @param handler   网络请求返回结果对象
     */
    public boolean obtainMakePairState(final int requestId, final PlatformResultHandler handler) {
        // Mirrors obtainAlertMode, but decodes the first reported integer into a MakePairState.
        PlatformResultHandler ptHandler = new PlatformResultHandler() {

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainMakePairStateResult(requestId),
                            errorCode);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainMakePairStateResult(result.getRequestId()),
                            exception);
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult r = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (r != null) {
                        List<Integer> ints = r.getIntDatas();
                        // MakePairState.getMakePairState maps 1 to START and 2 to STOP and returns
                        // null for anything else, so a report of 0 still yields onSuccess with a
                        // null state.
                        if (ints != null && !ints.isEmpty()) {
                            handler.onSuccess(new ObtainMakePairStateResult(r.getRequestId(),
                                    MakePairState.getMakePairState(ints.get(0))));
                            return;
                        }
                    }
                    // As in obtainAlertMode, a missing result or an empty data list yields a
                    // success whose getMakePairState() is null.
                    handler.onSuccess(new ObtainMakePairStateResult(requestId));
                }

            }
        };

        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(),
                SupportControlCmd.OBTAIN_MAKE_PAIR_STATE.getCmd(), ptHandler);
    }



}
