/*
 * Links one user to one home by their GUIDs and records the member's role, how they joined, their
 * confirmation state and a free-text remark. The default constructor leaves every field null, and
 * each setter overwrites its field without checks.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberType;

import java.io.Serializable;

/**
 * The only links are the homeGuid and userGuid strings, and nothing here validates them.
 */
public class HomeMember implements Serializable {
	private String homeGuid;// 家庭GUID
	private String userGuid;// 成员GUID
	private MemberType memberType;// 角色类型
	private JoinType joinType;// 家庭成员创建类型
	private MemberConfirmType memberConfirmType;// 家庭成员确认状态
	/**
	 * Free text with no length or null rule.
	 */
	private String remark;// 备注信息

	public HomeMember() {

	}

	public String getHomeGuid() {
		return homeGuid;
	}

	public JoinType getJoinType() {
		return joinType;
	}

	public MemberConfirmType getMemberConfirmType() {
		return memberConfirmType;
	}

	public MemberType getMemberType() {
		return memberType;
	}

	public String getRemark() {
		return remark;
	}

	public String getUserGuid() {
		return userGuid;
	}

	public void setHomeGuid(String homeGuid) {
		this.homeGuid = homeGuid;
	}

	public void setJoinType(JoinType joinType) {
		this.joinType = joinType;
	}

	public void setMemberConfirmType(MemberConfirmType memberConfirmType) {
		this.memberConfirmType = memberConfirmType;
	}

	public void setMemberType(MemberType memberType) {
		this.memberType = memberType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}


}
