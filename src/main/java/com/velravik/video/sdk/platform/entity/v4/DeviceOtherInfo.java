/*
 * Carries a device model's extra details, keyed by deviceId: model code, product types,
 * network-configuration methods, a media flag, a picture path and maker contact fields. It shares
 * deviceId, productType and the configuration list with DeviceDetailInfo, but the two are separate
 * classes. Getters and setters pass values through unchanged.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are protected, so subclasses and classes in this package can read and write them without
 * going through the setters.
 */
public class DeviceOtherInfo implements Serializable {
	protected String productCode;// 设备型号
	protected List<ProductType> productType;// 生产类型
	protected List<NetworkConfigureMethod> netWorkConfigureList;// 配网方式
	/**
	 * Read through isSupportMedia and written through setSupportMedia, not through names built on
	 * isMedia; it stays false until set.
	 */
	protected boolean isMedia;// 是否支持多媒体功能
	protected String photoPath;// 设备图片路径
	protected String facName;// 厂家名称
	protected String facLogoPath;// 厂家标识物路径
	protected String facWebSite;// 厂家网址
	protected String facMallSite;// 官方商城网址
	protected String facPhoneNumber;// 官方客服电话
	protected String deviceId;// 设备id

	public DeviceOtherInfo() {
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getFacLogoPath() {
		return facLogoPath;
	}

	public String getFacMallSite() {
		return facMallSite;
	}

	public String getFacName() {
		return facName;
	}

	public String getFacPhoneNumber() {
		return facPhoneNumber;
	}

	public String getFacWebSite() {
		return facWebSite;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getProductCode() {
		return productCode;
	}

	public List<ProductType> getProductType() {
		return productType;
	}

	/**
	 * Returns the stored list itself, the same reference given to
	 * setSupportNetworkConfigureMethods, so changes made to it alter this object.
	 */
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return netWorkConfigureList;
	}

	public boolean isSupportMedia() {
		return isMedia;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFacLogoPath(String facLogoPath) {
		this.facLogoPath = facLogoPath;
	}

	public void setFacMallSite(String facMallSite) {
		this.facMallSite = facMallSite;
	}

	public void setFacName(String facName) {
		this.facName = facName;
	}

	public void setFacPhoneNumber(String facPhoneNumber) {
		this.facPhoneNumber = facPhoneNumber;
	}

	public void setFacWebSite(String facWebSite) {
		this.facWebSite = facWebSite;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductType(List<ProductType> productType) {
		this.productType = productType;
	}

	public void setSupportMedia(boolean isMedia) {
		this.isMedia = isMedia;
	}

	public void setSupportNetworkConfigureMethods(
			List<NetworkConfigureMethod> netWorkConfigureList) {
		this.netWorkConfigureList = netWorkConfigureList;
	}

}
