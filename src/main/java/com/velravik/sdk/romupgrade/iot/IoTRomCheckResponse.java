/*
 * Response to the IoT firmware check; it adds no fields to BaseResponse.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseResponse;

public class IoTRomCheckResponse extends BaseResponse {
}
