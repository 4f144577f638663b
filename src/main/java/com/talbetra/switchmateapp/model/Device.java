/*
 * Holds one device: its numeric type code, address, authentication key, coordinates, and flags for
 * reset, update and DFU state. Static helpers convert between type codes and string names and test
 * a code against a group of codes. The DeviceType annotation limits type parameters to the listed
 * constants.
 */
package com.talbetra.switchmateapp.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class Device {

    /**
     * These are the type codes. LIGHT_SWITCH and SECURITY_SYSTEM have no string name in getType.
     */
    public static final int NONE = 0;
    public static final int LIGHT_SWITCH_OLD = 1;
    public static final int LIGHT_SWITCH_BRIGHT = 2;
    public static final int POWER_RECEPTACLE = 3;
    public static final int ZIP = 4;
    public static final int CAMERA = 5;
    public static final int SECURITY_SYSTEM = 6;
    public static final int LIGHT_SWITCH = 7;
    public static final int RECEPTACLE_WIFI_MODULE = 8;
    public static final int DOORBELL = 9;
    public static final int ZIP_WIFI_MODULE = 10;
    public static final int CAMERA_WIFI_MODULE = 11;
    private boolean isUpdating;
    private boolean inDfuMode;

    @DeviceType
    private int type;
    private String wifiMacAddress;
    private String address;
    private byte[] authkey;
    private double latitude;
    private double longitude;
    private boolean reset;

    public Device(@DeviceType int type, String address) {
        this.type = type;
        this.address = address;
    }

    @DeviceType
    public static int getType(String type) {
        // Switching on a null string throws NullPointerException. Unknown names, and case variants
        // such as "Light", map to NONE.
        switch (type) {
            case "light":
                return LIGHT_SWITCH_OLD;
            case "bright":
                return LIGHT_SWITCH_BRIGHT;
            case "receptacle":
                return POWER_RECEPTACLE;
            case "receptacleWifi":
                return RECEPTACLE_WIFI_MODULE;
            case "zip":
                return ZIP;
            case "zipWifi":
                return ZIP_WIFI_MODULE;
            case "cube":
                return CAMERA;
            case "cubeOVT":
                return CAMERA_WIFI_MODULE;
            case "doorbell":
                return DOORBELL;
            default:
                return NONE;
        }
    }

    /**
     * Returns true when typeFlag equals any of the listed codes and false when no codes are given.
     * Example: isOneOf(ZIP, CAMERA, ZIP) is true.
     */
    public static boolean isOneOf(int typeFlag, int... typeFlags) {
        for (int type : typeFlags) {
            if (type == typeFlag) return true;
        }
        return false;
    }

    /**
     * This is not a full inverse of getType: NONE, LIGHT_SWITCH, SECURITY_SYSTEM and any other
     * unlisted code fall back to "light", which getType reads back as LIGHT_SWITCH_OLD.
     */
    public static String getTypeString(@DeviceType int type) {
        switch (type) {
            case LIGHT_SWITCH_OLD:
                return "light";
            case LIGHT_SWITCH_BRIGHT:
                return "bright";
            case POWER_RECEPTACLE:
                return "receptacle";
            case ZIP:
                return "zip";
            case CAMERA:
                return "cube";
            case DOORBELL:
                return "doorbell";
            case RECEPTACLE_WIFI_MODULE:
                return "receptacleWifi";
            case ZIP_WIFI_MODULE:
                return "zipWifi";
            case CAMERA_WIFI_MODULE:
                return "cubeOVT";
            default:
                return "light";
        }
    }

    /**
     * Three codes count as switches: the old, the bright and the plain light switch types.
     */
    public static boolean isSwitch(int type) {
        return type == LIGHT_SWITCH_OLD || type == LIGHT_SWITCH || type == LIGHT_SWITCH_BRIGHT;
    }

    /**
     * SOURCE retention keeps the annotation for lint checks only; it does not remain after
     * compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, LIGHT_SWITCH_OLD, LIGHT_SWITCH_BRIGHT, POWER_RECEPTACLE, ZIP, CAMERA, SECURITY_SYSTEM, LIGHT_SWITCH, RECEPTACLE_WIFI_MODULE, DOORBELL, ZIP_WIFI_MODULE, CAMERA_WIFI_MODULE})
    public @interface DeviceType {

    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored array itself, so any change the caller makes shows up in this device.
     */
    public byte[] getAuthkey() {
        return authkey;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getWifiMacAddress() {
        // Never returns null: an address that setWifiMacAddress never accepted reads as an empty
        // string.
        return wifiMacAddress == null ? "" : wifiMacAddress;
    }

    public int getType() {
        return type;
    }

    public boolean isInDfuMode() {
        return inDfuMode;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void resetInDfuMode() {
        inDfuMode = false;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthkey(byte[] authkey) {
        this.authkey = authkey;
    }

    public void setInDfuMode() {
        inDfuMode = true;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setType(@DeviceType int type) {
        this.type = type;
    }

    public void setUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    /**
     * Leaves the stored value unchanged for null, for values whose colon-free form contains eight
     * zeros in a row, and for values made only of zeros and colons, the empty string included.
     * Example: 00:00:00:00:1A:2B strips to 000000001A2B, which contains eight zeros, so it is
     * ignored.
     */
    public void setWifiMacAddress(String value) {
        if (value != null && !value.replace(":", "").contains("00000000") &&
                !value.replace(":", "").replace("0", "").isEmpty()) {
            wifiMacAddress = value;
        }
    }

    /**
     * The reset flag is printed under the label toDefault, and the update and DFU flags are not
     * printed.
     */
    @Override
    public String toString() {
        return "Device {" +
                "\ntype=" + type +
                ",\n address='" + address + '\'' +
                ",\n wifiMacAddress='" + wifiMacAddress + '\'' +
                ",\n authkey=" + Arrays.toString(authkey) +
                ",\n latitude=" + latitude +
                ",\n longitude=" + longitude +
                ",\n toDefault=" + reset +
                "\n}";
    }
}
