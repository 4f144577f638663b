/*
 * Describes one pending share request from another user: source account, nickname and SN, the
 * device with its class code, model and channel, and an optional target name. The fields are
 * package-private with getters only, so code outside the package can read but not change them.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 未处理的分享请求
 */
public class GetUnHandledSharesResponse {
    /**
     * 源用户的SN  必填
     */
    String sn;

    /**
     * 源用户的帐号  必填
     */
    String owner_name;

    /**
     * 源用户的昵称  必填
     */
    String owner_like_name;

    /**
     * 目标用户的帐号  选填
     */
    String like_name;

    /**
     * 设备id  必填
     */
    String device_id;

    /**
     * 设备类别巨码  必填
     */
    String class_code;

    /**
     * 设备型号  必填
     */
    int device_type;

    /**
     * 设备通道号  选填
     */
    int channel_num;

    /**
     * Stays 0 if nothing sets this optional field.
     */
    public int getChannel_num() {
        return channel_num;
    }

    public String getClass_code() {
        return class_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getLike_name() {
        return like_name;
    }

    public String getOwner_like_name() {
        return owner_like_name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getSn() {
        return sn;
    }
}
