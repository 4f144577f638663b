/*
 * Holds one device's descriptive record as a mutable bean: ids, names, online state, address,
 * location, channel count, serial number and two enum lists. Setters overwrite fields with no
 * checks, so null or negative values pass straight through.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.GetType;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so Java derives the stream id from the class
 * structure and that id changes when fields change.
 */
public class DeviceDetailInfo implements Serializable {
	private String deviceId;// 设备id
	private String alias;// 设备别名
	private OnlineType onlineType;// 设备在线状态
	private GetType getType;// 获取类型（正常拉取或分享拉取）
	private String ownerAlias;// 自己的自定义设备名称
	private String ownerAccount;// 用户名
	private String ip;// 设备的ip
	private String location;// 设备的位置
	/**
	 * Primitive int, so a record that was never given a count reports 0.
	 */
	private int channelNum;// 通道数
	private String sn;// 设备sn
	/**
	 * Stored by reference: setProductType keeps the caller's list and getProductType returns that
	 * same list, so edits on either side show in both.
	 */
	private List<ProductType> productType;// 生产类型
	private List<NetworkConfigureMethod> netWorkConfigureList;// 配网方式

	public DeviceDetailInfo() {
	}

	public String getAlias() {
		return alias;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public GetType getGetType() {
		return getType;
	}

	public String getIp() {
		return ip;
	}

	public String getLocation() {
		return location;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public String getOwnerAccount() {
		return ownerAccount;
	}

	public String getOwnerAlias() {
		return ownerAlias;
	}

	public List<ProductType> getProductType() {
		return productType;
	}

	public String getSn() {
		return sn;
	}

	/**
	 * Reads netWorkConfigureList under a different name; with the matching setter below, bean
	 * tools see a supportNetworkConfigureMethods property.
	 */
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return netWorkConfigureList;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setGetType(GetType getType) {
		this.getType = getType;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * The parameter is named status, but it sets onlineType.
	 */
	public void setOnlineType(OnlineType status) {
		this.onlineType = status;
	}

	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	public void setOwnerAlias(String ownerAlias) {
		this.ownerAlias = ownerAlias;
	}

	public void setProductType(List<ProductType> productType) {
		this.productType = productType;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSupportNetworkConfigureMethods(
			List<NetworkConfigureMethod> netWorkConfigureList) {
		this.netWorkConfigureList = netWorkConfigureList;
	}


}
