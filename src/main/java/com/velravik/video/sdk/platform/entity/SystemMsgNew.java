/*
 * Holds one system message from the platform: its ID, type, status, creation time, a read flag and
 * a raw Gson body. getShareMsg turns that body into a ShareMessage by parsing its text a second
 * time as JSON and copying the sender, receiver, device and action fields across.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.google.gson.JsonElement;

public class SystemMsgNew {

    String msg_id;
    SysMsgType msg_type;
    JsonElement msg_body;
    MsgStatus status;
    /**
     * Kept as an int rather than a boolean, and only the value 1 counts as read. Any other number,
     * such as 0, 2 or -1, makes is_read() return false.
     */
    int is_read;
    long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public MsgStatus getMsgStatus() {
        return status;
    }

    public JsonElement getMsg_body() {
        return msg_body;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public SysMsgType getMsg_type() {
        return msg_type;
    }

    /**
     * 返回分享消息
     */
    public ShareMessage getShareMsg() {
        if(msg_body == null){
            return null;
        }
        // The body is read with getAsString, so it must be a JSON string primitive whose text is
        // itself JSON. Gson throws if the body is a JSON object.
        GetSysMsgListV2Response.ShareMsgResponse response = Json.get().toObject(msg_body.getAsString(), GetSysMsgListV2Response.ShareMsgResponse.class);
        ShareMessage msg = null;
        if (response != null) {
            msg = new ShareMessage();
            msg.setDevice_id(response.device_id);
            // Only the action is converted, through ShareActionTypeNew, into its enum form. The
            // other fields are copied as parsed.
            msg.setAction(ShareActionTypeNew.getShareMsgType(response.action));
            msg.setDevice_name(response.device_name);
            msg.setReceiver_name(response.receiver_name);
            msg.setSender_id(response.sender_id);
            msg.setSender_name(response.sender_name);
        }
        return msg;
    }

    public boolean is_read() {
        return is_read == 1;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read ? 1 : 0;
    }

    public void setMsgStatus(MsgStatus status) {
        this.status = status;
    }

    public void setMsg_body(JsonElement msg_body) {
        this.msg_body = msg_body;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_type(SysMsgType msg_type) {
        this.msg_type = msg_type;
    }

}
