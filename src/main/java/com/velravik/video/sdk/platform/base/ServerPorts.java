package com.velravik.video.sdk.platform.base;

/**
 * The platform's ports. The CMS port moves along CMS_SERVER_PORTS_ARRAY when a port cannot be
 * reached.
 */
public class ServerPorts {

    public static String CMS_SERVER_PORT = "443";
    public static String[] CMS_SERVER_PORTS_ARRAY = {"443", "8443"};
    public static String CLOUD_SERVER_PORT = "443";
    public static String LOG_PUT_HTTPS_PORT = "443";
    /** true: check the ports on a thread of their own (CheckPortRunnable); false: move to the next port and resend. */
    public static boolean isPortsUnreachV2 = false;
}
