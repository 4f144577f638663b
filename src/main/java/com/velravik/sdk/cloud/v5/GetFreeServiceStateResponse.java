/*
 * Response for GetFreeServiceState, adding no fields to BaseResponse.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceStateResponse extends BaseResponse {
}
