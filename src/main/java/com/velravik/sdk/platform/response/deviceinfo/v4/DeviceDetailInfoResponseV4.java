/*
 * Declares nothing beyond BaseResponse, so it carries only what BaseResponse defines.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceDetailInfoResponseV4 extends BaseResponse {
}
