/*
 * Serializable record of one cloud storage service package held by a user. It covers the order and
 * plan it came from, its service and record types and look-back length, space bought and used, the
 * device channel it is bound to, where it is stored, and callback details for pictures. All fields
 * are plain values set and read through accessors, with no checks or derived values. useType
 * reports the binding state as its own field, so it is not worked out from deviceId. toString
 * prints every field, storage location included, for logging.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.cloud.storage.constant.SaveSite;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.UseType;

import java.io.Serializable;

/**
 * 一个云存储服务包的信息
 * 
 */
public class UserCloudInfo implements Serializable {
	/**
	 * An unset channel reads as 0, since an int field has no empty state.
	 */
	private int channel; // 用于区分设备通道
	/**
	 * Stored separately from cloudUrl and sitePath, and no method here combines them.
	 */
	private String cloudBucket;
	private String cloudId; // 用户自身的云存储主机
	private String cloudUrl; // 云存储URL
	private Country country; // 存储空间服务购买地
	private long createTime; // 服务创建时间
	private String desc; // 服务描述
	private String deviceId; // 绑定的设备编号
	/**
	 * A raw long with no unit or check, and this class never compares it with createTime or the
	 * current time.
	 */
	private long expireTime; // 服务有效期
	private String id; // 服务编号，用以操作该服务
	private String orderId; // 订单号
	/**
	 * photoParam and photoUrl are stored separately, and nothing here builds a request from them.
	 */
	private String photoParam; // 注册的获取图片的参数

	private String photoUrl; // 用户注册的回调地址
	private SaveSite saveSite; // 存储站点
	private int serviceId; // 服务套餐编号
	private String serviceName; // 服务名称
	private ServiceRecordType serviceRecordType; // 服务类型
	private ServiceType serviceType; // 服务方式
	private String sitePath;
	/**
	 * spaceSize and usedSpaceSize are floats, and nothing here keeps usedSpaceSize at or below
	 * spaceSize.
	 */
	private float spaceSize; // 服务空间大小
	private int timeLen; // 服务回看时长
	/**
	 * May be null, since UseType.getType returns null for unknown codes, and toString then prints
	 * "null".
	 */
	private UseType useType; // 是否已绑定设备
	private float usedSpaceSize; // 已经占用的空间大小
	public int getChannel() {
		return channel;
	}
	public String getCloudBucket() {
		return cloudBucket;
	}

	public String getCloudId() {
		return cloudId;
	}

	public String getCloudUrl() {
		return cloudUrl;
	}

	public Country getCountry() {
		return country;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDesc() {
		return desc;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public String getId() {
		return id;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPhotoParam() {
		return photoParam;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public SaveSite getSaveSite() {
		return saveSite;
	}

	public int getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public ServiceRecordType getServiceRecordType() {
		return serviceRecordType;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public String getSitePath() {
		return sitePath;
	}

	public float getSpaceSize() {
		return spaceSize;
	}

	public int getTimeLen() {
		return timeLen;
	}

	public UseType getUseType() {
		return useType;
	}

	public float getUsedSpaceSize() {
		return usedSpaceSize;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCloudBucket(String cloudBucket) {
		this.cloudBucket = cloudBucket;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}

	public void setCloudUrl(String cloudUrl) {
		this.cloudUrl = cloudUrl;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPhotoParam(String photoParam) {
		this.photoParam = photoParam;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setSaveSite(SaveSite saveSite) {
		this.saveSite = saveSite;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceRecordType(ServiceRecordType serviceRecordType) {
		this.serviceRecordType = serviceRecordType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public void setSitePath(String sitePath) {
		this.sitePath = sitePath;
	}

	/**
	 * Any float is accepted, including negative values, with no check against usedSpaceSize.
	 */
	public void setSpaceSize(float spaceSize) {
		this.spaceSize = spaceSize;
	}

	public void setTimeLen(int timeLen) {
		this.timeLen = timeLen;
	}

	public void setUseType(UseType useType) {
		this.useType = useType;
	}

	public void setUsedSpaceSize(float usedSpaceSize) {
		this.usedSpaceSize = usedSpaceSize;
	}

	/**
	 * Prints every field, cloudUrl, cloudBucket and photoParam included, with no masking, unlike
	 * UserCloudToken.toString, and null fields appear as "null".
	 */
	@Override
	public String toString() {
		return "UserCloudInfo [id=" + id + ", cloudId=" + cloudId + ", orderId=" + orderId + ", serviceId=" + serviceId
				+ ", serviceType=" + serviceType + ", serviceRecordType=" + serviceRecordType + ", serviceName="
				+ serviceName + ", desc=" + desc + ", spaceSize=" + spaceSize + ", usedSpaceSize=" + usedSpaceSize
				+ ", timeLen=" + timeLen + ", deviceId=" + deviceId + ", channel=" + channel + ", useType=" + useType
				+ ", country=" + country + ", createTime=" + createTime + ", expireTime=" + expireTime + ", sitePath="
				+ sitePath + ", photoUrl=" + photoUrl + ", photoParam=" + photoParam + ", saveSite=" + saveSite
				+ ", cloudUrl=" + cloudUrl + ", cloudBucket=" + cloudBucket + "]";
	}
}
