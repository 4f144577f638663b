/*
 * Wraps a caller's callback together with its registration time so the dispatcher's periodic check
 * can tell when it has expired. Both callbacks forward to the wrapped handler and do nothing if it
 * is null.
 */
package com.velravik.video.sdk.device.extend;

/**
 * Description: 带有超时功能的回调封装类
 */
public class TimeoutDeviceExtendJsonResultHandler implements DeviceExtendJsonResultHandler {
    private long mCreateTime;
    private DeviceExtendJsonResultHandler mHandler;

    public TimeoutDeviceExtendJsonResultHandler(long time, DeviceExtendJsonResultHandler realHandler){
        mCreateTime = time;
        mHandler = realHandler;
    }

    public long getCreateTime(){
        return mCreateTime;
    }

    /**
     * The limit is inclusive: created at 1000 with a timeout of 8000, it counts as timed out at
     * 9000 but not at 8999.
     */
    public boolean isTimeout(int timeout,long curTime){
        if(curTime - mCreateTime >= timeout){
            return true;
        }else{
            return false;
        }
    }


    @Override
    public void onFailure(DeviceExtendJsonResult deviceExtendResult, int hcCode) {
        if(mHandler != null){
            mHandler.onFailure(deviceExtendResult,hcCode);
        }
    }

    @Override
    public void onSuccess(DeviceExtendJsonResult deviceExtendResult) {
        if(mHandler != null){
            mHandler.onSuccess(deviceExtendResult);
        }
    }
    
}
