/*
 * An immutable bundle of five values that are handed over together. Every field is final and set
 * once in the constructor with no checks, and is read only through getters.
 */
package com.velravik.video.sdk.cloud.storage;

import com.velravik.video.sdk.platform.entity.Session;

/**
 * The settings VelravikCloud.setVelravikCloudConfig applies at once: session, country, core code,
 * cloud URL and API type.
 */
public class Config {
	/**
	 * The Session reference is kept as passed, so later changes to that Session object show
	 * through getSession.
	 */
	private final Session session;
	private final String country;
	private final String coreCode;
	private final String velravikCloudUrl;
	private final String apiType;

	public Config(Session session, String country, String coreCode, String velravikCloudUrl, String apiType) {
		this.session = session;
		this.country = country;
		this.coreCode = coreCode;
		this.velravikCloudUrl = velravikCloudUrl;
		this.apiType = apiType;
	}

	public Session getSession() {
		return session;
	}

	public String getCountry() {
		return country;
	}

	public String getCoreCode() {
		return coreCode;
	}

	public String getVelravikCloudUrl() {
		return velravikCloudUrl;
	}

	public String getApiType() {
		return apiType;
	}
}
