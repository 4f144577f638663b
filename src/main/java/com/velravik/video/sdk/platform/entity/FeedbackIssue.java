/*
 * Serializable record of one feedback report: ids, app type and status, a creation time, free-text
 * content, contact details, device and network descriptions, and a list of FeedbackAttachment
 * objects. Every field is protected and moves through a plain setter and getter pair with no
 * validation. The no-argument constructor leaves references null and numbers 0, so callers fill
 * what they need through the setters.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackIssueStatus;

import java.io.Serializable;
import java.util.List;

public class FeedbackIssue implements Serializable {

    protected FeedbackAppType appType;
    /**
     * setAttachment stores the caller's list reference and getAttachment hands that same list
     * back, so a change made to the list through either side is seen by the other. The field stays
     * null when no attachments were set.
     */
    protected List<FeedbackAttachment> attachment;
    protected String content;
    protected long createTime;
    /**
     * A single String; the class neither splits nor joins multiple ids.
     */
    protected String deviceIds;
    protected String deviceInfo;
    protected String email;
    /**
     * Two int identifiers, feedbackServiceId and id, are kept separately, and both default to 0.
     */
    protected int feedbackServiceId;
    protected int id;
    protected String imei;
    protected String netInfo;
    protected String otherInfo;
    protected String phone;
    protected FeedbackIssueStatus status;
    protected String username;

    public FeedbackIssue() {
    }

    public FeedbackAppType getAppType() {
        return appType;
    }

    public List<FeedbackAttachment> getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getEmail() {
        return email;
    }

    public int getFeedbackServiceId() {
        return feedbackServiceId;
    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getNetInfo() {
        return netInfo;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPhone() {
        return phone;
    }

    public FeedbackIssueStatus getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setAppType(FeedbackAppType appType) {
        this.appType = appType;
    }

    public void setAttachment(List<FeedbackAttachment> attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedbackServiceId(int feedbackServiceId) {
        this.feedbackServiceId = feedbackServiceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNetInfo(String netInfo) {
        this.netInfo = netInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(FeedbackIssueStatus status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
