/*
 * Serializable description of a family group: its numeric id and name, a creation time, a
 * confirmation type and several details of the creating user. The only constructor takes the id
 * and name, so every instance starts with those two set and the rest null or 0. Setters then fill
 * in the other fields and may also replace the id and name. Getters return the stored values
 * unchanged.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyConfirmType;

import java.io.Serializable;

/**
 * 家庭管理的基本信息类
 *  
 */
public class FamilyInfo implements Serializable {
    /**
     * Fixed serialVersionUID so serialized instances stay readable while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -8428587683306150044L;
    private int familyId;
    private String familyName;
    private long createTime;
    /**
     * Field names use the createrUser prefix while the accessors use createUser; setCreateUserId,
     * for example, writes createrUserId, and the same holds for the account and phone code.
     */
    private String createrUserId;
    private FamilyConfirmType confirmType;
    private String createrUserPhoneCode;
    private String createrUserAccount;
    /**
     * Unlike the other creator fields this one has no createrUser prefix; it is read and written
     * only through getCreateUserLikeName and setCreateUserLikeName.
     */
    private String createUserLikeName;
    
    /**
     * 构造函数
     * 
     * @param familyId
     * @param familyName
     */
    public FamilyInfo(int familyId, String familyName){
        this.familyId = familyId;
        this.familyName = familyName;
    }

    /**
     * 获取认证类型
     * 
     * @return
     */
    public FamilyConfirmType getConfirmType() {
        return confirmType;
    }

    /**
     * 返回创建家庭的时间
     * 
     * @return
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 返回创建人的账号名
     * 
     * @return
     */
    public String getCreateUserAccount() {
        return createrUserAccount;
    }

    /**
     * 返回创建人的id
     * 
     * @return
     */
    public String getCreateUserId() {
        return createrUserId;
    }

    public String getCreateUserLikeName() {
        return createUserLikeName;
    }

    /**
     * 返回创建人的国家代码
     * 
     * @return
     */
    public String getCreateUserPhoneCode() {
        return createrUserPhoneCode;
    }

    /**
     * 返回该家庭的id
     * 
     * @return
     */
    public int getFamilyId() {
        return familyId;
    }
    /**
     * 返回该家庭的名字
     * 
     * @return
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * 设置认证类型
     * 
     * @param confirmType
     */
    public void setConfirmType(FamilyConfirmType confirmType) {
        this.confirmType = confirmType;
    }

    /**
     * 设置家庭的创建时间
     * 
     * @param createTime
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置家庭的创建者的账号名
     * 
     * @param createUserAccount
     */
    public void setCreateUserAccount(String createUserAccount) {
        this.createrUserAccount = createUserAccount;
    }

    /**
     * 设置家庭的创建者的id
     * 
     * @param createUserId
     */
    public void setCreateUserId(String createUserId) {
        this.createrUserId = createUserId;
    }

    public void setCreateUserLikeName(String createUserLikeName) {
        this.createUserLikeName = createUserLikeName;
    }

    /**
     * 设置创建人的国家代码
     * 
     * @param createUserPhoneCode
     */
    public void setCreateUserPhoneCode(String createUserPhoneCode) {
        this.createrUserPhoneCode = createUserPhoneCode;
    }
    
    
    /**
     * 设置家庭的id
     * 
     * @param familyId
     */
    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }
    
    /**
     * 设置家庭的名字
     * 
     * @param familyName
     */
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
