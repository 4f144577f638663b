/*
 * A retry policy for playback that stops as soon as nobody is listening. The inherited retry
 * count, interval and flag apply only while a player is given and the device still has video
 * callbacks registered.
 */
package com.velravik.player.content;

import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.rxhelper.RetryFunc;
import com.velravik.video.sdk.player.VelravikPlayer;

public class RetryPlayFunc extends RetryFunc{

    private final VelravikPlayer player;
    private String deviceId;
    public RetryPlayFunc(String deviceId, int retries, long interval, boolean shouldRetry, VelravikPlayer player) {
        super(retries, interval, shouldRetry);
        this.player = player;
        this.deviceId = deviceId;
    }

    /**
     * A null player, or zero or fewer video callbacks for deviceId, ends retries at once. The log
     * shows the count from the first lookup.
     */
    @Override
    public boolean needRetry() {
        int callbacksCount = SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId);
        if(player == null || SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId) <= 0){
            Log.d("RetryPlayFunc", "NOT NEED RETRY ---- devId = "+ deviceId+"; callbackcount = "+callbacksCount);
            return false;
        }
        Log.d("RetryPlayFunc", "devId = "+ deviceId+"; callbackcount = "+callbacksCount);
        return super.needRetry();
    }

}
