/*
 * Result holder for a channel-info command that wraps one NvrChannelInfo. RxHelper.findResponse
 * can build it by name from NvrGetChannelInfoRequest, and toString feeds the command log.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.NvrChannelInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class NvrGetChannelInfoResponse extends BaseCmdResponse {


    NvrChannelInfo channelInfo;

    public NvrChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(NvrChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public String toString() {
        return "NvrGetChannelInfoResponse{" +
                "channelInfo=" + channelInfo +
                '}';
    }
}
