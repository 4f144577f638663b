package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * A camera's answer to a talk-back start.
 */
public class StartTalkBackResponse extends BaseCmdResponse {
}
