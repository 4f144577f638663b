/*
 * Adds no fields or methods; only what BaseResponse declares is available.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;

public class AppUpdateCheckResponse extends BaseResponse {
}
