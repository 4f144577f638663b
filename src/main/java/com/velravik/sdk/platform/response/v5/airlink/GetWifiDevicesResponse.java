/*
 * No members of its own; all its state comes from BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetWifiDevicesResponse extends BaseResponse {
}
