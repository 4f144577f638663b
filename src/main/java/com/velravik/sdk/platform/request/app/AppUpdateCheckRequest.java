/*
 * Builds the AppUpdateCheck request: the version goes to the base constructor with the request
 * name, and the app, channel, package and terminal details are copied field by field into a nested
 * body.
 */
package com.velravik.sdk.platform.request.app;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppUpdateCheckRequest extends V5BaseRequest {
    public Body body;


    /**
     * Takes fourteen positional arguments. version and version_code are separate parameters, the
     * first for the base request and the second for the body, so the compiler will not catch
     * swapped int arguments.
     */
    public AppUpdateCheckRequest(int version,
                                 String version_name,
                                 int version_code,
                                 String client_id,
                                 int client_type,
                                 int[] patch_versions,
                                 int channel_code,
                                 String current_apk_md5,
                                 long update_time,
                                 String terminal_did,
                                 String terminal_vender,
                                 String terminal_model,
                                 String terminal_os_byte,
                                 String terminal_os_ver) {
        super("AppUpdateCheck", version);
        this.body = new Body();
        this.body.version_name = version_name;
        this.body.version_code = version_code;
        this.body.client_id = client_id;
        this.body.client_type = client_type;
        // The array reference is stored as given, so later changes the caller makes to the array
        // show up in the body.
        this.body.patch_versions = patch_versions;
        this.body.channel_code = channel_code;
        this.body.current_apk_md5 = current_apk_md5;
        this.body.update_time = update_time;
        this.body.terminal_did = terminal_did;
        this.body.terminal_vender = terminal_vender;
        this.body.terminal_model = terminal_model;
        this.body.terminal_os_byte = terminal_os_byte;
        this.body.terminal_os_ver = terminal_os_ver;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String version_name;
        public int version_code;
        public String client_id;
        public int client_type;
        public int[] patch_versions;
        public int channel_code;
        public String current_apk_md5;
        public long update_time;
        public String terminal_did;
        public String terminal_vender;
        public String terminal_model;
        public String terminal_os_byte;
        public String terminal_os_ver;
    }
}
