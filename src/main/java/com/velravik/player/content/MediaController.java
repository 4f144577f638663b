/*
 * Builds the connection descriptor the device SDK needs for a device, and gives subclasses
 * shortcuts to the SDK's command object and its video, audio and connection callback dispatchers.
 * Each shortcut asks SdkManager.get() anew, so nothing is cached here. The only state is a
 * media-state listener that callers set and subclasses read. DefaultSubscriber is an Rx subscriber
 * base whose subclasses need only handle onNext.
 */
package com.velravik.player.content;

import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.ConnectionDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.oss.util.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import rx.Subscriber;

public class MediaController {

   protected OnMediaStateChangedListener mOnMediaStateChangedListener;

    /**
     * 构建一个CmdDeviceInfo
     *
     * @param device  Device 除了此字段设置CmdDeviceInfo其它字段均不能空
     * @return CmdDeviceInfo
     */
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device) {
      // The id, type, name and password come from the device (name and password fall back to
      // admin while the device has no access auth). Live type is fixed, and the connection way
      // here is always VIDEO.
      CmdDeviceInfo info = device.getCmdDeviceInfo(device.getDeviceType());
      info.setDevice_id(device.getDeviceId());
      info.setDevice_type(device.getDeviceType());
      info.setLive_type(LiveType.NORMAL);
      info.setConnectWay(ConnectWay.VIDEO);
      return info;
    }

    /**
     * Same as the one-argument builder except for the connection way. isAudio true on a device
     * that is not single-connection gives AUDIO. isAudio true on a single-connection device, or
     * isAudio false, gives VIDEO.
     */
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device, boolean isAudio) {
        CmdDeviceInfo info = device.getCmdDeviceInfo(device.getDeviceType());
        info.setDevice_id(device.getDeviceId());
        info.setDevice_type(device.getDeviceType());
        info.setLive_type(LiveType.NORMAL);
        // 如果需要打开音频
        if (isAudio) {
            // 如果是单连接，就必须使用视频连接
            if(!DeviceFeatureHelper.isSingleConnection(device)){
                info.setConnectWay(ConnectWay.AUDIO);
            }else{
                info.setConnectWay(ConnectWay.VIDEO);
            }
        } else {
            info.setConnectWay(ConnectWay.VIDEO);
        }
        return info;
    }

    protected Command getCommand() {
        return SdkManager.get().command();
    }

    protected VideoDispatcher getVideoDispatcher() {
        return SdkManager.get().cbDispatcher().videoDispatcher();
    }

    protected AudioDispatcher getAudioDispatcher() {
        return SdkManager.get().cbDispatcher().audioDispatcher();
    }

    protected ConnectionDispatcher getConnectionDispatcher() {
        return SdkManager.get().cbDispatcher().connectionDispatcher();
    }

    public OnMediaStateChangedListener getOnMediaStateChangedListener() {
        return mOnMediaStateChangedListener;
    }

    /**
     * Holds a single listener, so a new call replaces the previous one and null clears it.
     */
    public void setOnMediaStateChangedListener(OnMediaStateChangedListener onMediaStateChangedListener) {
        this.mOnMediaStateChangedListener = onMediaStateChangedListener;
    }

    /**
     * Completion is ignored and errors are only logged, not rethrown, so a failed request ends
     * quietly unless a subclass overrides onError.
     */
    public static abstract class DefaultSubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onResponse onError: " + e);
        }
    }
}
