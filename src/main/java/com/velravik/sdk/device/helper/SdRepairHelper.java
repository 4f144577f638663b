/*
 * A single shared instance that watches frame timestamps during record playback on one device
 * channel and restarts playback when the stream jumps. start stores the device, channel, device
 * info, start time and length, converting the times from seconds to milliseconds. handleData gets
 * each frame timestamp and tracks the playback position as start time plus elapsed stream time. A
 * jump of over two minutes schedules a main-looper message one second later, which stops playback
 * and then restarts it one second past the last known position. stop clears the state for a
 * matching device and channel.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SdRepairHelper {
	public static final String TAG = "SdRepairHelper";
	
	private static SdRepairHelper mInstance = null;
	
	private String mDevId = null;
	private int mChannel = -1;
	private long mStartTime = -1;
	private long mTimeLength = -1;
	private long mNowPlayingTime = -1;
	
	private long mFirstSdTimeStamp = -1;
	private long mPreSdTimeStamp = -1;
	private boolean mReadyToRepair = false;
	private boolean mHasStarted = false;
	
	private CmdDeviceInfo mInfo = null;
	
	/**
	 * Runs on the main thread; any message it gets stops record playback, and the stop's callbacks
	 * then start it again.
	 */
	private Handler mHanlder = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			stopSdPlay();
			return false;
		}
	});
	
	private SdRepairHelper() {};
	
	public static SdRepairHelper getInstance() {
		if (mInstance == null) {
			synchronized (SdRepairHelper.class) {
				if (mInstance == null) {
					mInstance = new SdRepairHelper();
				}
			}
		}
		return mInstance;
	}
	
	private void resetTime() {
		mFirstSdTimeStamp = -1;
		mPreSdTimeStamp = -1;
		mReadyToRepair = false;
		mNowPlayingTime = -1;
	}
	
	/**
	 * stamp is in seconds, as stopSdPlay passes mStartTime / 1000. The response and any error are
	 * ignored.
	 */
	private void startSdPlay(long stamp) {
		
		PlayRecordRequest request = new PlayRecordRequest();
		request.setCh_no(mChannel);
		request.setTime_stamp(stamp);
		
		SdkManager.get().command().playRecord(mInfo, request)
			.subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<BaseCmdResponse>() {
				@Override
				public void call(BaseCmdResponse response) {
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable t) {
				}
			});
	}

	private void stopSdPlay() {	
		StopPlayRecordRequest request = new StopPlayRecordRequest();
		request.setCh_no(mChannel);
		
		SdkManager.get().command().stopPlayRecord(mInfo, request)
		.subscribeOn(Schedulers.newThread())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<BaseCmdResponse>() {
			@Override
			public void call(BaseCmdResponse response) {
				// The new start is computed before resetTime, because resetTime sets
				// mNowPlayingTime to -1. For example, a position of 90,000 ms gives a start of
				// 91,000 ms and a stamp of 91; the next handleData then re-anchors on that start.
				mStartTime = mNowPlayingTime + 1000;
				resetTime();
				startSdPlay(mStartTime / 1000);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable t) {
				// A failed stop restarts playback in the same way as a successful one.
				mStartTime = mNowPlayingTime + 1000;
				resetTime();
				startSdPlay(mStartTime / 1000);
			}
		});
	}
	
	private void uninit() {
		mDevId = null;
		mChannel = -1;
		mStartTime = -1;
		mTimeLength = -1;
		mNowPlayingTime = -1;
		mFirstSdTimeStamp = 1;
		mInfo = null;
	}
	
	public void handleData(String devId, long timestamp) {
		// Every frame cancels a pending repair. A frame still far from mPreSdTimeStamp schedules
		// it again, so the restart only fires after a second with no frames.
		if (mReadyToRepair) {
			mReadyToRepair = false;
			mHanlder.removeMessages(1);
		}
		
		// The first frame after start or a reset anchors stream time: the position begins at
		// mStartTime, and both reference timestamps take this frame's value.
		if (mNowPlayingTime == -1) {
			mNowPlayingTime = mStartTime;
			mFirstSdTimeStamp = timestamp;
			mPreSdTimeStamp = timestamp;
		} else if (Math.abs(timestamp - mPreSdTimeStamp) > (60 * 1000 * 2)) {
			//如果距离上次帧的视频超过2分钟则认为是数据断档,给一个定时器进行重新播放
			mReadyToRepair = true;
			// The jump frame updates neither mPreSdTimeStamp nor the position, so later frames are
			// compared with the last frame before the gap. The limit is 2 × 60 × 1000 = 120,000
			// ms.
			mHanlder.sendMessageDelayed(mHanlder.obtainMessage(1), 1000);
		} else {
			// Example: a start of 60,000 ms, a first frame of 5,000 and this frame at 8,000 give a
			// position of 63,000 ms.
			mNowPlayingTime = mStartTime + (timestamp - mFirstSdTimeStamp);
			mPreSdTimeStamp = timestamp;
		}
	}
	
	/**
	 * A null devId throws NullPointerException at equals.
	 */
	public boolean isStarted(String devId) {
		if (devId.equals(mDevId)) {
			return mHasStarted;
		}
		return false;
	}
	
	/**
	 * Does not reset the timestamp anchors or request playback itself.
	 */
	public void start(String devId, int channel, long startTime, long timeLength, CmdDeviceInfo info) {
		mDevId = devId;
		mChannel = channel;
		mStartTime = startTime * 1000;
		mTimeLength = timeLength * 1000;
		mInfo = info;
		mHasStarted = true;
	}
	
	public void stop(String devId, int channel) {
		// Calls with a different device or channel are ignored; a match also cancels any pending
		// repair.
		if (devId.equals(mDevId) && channel == mChannel) {
			uninit();
			mHanlder.removeMessages(1);
			mHasStarted = false;
		}
	}
}
