/*
 * Holds the platform's answer about one device ID: whether it can be added and whether it exists.
 * When it exists, it also gives the online state, the owner's name and ownerLikeName, and the
 * product types. It is a plain serializable bean with no logic beyond toString.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM computes one from the class's structure. Adding or
 * changing members changes it, and earlier serialized copies will then not deserialize.
 */
public class DeviceCheckInfo implements Serializable {
    protected String deviceId;  //设备ID
    protected AddState addState;  //设备添加状态
    protected ExistState existState;  //设备是否存在
    protected OnlineType onlineType;   //设备在线状态，当设备不存在时，为null
    protected String ownerName;    //设备所有者，当设备不存在时，为null
    protected String ownerLikeName;     //设备所有者模糊名，当设备不存在时，为null
    /**
     * A device may report several product types, so this is a list. It is stored and returned as
     * the same object, with no copy.
     */
    protected List<ProductType> productTypeList;  // 设备类型，可能有多个

    public String getDeviceId() {
        return deviceId;
    }

    public AddState getAddState() {
        return addState;
    }

    public ExistState getExistState() {
        return existState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerLikeName() {
        return ownerLikeName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAddState(AddState addState) {
        this.addState = addState;
    }

    public void setExistState(ExistState existState) {
        this.existState = existState;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerLikeName(String ownerLikeName) {
        this.ownerLikeName = ownerLikeName;
    }

    public List<ProductType> getProductTypes() {
        return productTypeList;
    }

    public void setProductTypes(List<ProductType> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * Lists the ID, the two states, the online state and the owner fields. The product type list
     * is left out of this string.
     */
    @Override
    public String toString() {
        return "DeviceCheckInfo [deviceId=" + deviceId + ", addState="
                + addState + ", existState=" + existState + ", onlineType="
                + onlineType + ", ownerName=" + ownerName + ", ownerLikeName="
                + ownerLikeName + "]";
    }

}
