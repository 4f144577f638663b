/*
 * Stand-in for the native device SDK's command interface: the Rx command calls the player, the SD
 * card repair and the firmware upgrade make on a camera. The cameras are stand-ins: each keeps what
 * the commands set (the channels streaming video, sound, talk-back and SD playback) and answers
 * from it; each is mounted upright. A command to a device with no id fails with code -1, as an
 * unreachable one.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class Command {
    /** What a stand-in camera is doing, by device id: "video", "audio", "talk", "sd" and "ptz" entries. */
    public static final Map<String, Set<String>> CAMERAS = new ConcurrentHashMap<>();

    private final UpgradeManger mUpgradeManger = new UpgradeManger();

    public UpgradeManger upgradeManager() {
        return mUpgradeManger;
    }

    private static <T extends BaseCmdResponse> Observable<T> run(final CmdDeviceInfo info, final T response,
                                                                 final String add, final String remove) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (info == null || info.getDevice_id() == null) {
                    response.code = -1;
                    subscriber.onError(response);
                    return;
                }
                Set<String> state = CAMERAS.get(info.getDevice_id());
                if (state == null) {
                    state = ConcurrentHashMap.newKeySet();
                    CAMERAS.put(info.getDevice_id(), state);
                }
                if (add != null) {
                    state.add(add);
                }
                if (remove != null) {
                    state.remove(remove);
                }
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<BaseCmdResponse> startVideo(CmdDeviceInfo info, StartVideoRequest request) {
        return run(info, new BaseCmdResponse(), "video", null);
    }

    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo info, StopVideoRequest request) {
        return run(info, new BaseCmdResponse(), null, "video");
    }

    public Observable<BaseCmdResponse> setChan(CmdDeviceInfo info, SetChanRequest request) {
        return run(info, new BaseCmdResponse(), null, null);
    }

    public Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo info, SetChanADVRequest request) {
        return run(info, new BaseCmdResponse(), null, null);
    }

    public Observable<StartAudioResponse> startAudio(CmdDeviceInfo info, StartAudioRequest request) {
        StartAudioResponse response = new StartAudioResponse();
        response.setAudio_codec(12);
        response.setHas_audio_codec(true);
        response.setSample_rate(8000);
        response.setHas_sample_rate(true);
        return run(info, response, "audio", null);
    }

    public Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo info, StartTalkBackRequest request) {
        return run(info, new StartTalkBackResponse(), "talk", null);
    }

    public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo info, PlayRecordRequest request) {
        return run(info, new BaseCmdResponse(), "sd", null);
    }

    public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo info, StopPlayRecordRequest request) {
        return run(info, new BaseCmdResponse(), null, "sd");
    }

    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo info, PtzCtrlRequest request) {
        return run(info, new BaseCmdResponse(), "ptz", null);
    }

    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo info, GetFlipRequest request) {
        GetFlipResponse response = new GetFlipResponse();
        response.setFlip_type(FlipType.UPRIGHT);
        return run(info, response, null, null);
    }

    /**
     * Drops the connection: the camera stops whatever it sent.
     */
    public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo info) {
        if (info != null && info.getDevice_id() != null) {
            CAMERAS.remove(info.getDevice_id());
        }
        return run(info, new BaseCmdResponse(), null, null);
    }
}
