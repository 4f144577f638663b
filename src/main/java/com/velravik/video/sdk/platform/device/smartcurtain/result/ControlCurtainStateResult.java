/*
 * Carries the outcome of a curtain track-state command: the decoded command result code and the
 * list of tracks rebuilt from the reply's flat integer arguments, read back through two getters.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制窗帘运动结果
 *
 */
public class ControlCurtainStateResult extends PlatformResult{
	/************************************ *field variable *************************************/
	//子轨道列表
	private List<CurtainTrack> mCurtainTrackList;
	
	//命令结果
	private CmdResult mCmdResult;
	
	/************************************ *normal method *************************************/
	
	
	/**
	 * 将连续的整型(integers)数据切片为 CurtainTrack 列表
	 * @param integers
	 * @return
	 */
	private List<CurtainTrack> separateTrackFromIntList(List<Integer> integers){
		// Null input gives a null list, while an empty list gives an empty one, so callers must
		// tell the two apart.
		if(integers == null){
			return null;
		}
		
		List<CurtainTrack> curtainTrackList = new ArrayList<CurtainTrack>(); 
		CurtainTrack curtainTrack = null;
		int integersSize = integers.size();
		// Integer division drops any trailing partial group: seven integers yield two tracks,
		// built from indices 0 to 2 and 3 to 5, and the seventh is ignored.
		int excuteTime = integersSize / 3;
		for(int i = 0; i < excuteTime; i++){
			curtainTrack = new CurtainTrack();
			curtainTrack.setTrackNo(integers.get(i * 3) );
			// An unknown state code leaves the track's state null while its number and value are
			// still set.
			curtainTrack.setTrackState(CurtainTrack.TrackState.getTrackState(integers.get(i * 3 + 1)));
			curtainTrack.setTrackStateValue(integers.get(i * 3 + 2));
			curtainTrackList.add(curtainTrack);
		}
		return curtainTrackList;
	}

	/************************************ *constructor method *************************************/
	public ControlCurtainStateResult(int requestId){
		super();
		this.requestId = requestId;
		reqCmd = PlatformCmd.controlCurtainState;
	}
	
	public ControlCurtainStateResult(int requestId, int cmdResult, List<Integer> cmdResultIntDatas){
		this(requestId);
		this.mCmdResult = CmdResult.getCmdResult(cmdResult);
		this.mCurtainTrackList = separateTrackFromIntList(cmdResultIntDatas );
	}

	/**
	 * @return the mCmdResult
	 */
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	/**
	 * @return the mCurtainTrackList
	 */
	public List<CurtainTrack> getCurrentCurtainTrackList() {
		return mCurtainTrackList;
	}
}
