/*
 * Serializable bean describing one cloud storage service attached to a device channel: order and
 * service identity, region, storage site, capacity and usage, recording length, time span and
 * photo details. Every field is set and read only through plain accessors, with no validation or
 * derived values. toString renders most of the fields as one line.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.cloud.storage.constant.SaveSite;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.UseType;

import java.io.Serializable;

/**
 * Fields are filled one at a time after the no-argument constructor, so any field not yet set
 * reads as null, 0 or 0.0.
 */
public class UserCloudInfo implements Serializable {

	private int channel;
	private String cloudId;
	private String desc;
	private String deviceId;
	private String orderId;
	/**
	 * Both times are held as long with no unit or ordering check, so an expireTime earlier than
	 * createTime is stored as given.
	 */
	private long createTime;
	private long expireTime;
	private String id;
	private int payMethod;
	/**
	 * These fields hold types from the cloud storage constant package and stay null until their
	 * setters are called.
	 */
	private Country country;
	private String cloudUrl;
	private String sitePath;
	private String photoUrl;
	private int cycleState;
	private String cycleId;
	private String photoParam;
	private int serviceId;
	private String serviceName;
	private UseType useType;
	/**
	 * Capacity and usage are floats, with no check that usedSpaceSize stays within spaceSize.
	 */
	private float spaceSize;
	private float usedSpaceSize;
	private SaveSite saveSite;
	private int timeLen;
	private ServiceType serviceType;
	private ServiceRecordType serviceRecordType;
	private String cloudBucket;
	
	/**
	 * The body is empty, so a caller gets a record with every field at its default and must fill
	 * it through the setters.
	 */
	public UserCloudInfo(){
	}
	
	/**
	 * Getters return fields as stored; none computes a value or falls back to another field.
	 */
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

	public String getCycleId() {
		return cycleId;
	}

	public int getCycleState() {
		return cycleState;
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

	public int getPayMethod() {
		return payMethod;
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

	/**
	 * Setters accept any value, including null and negative numbers, and overwrite the previous
	 * value with no other effect.
	 */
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

	public void setCycleId(String cycleId) {
		this.cycleId = cycleId;
	}

	public void setCycleState(int cycleState) {
		this.cycleState = cycleState;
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

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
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
	 * Builds a single-line summary by string concatenation, so null fields print as "null". A
	 * fresh instance begins "UserCloudInfo [id=null, cloudId=null, orderId=null, serviceId=0".
	 * desc appears under the label user_desc, and payMethod, cycleState and cycleId are left out.
	 */
	@Override
	public String toString() {
		return "UserCloudInfo [id=" + id + ", cloudId=" + cloudId
				+ ", orderId=" + orderId + ", serviceId=" + serviceId
				+ ", serviceType=" + serviceType + ", serviceRecordType="
				+ serviceRecordType + ", serviceName=" + serviceName
				+ ", user_desc=" + desc + ", spaceSize=" + spaceSize
				+ ", usedSpaceSize=" + usedSpaceSize + ", timeLen=" + timeLen
				+ ", deviceId=" + deviceId + ", channel=" + channel
				+ ", useType=" + useType + ", country=" + country
				+ ", createTime=" + createTime + ", expireTime=" + expireTime
				+ ", sitePath=" + sitePath + ", photoUrl=" + photoUrl
				+ ", photoParam=" + photoParam + ", saveSite=" + saveSite
				+ ", cloudUrl=" + cloudUrl + ", cloudBucket=" + cloudBucket
				+ "]";
	}

	
}
