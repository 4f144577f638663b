/*
 * Carries the curtain state read back from a device report. When the result is constructed, the
 * report's flat integer data is split into CurtainTrack entries, three integers per track.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取窗帘运动状态结果
 *
 */
public class ObtainCurtainStateResult extends PlatformResult {
	/************************************ *field variable *************************************/

	// 子轨道列表
	private List<CurtainTrack> mCurtainTrackList;

	/************************************ *normal method *************************************/

	/**
	 * 将连续的整型(integers)数据切片为 CurtainTrack 列表
	 * 
	 * @param integers
	 * @return
	 */
	private List<CurtainTrack> separateTrackFromIntList(
			List<Integer> integers) {
		// A null report list gives a null track list, so getCurrentCurtainTrackList can return
		// null.
		if (integers == null) {
			return null;
		}

		List<CurtainTrack> curtainTrackList = new ArrayList<CurtainTrack>();
		CurtainTrack curtainTrack = null;
		int integersSize = integers.size();
		// 因为是三个元素一组进行切割，所以比例为1/3
		int excuteTime = integersSize / 3;
		for (int i = 0; i < excuteTime; i++) {
			curtainTrack = new CurtainTrack();
			curtainTrack.setTrackNo(integers.get(i * 3));
			curtainTrack.setTrackState(CurtainTrack.TrackState
					.getTrackState(integers.get(i * 3 + 1)));
			curtainTrack.setTrackStateValue(integers.get(i * 3 + 2));
			curtainTrackList.add(curtainTrack);
		}
		return curtainTrackList;
	}

	/************************************ *constructor method *************************************/
	public ObtainCurtainStateResult(int requestId) {
		super();
		this.reqCmd = PlatformCmd.obtainCurtainState;
		this.requestId = requestId;
	}

	public ObtainCurtainStateResult(int requestId, List<Integer> cmdResultIntDatas) {
		this(requestId);
		this.mCurtainTrackList = separateTrackFromIntList(cmdResultIntDatas);
	}

	/**
	 * 拿到最近一次窗帘轨道列表
	 * 
	 * @return
	 */
	public List<CurtainTrack> getCurrentCurtainTrackList() {
		return mCurtainTrackList;
	}
}
