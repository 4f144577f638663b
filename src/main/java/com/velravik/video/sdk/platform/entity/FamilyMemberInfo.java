/*
 * Serializable description of one member of a family: status and source enums, a confirmed flag, a
 * remark, a creation time and the member's user identity and contact fields. Only the implicit
 * no-argument constructor exists, so every field starts null, false or 0 and is filled in through
 * setters. Getters return the values unchanged.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

import java.io.Serializable;

/**
 * 家庭用户信息
 * 
 */
public class FamilyMemberInfo implements Serializable {
    /**
     * Fixed serialVersionUID keeps serialized members readable across builds whose fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6898559484409356743L;
    private long createTime;
    /**
     * Read with isConfirmed() but written with setIsConfirmed(); false by default.
     */
    private boolean isConfirmed;
    /**
     * Exposed as getFamilyMemberStatus/setFamilyMemberStatus rather than under the field name.
     */
    private FamilyMemberStatus status;
    private FamilyMemberSource memberSource;
    private String remark;
    private String userAccount;
    private String userId;
    private String userLikeName;
    /**
     * Kept as a String, so the code is stored exactly as passed, with no parsing or normalization.
     */
    private String userPhoneCode;

    /**
     * Returns 0 if setCreateTime was never called, since the field is a primitive long.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 是否已经确认
     * 
     * @return
     */
    public boolean isConfirmed() {
        return isConfirmed;
    }

    /**
     * 返回家庭用户的状态
     * 
     * @return
     */
    public FamilyMemberStatus getFamilyMemberStatus() {
        return status;
    }

    /**
     * 返回好友关系的来源
     * 
     * @return
     */
    public FamilyMemberSource getMemberSource() {
        return memberSource;
    }

    /**
     * 返回家庭用户的备注
     * 
     * @return
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 返回家庭用户的账号名
     * 
     * @return
     */
    public String getUserAccount() {
        return userAccount;
    }
    /**
     * 返回家庭用户的id
     * 
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 返回家庭用户的名字
     * 
     * @return
     */
    public String getUserLikeName() {
        return userLikeName;
    }

    /**
     * 返回家庭用户的国家区号
     * 
     * @return
     */
    public String getUserPhoneCode() {
        return userPhoneCode;
    }


    /**
     * 设置家庭用户的创建时间
     * 
     * @param createTime
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置家庭用户的状态
     * 
     * @param status
     */
    public void setFamilyMemberStatus(FamilyMemberStatus status) {
        this.status = status;
    }

    /**
     * 是否已经确认
     * 
     * @param isConfirmed
     */
    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }
    

    /**
     * 设置家庭用户的来源
     * 
     * @param memberSource
     */
    public void setMemberSource(FamilyMemberSource memberSource) {
        this.memberSource = memberSource;
    }

    /**
     * 设置家庭用户的备注
     * 
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 设置家庭用户的账号名
     * 
     * @param userAccount
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * 设置家庭用户的id
     * 
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置家庭用户的名字
     * 
     * @param userLikeName
     */
    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }

    /**
     * 设置家庭用户的国家区号
     * 
     * @param userPhoneCode
     */
    public void setUserPhoneCode(String userPhoneCode) {
        this.userPhoneCode = userPhoneCode;
    }
    
}
