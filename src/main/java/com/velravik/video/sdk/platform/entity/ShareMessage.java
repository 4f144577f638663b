/*
 * Serializable bean for one share event: the ShareActionTypeNew action, the device's id and name,
 * the receiver's name, and the sender's id and name. The accessors keep the underscore names, such
 * as getDevice_id and setSender_name, so renaming a field means renaming its pair too.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import java.io.Serializable;

/**
 * A device share told by push or by a system message: who shares which device with whom.
 */
public class ShareMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds ShareActionTypeNew, not the ShareActionType used for shareDevice; null until set.
     */
    private ShareActionTypeNew action;
    private String device_id;
    private String device_name;
    private String receiver_name;
    /**
     * The sender has both an id and a name, while the receiver has only a name.
     */
    private String sender_id;
    private String sender_name;

    public ShareActionTypeNew getAction() {
        return action;
    }

    public void setAction(ShareActionTypeNew action) {
        this.action = action;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }
}
