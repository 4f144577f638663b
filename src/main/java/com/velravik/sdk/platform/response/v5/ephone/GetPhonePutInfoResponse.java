/*
 * Declares nothing beyond BaseResponse, so instances carry only inherited members.
 */
package com.velravik.sdk.platform.response.v5.ephone;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetPhonePutInfoResponse extends BaseResponse {
}
