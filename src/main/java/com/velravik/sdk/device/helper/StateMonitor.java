/*
 * A shared registry of which stream types are active on each device channel. Each key joins the
 * device id, the channel number and the type name, and each value is that type. watch and unwatch
 * therefore set and clear single flags, and several types can be active on one channel at once.
 * The is-playing checks look up one type's key, while getCurrentStateType returns the first active
 * type in declaration order. watch, unwatch and the is-playing checks write to the Android error
 * log.
 */
package com.velravik.sdk.device.helper;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class StateMonitor {
	private static StateMonitor mInstance = null;
	
	private ConcurrentHashMap<String, Type> mStateMap = new ConcurrentHashMap<>();
	
	private StateMonitor() {}
	
	public static StateMonitor getInstance() {
		if (mInstance == null) {
			synchronized (StateMonitor.class) {
				if (mInstance == null) {
					mInstance = new StateMonitor();
				}
			}
		}
		return mInstance;
 	}
	
	/**
	 * Drops every watch on every device and channel.
	 */
	public void clean() {
		if (mStateMap != null) {
			mStateMap.clear();
		}
	}
	
	public Type getCurrentStateType(String devId, int ch) {
		if (mStateMap != null) {
			// Keys are plain concatenation, e.g. device "cam1" on channel 2 with LIVE_VIDEO gives
			// "cam12LIVE_VIDEO".
			String key = devId + Integer.toString(ch);
			// Types are checked in declaration order, so LIVE_VIDEO wins over LIVE_AUDIO when both
			// are watched; the result is null when none is.
			for (Type t : Type.values()) {
				Type type = mStateMap.get(key + t.name());
				if (type != null) {
					return type;
				}
			}
		}
		return null;
	}
	
	public boolean isPlayingCloudVideo(String devId, int ch) {
		if (mStateMap != null) {
			// The flag exists only if watch was called with CLOUD_RECORD for this device and
			// channel and unwatch has not removed it.
			String key = devId + Integer.toString(ch) + Type.CLOUD_RECORD.name();
			Type type = mStateMap.get(key);
			if (type != null) {
				if (type == Type.CLOUD_RECORD) {
					Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
					return true;
				}
			}
			
		}
		Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
		return false;
	}
	
	public boolean isPlayingLiveAudio(String devId, int ch) {
		if (mStateMap != null) {
			String key = devId + Integer.toString(ch) + Type.LIVE_AUDIO.name();
			Type type = mStateMap.get(key);
			if (type != null) {
				if (type == Type.LIVE_AUDIO) {
					Log.e("stateMap", "isPlayingLiveAudio true = " + devId);
					return true;
				}
			}
			
		}
		Log.e("stateMap", "isPlayingLiveAudio false = " + devId);
		return false;
	}
	
	public boolean isPlayingLiveTalkback(String devId, int ch) {
		if (mStateMap != null) {
			String key = devId + Integer.toString(ch) + Type.LIVE_TALKBACK.name();
			Type type = mStateMap.get(key);
			if (type != null) {
				if (type == Type.LIVE_TALKBACK) {
					Log.e("stateMap", "isPlayingLiveTalkback true = " + devId);
					return true;
				}
			}
			
		}
		Log.e("stateMap", "isPlayingLiveTalkback false = " + devId);
		return false;
	}
	
	public boolean isPlayingLiveVideo(String devId, int ch) {
		if (mStateMap != null) {
			String key = devId + Integer.toString(ch) + Type.LIVE_VIDEO.name();
			Type type = mStateMap.get(key);
			if (type != null) {
				if (type == Type.LIVE_VIDEO) {
					Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
					return true;
				}
			}
			
		}
		Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
		return false;
	}
	
	public boolean isPlayingSDRecordVideo(String devId, int ch) {
		if (mStateMap != null) {
			String key = devId + Integer.toString(ch) + Type.SD_RECORD.name();
			Type type = mStateMap.get(key);
			if (type != null) {
				if (type == Type.SD_RECORD) {
					Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
					return true;
				}
			}
			
		}
		Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
		return false;
	}
	
	public void unwatch(Type type, String devId, int ch) {
		if (mStateMap != null) {
			String key = devId + Integer.toString(ch) + type.name();
			Log.e("stateMap", "type = " + type + "remove id = " +  devId);
			// Removing a type that is not watched changes nothing; only a real removal logs the
			// success line.
			Type removed = mStateMap.remove(key);
			if (removed != null) {
				Log.e("stateMap", "type = " + type + ",remove success!");
			}
		}
	}
	
	public void watch(Type type, String devId, int ch) {
		if (mStateMap != null) {
			String key = devId + Integer.toString(ch) + type.name();
			Log.e("stateMap", "type = " + type + "add id = " +  devId);
			// Watching the same type twice overwrites one entry, so a single unwatch clears it.
			mStateMap.put(key, type);
		}
	}
	
	/**
	 * Declaration order sets the priority that getCurrentStateType uses.
	 */
	public enum Type {
		LIVE_VIDEO,
		LIVE_AUDIO,
		SD_RECORD,
		CLOUD_RECORD,
		LIVE_TALKBACK;
	}
}
