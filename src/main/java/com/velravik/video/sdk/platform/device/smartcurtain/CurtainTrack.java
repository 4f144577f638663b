/*
 * Holds one curtain sub-track's number, state and state value, as decoded from reply integers,
 * with an enum that maps the integer state codes 1, 2 and 3 to open, close and stop.
 */
package com.velravik.video.sdk.platform.device.smartcurtain;

/**
 * 窗帘子轨道
 *
 */
public class CurtainTrack {
	/************************************ *field variable *************************************/
	private int trackNo;
	
	private TrackState trackState;
	
	/**
	 * Raw state value from the reply; the control path in SmartCurtain only sends values from 0 to
	 * 100.
	 */
	private int trackStateValue;
	/************************************ *normal method *************************************/
	public int getTrackNo() {
		return trackNo;
	}

	public TrackState getTrackState() {
		return trackState;
	}

	public int getTrackStateValue() {
		return trackStateValue;
	}

	public void setTrackNo(int trackNo) {
		this.trackNo = trackNo;
	}

	public void setTrackState(TrackState trackState) {
		this.trackState = trackState;
	}

	public void setTrackStateValue(int trackStateValue) {
		this.trackStateValue = trackStateValue;
	}

	
	/************************************ *inner type *************************************/
	/**
	 * 子轨道状态
	 *
	 */
	public static enum TrackState {
		OPEN(1),
		CLOSE(2),
		STOP(3);
		
		/**
		 * Any code other than 1, 2 or 3 yields null rather than an exception, so callers must
		 * handle a null state.
		 */
		public static TrackState getTrackState(int trackState){
			TrackState state = null;
			if(TrackState.OPEN.getState() == trackState){
				state = TrackState.OPEN;
			}else if(TrackState.CLOSE.getState() == trackState){
				state = TrackState.CLOSE;
			}else if(TrackState.STOP.getState() == trackState){
				state = TrackState.STOP;
			}
			return state; 
		}
		
		TrackState(int state){
			this.state = state;
		}
		
		private int state;

		public int getState() {
			return state;
		}
	}
}
