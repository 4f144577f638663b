/*
 * Stand-in for the native Wi-Fi smart-config sender of the camera SDK. It sends nothing over the
 * air: the stand-in cameras on the stand-in LAN (see DanaDevSession) take the network settings at
 * once and the listener hears 0 (joined); with no camera there it hears 1 (timed out) when the
 * given time, in milliseconds, has passed.
 */
package com.velravik.video.jni;

import java.util.List;

public class DanaAirLink {
    private static Thread running;

    public interface OnAirLinkResultListener {
        void onReceiveAirLinkResult(int result);
    }

    public static class NetConfigInfo {
        final String ssid;
        final String password;
        final int encType;
        String ip;
        String netmask;
        String gateway;
        String dns;

        public NetConfigInfo(String ssid, String password, int encType) {
            this.ssid = ssid;
            this.password = password;
            this.encType = encType;
        }

        public NetConfigInfo(String ssid, String password, int encType, String ip, String netmask, String gateway,
                             String dns, String accessToken) {
            this(ssid, password, encType);
            this.ip = ip;
            this.netmask = netmask;
            this.gateway = gateway;
            this.dns = dns;
        }
    }

    public static int start(NetConfigInfo info, long time, OnAirLinkResultListener listener) {
        return start(info, null, time, listener);
    }

    public static synchronized int start(final NetConfigInfo info, String token, final long time,
                                         final OnAirLinkResultListener listener) {
        if (info == null || info.ssid == null || info.ssid.isEmpty() || running != null) {
            return -1;
        }
        running = new Thread(new Runnable() {
            @Override
            public void run() {
                int result = 1;
                if (join(info)) {
                    result = 0;
                } else {
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                synchronized (DanaAirLink.class) {
                    if (running != Thread.currentThread()) {
                        return;
                    }
                    running = null;
                }
                listener.onReceiveAirLinkResult(result);
            }
        }, "stand-in-airlink");
        running.setDaemon(true);
        running.start();
        return 0;
    }

    /** Puts the cameras of the stand-in LAN on the network; false when there is none. */
    static boolean join(NetConfigInfo info) {
        DanaDevSession.WifiInfo wifi = new DanaDevSession.WifiInfo();
        wifi.ssid = info.ssid;
        wifi.authKey = info.password;
        wifi.encType = info.encType;
        wifi.signalIntensity = 80;
        DanaDevSession.NetInfo net = new DanaDevSession.NetInfo();
        net.ipType = info.ip == null ? 1 : 0;
        net.ip = info.ip != null ? info.ip : "127.0.0.1";
        net.netmask = info.netmask != null ? info.netmask : "255.0.0.0";
        net.gateway = info.gateway != null ? info.gateway : "127.0.0.1";
        net.dnsType = info.dns == null ? 1 : 0;
        net.dns1 = info.dns;
        List<DanaDevSession.LocalDeviceInfo> cameras = DanaDevSession.searchLanDevice(0);
        for (DanaDevSession.LocalDeviceInfo camera : cameras) {
            StandInCamera.get(camera.deviceId).setWifiAp(net, wifi);
        }
        return !cameras.isEmpty();
    }

    public static synchronized int stop() {
        if (running != null) {
            running.interrupt();
            running = null;
        }
        return 0;
    }
}
