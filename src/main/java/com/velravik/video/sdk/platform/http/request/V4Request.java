/*
 * Attaches signed authentication headers to requests whose body is a StringBody. When such a body
 * is set, the code stamps the current time and reads the user id and password from the current
 * Session. It then stores a timestamp, user id and MD5 signature as headers before handing the
 * body to the base Request.
 */
package com.velravik.video.sdk.platform.http.request;

import com.velravik.video.sdk.http.parser.DataParser;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.HttpBody;
import com.velravik.video.sdk.http.request.content.StringBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.request.param.HttpParam;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.MD5Util;

import java.util.LinkedHashMap;

public class V4Request extends Request{
	
	public V4Request(String url, HttpParam params, DataParser<?> parser,
			HttpBody body, HttpMethod method) {
		super(url, params, parser, body, method);
	}
	
	public V4Request(String url){
		super(url);
	}
	public V4Request(String url, HttpParam params) {
		super(url, params);
	}

	/**
	 * The headers are rebuilt on every call, so each new string body gets a fresh timestamp and
	 * signature; other body types pass through without headers being touched.
	 */
	@Override
	public Request setHttpBody(HttpBody body){
		if (body instanceof StringBody){
			StringBody stringBody = (StringBody) body;
			initHearder(stringBody);
		}
		return super.setHttpBody(body);
	}
	
	private String createSignature(long timestamp,StringBody body){
		String password = (Session.getSession() == null) ? "" : Session.getSession().getPassword();
		String auth = (Session.getSession() == null) ? "" : Session.getSession().getUserId();
		// The signature input is the millisecond time, then MD5(MD5(password) + userId), then the
		// raw body text; with no session both credentials are empty strings.
		String content = String.valueOf(timestamp) + MD5Util.MD5Hash(MD5Util.MD5Hash(password)+auth)+body.string;
		return MD5Util.MD5Hash(content);
	}
	
	private void initHearder(StringBody body){
		LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
		long timeStamp = System.currentTimeMillis();
		String userId = (Session.getSession() == null) ? "" : Session.getSession().getUserId();
		String dataSign = createSignature(timeStamp, body);
		headers.put("Dana-Time", String.valueOf(timeStamp));
		headers.put("Auth", userId);
		headers.put("Signature", dataSign);
		this.setHeaders(headers);
	}
	
}
