package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.VelravikHttpClient;

/**
 * The platform's ports. The CMS port moves along CMS_SERVER_PORTS_ARRAY when a port cannot be
 * reached. With the stand-in setting (VelravikHttpClient.SERVER_SETTING) every port is the stand-in's.
 */
public class ServerPorts {

    public static String CMS_SERVER_PORT = port("443");
    public static String[] CMS_SERVER_PORTS_ARRAY = {CMS_SERVER_PORT};
    public static String CLOUD_SERVER_PORT = port("443");
    public static String LOG_PUT_HTTPS_PORT = port("443");
    /** true: check the ports on a thread of their own (CheckPortRunnable); false: move to the next port and resend. */
    public static boolean isPortsUnreachV2 = false;

    private static String port(String vendorPort) {
        String port = VelravikHttpClient.getSettingPort();
        return port == null ? vendorPort : port;
    }
}
