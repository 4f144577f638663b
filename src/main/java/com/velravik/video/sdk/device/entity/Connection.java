/*
 * Wraps one device session as an asynchronous command API. Almost every public method checks its
 * arguments on the caller's thread and returns false at once if they are rejected; otherwise it
 * runs a blocking session call in a background task. That task's post-execute step turns the
 * integer or object reply into a result object for a DeviceResultHandler, where 0 or a non-null
 * reply means success, so a true return only means the work was queued. Extension commands instead
 * build JSON requests, register their handler with the shared DeviceExtendDispatcher and send
 * bytes, so their replies come back through that dispatcher. Raw live video is fanned out to many
 * weakly held receivers, and the session error listener, installed after a successful connect,
 * clears those receivers and notifies the optional error listener.
 */
package com.velravik.video.sdk.device.entity;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaRecordWriter;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.device.constant.DanaNvrChannelStatus;
import com.velravik.video.sdk.device.constant.DanaNvrChannelType;
import com.velravik.video.sdk.device.constant.DhcpType;
import com.velravik.video.sdk.device.constant.Focus;
import com.velravik.video.sdk.device.constant.LiveConnectType;
import com.velravik.video.sdk.device.constant.MotionDetectPlanStatus;
import com.velravik.video.sdk.device.constant.MotionDetectSwitch;
import com.velravik.video.sdk.device.constant.OperationState;
import com.velravik.video.sdk.device.constant.Orientation;
import com.velravik.video.sdk.device.constant.OsdDateFormat;
import com.velravik.video.sdk.device.constant.OsdDateTimeAttr;
import com.velravik.video.sdk.device.constant.OsdTimeFormat;
import com.velravik.video.sdk.device.constant.PTZ;
import com.velravik.video.sdk.device.constant.PowerFrequency;
import com.velravik.video.sdk.device.constant.RecordListGetType;
import com.velravik.video.sdk.device.constant.RecordPlanState;
import com.velravik.video.sdk.device.constant.RecordRate;
import com.velravik.video.sdk.device.constant.RecordType;
import com.velravik.video.sdk.device.constant.SdStatusType;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.constant.Zoom;
import com.velravik.video.sdk.device.extend.DeviceExtendByteResultHandler;
import com.velravik.video.sdk.device.extend.DeviceExtendDispatcher;
import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;
import com.velravik.video.sdk.device.extend.DeviceExtendJsonResultHandler;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotRequest;
import com.velravik.video.sdk.device.extend.dv.RecordAction;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateRequest;
import com.velravik.video.sdk.device.extend.floorlamp.LinkSwitchState;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.PresetPoint;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDevSpecificationRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.FileType;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.QueryType;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.AddDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.ApModeSetNetworkBroadcastResult;
import com.velravik.video.sdk.device.result.ApModeSetNetworkResult;
import com.velravik.video.sdk.device.result.ConnectResult;
import com.velravik.video.sdk.device.result.DeleteDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.DestroyResult;
import com.velravik.video.sdk.device.result.FactoryResetResult;
import com.velravik.video.sdk.device.result.FocusCtrlResult;
import com.velravik.video.sdk.device.result.FormatSdcardResult;
import com.velravik.video.sdk.device.result.GetAlarmInfoResult;
import com.velravik.video.sdk.device.result.GetBcInfoResult;
import com.velravik.video.sdk.device.result.GetChannelNameResult;
import com.velravik.video.sdk.device.result.GetColorInfoResult;
import com.velravik.video.sdk.device.result.GetDanaNvrChannelInfoResult;
import com.velravik.video.sdk.device.result.GetDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.GetDeviceDetailsResult;
import com.velravik.video.sdk.device.result.GetIrregularLayoutInfoResult;
import com.velravik.video.sdk.device.result.GetNetInfoResult;
import com.velravik.video.sdk.device.result.GetOrientaionResult;
import com.velravik.video.sdk.device.result.GetOsdInfoResult;
import com.velravik.video.sdk.device.result.GetPowerFrequencyResult;
import com.velravik.video.sdk.device.result.GetRecordListResult;
import com.velravik.video.sdk.device.result.GetRecordPlanResult;
import com.velravik.video.sdk.device.result.GetSdcardStatusResult;
import com.velravik.video.sdk.device.result.GetTimeInfoResult;
import com.velravik.video.sdk.device.result.GetWifiInfoResult;
import com.velravik.video.sdk.device.result.GetWifiListResult;
import com.velravik.video.sdk.device.result.LiveConnectResult;
import com.velravik.video.sdk.device.result.NotifyRomUpdateResult;
import com.velravik.video.sdk.device.result.PtzCtrlResult;
import com.velravik.video.sdk.device.result.RebootResult;
import com.velravik.video.sdk.device.result.RecordActionResult;
import com.velravik.video.sdk.device.result.RecordPlayByRtspResult;
import com.velravik.video.sdk.device.result.RecordPlayByVideoRawResult;
import com.velravik.video.sdk.device.result.RecordSetRateResult;
import com.velravik.video.sdk.device.result.RecordStopResult;
import com.velravik.video.sdk.device.result.RequestVideoQualityResult;
import com.velravik.video.sdk.device.result.RingGetMotionDetectResult;
import com.velravik.video.sdk.device.result.RingGetMotionDetectTimePlanResult;
import com.velravik.video.sdk.device.result.RingSetMotionDetectResult;
import com.velravik.video.sdk.device.result.RingSetMotionDetectTimePlanResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.device.result.SearchSpecialLanDeviceResult;
import com.velravik.video.sdk.device.result.SendDataResult;
import com.velravik.video.sdk.device.result.SetAlarmInfoResult;
import com.velravik.video.sdk.device.result.SetBcInfoResult;
import com.velravik.video.sdk.device.result.SetChannelAdvResult;
import com.velravik.video.sdk.device.result.SetChannelNameResult;
import com.velravik.video.sdk.device.result.SetChannelResult;
import com.velravik.video.sdk.device.result.SetColorInfoResult;
import com.velravik.video.sdk.device.result.SetDanaNvrChannelInfoResult;
import com.velravik.video.sdk.device.result.SetNetInfoResult;
import com.velravik.video.sdk.device.result.SetOrientationResult;
import com.velravik.video.sdk.device.result.SetOsdInfoResult;
import com.velravik.video.sdk.device.result.SetPowerFrequencyResult;
import com.velravik.video.sdk.device.result.SetRecordPlanResult;
import com.velravik.video.sdk.device.result.SetTimeInfoResult;
import com.velravik.video.sdk.device.result.SetVideoQualityResult;
import com.velravik.video.sdk.device.result.SetWifiInfoResult;
import com.velravik.video.sdk.device.result.SmartHomeDelPairResult;
import com.velravik.video.sdk.device.result.SmartHomeMakePairResult;
import com.velravik.video.sdk.device.result.SmartHomeSetEventResult;
import com.velravik.video.sdk.device.result.SmartHomeSetSensorNameResult;
import com.velravik.video.sdk.device.result.StartLiveAudioResult;
import com.velravik.video.sdk.device.result.StartLiveVideoResult;
import com.velravik.video.sdk.device.result.StartTalkBackResult;
import com.velravik.video.sdk.device.result.StopLiveAudioResult;
import com.velravik.video.sdk.device.result.StopLiveVideoResult;
import com.velravik.video.sdk.device.result.StopTalkBackResult;
import com.velravik.video.sdk.device.result.ZoomCtrlResult;
import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each instance owns exactly one session and routes every device command through it. State shared
 * between methods is small: the raw video receiver list with its lock and frame cache, the locally
 * cached video quality, the audio callback fields, the SD record writer and the two error
 * listeners. Everything else lives only inside each call's task.
 */
public class Connection implements Serializable {
    private static final long serialVersionUID = 671517431276778034L;

    /**
     * Native-backed session that every command goes through. It is assigned once, in a
     * constructor, and never reassigned here. A channel connection built with the second
     * constructor gets its own session object, created from the parent's session.
     */
    private DanaDevSession session;
    /**
     * Raw live video listeners, held through weak references so that a receiver its owner has
     * dropped is pruned on the next pass instead of being kept alive. LinkedList is not
     * thread-safe, so every read or change here synchronizes on the list itself, including the
     * native video callback.
     */
    private List<WeakReference<RawLiveVideoReceiver>> mVideoReceiverDispatcher = new LinkedList<>();
    /**
     * Serializes raw live starts and stops, so that pruning, adding or removing a receiver and
     * starting or stopping the stream each run as one step. Without it, a stop could count zero
     * receivers and end the stream while a concurrent start is still adding one.
     */
    private ReentrantLock mVideoOperationLock = new ReentrantLock();

    /**
     * Last quality the device accepted, 50 until a raw live start or the public setVideoQuality
     * succeeds. Both write it only when the result is 0, and getVideoQuality returns it without
     * asking the device.
     */
    private int videoQuality = 50;

    /**
     * Single session-level video callback shared by all raw live receivers. It is created lazily
     * on the first raw start and reused afterwards, so the session always receives the same object
     * however many receivers join.
     */
    private DanaDevSession.VideoRawReceiver rawVideoReceiver;
    /**
     * Holds the callback built by the LiveAudioReceiver overload of startLiveAudio; each call
     * replaces it. The field keeps the wrapper referenced for as long as the connection lives.
     */
    private DanaDevSession.AudioReceiver audioReceiver;
    /**
     * Holds the callback built by the RawLiveAudioReceiver overload of startLiveAudio; each call
     * replaces it with a new wrapper around the latest receiver.
     */
    private DanaDevSession.AudioRawReceiver rawAudioReceiver;

    /**
     * Writer used for SD playback recording. startRecordForSDPlay replaces it, and
     * stopRecordForSDPlay destroys it but keeps the reference, so isSDRecording has to ask isInit
     * rather than test for null.
     */
    private DanaRecordWriter recordWriter;

    /**
     * Optional app listener that the session error listener calls after clearing the video
     * receivers; finalize clears it.
     */
    private OnConnectionErrorListener errorListener;

    /**
     * Creates a connection with a fresh session for the given device id. Field initializers,
     * including the frame cache declared below this constructor, run before the body in both
     * constructors, so every instance has them.
     */
    public Connection(String deviceId) {
        session = new DanaDevSession(deviceId);
    }

    /**
     * Raw video frame cache. The shared video callback fills it only while at least one receiver
     * is registered, a receiver joining an existing list is synced from it, and stopLiveVideo
     * clears it when the last receiver leaves.
     */
    private VideoFrameCache cache = new VideoFrameCache();

    /**
     * Builds a connection for one channel, whose session is constructed from the parent
     * connection's session rather than from a device id. getDanaNvrChannels uses it to give each
     * listed channel its own Connection. The parent argument must not be null, because its session
     * field is read directly.
     */
    public Connection(int channel, Connection pConnect) {
        session = new DanaDevSession(channel, pConnect.session);
    }

    /**
     * Updates only the local cache. It is called from post-execute steps after the device has
     * returned 0; the public four-argument overload with the same name is the one that sends a
     * quality to the device.
     */
    private void setVideoQuality(int quality) {
        videoQuality = quality;
    }

    /**
     * Returns the cached quality from the last accepted start or set, not a fresh reading;
     * requestVideoQuality asks the device instead.
     */
    public int getVideoQuality() {
        return videoQuality;
    }

    /**
     * Fetches base details for a channel. The task's own DeviceBaseInfo is filled by the session
     * in the background step and copied field by field into a DeviceDetails on a 0 result; any
     * other code reaches onFailure unchanged. A negative channel returns false before any task
     * starts. With a null handler the device call still runs but nobody hears the outcome.
     */
    public boolean getDeviceDetail(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            private DanaDevSession.DeviceBaseInfo baseInfo = new DanaDevSession.DeviceBaseInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getDeviceBaseinfo(channel, baseInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetDeviceDetailsResult detailsResult;
                if (result == 0) {
                    DeviceDetails deviceDetails = new DeviceDetails();
                    deviceDetails.setApiVersion(baseInfo.apiVersion);
                    deviceDetails.setChannelNum(baseInfo.channelNum);
                    deviceDetails.setDeviceId(baseInfo.deviceId);
                    deviceDetails.setDeviceType(baseInfo.deviceType);
                    deviceDetails.setName(baseInfo.name);
                    deviceDetails.setRomVersion(baseInfo.romVersion);
                    deviceDetails.setSdcardFree(baseInfo.sdcardFree);
                    deviceDetails.setSdcardSize(baseInfo.sdcardSize);
                    deviceDetails.setSn(baseInfo.sn);
                    detailsResult = new GetDeviceDetailsResult(requestId, deviceDetails);
                    handler.onSuccess(detailsResult);
                } else {
                    detailsResult = new GetDeviceDetailsResult(requestId);
                    handler.onFailure(detailsResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends a list of ids to the device, always passing 0 as the channel, since the method has no
     * channel parameter. The array must hold one to four entries: an empty array or one with five
     * ids returns false without any device traffic.
     */
    public boolean setChannel(final int requestId, int[] basterId, final DeviceResultHandler handler) {
        if (basterId == null) {
            return false;
        }
        final int bastercnt = basterId.length;
        if (bastercnt < 1 || bastercnt > 4) {
            return false;
        }
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                int[] basterId = (int[]) params[0];
                return session.setChannel(0, basterId);
            }

            @Override
            protected void onPostExecute(Object o) {
                if (handler == null) {
                    return;
                }
                Integer result = (Integer) o;
                SetChannelResult setChannelResult;
                if (result == 0) {
                    setChannelResult = new SetChannelResult(requestId);
                    handler.onSuccess(setChannelResult);
                } else {
                    setChannelResult = new SetChannelResult(requestId);
                    handler.onFailure(setChannelResult, result);
                }
            }
        }.execute(basterId);
        return true;
    }

    /**
     * Sends a two-dimensional id table on channel 0. Only a null table is rejected; its shape is
     * passed to the session as given.
     */
    public boolean setChannelAdv(final int requestId, int[][] basterId, final DeviceResultHandler handler) {
        if (basterId == null) {
            return false;
        }

        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                int[][] basterId = (int[][]) params[0];
                return session.setChannelAdv(0, basterId);
            }

            @Override
            protected void onPostExecute(Object o) {
                if (handler == null) {
                    return;
                }
                Integer result = (Integer) o;
                SetChannelAdvResult setChannelAdvResult;
                if (result == 0) {
                    setChannelAdvResult = new SetChannelAdvResult(requestId);
                    handler.onSuccess(setChannelAdvResult);
                } else {
                    setChannelAdvResult = new SetChannelAdvResult(requestId);
                    handler.onFailure(setChannelAdvResult, result);
                }
            }
        }.execute(new Object[]{basterId});
        return true;
    }

    /**
     * Reads the layout description of a channel. A null reply is reported as onFailure with code
     * -1. Otherwise matrixX becomes the row count and matrixY the column count, and each flag
     * becomes true for any non-zero value: for example chanPosChange 2 gives supportChannelChange
     * true and layoutChange 0 gives false. layoutChannels is passed through unchanged.
     */
    public boolean getIrregularLayoutInfo(final int requestId, int channel, final DeviceResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                int channelId = (Integer) params[0];
                return session.getIrregularLayoutInfo(channelId);
            }

