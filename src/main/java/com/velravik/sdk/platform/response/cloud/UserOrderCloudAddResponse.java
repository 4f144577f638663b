/*
 * Declares nothing beyond BaseResponse, so it carries only what BaseResponse defines.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserOrderCloudAddResponse extends BaseResponse {
}
