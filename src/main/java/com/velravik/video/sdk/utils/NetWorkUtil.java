/*
 * Reads network details the phone exposes: its first non-loopback IPv4 address, the active
 * connection's type name, and the Wi-Fi signal level. Each method returns "" instead of failing
 * when the system service, connection or answer is absent.
 */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about the phone's network that log reports carry.
 */
public class NetWorkUtil {

    /** The phone's IPv4 address on its network, or "". */
    public static String getPhoneIp() {
        try {
            // Interfaces and addresses are walked in the order the system lists them, and the
            // first non-loopback IPv4 address wins. IPv6 addresses are skipped.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** "WIFI", "MOBILE", another type name, or "" without a connection. */
    public static String getConnectedNetInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end as "".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Upper-casing turns a type name such as "wifi" into "WIFI".
        return info.getTypeName() == null ? "" : info.getTypeName().toUpperCase();
    }

    /** The Wi-Fi signal as a level from 0 to 4. */
    public static String getWifiNetQuality(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        // Asking for 5 levels maps the RSSI onto 0 to 4, with 4 the strongest.
        return String.valueOf(WifiManager.calculateSignalLevel(info.getRssi(), 5));
    }
}
