/*
 * Declares nothing beyond BaseResponse, so instances carry only inherited members.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;

public class RefreshAccessTokenResponse extends BaseResponse {
}
