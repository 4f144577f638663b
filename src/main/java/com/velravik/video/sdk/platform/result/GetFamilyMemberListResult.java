/*
 * Holds the FamilyMemberInfo list for the family-member-list command; unlike most results here it
 * can be changed after construction through setFamilyMemberList.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyMemberInfo;

import java.util.List;

public class GetFamilyMemberListResult extends PlatformResult {

	private List<FamilyMemberInfo> memberInfoList;

	public GetFamilyMemberListResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getFamilyMemberList;
	}
	
	public List<FamilyMemberInfo> getFamilyMemberList() {
		return memberInfoList;
	}
	
	/**
	 * Replaces the stored list reference outright; no copy is made, so later changes to the passed
	 * list show through.
	 */
	public void setFamilyMemberList(List<FamilyMemberInfo> list) {
		this.memberInfoList = list;
	}

	public GetFamilyMemberListResult(int requestId, List<FamilyMemberInfo> list) {
		this(requestId);
		this.memberInfoList = list;
	}
}
