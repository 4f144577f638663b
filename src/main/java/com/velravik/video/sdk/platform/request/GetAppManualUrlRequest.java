/*
 * Builds the GetAppManualUrl command, combining the SDK's manufacture code and API type with the
 * caller's app type and version and the device's default language.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;

import java.util.Locale;

public class GetAppManualUrlRequest extends BaseVideoRequest {
    private Body body = new Body();

    public GetAppManualUrlRequest(int id, AppType type, String version) {
        // Passes page 1 with a page size of 1 to the base request.
        super("GetAppManualUrl", id, 1, 1);
        body.core_code = Velravik.getManufactureCode();
        body.app_type = type.getNum();
        body.app_core = Velravik.getApiType().getNum();
        body.app_version = version;
        body.app_lang = Locale.getDefault().getLanguage();
    }

    class Body {
        String core_code;
        int app_type;
        int app_core;
        String app_version;
        String app_lang;
    }
}
