/*
 * Holds what is needed to send one call and does no sending itself: whoever executes the request
 * reads the fields back through the getters. Setters return this so calls chain, except the two
 * resend setters, which return nothing. The resend count and its limit are only stored here and
 * are never compared in this class.
 */
package com.velravik.video.sdk.http.request;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.parser.DataParser;
import com.velravik.video.sdk.http.request.content.HttpBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.request.param.HttpParam;

import java.util.LinkedHashMap;

/**
 * One HTTP request: its URL, headers, body and method (POST when a body is set and no method is
 * given), and how often it has been sent again after a failure.
 */
public class Request {

    private String url;
    /**
     * Set only through the constructor; there is no setter.
     */
    private HttpParam paramModel;
    /**
     * Set only through the constructor; the two shorter constructors leave it null.
     */
    private DataParser<?> dataParser;
    private HttpBody httpBody;
    private HttpMethod method;
    private LinkedHashMap<String, String> headers;
    /**
     * Both counters start at 0 and change only through their setters.
     */
    private int reSendTimes;
    private int maxReSendTimes;

    public Request(String url) {
        this(url, null);
    }

    public Request(String url, HttpParam params) {
        // Parser, body and method stay null, so getMethod answers Get until a body is set.
        this(url, params, null, null, null);
    }

    public Request(String url, HttpParam params, DataParser<?> parser, HttpBody body, HttpMethod method) {
        this.url = url;
        this.paramModel = params;
        this.dataParser = parser;
        this.httpBody = body;
        this.method = method;
    }

    /**
     * @throws HttpClientException ParameterException when the request has no URL
     */
    public String getUrl() throws HttpClientException {
        if (url == null) {
            throw new HttpClientException(HttpClientException.ClientException.ParameterException);
        }
        return url;
    }

    public Request setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpParam getParamModel() {
        return paramModel;
    }

    public DataParser<?> getDataParser() {
        return dataParser;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public Request setHttpBody(HttpBody body) {
        this.httpBody = body;
        return this;
    }

    public HttpMethod getMethod() {
        // Example: new Request(url) gives Get, adding setHttpBody(new StringBody("x")) gives Post,
        // and setMethod(Put) wins even with no body.
        if (method == null) {
            return httpBody == null ? HttpMethod.Get : HttpMethod.Post;
        }
        return method;
    }

    public Request setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    /**
     * Returns the live map, or null when no header was ever set or added.
     */
    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Stores the given map itself, so later addHeader calls write into the caller's map.
     */
    public Request setHeaders(LinkedHashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public Request addHeader(String key, String value) {
        // The map is created lazily. LinkedHashMap keeps insertion order, and putting an existing
        // key replaces its value but keeps its first position.
        if (headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        headers.put(key, value);
        return this;
    }

    public int getReSendTimes() {
        return reSendTimes;
    }

    public void setReSendTimes(int reSendTimes) {
        this.reSendTimes = reSendTimes;
    }

    public int getMaxReSendTimes() {
        return maxReSendTimes;
    }

    public void setMaxReSendTimes(int maxReSendTimes) {
        this.maxReSendTimes = maxReSendTimes;
    }
}
