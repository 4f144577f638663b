/*
 * Declares nothing beyond BaseResponse, so instances carry only inherited members.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetMsgPushStatusResponse extends BaseResponse {
}
