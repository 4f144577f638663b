/*
 * Declares no members of its own; everything it carries comes from BaseResponse.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class IotRunCmdResponse extends BaseResponse {
}
