/*
 * Holds the location and access data for one cloud recording: path, RecordStoreSite, play time and
 * version, plus the store's host and bucket, a secretId and secretKey pair, and audio and video
 * type codes. Every field has a plain getter and setter with no checks or conversions.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import java.io.Serializable;

public class CloudRecordPlayInfo implements Serializable {
    protected String path;
    protected RecordStoreSite site;
    protected long playTime;
    protected String version;

    /**
     * These six fields are private while path, site, playTime and version are protected, so
     * subclasses reach host, bucket, the secret pair and the audio and video types only through
     * the accessors.
     */
    private String secretId;
    private String secretKey;
    /**
     * audioType and videoType are stored as raw ints; nothing here maps them to formats or checks
     * their range.
     */
    private int audioType;
    private int videoType;
    private String host;
    private String bucket;

    public int getAudioType() {
        return audioType;
    }

    public String getBucket() {
        return bucket;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public RecordStoreSite getSite() {
        return site;
    }

    public String getVersion() {
        return version;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSite(RecordStoreSite site) {
        this.site = site;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