            @Override
            protected void onPostExecute(Object o) {
                if (handler == null) {
                    return;
                }
                if (o == null) {
                    GetIrregularLayoutInfoResult irregularLayoutInfoResult;
                    irregularLayoutInfoResult = new GetIrregularLayoutInfoResult(requestId, null);
                    handler.onFailure(irregularLayoutInfoResult, -1);
                } else {
                    IrregularLayoutInfo irregularLayoutInfo = new IrregularLayoutInfo();
                    DanaDevSession.IrregularLayoutInfo orgInfo = (DanaDevSession.IrregularLayoutInfo) o;
                    irregularLayoutInfo.setRowNum(orgInfo.matrixX);
                    irregularLayoutInfo.setColumnNum(orgInfo.matrixY);
                    irregularLayoutInfo.setSupportChannelChange(orgInfo.chanPosChange != 0);
                    irregularLayoutInfo.setSupportLayoutChange(orgInfo.layoutChange != 0);
                    irregularLayoutInfo.setLayoutInofs(orgInfo.layoutChannels);
                    handler.onSuccess(new GetIrregularLayoutInfoResult(requestId, irregularLayoutInfo));
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Reads brightness, contrast, hue and saturation for a channel into the task's own ColorInfo,
     * then copies the four values into a new app-level ColorInfo on a 0 result. Negative channels
     * return false before the task starts.
     */
    public boolean getColorInfo(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {

            DanaDevSession.ColorInfo colorInfo = new DanaDevSession.ColorInfo();

            @Override
            protected Integer doInBackground(Integer... channelIds) {
                int channelId = channelIds[0];
                return session.getColorInfo(channelId, colorInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetColorInfoResult getBrightnessInfoResult;
                if (result == 0) {
                    ColorInfo resultColorInfo = new ColorInfo();
                    resultColorInfo.setBrightness(colorInfo.brightness);
                    resultColorInfo.setContrast(colorInfo.contrast);
                    resultColorInfo.setHue(colorInfo.hue);
                    resultColorInfo.setSaturation(colorInfo.saturation);
                    getBrightnessInfoResult = new GetColorInfoResult(requestId, resultColorInfo);
                    handler.onSuccess(getBrightnessInfoResult);
                } else {
                    getBrightnessInfoResult = new GetColorInfoResult(requestId);
                    handler.onFailure(getBrightnessInfoResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Copies the four app-level color values into a session ColorInfo inside the background step
     * and sends them with displayMode, which is passed through as given. Success and failure
     * results carry only the request id.
     */
    public boolean setColorInfo(final int requestId, int channel, int displayMode, final ColorInfo colorInfo, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int displayMode = (Integer) params[1];
                ColorInfo colorInfo = (ColorInfo) params[2];
                DanaDevSession.ColorInfo orgInfo = new DanaDevSession.ColorInfo();
                orgInfo.brightness = colorInfo.getBrightness();
                orgInfo.contrast = colorInfo.getContrast();
                orgInfo.hue = colorInfo.getHue();
                orgInfo.saturation = colorInfo.getSaturation();
                return session.setColorInfo(channel, displayMode, orgInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetColorInfoResult setColorInfoResult;
                if (result == 0) {
                    setColorInfoResult = new SetColorInfoResult(requestId);
                    handler.onSuccess(setColorInfoResult);
                } else {
                    setColorInfoResult = new SetColorInfoResult(requestId);
                    handler.onFailure(setColorInfoResult, result);
                }
            }
        }.execute(channel, displayMode, colorInfo);
        return true;
    }

    /**
     * Asks the device to format the card on a channel. Any non-zero reply goes to onFailure with
     * that same code; progress can be read afterwards through getSdcardStatus, whose result
     * carries a format progress field.
     */
    public boolean formatSdcard(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.formatSdcard(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                FormatSdcardResult formatSdcardResult;
                if (result == 0) {
                    formatSdcardResult = new FormatSdcardResult(requestId);
                    handler.onSuccess(formatSdcardResult);
                } else {
                    formatSdcardResult = new FormatSdcardResult(requestId);
                    handler.onFailure(formatSdcardResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Converts the list into session BcInfo entries whose ids are list positions, so three entries
     * are sent with ids 0, 1 and 2, each carrying the bytes from its own toBytes(). An empty list
     * sends an empty list; a null list returns false.
     */
    public boolean setBoundaryInfos(final int requestId, int channel, final List<BoundaryInfo> boundaryInfos, final DeviceResultHandler handler) {
        if (boundaryInfos == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                List<BoundaryInfo> boundaryInfos = (List<BoundaryInfo>) params[1];
                List<DanaDevSession.BcInfo> orgList = new ArrayList<>();
                for (int i = 0; i < boundaryInfos.size(); i++) {
                    DanaDevSession.BcInfo orgInfo = new DanaDevSession.BcInfo();
                    orgInfo.id = i;
                    orgInfo.data = boundaryInfos.get(i).toBytes();
                    orgList.add(orgInfo);
                }
                return session.setBcInfo(channel, orgList);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetBcInfoResult setBcInfoResult;
                if (result == 0) {
                    setBcInfoResult = new SetBcInfoResult(requestId);
                    handler.onSuccess(setBcInfoResult);
                } else {
                    setBcInfoResult = new SetBcInfoResult(requestId);
                    handler.onFailure(setBcInfoResult, result);
                }
            }
        }.execute(channel, boundaryInfos);
        return true;
    }

    /**
     * Reads the channel's BcInfo list. A null reply becomes onFailure with code -1, and a non-null
     * reply is handed to the result as a raw List without being converted back into BoundaryInfo
     * objects.
     */
    public boolean getBcInfo(final int requestId, int channel, final DeviceResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                int channel = (Integer) params[0];
                return session.getBcInfo(channel);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (handler == null) {
                    return;
                }
                GetBcInfoResult getBcInfoResult;
                if (result == null) {
                    getBcInfoResult = new GetBcInfoResult(requestId, null);
                    handler.onFailure(getBcInfoResult, -1);
                } else {
                    getBcInfoResult = new GetBcInfoResult(requestId, (List) result);
                    handler.onSuccess(getBcInfoResult);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends the mains frequency setting as the enum's number, wrapped in a session PowerFrequency.
     * A null enum or a negative channel returns false.
     */
    public boolean setPowerFrequency(final int requestId, int channel, final PowerFrequency powerFrequency,
                                     final DeviceResultHandler handler) {
        if (channel < 0 || powerFrequency == null) {
            return false;
        }

        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                PowerFrequency powerFrequency = (PowerFrequency) params[1];
                DanaDevSession.PowerFrequency orgPowerFrequency = new DanaDevSession.PowerFrequency();
                orgPowerFrequency.frequency = powerFrequency.getNum();
                return session.setPowerFrequency(channel, orgPowerFrequency);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetPowerFrequencyResult setPowerFrequencyResult;
                if (result == 0) {
                    setPowerFrequencyResult = new SetPowerFrequencyResult(requestId);
                    handler.onSuccess(setPowerFrequencyResult);
                } else {
                    setPowerFrequencyResult = new SetPowerFrequencyResult(requestId);
                    handler.onFailure(setPowerFrequencyResult, result);
                }
            }
        }.execute(channel, powerFrequency);
        return true;
    }

    /**
     * Reads the frequency number into the task's session object and maps it back to the enum
     * through PowerFrequency.getPowerFrequency. What an unexpected number maps to depends on that
     * method.
     */
    public boolean getPowerFrequency(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }

        new AsyncTask<Integer, Void, Integer>(){
            DanaDevSession.PowerFrequency powerFrequency = new DanaDevSession.PowerFrequency();

            @Override
            protected Integer doInBackground(Integer... integers) {
                int channel = integers[0];
                return session.getPowerFrequency(channel, powerFrequency);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetPowerFrequencyResult getPowerFrequencyResult;
                if (result == 0) {
                    // The fully qualified name picks the app-level enum, since the field in this
                    // task has the session's nested PowerFrequency type.
                    com.velravik.video.sdk.device.constant.PowerFrequency pf =
                            com.velravik.video.sdk.device.constant.PowerFrequency.getPowerFrequency(powerFrequency.frequency);
                    getPowerFrequencyResult = new GetPowerFrequencyResult(requestId, pf);
                    handler.onSuccess(getPowerFrequencyResult);
                } else {
                    getPowerFrequencyResult = new GetPowerFrequencyResult(requestId);
                    handler.onFailure(getPowerFrequencyResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Asks the device to reboot a channel; the handler hears only whether the request itself
     * returned 0.
     */
    public boolean reboot(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.reboot(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RebootResult rebootResult;
                if (result == 0) {
                    rebootResult = new RebootResult(requestId);
                    handler.onSuccess(rebootResult);
                } else {
                    rebootResult = new RebootResult(requestId);
                    handler.onFailure(rebootResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Asks the device to reset a channel to factory settings. The result carries only the request
     * id, so callers track which device was reset through requestId.
     */
    public boolean factoryReset(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }

        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.factoryReset(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                FactoryResetResult factoryResetResult;
                if (result == 0) {
                    factoryResetResult = new FactoryResetResult(requestId);
                    handler.onSuccess(factoryResetResult);
                } else {
                    factoryResetResult = new FactoryResetResult(requestId);
                    handler.onFailure(factoryResetResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Reads network settings into the task's session NetInfo. Both ipType and dnsType numbers are
     * mapped through DhcpType, while the addresses and port are copied as they arrive.
     */
    public boolean getNetInfo(final int requestId, int channel, final DeviceResultHandler handler) {

        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            DanaDevSession.NetInfo netInfo = new DanaDevSession.NetInfo();

            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.getNetInfo(channel, netInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetNetInfoResult getNetInfoResult;
                if (result == 0) {
                    NetInfo resultNetInfo = new NetInfo();
                    resultNetInfo.setIpType(DhcpType.getDhcpType(netInfo.ipType));
                    resultNetInfo.setIp(netInfo.ip);
                    resultNetInfo.setNetmask(netInfo.netmask);
                    resultNetInfo.setGateway(netInfo.gateway);
                    resultNetInfo.setDnsType(DhcpType.getDhcpType(netInfo.dnsType));
                    resultNetInfo.setDns1(netInfo.dns1);
                    resultNetInfo.setDns2(netInfo.dns2);
                    resultNetInfo.setPort(netInfo.port);
                    getNetInfoResult = new GetNetInfoResult(requestId, resultNetInfo);
                    handler.onSuccess(getNetInfoResult);
                } else {
                    getNetInfoResult = new GetNetInfoResult(requestId);
                    handler.onFailure(getNetInfoResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Copies the app NetInfo into a session NetInfo in the background step, turning both DHCP
     * enums into numbers with getNum. Both enums must therefore be set, because getNum is called
     * on each of them.
     */
    public boolean setNetInfo(final int requestId, int channel, final NetInfo netInfo, final DeviceResultHandler handler) {
        if (channel < 0 || netInfo == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                NetInfo netInfo = (NetInfo) params[1];
                DanaDevSession.NetInfo orgNetInfo = new DanaDevSession.NetInfo();
                orgNetInfo.ipType = netInfo.getIpType().getNum();
                orgNetInfo.ip = netInfo.getIp();
                orgNetInfo.netmask = netInfo.getNetmask();
                orgNetInfo.gateway = netInfo.getGateway();
                orgNetInfo.dnsType = netInfo.getDnsType().getNum();
                orgNetInfo.dns1 = netInfo.getDns1();
                orgNetInfo.dns2 = netInfo.getDns2();
                orgNetInfo.port = netInfo.getPort();
                return session.setNetInfo(channel, orgNetInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetNetInfoResult setNetInfoResult;
                if (result == 0) {
                    setNetInfoResult = new SetNetInfoResult(requestId);
                    handler.onSuccess(setNetInfoResult);
                } else {
                    setNetInfoResult = new SetNetInfoResult(requestId);
                    handler.onFailure(setNetInfoResult, result);
                }
            }
        }.execute(channel, netInfo);
        return true;
    }

    /**
     * Reads the current wireless settings, mapping the encryption number through WifiEnctype and
     * copying the ssid, key and signal strength.
     */
    public boolean getWifiInfo(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            DanaDevSession.WifiInfo wifiInfo = new DanaDevSession.WifiInfo();

            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.getWifiInfo(channel, wifiInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetWifiInfoResult getWifiInfoResult;
                if (result == 0) {
                    WifiInfo resultWifiInfo = new WifiInfo();
                    resultWifiInfo.setSsid(wifiInfo.ssid);
                    resultWifiInfo.setAuthKey(wifiInfo.authKey);
                    resultWifiInfo.setEncType(WifiEnctype.getEnctype(wifiInfo.encType));
                    resultWifiInfo.setSignalIntensity(wifiInfo.signalIntensity);
                    getWifiInfoResult = new GetWifiInfoResult(requestId, resultWifiInfo);
                    handler.onSuccess(getWifiInfoResult);
                } else {
                    getWifiInfoResult = new GetWifiInfoResult(requestId);
                    handler.onFailure(getWifiInfoResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Copies ssid, key, encryption number and signal strength into a session WifiInfo and sends
     * it. The encryption enum must be set, because getNum is called on it.
     */
    public boolean setWifiInfo(final int requestId, int channel, final WifiInfo wifiInfo, final DeviceResultHandler handler) {
        if (channel < 0 || wifiInfo == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                WifiInfo wifiInfo = (WifiInfo) params[1];
                DanaDevSession.WifiInfo orgWifiInfo = new DanaDevSession.WifiInfo();
                orgWifiInfo.ssid = wifiInfo.getSsid();
                orgWifiInfo.authKey = wifiInfo.getAuthKey();
                orgWifiInfo.encType = wifiInfo.getEncType().getNum();
                orgWifiInfo.signalIntensity = wifiInfo.getSignalIntensity();
                return session.setWifiInfo(channel, orgWifiInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetWifiInfoResult setWifiInfoResult;
                if (result == 0) {
                    setWifiInfoResult = new SetWifiInfoResult(requestId);
                    handler.onSuccess(setWifiInfoResult);
                } else {
                    setWifiInfoResult = new SetWifiInfoResult(requestId);
                    handler.onFailure(setWifiInfoResult, result);
                }
            }
        }.execute(channel, wifiInfo);
        return true;
    }

    /**
     * Reads overlay settings and rebuilds an OsdInfo, mapping the date format, time format and
     * date-time attribute numbers back to their enums; the positions, visibility flags and custom
     * texts are copied unchanged.
     */
    public boolean getOsdInfo(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            DanaDevSession.OsdInfo osdInfo = new DanaDevSession.OsdInfo();

            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.getOsdInfo(channel, osdInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetOsdInfoResult getOsdInfoResult;
                if (result == 0) {
                    OsdInfo resultOsdInfo = new OsdInfo();
                    resultOsdInfo.setShowChannelName(osdInfo.isShowChannelName);
                    resultOsdInfo.setChannelNameX(osdInfo.channelNameX);
                    resultOsdInfo.setChannelNameY(osdInfo.channelNameY);
                    resultOsdInfo.setShowDateTime(osdInfo.isShowDateTime);
                    resultOsdInfo.setDateTimeX(osdInfo.dateTimeX);
                    resultOsdInfo.setDateTimeY(osdInfo.dateTimeY);
                    resultOsdInfo.setDateFormat(OsdDateFormat.getOsdDateFormat(osdInfo.dateFormat));
                    resultOsdInfo.setTimeFormat(OsdTimeFormat.getOsdTimeFormat(osdInfo.timeFormat));
                    resultOsdInfo.setDateTimeAttr(OsdDateTimeAttr.getOsdDateTimeAttr(osdInfo.dateTimeAttr));
                    resultOsdInfo.setShowWeek(osdInfo.isShowWeek);
                    resultOsdInfo.setShowCustomText1(osdInfo.isShowCustomText1);
                    resultOsdInfo.setCustomText1(osdInfo.customText1);
                    resultOsdInfo.setCustomText1X(osdInfo.customText1X);
                    resultOsdInfo.setCustomText1Y(osdInfo.customText1Y);
                    resultOsdInfo.setShowCustomText2(osdInfo.isShowCustomText2);
                    resultOsdInfo.setCustomText2(osdInfo.customText2);
                    resultOsdInfo.setCustomText2X(osdInfo.customText2X);
                    resultOsdInfo.setCustomText2Y(osdInfo.customText2Y);
                    getOsdInfoResult = new GetOsdInfoResult(requestId, resultOsdInfo);
                    handler.onSuccess(getOsdInfoResult);
                } else {
                    getOsdInfoResult = new GetOsdInfoResult(requestId);
                    handler.onFailure(getOsdInfoResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Copies every overlay field into a session OsdInfo. The three enums are turned into numbers,
     * so all three must be set on the app object.
     */
    public boolean setOsdInfo(final int requestId, int channel, final OsdInfo osdInfo, final DeviceResultHandler handler) {
        if (channel < 0 || osdInfo == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                OsdInfo osdInfo = (OsdInfo) params[1];
                DanaDevSession.OsdInfo orgOsdInfo = new DanaDevSession.OsdInfo();
                orgOsdInfo.isShowChannelName = osdInfo.isShowChannelName();
                orgOsdInfo.channelNameX = osdInfo.getChannelNameX();
                orgOsdInfo.channelNameY = osdInfo.getChannelNameY();
                orgOsdInfo.isShowDateTime = osdInfo.isShowDateTime();
                orgOsdInfo.dateTimeX = osdInfo.getDateTimeX();
                orgOsdInfo.dateTimeY = osdInfo.getDateTimeY();
                orgOsdInfo.dateFormat = osdInfo.getDateFormat().getNum();
                orgOsdInfo.timeFormat = osdInfo.getTimeFormat().getNum();
                orgOsdInfo.isShowWeek = osdInfo.isShowWeek();
                orgOsdInfo.dateTimeAttr = osdInfo.getDateTimeAttr().getNum();
                orgOsdInfo.isShowCustomText1 = osdInfo.isShowCustomText1();
                orgOsdInfo.customText1 = osdInfo.getCustomText1();
                orgOsdInfo.customText1X = osdInfo.getCustomText1X();
                orgOsdInfo.customText1Y = osdInfo.getCustomText1Y();
                orgOsdInfo.isShowCustomText2 = osdInfo.isShowCustomText2();
                orgOsdInfo.customText2 = osdInfo.getCustomText2();
                orgOsdInfo.customText2X = osdInfo.getCustomText2X();
                orgOsdInfo.customText2Y = osdInfo.getCustomText2Y();
                return session.setOsdInfo(channel, orgOsdInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetOsdInfoResult setOsdInfoResult;
                if (result == 0) {
                    setOsdInfoResult = new SetOsdInfoResult(requestId);
                    handler.onSuccess(setOsdInfoResult);
                } else {
                    setOsdInfoResult = new SetOsdInfoResult(requestId);
                    handler.onFailure(setOsdInfoResult, result);
                }
            }
        }.execute(channel, osdInfo);
        return true;
    }

    /**
     * Reads the image orientation number into the task's session object and maps it with
     * Orientation.getOrientation.
     */
    public boolean getOrientation(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            DanaDevSession.Orientation orientaion = new DanaDevSession.Orientation();

            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.getOrientation(channel, orientaion);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetOrientaionResult getOrientaionResult;
                if (result == 0) {
                    getOrientaionResult = new GetOrientaionResult(requestId, Orientation.getOrientation(orientaion.orientaion));
                    handler.onSuccess(getOrientaionResult);
                } else {
                    getOrientaionResult = new GetOrientaionResult(requestId);
                    handler.onFailure(getOrientaionResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends the orientation enum's number; a null enum or a negative channel returns false.
     */
    public boolean setOrientation(final int requestId, int channel, final Orientation orientation, final DeviceResultHandler handler) {
        if (channel < 0 || orientation == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                Orientation orientation = (Orientation) params[1];
                DanaDevSession.Orientation orgOrientaion = new DanaDevSession.Orientation();
                orgOrientaion.orientaion = orientation.getNum();
                return session.setOrientation(channel, orgOrientaion);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetOrientationResult setOrientationResult;
                if (result == 0) {
                    setOrientationResult = new SetOrientationResult(requestId);
                    handler.onSuccess(setOrientationResult);
                } else {
                    setOrientationResult = new SetOrientationResult(requestId);
                    handler.onFailure(setOrientationResult, result);
                }
            }
        }.execute(channel, orientation);
        return true;
    }

    /**
     * Reads the six detection values into the task's session AlarmInfo and copies them into an
     * app-level AlarmInfo on success.
     */
    public boolean getAlarmInfo(final int requestId, final int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            DanaDevSession.AlarmInfo alarmInfo = new DanaDevSession.AlarmInfo();

            @Override
            protected Integer doInBackground(Integer... channelIds) {
                int channelId = channelIds[0];
                return session.getAlarmInfo(channelId, alarmInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetAlarmInfoResult getAlarmInfoResult;
                if (result == 0) {
                    AlarmInfo resultAlarmInfo = new AlarmInfo();
                    resultAlarmInfo.setMotionDetect(alarmInfo.motionDetect);
                    resultAlarmInfo.setSoundDetect(alarmInfo.soundDetect);
                    resultAlarmInfo.setIoDetect(alarmInfo.ioDetect);
                    resultAlarmInfo.setCoverDetect(alarmInfo.coverDetect);
                    resultAlarmInfo.setSmogDetect(alarmInfo.smogDetect);
                    resultAlarmInfo.setOtherDetect(alarmInfo.otherDetect);
                    getAlarmInfoResult = new GetAlarmInfoResult(requestId, resultAlarmInfo);
                    handler.onSuccess(getAlarmInfoResult);
                } else {
                    getAlarmInfoResult = new GetAlarmInfoResult(requestId);
                    handler.onFailure(getAlarmInfoResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Copies the six detection values into a session AlarmInfo in the background step; only the
     * channel is checked on the caller's thread.
     */
    public boolean setAlarmInfo(final int requestId, final int channel, final AlarmInfo alarmInfo, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                AlarmInfo alarmInfo = (AlarmInfo) params[1];
                DanaDevSession.AlarmInfo orgAlarmInfo = new DanaDevSession.AlarmInfo();
                orgAlarmInfo.motionDetect = alarmInfo.getMotionDetect();
                orgAlarmInfo.soundDetect = alarmInfo.getSoundDetect();
                orgAlarmInfo.ioDetect = alarmInfo.getIoDetect();
                orgAlarmInfo.coverDetect = alarmInfo.getCoverDetect();
                orgAlarmInfo.smogDetect = alarmInfo.getSmogDetect();
                orgAlarmInfo.otherDetect = alarmInfo.getOtherDetect();
                return session.setAlarmInfo(channel, orgAlarmInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetAlarmInfoResult setAlarmInfoResult;
                if (result == 0) {
                    setAlarmInfoResult = new SetAlarmInfoResult(requestId);
                    handler.onSuccess(setAlarmInfoResult);
                } else {
                    setAlarmInfoResult = new SetAlarmInfoResult(requestId);
                    handler.onFailure(setAlarmInfoResult, result);
                }
            }
        }.execute(channel, alarmInfo);
        return true;
    }

    /**
     * Reads the channel's name as a String. Any non-null reply counts as success, so an empty name
     * still reaches onSuccess; a null reply reaches onFailure with code -1.
     */
    public boolean getOsdChannelName(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... params) {
                int channel = (Integer) params[0];
                return session.getChannelName(channel);
            }

            @Override
            protected void onPostExecute(String result) {
                if (handler == null) {
                    return;
                }
                GetChannelNameResult getChannelName;
                if (result != null) {
                    getChannelName = new GetChannelNameResult(requestId, result);
                    handler.onSuccess(getChannelName);
                } else {
                    getChannelName = new GetChannelNameResult(requestId);
                    handler.onFailure(getChannelName, -1);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends a new channel name. A null name returns false, but an empty name is allowed through to
     * the device.
     */
    public boolean setOsdChannelName(final int requestId, int channel, final String channelName, final DeviceResultHandler handler) {
        if (channel < 0 || channelName == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                String channelName = (String) params[1];
                return session.setChannelName(channel, channelName);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetChannelNameResult setChannelNameResult;
                if (result == 0) {
                    setChannelNameResult = new SetChannelNameResult(requestId);
                    handler.onSuccess(setChannelNameResult);
                } else {
                    setChannelNameResult = new SetChannelNameResult(requestId);
                    handler.onFailure(setChannelNameResult, result);
                }
            }
        }.execute(channel, channelName);
        return true;
    }

    /**
     * Reads card status into a session object allocated before the task. The status number is
     * mapped with SdStatusType, and each has-flag is copied beside its value, so the result keeps
     * whatever pairing the device reported.
     */
    public boolean getSdcardStatus(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        final DanaDevSession.SdcardStatus sdcardStatus = new DanaDevSession.SdcardStatus();
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getSdcardStatus(channel, sdcardStatus);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetSdcardStatusResult getSdcardStatusResult;
                if (result == 0) {
                    SdStatus resultStatus = new SdStatus();
                    resultStatus.setType(SdStatusType.getSdStatusType(sdcardStatus.status));
                    resultStatus.setFormatProgress(sdcardStatus.formatProgress);
                    resultStatus.setIsFormatProgress(sdcardStatus.hasFormatProgress);
                    resultStatus.setHasSdSize(sdcardStatus.hasSdSize);
                    resultStatus.setSdSize(sdcardStatus.sdSize);
                    resultStatus.setHasSdFree(sdcardStatus.hasSdFree);
                    resultStatus.setSdFreeSize(sdcardStatus.sdFree);
                    getSdcardStatusResult = new GetSdcardStatusResult(requestId, resultStatus);
                    handler.onSuccess(getSdcardStatusResult);
                } else {
                    getSdcardStatusResult = new GetSdcardStatusResult(requestId);
                    handler.onFailure(getSdcardStatusResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Reads the device time, zone and two NTP servers; the zone is copied as the value the device
     * sent, not converted to a TimeZone here.
     */
    public boolean getTimeInfo(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            DanaDevSession.TimeInfo timeInfo = new DanaDevSession.TimeInfo();

            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.getTimeInfo(channel, timeInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetTimeInfoResult getTimeInfoResult;
                if (result == 0) {
                    TimeInfo resultTimeInfo = new TimeInfo();
                    resultTimeInfo.setNowTime(timeInfo.nowTime);
                    resultTimeInfo.setTimeZone(timeInfo.timeZone);
                    resultTimeInfo.setNtpServer1(timeInfo.ntpServer1);
                    resultTimeInfo.setNtpServer2(timeInfo.ntpServer2);
                    getTimeInfoResult = new GetTimeInfoResult(requestId, resultTimeInfo);
                    handler.onSuccess(getTimeInfoResult);
                } else {
                    getTimeInfoResult = new GetTimeInfoResult(requestId);
                    handler.onFailure(getTimeInfoResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends time settings. The zone goes to the device as a short display name, and the current
     * time and NTP servers are copied unchanged.
     */
    public boolean setTimeInfo(final int requestId, int channel, final TimeInfo timeInfo, final DeviceResultHandler handler) {
        if (channel < 0 || timeInfo == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                TimeInfo timeInfo = (TimeInfo) params[1];
                DanaDevSession.TimeInfo orgTimeInfo = new DanaDevSession.TimeInfo();
                orgTimeInfo.nowTime = timeInfo.getNowTime();
                TimeZone timeZone = timeInfo.getTimeZone();
                // A null zone falls back to the phone's default zone instead of failing.
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
                // getDisplayName(false, SHORT) gives the non-daylight short name in the default
                // locale; for the UTC zone it is "UTC".
                orgTimeInfo.timeZone = timeZone.getDisplayName(false, TimeZone.SHORT);
                orgTimeInfo.ntpServer1 = timeInfo.getNtpServer1();
                orgTimeInfo.ntpServer2 = timeInfo.getNtpServer2();
                return session.setTimeInfo(channel, orgTimeInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SetTimeInfoResult setTimeInfoResult;
                if (result == 0) {
                    setTimeInfoResult = new SetTimeInfoResult(requestId);
                    handler.onSuccess(setTimeInfoResult);
                } else {
                    setTimeInfoResult = new SetTimeInfoResult(requestId);
                    handler.onFailure(setTimeInfoResult, result);
                }
            }
        }.execute(channel, timeInfo);
        return true;
    }

    /**
     * Lists recordings from a start time. requestNum must lie from 1 to 33 inclusive, so 33 is
     * accepted and 34 or 0 return false; startTime must not be negative, and the get type must be
     * set.
     */
    public boolean getRecordList(final int requestId, int channel, long startTime, RecordListGetType recordListGetType, int requestNum, final DeviceResultHandler handler) {
        if (channel < 0 || startTime < 0 || recordListGetType == null || requestNum < 1
                || requestNum > 33) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            List<DanaDevSession.RecordInfo> recordInfos = new ArrayList<>();

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                DanaDevSession.GetRecordListRequest request = new DanaDevSession.GetRecordListRequest();
                // execute autoboxes the long start time as a Long, so it must be read back with a
                // Long cast; an Integer cast would fail at run time.
                request.timeStamp = (Long) params[1];
                request.getType = ((RecordListGetType) params[2]).getNum();
                request.num = (Integer) params[3];
                return session.getRecordList(channel, request, recordInfos);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetRecordListResult getRecordListResult;
                if (result == 0) {
                    List<RecordInfo> resultRecordList = new ArrayList<>();
                    // Records are converted in the order the session filled the list, with the
                    // type number mapped through RecordType.
                    for (DanaDevSession.RecordInfo info : recordInfos) {
                        RecordInfo resultRecordInfo = new RecordInfo();
                        resultRecordInfo.setStartTime(info.startTime);
                        resultRecordInfo.setRecordType(RecordType.getRecordType(info.recordType));
                        resultRecordInfo.setLength(info.length);
                        resultRecordList.add(resultRecordInfo);
                    }
                    getRecordListResult = new GetRecordListResult(requestId, resultRecordList);
                    handler.onSuccess(getRecordListResult);
                } else {
                    getRecordListResult = new GetRecordListResult(requestId);
                    handler.onFailure(getRecordListResult, result);
                }
            }
        }.execute(channel, startTime, recordListGetType, requestNum);
        return true;
    }

    /**
     * Reads the channel's recording plans and converts each one into an app RecordPlan.
     */
    public boolean getRecordPlan(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            List<DanaDevSession.RecordPlan> recordPlanList = new ArrayList<>();

            @Override
            protected Integer doInBackground(Integer... channels) {
                int channel = channels[0];
                return session.getRecordPlan(channel, recordPlanList);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetRecordPlanResult getRecordPlanResult;
                if (result == 0) {
                    List<RecordPlan> resultRecordPlanList = new ArrayList<>();
                    for (DanaDevSession.RecordPlan plan : recordPlanList) {
                        RecordPlan resultPlan = new RecordPlan();
                        resultPlan.setId(plan.id);
                        resultPlan.setStartTime(plan.startTime);
                        // Each tmp field snapshots the value just read from the device.
                        // setRecordPlan later commits to or restores from these snapshots,
                        // depending on whether the device accepted the change.
                        resultPlan.tmpStartTime = plan.startTime;
                        resultPlan.setEndTime(plan.endTime);
                        resultPlan.tmpEndTime = plan.endTime;
                        resultPlan.setWeek(plan.week);
                        // tmpWeek gets its own copy of the week array, so later edits to the live
                        // week array cannot alter the snapshot.
                        resultPlan.tmpWeek = Arrays.copyOf(plan.week, plan.week.length);
                        resultPlan.setStatus(RecordPlanState.getRecordPlanState(plan.status));
                        resultPlan.tmpStatus = resultPlan.getStatus();
                        resultRecordPlanList.add(resultPlan);
                    }
                    getRecordPlanResult = new GetRecordPlanResult(requestId, resultRecordPlanList);
                    handler.onSuccess(getRecordPlanResult);
                } else {
                    getRecordPlanResult = new GetRecordPlanResult(requestId);
                    handler.onFailure(getRecordPlanResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends one plan and then keeps the caller's RecordPlan object consistent with the device. On
     * success the tmp snapshot is advanced to the new values; on failure the edited fields are put
     * back from the snapshot. This happens even when the handler is null, because only the
     * callbacks are guarded.
     */
    public boolean setRecordPlan(final int requestId, int channel, final RecordPlan recordPlan, final DeviceResultHandler handler) {
        if (channel < 0 || recordPlan == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            private RecordPlan planInfo = null;

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                planInfo = (RecordPlan) params[1];
                DanaDevSession.RecordPlan pInfo = new DanaDevSession.RecordPlan();
                pInfo.id = planInfo.getId();
                pInfo.startTime = planInfo.getStartTime();
                pInfo.endTime = planInfo.getEndTime();
                pInfo.week = planInfo.getWeek();
                pInfo.status = planInfo.getStatus().getNum();
                return session.setRecordPlan(channel, pInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                SetRecordPlanResult setRecordPlanResult;
                if (result == 0) {
                    // Accepted: the sent values become the new snapshot, with a fresh copy of the
                    // week array so the two arrays stay independent.
                    planInfo.tmpStartTime = planInfo.startTime;
                    planInfo.tmpEndTime = planInfo.endTime;
                    planInfo.tmpWeek = Arrays.copyOf(planInfo.week, planInfo.week.length);
                    planInfo.tmpStatus = planInfo.status;
                    setRecordPlanResult = new SetRecordPlanResult(requestId);
                    if (handler != null) handler.onSuccess(setRecordPlanResult);
                } else {
                    // Rejected: the visible fields return to the last accepted values, so a UI
                    // bound to this object shows the device's actual state. For example, a start
                    // time edited from 8 to 9 and refused goes back to 8.
                    planInfo.startTime = planInfo.tmpStartTime;
                    planInfo.endTime = planInfo.tmpEndTime;
                    planInfo.week = Arrays.copyOf(planInfo.tmpWeek, planInfo.tmpWeek.length);
                    planInfo.status = planInfo.tmpStatus;
                    setRecordPlanResult = new SetRecordPlanResult(requestId);
                    if (handler != null) handler.onFailure(setRecordPlanResult, result);
                }
            }
        }.execute(channel, recordPlan);
        return true;
    }

    /**
     * Adds NVR channels by their numbers and reports which of the caller's channel objects the
     * device actually changed.
     */
    public boolean addDanaNvrChannels(final int requestId, List<DanaNvrChannel> channelList, final DeviceResultHandler handler) {
        if (channelList == null) {
            return false;
        }
        new AsyncTask<List<DanaNvrChannel>, Void, Integer>() {
            List<DanaNvrChannel> channels = null;
            List<Integer> changedChannels = new ArrayList<>();

            @Override
            protected Integer doInBackground(List<DanaNvrChannel>... params) {
                channels = params[0];
                List<Integer> channelIds = new ArrayList<>();
                for (DanaNvrChannel channel : channels) {
                    channelIds.add(channel.getChannel());
                }
                return session.danaNvrAddChannels(channelIds, changedChannels);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    List<DanaNvrChannel> resultChannels = new ArrayList<>();
                    // Each changed id is matched to the first input channel with that number,
                    // keeping the device's order. For inputs 1, 2 and 3 with changed ids [3, 1],
                    // the result is the objects for 3 then 1. An id not present among the inputs
                    // is skipped.
                    for (Integer channelId : changedChannels) {
                        for (DanaNvrChannel channel : channels) {
                            if (channelId.intValue() == channel.getChannel()) {
                                resultChannels.add(channel);
                                break;
                            }
                        }
                    }
                    handler.onSuccess(new AddDanaNvrChannelsResult(requestId, resultChannels));
                } else {
                    handler.onFailure(new AddDanaNvrChannelsResult(requestId), result);
                }
            }
        }.execute(channelList);
        return true;
    }

    /**
     * Deletes NVR channels by number. The changed ids are mapped back to the caller's objects the
     * same way as in addDanaNvrChannels, so only channels the device reports are returned.
     */
    public boolean deleteDanaNvrChannels(final int requestId, List<DanaNvrChannel> channelList, final DeviceResultHandler handler) {
        if (channelList == null) {
            return false;
        }
        new AsyncTask<List<DanaNvrChannel>, Void, Integer>() {
            List<DanaNvrChannel> channels = null;
            List<Integer> changedChannels = new ArrayList<>();

            @Override
            protected Integer doInBackground(List<DanaNvrChannel>... params) {
                channels = params[0];
                List<Integer> channelIds = new ArrayList<>();
                for (DanaNvrChannel channel : channels) {
                    channelIds.add(channel.getChannel());
                }
                return session.danaNvrDelChannels(channelIds, changedChannels);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    List<DanaNvrChannel> resultChannels = new ArrayList<>();
                    for (Integer channelId : changedChannels) {
                        for (DanaNvrChannel channel : channels) {
                            if (channelId.intValue() == channel.getChannel()) {
                                resultChannels.add(channel);
                                break;
                            }
                        }
                    }
                    handler.onSuccess(new DeleteDanaNvrChannelsResult(requestId, resultChannels));
                } else {
                    handler.onFailure(new DeleteDanaNvrChannelsResult(requestId), result);
                }
            }
        }.execute(channelList);
        return true;
    }

    /**
     * Reads one NVR channel's details. On success it builds a DanaNvrChannelInfo, records alias
     * and record switch snapshots in the tmp fields, and also stores the info on the caller's
     * channel object before calling the handler.
     */
    public boolean getDanaNvrChannelInfo(final int requestId, DanaNvrChannel danaNvrChannel, final DeviceResultHandler handler) {
        if (danaNvrChannel == null) {
            return false;
        }
        new AsyncTask<DanaNvrChannel, Void, Integer>() {
            DanaNvrChannel channel;
            DanaDevSession.DanaNvrChannelInfo orgInfo = new DanaDevSession.DanaNvrChannelInfo();

            @Override
            protected Integer doInBackground(DanaNvrChannel... params) {
                channel = params[0];
                return session.danaNvrGetChannelInfo(channel.getChannel(), orgInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    DanaNvrChannelInfo channelInfo = new DanaNvrChannelInfo();
                    channelInfo.setChannel(channel.getChannel());
                    channelInfo.setDeviceId(orgInfo.deviceId);
                    channelInfo.setAlias(orgInfo.alias);
                    channelInfo.tmpAlias = orgInfo.alias;
                    channelInfo.setChannelType(DanaNvrChannelType.getDanaNvrChannelType(orgInfo.type));
                    channelInfo.setStatus(DanaNvrChannelStatus.getDanaNvrChannelStatus(orgInfo.status));
                    channelInfo.setRecordSwitch(orgInfo.recordSwitch);
                    channelInfo.tmpRecordSwitch = orgInfo.recordSwitch;
                    channel.setChannelInfo(channelInfo);
                    handler.onSuccess(new GetDanaNvrChannelInfoResult(requestId, channelInfo));
                } else {
                    handler.onFailure(new GetDanaNvrChannelInfoResult(requestId), result);
                }
            }
        }.execute(danaNvrChannel);
        return true;
    }

    /**
     * Lists channel numbers of the given type. For each number it builds a DanaNvrChannel holding
     * a new child Connection created from this connection, so callers can then send commands to
     * that channel through its own connection.
     */
    public boolean getDanaNvrChannels(final int requestId, DanaNvrChannelType channelType, final DeviceResultHandler handler) {
        if (channelType == null) {
            return false;
        }
        new AsyncTask<DanaNvrChannelType, Void, Integer>() {
            List<Integer> channelIds = new ArrayList<>();

            @Override
            protected Integer doInBackground(DanaNvrChannelType... params) {
                DanaNvrChannelType channelType = params[0];
                return session.danaNvrGetChannels(channelType.getNum(), channelIds);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    List<DanaNvrChannel> resultChannels = new ArrayList<>();
                    for (Integer channelId : channelIds) {
                        DanaNvrChannel channel = new DanaNvrChannel();
                        Connection connection = new Connection(channelId.intValue(), Connection.this);
                        channel.setChannel(channelId);
                        channel.setConnection(connection);
                        resultChannels.add(channel);
                    }
                    handler.onSuccess(new GetDanaNvrChannelsResult(requestId, resultChannels));
                } else {
                    handler.onFailure(new GetDanaNvrChannelsResult(requestId), result);
                }
            }
        }.execute(channelType);
        return true;
    }

    /**
     * Sends edited NVR channel info. The alias and record switch snapshots written by
     * getDanaNvrChannelInfo drive both the alias comparison and the commit or rollback afterwards,
     * so that method should normally run first.
     */
    public boolean setDanaNvrChannelInfo(final int requestId, DanaNvrChannelInfo info, final DeviceResultHandler handler) {
        if (info == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            DanaNvrChannelInfo channelInfo;

            @Override
            protected Integer doInBackground(Object... params) {
                channelInfo = (DanaNvrChannelInfo) params[0];
                DanaDevSession.DanaNvrChannelInfo orgInfo = new DanaDevSession.DanaNvrChannelInfo();
                orgInfo.type = channelInfo.getChannelType().getNum();
                orgInfo.deviceId = channelInfo.getDeviceId();
                // an unchanged alias is sent as empty
                if (channelInfo.alias.equals(channelInfo.tmpAlias)) {
                    orgInfo.alias = "";
                } else {
                    orgInfo.alias = channelInfo.getAlias();
                }
                orgInfo.status = channelInfo.getStatus().getNum();
                orgInfo.recordSwitch = channelInfo.getRecordSwitch();
                return session.danaNvrSetChannelInfo(channelInfo.getChannel(), orgInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result == 0) {
                    // Accepted: the current alias and record switch become the new snapshot, so an
                    // unchanged alias is again sent empty next time.
                    channelInfo.tmpAlias = channelInfo.alias;
                    channelInfo.tmpRecordSwitch = channelInfo.recordSwitch;
                    if (handler != null) handler.onSuccess(new SetDanaNvrChannelInfoResult(requestId));
                } else {
                    // Rejected: alias and record switch go back to the snapshot. This runs even
                    // with a null handler, since only the callbacks are guarded.
                    channelInfo.alias = channelInfo.tmpAlias;
                    channelInfo.recordSwitch = channelInfo.tmpRecordSwitch;
                    if (handler != null) handler.onFailure(new SetDanaNvrChannelInfoResult(requestId), result);
                }
            }
        }.execute(info);
        return true;
    }

    /**
     * Builds a garage door state request and sends it on the given channel. The handler is
     * registered with the dispatcher before the bytes go out, so the dispatcher already holds it
     * when the reply comes back. The task has no post-execute step, so the send code is dropped
     * and the result reaches the caller only through the dispatcher.
     */
    public boolean getGarageDoorState(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                int channel = (Integer) params[1];
                String devId = (String) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new GetGarageDoorStateRequest(requestId, devId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(channel, jReq.parseToString().getBytes());
            }
        }.execute(requestId, channel, devId, handler);
        return true;
    }

    /**
     * Builds a garage door control request keyed by requestId and devId and sends it on the given
     * channel. As in getGarageDoorState, the handler is registered first and the send code is
     * discarded.
     */
    public boolean garageDoorControl(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                int channel = (Integer) params[1];
                String devId = (String) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new GarageDoorControlRequest(requestId, devId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(channel, jReq.parseToString().getBytes());
            }
        }.execute(requestId, channel, devId, handler);
        return true;
    }

    /**
     * Note the parameter order: channel comes before requestId here. The caller's channel only
     * goes into the JSON request; the session send always uses channel 1.
     */
    public boolean getPresetPoints(final int channel, final int requestId, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int requestId = (Integer) params[1];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[2];
                DeviceExtendJsonRequest jReq = new GetPresetPointsRequest(channel, requestId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, requestId, handler);
        return true;
    }

    /**
     * Sends the full preset point list for a channel. As with the other preset calls, the session
     * channel is fixed at 1 and the real channel travels inside the request.
     */
    public boolean setPresetPoints(final int requestId, final int channel, final List<PresetPoint> presetPoints, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                int channel = (Integer) params[1];
                List<PresetPoint> presetPoints = (List<PresetPoint>) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new SetPresetPointsRequest(requestId, channel, presetPoints);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, channel, presetPoints, handler);
        return true;
    }

    /**
     * Asks the device to move to a stored point. The arguments are pointId, channel, requestId in
     * that order, and the request constructor takes them in that same order.
     */
    public boolean goPresetPoint(final int pointId, final int channel, final int requestId, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int pointId = (Integer) params[0];
                int channel = (Integer) params[1];
                int requestId = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new GoPresetPointRequest(pointId, channel, requestId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(pointId, channel, requestId, handler);
        return true;
    }

    /**
     * Marks a stored point as the defense point, using the same argument order as goPresetPoint
     * and the same fixed send channel of 1.
     */
    public boolean setDefensePresetPoint(final int pointId, final int channel, final int requestId, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int pointId = (Integer) params[0];
                int channel = (Integer) params[1];
                int requestId = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new SetDefensePresetPointRequest(pointId, channel, requestId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(pointId, channel, requestId, handler);
        return true;
    }

    /**
     * Requests the image for a stored point. The reply arrives through the dispatcher to the
     * registered JSON handler, not through this method's return value.
     */
    public boolean getPresetPointImage(final int requestId, final int channel, final int pointId, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                int channel = (Integer) params[1];
                int pointId = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new GetPresetPointImageRequest(requestId, channel, pointId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, channel, pointId, handler);
        return true;
    }

    /**
     * Sets the link switch state for a lamp device. The five task params are read back by
     * position, so the execute argument order and the casts must change together.
     */
    public boolean floorLampControlLinkSwitch(final int requestId, final String devId, final int channel, final LinkSwitchState linkSwitchState, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                LinkSwitchState linkSwitchState = (LinkSwitchState) params[3];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[4];
                DeviceExtendJsonRequest jReq = new FloorLampControlLinkSwitchRequest(requestId, devId, channel, linkSwitchState);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, linkSwitchState, handler);
        return false;
    }

    /**
     * Reads the lamp's link switch state through a JSON request sent on channel 1; the reply goes
     * to the registered handler.
     */
    public boolean floorLampObtainLinkSwitchState(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new FloorLampObtainLinkSwitchStateRequest(requestId, devId, channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, handler);
        return false;
    }

    /**
     * The request is built from the channel alone, so only the dispatcher registration ties the
     * reply to this handler.
     */
    public boolean sportDVGetSDStorageInfo(final int channel, final int requestId, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int requestId = (Integer) params[1];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[2];
                DeviceExtendJsonRequest jReq = new SportDvGetSDStorageInfoRequest(channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, requestId, handler);
        return false;
    }

    /**
     * Asks the camera to delete the named files from its card. The list object is handed to the
     * request as given.
     */
    public boolean sportDVDeleteSDRecord(final int channel, final int requestId, final List<String> fileNameList, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int requestId = (Integer) params[1];
                List<String> fileName = (List<String>) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new SportDvDeleteSDRecordRequest(channel, fileName);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, requestId, fileNameList, handler);
        return false;
    }

    /**
     * Requests the device specification; with no requestId, only the request object registered
     * with the dispatcher identifies this call.
     */
    public boolean sportDVGetDevSpecification(final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[1];
                DeviceExtendJsonRequest jReq = new SportDvGetDevSpecificationRequest(channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, handler);
        return false;
    }

    /**
     * Sends the whole camera configuration in one request. The nine task params are unpacked by
     * position, so any new setting must be added in the same place in both execute and the
     * background reads.
     */
    public boolean sportDVSetConfig(final int channel, final ImpactLevel impactLevel, final DefogLevel defogLevel, final MicrophoneState microphoneState, final int videoBitRate, final ShotImageResolution shotImageResolution,
                                    final RecordQuality recordQuality, final boolean watermarkSwitch, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                ImpactLevel impactLevel = (ImpactLevel) params[1];
                DefogLevel defogLevel = (DefogLevel) params[2];
                MicrophoneState microphoneState = (MicrophoneState) params[3];
                int videoBitrate = (int) params[4];
                ShotImageResolution shotImageResolution = (ShotImageResolution) params[5];
                RecordQuality recordQuality = (RecordQuality) params[6];
                boolean watermarkSwitch = (boolean) params[7];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[8];
                DeviceExtendJsonRequest jReq = new SportDvSetConfigRequest(channel, impactLevel, defogLevel, microphoneState, videoBitrate, shotImageResolution, recordQuality, watermarkSwitch);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, impactLevel, defogLevel, microphoneState, videoBitRate, shotImageResolution, recordQuality, watermarkSwitch, handler);
        return false;
    }

    /**
     * Reads the camera configuration; the reply reaches the handler through the dispatcher.
     */
    public boolean sportDVGetConfig(final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[1];
                DeviceExtendJsonRequest jReq = new SportDvGetConfigRequest(channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, handler);
        return false;
    }

    /**
     * Pages through card recordings. The two enums are turned into int values with getTypeValue on
     * the caller's thread, so both must be set before the call.
     */
    public boolean sportDVGetSDRecordList(final int channel, final int requestId,
                                          final FileType fileType, final String fromDate,
                                          final QueryType startType, final int startIndex,
                                          final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int requestId = (Integer) params[1];
                int fileType = (int) params[2];
                String fromDate = (String) params[3];
                int startType = (int) params[4];
                int startIndex = (int) params[5];
                // A missing date is sent as an empty string instead of null.
                if (fromDate == null) {
                    fromDate = "";
                }
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[6];
                DeviceExtendJsonRequest jReq = new SportDvGetSDRecordListRequest(channel, fileType, fromDate, startType, startIndex);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(channel, requestId, fileType.getTypeValue(), fromDate, startType.getTypeValue(), startIndex, handler);
        return false;
    }

    /**
     * Sends a record start or stop action for a device through a JSON request, with the handler
     * registered before sending.
     */
    public boolean dvControlRecord(final int requestId, final String devId, final int channel, final RecordAction recordAction, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                RecordAction recordAction = (RecordAction) params[3];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[4];
                DeviceExtendJsonRequest jReq = new DvControlRecordRequest(requestId, devId, channel, recordAction);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, recordAction, handler);
        return false;
    }

    /**
     * Queries the recording state of the device over the extension channel; the answer arrives
     * through the dispatcher.
     */
    public boolean dvGetRecordStatus(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new DvGetRecordStatusRequest(requestId, devId, channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, handler);
        return false;
    }

    /**
     * Queries card status through the extension channel, unlike getSdcardStatus, which uses a
     * dedicated session call and reports through a DeviceResultHandler.
     */
    public boolean dvGetSdStatus(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new DvGetSdStatusRequest(requestId, devId, channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, handler);
        return false;
    }

    /**
     * Queries battery status through a JSON request sent on channel 1.
     */
    public boolean dvGetBatteryStatus(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new DvGetBatteryStatusRequest(requestId, devId, channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, handler);
        return false;
    }

    /**
     * Queries signal status through a JSON request sent on channel 1.
     */
    public boolean dvGetSignalStatus(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new DvGetSignalStatusRequest(requestId, devId, channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, handler);
        return false;
    }

    /**
     * Asks the device to take a snapshot. Completion is reported only through the registered JSON
     * handler.
     */
    public boolean dvSnapshot(final int requestId, final String devId, final int channel, final DeviceExtendJsonResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int requestId = (Integer) params[0];
                String devId = (String) params[1];
                int channel = (Integer) params[2];
                DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DeviceExtendJsonRequest jReq = new DvSnapshotRequest(requestId, devId, channel);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, jReq);
                return session.sendExtendMethods(1, jReq.parseToString().getBytes());
            }
        }.execute(requestId, devId, channel, handler);
        return false;
    }

    /**
     * Reads motion detection settings into a session object created in the background step. On
     * success the switch number is mapped with MotionDetectSwitch, and the region data, detect
     * length and stay time are copied together with their has-flags.
     */
    public boolean ringGetMotionDetect(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {

            MotionDetectInfo motionDetectInfo;
            DanaDevSession.MotionDetectInfo info;

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                info = new DanaDevSession.MotionDetectInfo();
                return session.ringGetMotionDetect(channel, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    motionDetectInfo = new MotionDetectInfo();
                    motionDetectInfo.setMotionDetectSwitch(MotionDetectSwitch.getMotionDetectSwitch(info.setFlag));
                    motionDetectInfo.setRegionCount(info.regionCount);
                    motionDetectInfo.setRegionArray(info.regionArray);
                    motionDetectInfo.setHasDetectLength(info.hasDetectLength);
                    motionDetectInfo.setDetectLength(info.detectLength);
                    motionDetectInfo.setHasStayTime(info.hasStayTime);
                    motionDetectInfo.setStayTime(info.stayTime);
                    handler.onSuccess(new RingGetMotionDetectResult(requestId, motionDetectInfo));
                } else {
                    handler.onFailure(new RingGetMotionDetectResult(requestId), result);
                }
                super.onPostExecute(result);
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends motion detection settings. setFlag must be set, and both regionCount and the array
     * length are capped at 36, so 36 regions pass and 37 return false. The switch is turned into
     * its int state on the caller's thread before execute.
     */
    public boolean ringSetMotionDetect(final int requestId, int channel, MotionDetectSwitch setFlag, int regionCount, int[] regionArray,
                                       int detectLength, int stayTime, final DeviceResultHandler handler) {
        if (setFlag == null) {
            return false;
        }
        if (regionCount > 36) {
            return false;
        }
        if (regionArray.length > 36) {
            return false;
        }

        new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int setFlag = (int) params[1];
                int regionCount = (int) params[2];
                int[] regionArray = (int[]) params[3];
                int detectLength = (int) params[4];
                int stayTime = (int) params[5];
                return session.ringSetMotionDetect(channel, setFlag, regionCount, regionArray,
                        detectLength, stayTime);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RingSetMotionDetectResult setMotionDetectResult;
                if (result == 0) {
                    setMotionDetectResult = new RingSetMotionDetectResult(requestId);
                    handler.onSuccess(setMotionDetectResult);
                } else {
                    setMotionDetectResult = new RingSetMotionDetectResult(requestId);
                    handler.onFailure(setMotionDetectResult, result);
                }
            }
        }.execute(channel, setFlag.getState(), regionCount, regionArray, detectLength, stayTime);
        return true;
    }

    /**
     * Reads the motion detection time plans but exposes only the first one. On success with an
     * empty list, the handler still receives a MotionDetectPlan whose fields were never set.
     */
    public boolean ringGetMotionDetectTimePlan(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {

            ArrayList<DanaDevSession.MotionDetectPlan> motionDetectPlans;

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                motionDetectPlans = new ArrayList<DanaDevSession.MotionDetectPlan>();
                return session.ringGetMotionDetectTimePlan(channel, motionDetectPlans);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                MotionDetectPlan motionDetectPlan;
                RingGetMotionDetectTimePlanResult ringGetMotionDetectTimePlanResult;
                if (result == 0) {
                    motionDetectPlan = new MotionDetectPlan();
                    // Only index 0 is read; any further plans the device returns are dropped from
                    // the result.
                    if (motionDetectPlans != null
                            && motionDetectPlans.size() > 0) {
                        motionDetectPlan.setNo(motionDetectPlans.get(0).no);
                        motionDetectPlan.setWeekCount(motionDetectPlans.get(0).weekCount);
                        motionDetectPlan.setWeekArray(motionDetectPlans.get(0).weekArray);
                        motionDetectPlan.setStartTime(motionDetectPlans.get(0).startTime);
                        motionDetectPlan.setEndTime(motionDetectPlans.get(0).endTime);
                        motionDetectPlan.setMotionDetectPlanStatus(MotionDetectPlanStatus.getMotionDetectPlanStatus(motionDetectPlans.get(0).status));
                    }
                    handler.onSuccess(new RingGetMotionDetectTimePlanResult(requestId, motionDetectPlan));

                } else {
                    ringGetMotionDetectTimePlanResult = new RingGetMotionDetectTimePlanResult(requestId);
                    handler.onFailure(ringGetMotionDetectTimePlanResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Converts every app plan into a session plan, in array order, and sends them together as one
     * array. The status enum is read with getStatus, so each plan needs one set.
     */
    public boolean ringSetMotionDetectTimePlan(final int requestId, int channel, final MotionDetectPlan[] motionDetectPlan, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        if (motionDetectPlan == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                MotionDetectPlan[] motionDetectPlans = (MotionDetectPlan[]) params[1];
                List<DanaDevSession.MotionDetectPlan> plans = new ArrayList<>();
                for (MotionDetectPlan plan : motionDetectPlans) {
                    DanaDevSession.MotionDetectPlan motionDetectPlan = new DanaDevSession.MotionDetectPlan();
                    motionDetectPlan.no = plan.getNo();
                    motionDetectPlan.weekCount = plan.getWeekCount();
                    motionDetectPlan.weekArray = plan.getWeekArray();
                    motionDetectPlan.startTime = plan.getStartTime();
                    motionDetectPlan.endTime = plan.getEndTime();
                    motionDetectPlan.status = plan.getMotionDetectPlanStatus().getStatus();
                    plans.add(motionDetectPlan);
                }
                DanaDevSession.MotionDetectPlan[] detectPlans = plans.toArray(new DanaDevSession.MotionDetectPlan[plans.size()]);
                return session.ringSetMotionDetectTimePlan(channel, detectPlans);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RingSetMotionDetectTimePlanResult ringSetMotionDetectTimePlanResult;
                if (result == 0) {
                    ringSetMotionDetectTimePlanResult = new RingSetMotionDetectTimePlanResult(requestId);
                    handler.onSuccess(ringSetMotionDetectTimePlanResult);
                } else {
                    ringSetMotionDetectTimePlanResult = new RingSetMotionDetectTimePlanResult(requestId);
                    handler.onFailure(ringSetMotionDetectTimePlanResult, result);
                }
                super.onPostExecute(result);
            }
        }.execute(channel, motionDetectPlan);
        return true;
    }

    /**
     * Removes pairing with a sensor and retries on failure. An empty or null id returns false.
     */
    public boolean smartHomeDelPair(final int requestId, String sensorId, final DeviceResultHandler handler) {
        if (TextUtils.isEmpty(sensorId)) {
            return false;
        }
        new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {
                String sensorId = params[0];
                boolean retry = true;
                long waited = 0L;
                int ret = -1;
                // retries once a second until success, error 6803 or more than 6 seconds of waiting
                while (retry) {
                    ret = session.smartHomeDelMakePair(sensorId);
                    // The loop can run seven times: after each failure waited grows by 1000, and
                    // only after the seventh failure does it reach 7000, which is over 6000. The
                    // last code is returned, so a call that keeps failing reports the seventh code
                    // after about seven seconds of sleeping.
                    if (ret == 0 || ret == 6803) {
                        break;
                    }
                    SystemClock.sleep(1000L);
                    waited += 1000L;
                    if (waited > 6000L) {
                        retry = false;
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SmartHomeDelPairResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeDelPairResult(requestId), result);
                }
                super.onPostExecute(result);
            }
        }.execute(sensorId);
        return true;
    }

    /**
     * Pairs a sensor, using the same retry loop as smartHomeDelPair, so a sensor that never
     * answers keeps the background worker busy for about seven seconds.
     */
    public boolean smartHomeMakePair(final int requestId, String sensorId, final DeviceResultHandler handler) {
        if (TextUtils.isEmpty(sensorId)) {
            return false;
        }
        new AsyncTask<String, Void, Integer>() {
            String sensId = null;
            List<Integer> pairResult = new ArrayList<>();

            @Override
            protected Integer doInBackground(String... params) {
                sensId = params[0];
                int ret = -1;
                boolean retry = true;
                long waited = 0L;
                // retries once a second until success, error 6803 or more than 6 seconds of waiting
                while (retry) {
                    ret = session.smartHomeMakePair(sensId);
                    if (ret == 0 || ret == 6803) {
                        break;
                    }
                    SystemClock.sleep(1000L);
                    waited += 1000L;
                    if (waited > 6000L) {
                        retry = false;
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SmartHomeMakePairResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeMakePairResult(requestId), result);
                }
            }
        }.execute(sensorId);
        return true;
    }

    /**
     * Sends an event number for a sensor. The int is boxed by execute and read back as an Integer.
     */
    public boolean smartHomeSetEvent(final int requestId, String sensorId, int event, final DeviceResultHandler handler) {
        if (TextUtils.isEmpty(sensorId)) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                String sensorId = (String) params[0];
                Integer event = (Integer) params[1];
                return session.smartHomeSetEvent(sensorId, event);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SmartHomeSetEventResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeSetEventResult(requestId), result);
                }
            }
        }.execute(sensorId, event);
        return true;
    }

    /**
     * Renames a sensor. The name may be empty but not null, while the id must be non-empty.
     */
    public boolean smartHomeSetSensorName(final int requestId, String sensorId, String sensorName, final DeviceResultHandler handler) {
        if (TextUtils.isEmpty(sensorId) || sensorName == null) {
            return false;
        }
        new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {
                String sensorId = params[0];
                String sensorName = params[1];
                return session.smartHomeSetSensorName(sensorId, sensorName);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SmartHomeSetSensorNameResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeSetSensorNameResult(requestId), result);
                }
            }
        }.execute(sensorId, sensorName);
        return true;
    }

    /**
     * Static LAN search that needs no connection. Unlike the instance methods, a null type calls
     * onFailure with -1 right away on the caller's thread and then returns false. Any list the
     * search returns, even an empty one, is reported through onSuccess.
     */
    public static boolean searchLanDevice(final int requestId, final DeviceType deviceType, final DeviceResultHandler handler) {
        if (deviceType == null) {
            if (handler != null) {
                handler.onFailure(new SearchLanDeviceResult(requestId), -1);
            }
            return false;
        }
        new SimpleTask<List<DanaDevSession.LocalDeviceInfo>>() {
            @Override
            protected List<DanaDevSession.LocalDeviceInfo> doInBackground() {
                return DanaDevSession.searchLanDevice(deviceType.getNum());
            }

            @Override
            protected void onPostExecute(List<DanaDevSession.LocalDeviceInfo> result) {
                if (handler == null) {
                    return;
                }
                List<LanDevice> deviceList = new ArrayList<>();
                for (DanaDevSession.LocalDeviceInfo orgInfo : result) {
                    LanDevice device = new LanDevice();
                    device.setDeviceId(orgInfo.deviceId);
                    device.setChannelNum(orgInfo.channelNum);
                    device.setDeviceType(DeviceType.getDeviceType(orgInfo.deviceType));
                    device.setIp(orgInfo.ip);
                    device.setNetmask(orgInfo.netmask);
                    device.setP2pPort(orgInfo.p2pPort);
                    device.setSn(orgInfo.sn);
                    device.setApiVersion(orgInfo.versionApi);
                    // Every found device gets the same fixed local access credentials written
                    // here, before the list is handed to the handler.
                    device.setAccessAuth("admin", "admin");
                    deviceList.add(device);
                }
                SearchLanDeviceResult searchLanDeviceResult = new SearchLanDeviceResult(requestId, deviceList);
                handler.onSuccess(searchLanDeviceResult);
            }
        }.execute();
        return true;
    }

    /**
     * Static search for one device by id and type; a null type or an empty id fails at once
     * through onFailure with -1.
     */
    public static boolean searchSpecialLanDevice(final int requestId, final DeviceType deviceType, final String deviceId, final DeviceResultHandler handler) {
        if (deviceType == null || TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onFailure(new SearchSpecialLanDeviceResult(requestId), -1);
            }
            return false;
        }
        new SimpleTask<DanaDevSession.LocalDeviceInfo>() {
            @Override
            protected DanaDevSession.LocalDeviceInfo doInBackground() {
                return DanaDevSession.searchSpecialLanDevice(deviceType.getNum(), deviceId);
            }

            @Override
            protected void onPostExecute(DanaDevSession.LocalDeviceInfo result) {
                if (handler == null) {
                    return;
                }
                LanDevice resultLanDevice = null;
                // A device that is not found still ends in onSuccess, carrying a null LanDevice,
                // so callers must test the device for null rather than wait for onFailure.
                if (result != null) {
                    resultLanDevice = new LanDevice();
                    resultLanDevice.setDeviceId(result.deviceId);
                    resultLanDevice.setChannelNum(result.channelNum);
                    resultLanDevice.setDeviceType(DeviceType.getDeviceType(result.deviceType));
                    resultLanDevice.setIp(result.ip);
                    resultLanDevice.setNetmask(result.netmask);
                    resultLanDevice.setP2pPort(result.p2pPort);
                    resultLanDevice.setSn(result.sn);
                    resultLanDevice.setApiVersion(result.versionApi);
                }
                SearchSpecialLanDeviceResult searchSpecialLanDeviceResult = new SearchSpecialLanDeviceResult(requestId, resultLanDevice);
                handler.onSuccess(searchSpecialLanDeviceResult);
            }
        }.execute();
        return true;
    }

    /**
     * Notifies the device of a firmware update on a channel; the handler hears only whether the
     * notification call returned 0.
     */
    public boolean notifyRomUpdate(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.notifyRomUpdate(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                NotifyRomUpdateResult notifyRomUpdateResult;
                if (result == 0) {
                    notifyRomUpdateResult = new NotifyRomUpdateResult(requestId);
                    handler.onSuccess(notifyRomUpdateResult);
                } else {
                    notifyRomUpdateResult = new NotifyRomUpdateResult(requestId);
                    handler.onFailure(notifyRomUpdateResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Sends a notice change notification. It reports through NotifyRomUpdateResult objects, so
     * handlers tell the two calls apart only by requestId.
     */
    public boolean notifyNoticeChange(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.notifyNoticeChange(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                NotifyRomUpdateResult notifyRomUpdateResult;
                if (result == 0) {
                    notifyRomUpdateResult = new NotifyRomUpdateResult(requestId);
                    handler.onSuccess(notifyRomUpdateResult);
                } else {
                    notifyRomUpdateResult = new NotifyRomUpdateResult(requestId);
                    handler.onFailure(notifyRomUpdateResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Starts an RTSP live stream at a quality from 1 to 100, so 100 is accepted and 101 or 0
     * return false. The session fills videoInfo, which then goes into the success result; a
     * failure carries the operating user id from the ExpandResult. This overload does not update
     * the cached quality.
     */
    public boolean startLiveVideo(final int requestId, final int channel, final int quality, final DeviceResultHandler handler) {
        if (channel < 0 || quality < 1 || quality > 100) {
            return false;
        }

        final DanaDevSession.VideoInfo videoInfo = new DanaDevSession.VideoInfo();
        new AsyncTask<Integer, Void, ExpandResult>() {
            @Override
            protected ExpandResult doInBackground(Integer... params) {
                int channel = params[0];
                int quality = params[1];
                videoInfo.quality = quality;
                return session.startLiveVideoByRtsp(channel, videoInfo);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                StartLiveVideoResult startLiveVideoResult;
                if (result.getResult() == 0) {
                    startLiveVideoResult = new StartLiveVideoResult(requestId, videoInfo);
                    handler.onSuccess(startLiveVideoResult);
                } else {
                    startLiveVideoResult = new StartLiveVideoResult(requestId, result.getOperatingUserId());
                    handler.onFailure(startLiveVideoResult, result.getResult());
                }
            }
        }.execute(channel, quality);
        return true;
    }

    /**
     * Starts raw live video and adds the receiver to the shared list. Several callers may share
     * one stream: each adds its own receiver, and the stream is stopped only when stopLiveVideo
     * removes the last one. The cached quality is updated only on a 0 result.
     */
    public boolean startLiveVideo(final int requestId, final int channel, final int quality, final RawLiveVideoReceiver receiver,
                                  final DeviceResultHandler handler
    ) {
        if (channel < 0 || quality < 1 || quality > 100 || receiver == null) {
            return false;
        }

        final DanaDevSession.VideoInfo videoInfo = new DanaDevSession.VideoInfo();
        new AsyncTask<Object, Void, ExpandResult>() {
            @Override
            protected ExpandResult doInBackground(Object... params) {
                int channel = (Integer) params[0];
                int quality = (int) params[1];

                // The whole sequence runs under the video lock, so a concurrent stopLiveVideo
                // cannot count receivers halfway through. Any exception is swallowed and the task
                // yields null, while finally still releases the lock.
                try {
                    mVideoOperationLock.lock();
                    // Dead weak references are pruned first, so the list size used by
                    // addRawLiveVideoReceiver reflects only live receivers.
                    clearTrashRawLiveVideoRecevier();
                    addRawLiveVideoReceiver(receiver);

                    if (rawVideoReceiver == null) {
                        rawVideoReceiver = new DanaDevSession.VideoRawReceiver() {
                            @Override
                            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                                // Runs on the session's delivery path for every frame; it holds
                                // the list monitor for the whole fan-out, so adds and removes wait
                                // until the frame has reached every receiver.
                                if (mVideoReceiverDispatcher == null) {
                                    return;
                                }
                                synchronized (mVideoReceiverDispatcher) {
                                    // Frames are cached only while someone is listening, so a
                                    // stream with no receivers left does not fill the cache.
                                    if (mVideoReceiverDispatcher.size() > 0)
                                        cache.addFrame("", channel, format, timeStamp, isKeyFrame, data);

                                    for (Iterator<WeakReference<RawLiveVideoReceiver>> iteratot = mVideoReceiverDispatcher.iterator(); iteratot.hasNext(); ) {
                                        WeakReference<RawLiveVideoReceiver> reference = iteratot.next();
                                        // A receiver cleared by the garbage collector is unlinked
                                        // here through the iterator, which is the only removal
                                        // that is allowed during this loop.
                                        if (reference == null || reference.get() == null) {
                                            iteratot.remove();
                                            continue;
                                        }
                                        reference.get().onReceive(channel, format, timeStamp, isKeyFrame, data);
                                    }
                                }
                            }
                        };
                    }

                    videoInfo.quality = quality;
                    ExpandResult result = session.startLiveVideoByRaw(channel, videoInfo, rawVideoReceiver);
                    // A failed start takes back the receiver just added, so the list never holds a
                    // receiver for a stream the device refused.
                    if (result.getResult() != 0) {
                        removeRawLiveVideoReceiver(receiver);
                    }

                    return result;
                } catch (Exception e) {
                } finally {
                    mVideoOperationLock.unlock();
                }
                return null;
            }


            @Override
            protected void onPostExecute(ExpandResult result) {
                // The null check covers the exception path, where no result exists; the quality is
                // cached before the handler check, so it updates even when nobody listens.
                if (result != null && result.getResult() == 0) {
                    setVideoQuality(quality);
                }
                if (handler == null) {
                    return;
                }
                StartLiveVideoResult startLiveVideoResult;
                if (result.getResult() == 0) {
                    startLiveVideoResult = new StartLiveVideoResult(requestId, videoInfo);
                    handler.onSuccess(startLiveVideoResult);
                } else {
                    startLiveVideoResult = new StartLiveVideoResult(requestId, result.getOperatingUserId());
                    handler.onFailure(startLiveVideoResult, result.getResult());
                }
            }
        }.execute(channel, quality);
        return true;
    }

    /**
     * Adds a receiver once, comparing by identity rather than equals, so adding the same object
     * twice is ignored.
     */
    private void addRawLiveVideoReceiver(RawLiveVideoReceiver receiver) {
        synchronized (mVideoReceiverDispatcher) {
            if (mVideoReceiverDispatcher == null) {
                return;
            }
            boolean isReceiverExist = false;
            for (WeakReference<RawLiveVideoReceiver> weakReference : mVideoReceiverDispatcher) {
                if (weakReference != null && weakReference.get() != null && weakReference.get() == receiver) {
                    isReceiverExist = true;
                    break;
                }
            }

            if (!isReceiverExist) {
                // When others are already receiving, the newcomer is queued with the cache and a
                // sync is requested before it joins the list, so it gets cached frames before live
                // ones. The very first receiver has no such sync.
                if (mVideoReceiverDispatcher.size() > 0) {
                    cache.addWaitToSyncReceiver(receiver);
                    cache.syncDataToReceiver();
                }

                mVideoReceiverDispatcher.add(new WeakReference<>(receiver));
            }
        }
    }

    /**
     * Drops every receiver without stopping the stream; destroy and the session error listener
     * call it before or instead of a normal stop.
     */
    private void clearRawLiveVideoReceiver() {
        synchronized (mVideoReceiverDispatcher) {
            if (mVideoReceiverDispatcher == null) {
                return;
            }
            mVideoReceiverDispatcher.clear();
        }
    }

    /**
     * Removes every entry that refers to this receiver, by identity, and prunes dead references in
     * the same pass.
     */
    private void removeRawLiveVideoReceiver(RawLiveVideoReceiver receiver) {
        synchronized (mVideoReceiverDispatcher) {
            if (mVideoReceiverDispatcher == null) {
                return;
            }
            Iterator<WeakReference<RawLiveVideoReceiver>> iterator = mVideoReceiverDispatcher.iterator();
            while (iterator.hasNext()) {
                WeakReference<RawLiveVideoReceiver> reference = iterator.next();
                if (reference == null || reference.get() == null) {
                    iterator.remove();
                    continue;
                }

                if (reference.get() == receiver) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Prunes only references whose receiver has been collected, leaving live receivers in place.
     */
    private void clearTrashRawLiveVideoRecevier() {
        synchronized (mVideoReceiverDispatcher) {
            if (mVideoReceiverDispatcher == null) {
                return;
            }
            Iterator<WeakReference<RawLiveVideoReceiver>> iterator = mVideoReceiverDispatcher.iterator();
            while (iterator.hasNext()) {
                WeakReference<RawLiveVideoReceiver> reference = iterator.next();
                if (reference == null || reference.get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Counts every entry, including ones whose referent has just been collected, so callers prune
     * first; stopLiveVideo does this before it tests for zero.
     */
    private int getRawLiveVideoReceiverSize() {
        synchronized (mVideoReceiverDispatcher) {
            if (mVideoReceiverDispatcher == null) {
                return 0;
            }
            return mVideoReceiverDispatcher.size();
        }
    }

    /**
     * Starts raw live audio, wrapping the receiver in a new session callback stored in
     * rawAudioReceiver. The wrapper holds the receiver strongly, so it stays reachable while the
     * session keeps the wrapper.
     */
    public boolean startLiveAudio(final int requestId, final int channel, final RawLiveAudioReceiver receiver,
                                  final DeviceResultHandler handler) {
        if (channel < 0 || receiver == null) {
            return false;
        }
        new SimpleTask<ExpandResult>() {
            @Override
            protected ExpandResult doInBackground() {
                rawAudioReceiver = new DanaDevSession.AudioRawReceiver() {
                    @Override
                    public void onReceive(int frameType, int number, long timeStamp, byte[] data) {
                        receiver.onReceive(frameType, number, timeStamp, data);
                    }
                };
                return session.startLiveAudio(channel, rawAudioReceiver);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                StartLiveAudioResult startLiveAudioResult;
                if (result.getResult() == 0) {
                    startLiveAudioResult = new StartLiveAudioResult(requestId);
                    handler.onSuccess(startLiveAudioResult);
                } else {
                    startLiveAudioResult = new StartLiveAudioResult(requestId, result.getOperatingUserId());
                    handler.onFailure(startLiveAudioResult, result.getResult());
                }
            }
        }.execute();
        return true;
    }

    /**
     * Sends talkback data synchronously on the caller's thread. A negative type, null data or zero
     * length returns false without calling the session; otherwise the session's boolean is
     * returned.
     */
    public boolean sendTalkBackData(int type, byte[] data) {
        if (type < 0 || data == null || data.length == 0) {
            return false;
        }
        return session.sendTalkBackData(type, data);
    }

    /**
     * Starts live audio with caller-given audio info. The receiver is held weakly, so once its
     * owner drops it, incoming audio is silently discarded instead of keeping it alive.
     */
    public boolean startLiveAudio(final int requestId, final int channel, final DanaDevSession.AudioInfo audioInfoparm, final LiveAudioReceiver livereceiver,
                                  final DeviceResultHandler handler) {
        if (channel < 0 || livereceiver == null) {
            return false;
        }
        final WeakReference<LiveAudioReceiver> weakRefAudioReceiver = new WeakReference<LiveAudioReceiver>(livereceiver);
        new SimpleTask<ExpandResult>() {
            @Override
            protected ExpandResult doInBackground() {
                audioReceiver = new DanaDevSession.AudioReceiver() {
                    @Override
                    public void onReceiveAudio(byte[] data) {
                        if (weakRefAudioReceiver != null && weakRefAudioReceiver.get() != null)
                            weakRefAudioReceiver.get().onReceiveAudio(data);
                    }
                };
                return session.startLiveAudio(channel, audioInfoparm, audioReceiver);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                StartLiveAudioResult startLiveAudioResult;
                if (result.getResult() == 0) {
                    startLiveAudioResult = new StartLiveAudioResult(requestId);
                    handler.onSuccess(startLiveAudioResult);
                } else {
                    startLiveAudioResult = new StartLiveAudioResult(requestId, result.getOperatingUserId());
                    handler.onFailure(startLiveAudioResult, result.getResult());
                }
            }
        }.execute();
        return true;
    }

    /**
     * Starts talkback with the given codec, sample rate, sample bits and track, passed through
     * unchanged along with talkBackInfoParm; only the channel is checked here.
     */
    public boolean startTalkBack(final int requestId, final int channel, final int audioCodec, final int sampleRate, final int sampleBit, final int track,
                                 final DanaDevSession.TalkBackInfo talkBackInfoParm, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new SimpleTask<ExpandResult>() {
            @Override
            protected ExpandResult doInBackground() {
                return session.startTalkBack(channel, audioCodec, sampleRate, sampleBit, track, talkBackInfoParm);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                StartTalkBackResult startTalkBackResult;
                if (result.getResult() == 0) {
                    startTalkBackResult = new StartTalkBackResult(requestId);
                    handler.onSuccess(startTalkBackResult);
                } else {
                    startTalkBackResult = new StartTalkBackResult(requestId, result.getOperatingUserId());
                    handler.onFailure(startTalkBackResult, result.getResult());
                }
            }
        }.execute();
        return true;
    }

    /**
     * Stops live audio in the background but reports success without waiting for it. The session's
     * return code is ignored, and onSuccess is posted to the main looper, so it can arrive before
     * the device has actually stopped.
     */
    public boolean stopLiveAudio(final int requestId, final int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }

        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.stopLiveAudio(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
            }
        }.execute();

        if (handler == null) {
            return true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(new StopLiveAudioResult(requestId));
            }
        });

        return true;
    }

    /**
     * Stops talkback the same way as stopLiveAudio: the stop runs in the background, its code is
     * ignored, and success is posted to the main thread right away.
     */
    public boolean stopTalkBack(final int requestId, final int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }

        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.stopTalkBack(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
            }
        }.execute();

        if (handler == null) {
            return true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(new StopTalkBackResult(requestId));
            }
        });

        return true;
    }


    /**
     * Removes one raw receiver and stops the device stream only when none remain. For example,
     * with two receivers, the first stop only shrinks the list and the second one clears the cache
     * and calls stopLiveVideo. The handler always gets onSuccess, because sdkResult is never
     * consulted.
     */
    public boolean stopLiveVideo(final int requestId, final int channel, final RawLiveVideoReceiver receiver, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                RawLiveVideoReceiver receiver = (RawLiveVideoReceiver) params[1];

                int sdkResult = 0;
                try {
                    mVideoOperationLock.lock();
                    clearTrashRawLiveVideoRecevier();
                    removeRawLiveVideoReceiver(receiver);
                    // The size is read under the same lock that starts use, after pruning dead
                    // references, so a zero here means no live receiver and no start in progress.
                    if (getRawLiveVideoReceiverSize() == 0) {
                        cache.clear();
                        sdkResult = session.stopLiveVideo(channel);
                    }
                } catch (Exception e) {
                } finally {
                    mVideoOperationLock.unlock();
                }
                return sdkResult;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                StopLiveVideoResult stopLiveVideoResult = new StopLiveVideoResult(requestId);
                handler.onSuccess(stopLiveVideoResult);
            }
        }.execute(channel, receiver);
        return true;
    }

    /**
     * Asks the device for its current quality on a channel; on failure the result carries quality
     * 0. The cached value read by getVideoQuality is not changed here.
     */
    public boolean requestVideoQuality(final int requestId, final int channle, final DeviceResultHandler handler) {
        final DanaDevSession.VideoQualityInfo info = new DanaDevSession.VideoQualityInfo();
        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.getVideoQualit(channle, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RequestVideoQualityResult requestVideoQualityResult;
                if (result == 0) {
                    requestVideoQualityResult = new RequestVideoQualityResult(requestId, channle, info.videoQuality);
                    handler.onSuccess(requestVideoQualityResult);
                } else {
                    requestVideoQualityResult = new RequestVideoQualityResult(requestId, channle, 0);
                    handler.onFailure(requestVideoQualityResult, result);
                }
            }
        }.execute();
        return true;
    }

    /**
     * Sends a quality from 1 to 100 to the device and, on a 0 result, stores it locally through
     * the private setter before any handler check.
     */
    public boolean setVideoQuality(final int requestId, final int channel, final int videoQuality, final DeviceResultHandler handler) {
        if (channel < 0 || videoQuality < 1 || videoQuality > 100) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                int quality = params[1];
                return session.setVideoQuality(channel, quality);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result == 0) {
                    setVideoQuality(videoQuality);
                }
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    SetVideoQualityResult setVideoQualityResult = new SetVideoQualityResult(requestId);
                    handler.onSuccess(setVideoQualityResult);
                } else {
                    SetVideoQualityResult setVideoQualityResult = new SetVideoQualityResult(requestId);
                    handler.onFailure(setVideoQualityResult, result);
                }
            }
        }.execute(channel, videoQuality);
        return true;
    }

    /**
     * Sends a zoom command with two extra parameters through the generic PTZ call. The handler is
     * held only weakly, so if nothing else references it the result is dropped instead of
     * delivered.
     */
    public boolean zoomCtrl(final int requestId, final int channel, final Zoom zoom, final int param1, final int param2, final DeviceResultHandler handler) {
        if (channel < 0 || zoom == null) {
            return false;
        }
        final WeakReference weakRefHandler = new WeakReference(handler);
        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.ptzCtrlWithParam(channel, zoom.getValue(), param1, param2);
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The first get covers a handler that was null from the start or has been
                // collected; the second get guards against collection between the two reads.
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler handler = (DeviceResultHandler) weakRefHandler.get();
                if (handler == null) {
                    return;
                }
                ZoomCtrlResult zoomCtrlResult;
                if (result == 0) {
                    zoomCtrlResult = new ZoomCtrlResult(requestId);
                    handler.onSuccess(zoomCtrlResult);
                } else {
                    zoomCtrlResult = new ZoomCtrlResult(requestId);
                    handler.onFailure(zoomCtrlResult, result);
                }
            }
        }.execute();
        return true;
    }

    /**
     * Sends a focus command the same way zoomCtrl does, through ptzCtrlWithParam, with the focus
     * enum's value as the command.
     */
    public boolean focusCtrl(final int requestId, final int channel, final Focus focus, final int param1, final int param2, final DeviceResultHandler handler) {
        if (channel < 0 || focus == null) {
            return false;
        }
        final WeakReference weakRefHandler = new WeakReference(handler);
        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.ptzCtrlWithParam(channel, focus.getValue(), param1, param2);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler handler = (DeviceResultHandler) weakRefHandler.get();
                if (handler == null) {
                    return;
                }
                FocusCtrlResult focusCtrlResult;
                if (result == 0) {
                    focusCtrlResult = new FocusCtrlResult(requestId);
                    handler.onSuccess(focusCtrlResult);
                } else {
                    focusCtrlResult = new FocusCtrlResult(requestId);
                    handler.onFailure(focusCtrlResult, result);
                }
            }
        }.execute();
        return true;
    }

    /**
     * Sends a plain PTZ move given as the enum's number, with no extra parameters, and reports
     * back through a weakly held handler.
     */
    public boolean ptzCtrl(final int requestId, final int channel, final PTZ ptz, final DeviceResultHandler handler) {
        if (channel < 0 || ptz == null) {
            return false;
        }
        final WeakReference weakRefHandler = new WeakReference(handler);
        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.ptzCtrl(channel, ptz.getNum());
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler handler = (DeviceResultHandler) weakRefHandler.get();
                if (handler == null) {
                    return;
                }
                PtzCtrlResult ptzCtrlResult;
                if (result == 0) {
                    ptzCtrlResult = new PtzCtrlResult(requestId);
                    handler.onSuccess(ptzCtrlResult);
                } else {
                    ptzCtrlResult = new PtzCtrlResult(requestId);
                    handler.onFailure(ptzCtrlResult, result);
                }
            }
        }.execute();
        return true;
    }

    /**
     * Sends a raw payload with sub-command, data type and sequence. The two reserved values are
     * always 0 and the payload type is always 1, and dataLength is passed as given rather than
     * taken from data.
     */
    public boolean sendData(final int requestId, final int channel, final int subCmd, final int dataType, final int sequence, final byte[] data, final int dataLength, final DeviceResultHandler handler) {
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                Integer channel = (Integer) params[0];
                Integer subCmd = (Integer) params[1];
                Integer dataType = (Integer) params[2];
                Integer sequence = (Integer) params[3];
                Integer reserved0 = (Integer) params[4];
                Integer reserved1 = (Integer) params[5];
                byte[] data = (byte[]) params[6];
                Integer dataLength = (Integer) params[7];
                int payloadType = 1;

                return session.sendData(channel, subCmd, payloadType, dataType, sequence, reserved0, reserved1, data, dataLength);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                SendDataResult sendDataResult;
                if (result == 0) {
                    sendDataResult = new SendDataResult(requestId);
                    handler.onSuccess(sendDataResult);
                } else {
                    sendDataResult = new SendDataResult(requestId);
                    handler.onFailure(sendDataResult, result);
                }
            }
        }.execute(channel, subCmd, dataType, sequence, 0, 0, data, dataLength);
        return true;
    }

    /**
     * Sends up to 896 bytes without a JSON request, so 896 bytes pass and 897 return false. The
     * handler is registered as an indistinct receiver, because no request object exists to tie a
     * reply to it.
     */
    public boolean transferByteDatas(final int channel, final byte[] data, final DeviceExtendByteResultHandler handler) {

        if (data == null) {
            return false;
        }

        if (data.length > 896) {
            return false;
        }

        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                byte[] data = (byte[]) params[1];
                DeviceExtendByteResultHandler handler = (DeviceExtendByteResultHandler) params[2];
                DeviceExtendDispatcher.getInstance().addIndistinctDeviceExtendResultHandler(handler);
                return session.sendExtendMethods(channel, data);
            }
        }.execute(channel, data, handler);
        return true;
    }

    /**
     * Sends up to 896 raw extension bytes with no handler, and the send code is ignored, so
     * callers learn nothing about delivery from this call.
     */
    public boolean sendExtendMethods(final int requestId, final int channel, final byte[] data) {
        if (channel < 0) {
            return false;
        }
        if (data.length > 896) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                byte[] data = (byte[]) params[1];
                return session.sendExtendMethods(channel, data);
            }
        }.execute(channel, data);
        return true;
    }

    /**
     * Passes the online user name and password straight to the session; nothing here checks or
     * stores them.
     */
    public void setOnlineAccessAuth(String userName, String psd) {
        session.setOnlineAuth(userName, psd);
    }

    /**
     * Sets the LAN address used for local access. Ports 1 through 65534 are accepted, so 65535 and
     * 0 return false, as does an empty IP.
     */
    public boolean setLocalAccessAddress(String localIP, int localPort) {
        if (TextUtils.isEmpty(localIP) || localPort <= 0 || localPort >= 65535) {
            return false;
        }
        session.setLocalIpAndPort(localIP, localPort);
        return true;
    }

    /**
     * Passes local access credentials straight to the session.
     */
    public void setLocalAccessAuth(String userName, String psd) {
        session.setLocalAuth(userName, psd);
    }

    /**
     * Sets the device type used for local access. The type must not be null, because getNum is
     * called on it at once.
     */
    public void setLocalDeviceType(DeviceType deviceType) {
        session.setDeviceType(deviceType.getNum());
    }

    /**
     * Configures the device's network while it runs as an access point, copying the wireless and
     * network objects into session structs. Note that setWifiAp takes the network info before the
     * wireless info, the reverse of localSetWifiAp.
     */
    public boolean apModeSetNetwork(final int requestId, final int channel, final WifiInfo wifiInfo, final NetInfo netInfo, final DeviceResultHandler handler) {
        if (channel < 0 || wifiInfo == null || netInfo == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                WifiInfo wifiInfo = (WifiInfo) params[1];
                NetInfo netInfo = (NetInfo) params[2];
                DanaDevSession.WifiInfo orgWifiInfo = new DanaDevSession.WifiInfo();
                orgWifiInfo.ssid = wifiInfo.getSsid();
                orgWifiInfo.authKey = wifiInfo.getAuthKey();
                orgWifiInfo.encType = wifiInfo.getEncType().getNum();
                orgWifiInfo.signalIntensity = wifiInfo.getSignalIntensity();
                DanaDevSession.NetInfo orgNetInfo = new DanaDevSession.NetInfo();
                orgNetInfo.ipType = netInfo.getIpType().getNum();
                orgNetInfo.ip = netInfo.getIp();
                orgNetInfo.netmask = netInfo.getNetmask();
                orgNetInfo.gateway = netInfo.getGateway();
                orgNetInfo.dnsType = netInfo.getDnsType().getNum();
                orgNetInfo.dns1 = netInfo.getDns1();
                orgNetInfo.dns2 = netInfo.getDns2();
                return session.setWifiAp(channel, orgNetInfo, orgWifiInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                ApModeSetNetworkResult apModeSetNetworkResult;
                if (result == 0) {
                    apModeSetNetworkResult = new ApModeSetNetworkResult(requestId);
                    handler.onSuccess(apModeSetNetworkResult);
                } else {
                    apModeSetNetworkResult = new ApModeSetNetworkResult(requestId);
                    handler.onFailure(apModeSetNetworkResult, result);
                }
            }
        }.execute(channel, wifiInfo, netInfo);
        return true;
    }

    /**
     * Static variant that needs no connection and calls DanaDevSession.localSetWifiAp with the
     * wireless info first. Its validation and result reporting match apModeSetNetwork.
     */
    public static boolean apModeSetNetworkBroadcast(final int requestId, final int channel, final WifiInfo wifiInfo,
                                                    final NetInfo netInfo, final DeviceResultHandler handler) {
        if (channel < 0 || wifiInfo == null || netInfo == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (Integer) params[0];
                WifiInfo wifiInfo = (WifiInfo) params[1];
                NetInfo netInfo = (NetInfo) params[2];
                DanaDevSession.WifiInfo orgWifiInfo = new DanaDevSession.WifiInfo();
                orgWifiInfo.ssid = wifiInfo.getSsid();
                orgWifiInfo.authKey = wifiInfo.getAuthKey();
                orgWifiInfo.encType = wifiInfo.getEncType().getNum();
                orgWifiInfo.signalIntensity = wifiInfo.getSignalIntensity();
                DanaDevSession.NetInfo orgNetInfo = new DanaDevSession.NetInfo();
                orgNetInfo.ipType = netInfo.getIpType().getNum();
                orgNetInfo.ip = netInfo.getIp();
                orgNetInfo.netmask = netInfo.getNetmask();
                orgNetInfo.gateway = netInfo.getGateway();
                orgNetInfo.dnsType = netInfo.getDnsType().getNum();
                orgNetInfo.dns1 = netInfo.getDns1();
                orgNetInfo.dns2 = netInfo.getDns2();
                return DanaDevSession.localSetWifiAp(channel, orgWifiInfo, orgNetInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                ApModeSetNetworkBroadcastResult apModeSetNetworkBroadcastResult;
                if (result == 0) {
                    apModeSetNetworkBroadcastResult = new ApModeSetNetworkBroadcastResult(requestId);
                    handler.onSuccess(apModeSetNetworkBroadcastResult);
                } else {
                    apModeSetNetworkBroadcastResult = new ApModeSetNetworkBroadcastResult(requestId);
                    handler.onFailure(apModeSetNetworkBroadcastResult, result);
                }
            }
        }.execute(channel, wifiInfo, netInfo);
        return true;
    }

    /**
     * Lists the wireless networks the device sees, converting each entry in order and mapping its
     * encryption number through WifiEnctype.
     */
    public boolean getWifiList(final int requestId, final int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        new AsyncTask<Integer, Void, Integer>() {
            List<DanaDevSession.WifiInfo> wifiList = new ArrayList<>();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getWifiList(channel, wifiList);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                GetWifiListResult getWifiListResult;
                if (result == 0) {
                    List<WifiInfo> resultWifiList = new ArrayList<>();
                    WifiInfo wifi;
                    for (DanaDevSession.WifiInfo orgWifiInfo : wifiList) {
                        wifi = new WifiInfo();
                        wifi.setSsid(orgWifiInfo.ssid);
                        wifi.setAuthKey(orgWifiInfo.authKey);
                        wifi.setEncType(WifiEnctype.getEnctype(orgWifiInfo.encType));
                        wifi.setSignalIntensity(orgWifiInfo.signalIntensity);
                        resultWifiList.add(wifi);
                    }
                    getWifiListResult = new GetWifiListResult(requestId, resultWifiList);
                    handler.onSuccess(getWifiListResult);
                } else {
                    getWifiListResult = new GetWifiListResult(requestId);
                    handler.onFailure(getWifiListResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Starts RTSP playback of a recording from startTime; the audio receiver is wrapped strongly,
     * so it stays reachable as long as the session holds the wrapper.
     */
    public boolean recordPlayByRtsp(final int requestId, final int channle, final long startTime, LiveAudioReceiver audioReceiver,
                                    final DeviceResultHandler handler) {
        if (channle < 0 || startTime < 0 || audioReceiver == null) {
            return false;
        }

        final LiveAudioReceiver finalAudioReceiver = audioReceiver;
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channle = (Integer) params[0];
                long startTime = (Long) params[1];
                LiveAudioReceiver audioReceiver = (LiveAudioReceiver) params[2];

                DanaDevSession.AudioReceiver nAudioReceiver = new DanaDevSession.AudioReceiver() {
                    @Override
                    public void onReceiveAudio(byte[] data) {
                        audioReceiver.onReceiveAudio(data);
                    }
                };

                return session.recordPlayByRtsp(channle, startTime, nAudioReceiver);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RecordPlayByRtspResult recordPlayByRtspResult;
                if (result == 0) {
                    recordPlayByRtspResult = new RecordPlayByRtspResult(requestId);
                    handler.onSuccess(recordPlayByRtspResult);
                } else {
                    recordPlayByRtspResult = new RecordPlayByRtspResult(requestId);
                    handler.onFailure(recordPlayByRtspResult, result);
                }
            }
        }.execute(channle, startTime, finalAudioReceiver);
        return true;
    }

    /**
     * Plays a recording as raw video plus audio. Both receivers and the handler are held weakly,
     * so frames, audio and the final result are simply dropped once their owners release them.
     */
    public boolean recordPlayByVideoRaw(final int requestId, final int channle, final long startTime, final RawLiveVideoReceiver videoReceiver,
                                        final LiveAudioReceiver audioReceiver, final DeviceResultHandler handler) {
        if (channle < 0 || startTime < 0 || videoReceiver == null || audioReceiver == null) {
            return false;
        }

        final WeakReference videoWeakReceiver = new WeakReference(videoReceiver);
        final WeakReference audioWeakReceiver = new WeakReference(audioReceiver);
        final WeakReference weakRefHandler = new WeakReference(handler);
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channle = (Integer) params[0];
                long startTime = (Long) params[1];
                // The receivers arrive as WeakReference objects, so the callbacks below recheck
                // get() on every frame instead of capturing a strong receiver.
                WeakReference weakVideoReceiver = (WeakReference) params[2];
                WeakReference weakAudioReceiver = (WeakReference) params[3];

                DanaDevSession.VideoRawReceiver nVideoReceiver = new DanaDevSession.VideoRawReceiver() {
                    @Override
                    public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                        if (weakVideoReceiver == null || weakVideoReceiver.get() == null) {
                            return;
                        }

                        ((RawLiveVideoReceiver) weakVideoReceiver.get()).onReceive(channel, format, timeStamp, isKeyFrame, data);
                    }
                };

                DanaDevSession.AudioReceiver nAudioReceiver = new DanaDevSession.AudioReceiver() {
                    @Override
                    public void onReceiveAudio(byte[] data) {
                        if (weakAudioReceiver == null || weakAudioReceiver.get() == null) {
                            return;
                        }

                        ((LiveAudioReceiver) weakAudioReceiver.get()).onReceiveAudio(data);
                    }
                };

                return session.recordPlayByVideoRaw(channle, startTime, nVideoReceiver, nAudioReceiver);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler handler = (DeviceResultHandler) weakRefHandler.get();
                if (handler == null) {
                    return;
                }
                RecordPlayByVideoRawResult recordPlayByVideoRawResult;
                if (result == 0) {
                    recordPlayByVideoRawResult = new RecordPlayByVideoRawResult(requestId);
                    handler.onSuccess(recordPlayByVideoRawResult);
                } else {
                    recordPlayByVideoRawResult = new RecordPlayByVideoRawResult(requestId);
                    handler.onFailure(recordPlayByVideoRawResult, result);
                }
            }
        }.execute(channle, startTime, videoWeakReceiver, audioWeakReceiver);
        return true;
    }

    /**
     * Sends a playback rate as the enum's number for a channel.
     */
    public boolean recordSetRate(final int requestId, int channel, final RecordRate recordRate, final DeviceResultHandler handler) {
        if (channel < 0 || recordRate == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                RecordRate recordRate = (RecordRate) params[1];
                return session.recordSetRate(channel, recordRate.getNum());
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RecordSetRateResult recordSetRateResult;
                if (result == 0) {
                    recordSetRateResult = new RecordSetRateResult(requestId);
                    handler.onSuccess(recordSetRateResult);
                } else {
                    recordSetRateResult = new RecordSetRateResult(requestId);
                    handler.onFailure(recordSetRateResult, result);
                }
            }
        }.execute(channel, recordRate);
        return true;
    }

    /**
     * Sends a record action as its number. This RecordAction is the device constant type, not the
     * extension type used by dvControlRecord, hence the fully qualified name.
     */
    public boolean recordAction(final int requestId, int channel, final com.velravik.video.sdk.device.constant.RecordAction recordAction, final DeviceResultHandler handler) {
        if (channel < 0 || recordAction == null) {
            return false;
        }
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                com.velravik.video.sdk.device.constant.RecordAction recordAction = (com.velravik.video.sdk.device.constant.RecordAction) params[1];
                return session.recordAction(channel, recordAction.getNum());
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                RecordActionResult recordActionResult;
                if (result == 0) {
                    recordActionResult = new RecordActionResult(requestId);
                    handler.onSuccess(recordActionResult);
                } else {
                    recordActionResult = new RecordActionResult(requestId);
                    handler.onFailure(recordActionResult, result);
                }
            }
        }.execute(channel, recordAction);
        return true;
    }

    /**
     * Stops recording playback on a channel, reporting through a weakly held handler.
     */
    public boolean recordStop(final int requestId, int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        final WeakReference weakRefHandler = new WeakReference(handler);
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                final int channel = params[0];
                return session.recordStop(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler handler = (DeviceResultHandler) weakRefHandler.get();
                if (handler == null) {
                    return;
                }
                RecordStopResult recordStopResult;
                if (result == 0) {
                    recordStopResult = new RecordStopResult(requestId);
                    handler.onSuccess(recordStopResult);
                } else {
                    recordStopResult = new RecordStopResult(requestId);
                    handler.onFailure(recordStopResult, result);
                }
            }
        }.execute(channel);
        return true;
    }

    /**
     * Returns the session's stream address synchronously.
     */
    public String getRtspUrl() {
        return session.getMrl();
    }

    /**
     * Reads connection statistics synchronously. On a non-zero code it returns a ConnectionInfo
     * with only default values rather than null.
     */
    public ConnectionInfo getConnectionInfo() {
        ConnectionInfo connectionInfo = new ConnectionInfo();

        DanaDevSession.ConnectInfo info = new DanaDevSession.ConnectInfo();
        int error = session.getConnectInfo(info);
        if (error == 0) {
            connectionInfo.setConnected(info.state);
            connectionInfo.setAvgFlowSize(info.avgFlowSize);
            connectionInfo.setStartTime(info.startTime);
            connectionInfo.setTotalSize(info.totalSize);
            connectionInfo.setTtl(info.ttl);
            connectionInfo.setType(info.type);
        }
        return connectionInfo;
    }


    /**
     * Returns the session's connection type number synchronously, without mapping it to an enum.
     */
    public int getConnectType() {
        return session.getConnectType();
    }

    /**
     * Connects in the background. On a 0 result, and even with no handler, it installs the session
     * error listener, which from then on clears receivers and notifies errorListener when the
     * session fails.
     */
    public boolean connect(final int requestId, final DeviceResultHandler handler) {
        new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return session.connect();
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result == 0) {
                    session.setSessionErrorListener(listener);
                }
                if (handler == null) {
                    return;
                }
                ConnectResult connectResult;
                if (result == 0) {
                    connectResult = new ConnectResult(requestId);
                    handler.onSuccess(connectResult);
                } else {
                    connectResult = new ConnectResult(requestId);
                    handler.onFailure(connectResult, result);
                }
            }
        }.execute();
        return true;
    }

    /**
     * Turns on live connect mode before connecting, then reports the connection type and play URL
     * from the session's reply. As with connect, the error listener is installed only on success.
     */
    public boolean liveConnect(final int requestId, final DeviceResultHandler handler) {
        new SimpleTask<Integer>() {
            DanaDevSession.MsLiveConnectResult liveConnectResult = new DanaDevSession.MsLiveConnectResult();

            @Override
            protected Integer doInBackground() {
                session.setLiveConnectMode(true);
                return session.liveConnect(liveConnectResult);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result == 0) {
                    session.setSessionErrorListener(listener);
                }
                if (handler == null) {
                    return;
                }
                LiveConnectResult connectResult;
                if (result == 0) {
                    connectResult = new LiveConnectResult(requestId, LiveConnectType.getLiveConnectType(liveConnectResult.type),
                            liveConnectResult.playUrl);
                    handler.onSuccess(connectResult);
                } else {
                    connectResult = new LiveConnectResult(requestId);
                    handler.onFailure(connectResult, result);
                }

            }
        }.execute();
        return true;
    }

    /**
     * Returns the count of connected sessions across all connections, read from the session class.
     */
    public static int getConnectedCount() {
        return DanaDevSession.getConnectCount();
    }

    /**
     * Destroys every session through the session class; the receiver lists of existing connections
     * are left as they are.
     */
    public static void destroyAll() {
        DanaDevSession.destoryAllConnect();
    }

    /**
     * Maps the session's connection state number to an OperationState.
     */
    public OperationState getConnectionOptState() {
        return OperationState.getOperationState(session.getConnectState());
    }

    /**
     * Maps the session's video state number to an OperationState.
     */
    public OperationState getVideoOptState() {
        return OperationState.getOperationState(session.getVideoState());
    }

    /**
     * Maps the session's audio state number to an OperationState.
     */
    public OperationState getAudioOptState() {
        return OperationState.getOperationState(session.getAudioState());
    }

    /**
     * Maps the session's talkback state number to an OperationState.
     */
    public OperationState getTalkOptState() {
        return OperationState.getOperationState(session.getTalkState());
    }

    /**
     * Clears raw receivers before destroying the session, so no receiver is called during
     * teardown. The handler always hears success.
     */
    public boolean destroy(final int requestId, final DeviceResultHandler handler) {
        new SimpleTask() {
            @Override
            protected Object doInBackground() {
                clearRawLiveVideoReceiver();
                session.destroySession();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (handler != null) {
                    handler.onSuccess(new DestroyResult(requestId));
                }
            }
        }.execute();

        return true;
    }

    /**
     * Synchronous teardown on the caller's thread, in the same order as the asynchronous destroy.
     */
    public void destroy() {
        clearRawLiveVideoReceiver();
        session.destroySession();
    }

    /**
     * Starts recording live video to the given target and returns the session's boolean.
     */
    public boolean startRecordForLiveVideo(String url) {
        return session.startRecord(url);
    }

    /**
     * Stops live recording started by startRecordForLiveVideo.
     */
    public void stopRecordForLiveVideo() {
        session.stopRecord();
    }

    /**
     * Exposes the underlying session, so callers can bypass every check and task in this class.
     */
    public DanaDevSession getDanaDevSession() {
        return session;
    }

    /**
     * Replaces the listener the session error callback notifies; null simply disables the
     * notification.
     */
    public void setOnConnectionErrorListener(OnConnectionErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Extends Serializable so that a listener stored in this Serializable class is of a
     * serializable type.
     */
    public static interface OnConnectionErrorListener extends Serializable {
        void onConnectionError();
    }

    /**
     * Installs a listener for extension messages directly on the session.
     */
    public void setExtendMethodListener(DanaDevSession.ExtendMethodListener extendMethodListener) {
        session.setExtendMethodListener(extendMethodListener);
    }

    /**
     * Starts SD playback recording, destroying a writer that is still initialized before a new one
     * replaces it, so at most one writer is active. Returns whether init succeeded.
     */
    public boolean startRecordForSDPlay(String url) {
        if (recordWriter != null && recordWriter.isInit()) {
            recordWriter.destroy();
        }
        recordWriter = new DanaRecordWriter();
        return recordWriter.init(url);
    }

    /**
     * Destroys the writer but keeps the reference, so isSDRecording then relies on isInit.
     */
    public void stopRecordForSDPlay() {
        if (recordWriter != null) {
            recordWriter.destroy();
        }
    }

    /**
     * Reports false when no writer was ever created, and otherwise whatever isInit says about the
     * current writer.
     */
    public boolean isSDRecording() {
        if (recordWriter != null) {
            return recordWriter.isInit();
        }

        return false;
    }

    /**
     * Installed on the session only after a successful connect or live connect. It clears the raw
     * receivers so no frame goes to stale listeners, then tells errorListener if one is set.
     */
    private DanaDevSession.SessionErrorListener listener = new DanaDevSession.SessionErrorListener() {

        @Override
        public void onSessionError() {
            clearRawLiveVideoReceiver();
            if (errorListener != null) {
                errorListener.onConnectionError();
            }
        }
    };

    /**
     * Detaches the session error listener and drops the app listener, so the session does not keep
     * calling into a connection that is being collected.
     */
    @Override
    protected void finalize() throws Throwable {
        if (session != null) {
            session.setSessionErrorListener(null);
        }

        errorListener = null;
        super.finalize();
    }

    /**
     * Extends the session callback type, so the same object can be registered directly with the
     * session or with this class's receiver list.
     */
    public interface RawLiveVideoReceiver extends DanaDevSession.VideoRawReceiver {
        public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);
    }

    /**
     * App-facing audio callback that is also a session AudioReceiver.
     */
    public interface LiveAudioReceiver extends DanaDevSession.AudioReceiver {
        public void onReceiveAudio(byte[] data);
    }

    /**
     * App-facing raw audio callback, which startLiveAudio wraps in its own session callback.
     */
    public interface RawLiveAudioReceiver extends DanaDevSession.AudioRawReceiver {
        public void onReceive(int frameType, int number, long timeStamp, byte[] data);
    }
}
