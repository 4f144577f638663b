/*
 * Holds a cloud key id, key secret, token and the token's expiry time.
 */
package com.velravik.video.sdk.cloud.storage.entity;

/**
 * 云存储服务token信息
 * 
 */
public class UserCloudToken {
	private String cloudKeyId;
	private String cloudKeySecret;
	/**
	 * A raw long, and this class does not check whether the token has expired.
	 */
	private long cloudExpireTime;
	private String cloudToken; 
	
	public long getCloudExpireTime() {
		return cloudExpireTime;
	}
	public String getCloudKeyId() {
		return cloudKeyId;
	}
	public String getCloudKeySecret() {
		return cloudKeySecret;
	}
	public String getCloudToken() {
		return cloudToken;
	}
	public void setCloudExpireTime(long cloudExpireTime) {
		this.cloudExpireTime = cloudExpireTime;
	}
	public void setCloudKeyId(String cloudKeyId) {
		this.cloudKeyId = cloudKeyId;
	}
	public void setCloudKeySecret(String cloudKeySecret) {
		this.cloudKeySecret = cloudKeySecret;
	}
	public void setCloudToken(String cloudToken) {
		this.cloudToken = cloudToken;
	}

	/**
	 * Prints cloudKeySecret and cloudToken as "****" when set and as null otherwise, so logging
	 * this object does not show them, while cloudKeyId and the expiry print as they are.
	 */
	@Override
	public String toString() {
		return "UserCloudToken [cloudKeyId=" + cloudKeyId + ", cloudKeySecret=" + (cloudKeySecret == null ? null : "****") + ", cloudExpireTime="
				+ cloudExpireTime + ", cloudToken=" + (cloudToken == null ? null : "****") + "]";
	}
}
