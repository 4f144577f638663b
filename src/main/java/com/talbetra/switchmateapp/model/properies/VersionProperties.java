/*
 * Keeps a holder of firmware versions for each numeric device type, and answers whether a reported
 * firmware string meets that type's minimum-required or latest version. Every lookup goes through
 * getVersions, which maps a type code to one of ten holder fields. updateVersions swaps a field
 * for a supplied holder, reset calls toDefault on each current holder, and initializeIfNeeded
 * rebuilds any holder that reports it needs it from the static constants. For Wi-Fi checks, base
 * types 3, 4 and 5 are first mapped to their module codes 8, 10 and 11. needToSync and setSyncTime
 * track a timestamp for a four-hour refresh window, and getFwResouse maps a type and version
 * string to a bundled raw resource id.
 */
package com.talbetra.switchmateapp.model.properies;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.model.version.VersionsHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VersionProperties {

    /**
     * Type codes used by every switch below; code 6 has no constant, so getVersions and
     * updateVersions throw for it.
     */
    private static final int DEVICE_TYPE_SWITCH = 1;
    private static final int DEVICE_TYPE_BRIGHT = 2;
    private static final int DEVICE_TYPE_RECEPTACLE = 3;
    private static final int DEVICE_TYPE_ZIP = 4;
    private static final int DEVICE_TYPE_CAMERA = 5;
    private static final int DEVICE_TYPE_LIGHT = 7;
    private static final int DEVICE_TYPE_RECEPTACLE_WIFI = 8;
    private static final int DEVICE_TYPE_DOORBELL = 9;
    private static final int DEVICE_TYPE_ZIP_WIFI = 10;
    private static final int DEVICE_TYPE_CAMERA_WIFI = 11;

    /**
     * Each minimum is passed as both of the first two constructor arguments of its holder below,
     * so a freshly built holder has those two slots equal.
     */
    public static final Version LIGHT_OLD_MIN_REQUIRED = new Version(DEVICE_TYPE_SWITCH, "2.32.3");
    public static final Version LIGHT_MIN_REQUIRED = new Version(DEVICE_TYPE_LIGHT, "1.30");
    public static final Version BRIGHT_MIN_REQUIRED = new Version(DEVICE_TYPE_BRIGHT, "1.39");
    public static final Version RECEPTACLE_MIN_REQUIRED = new Version(DEVICE_TYPE_RECEPTACLE, "1.29.10");
    public static final Version RECEPTACLE_MIN_REQUIRED_WIFI = new Version(DEVICE_TYPE_RECEPTACLE_WIFI, "0");
    public static final Version ZIP_MIN_REQUIRED = new Version(DEVICE_TYPE_ZIP, "0");
    public static final Version ZIP_MIN_REQUIRED_WIFI = new Version(DEVICE_TYPE_ZIP_WIFI, "1.0.0");
    public static final Version CAMERA_MIN_REQUIRED = new Version(DEVICE_TYPE_CAMERA, "1.0.0");
    public static final Version CAMERA_MIN_REQUIRED_WIFI = new Version(DEVICE_TYPE_CAMERA_WIFI, "0");
    public static final Version DOORBELL_MIN_REQUIRED = new Version(DEVICE_TYPE_DOORBELL, "0");

    /**
     * Arrays.asList lists are fixed-size, so add or remove throws UnsupportedOperationException;
     * being static, they are shared by every instance.
     */
    public static final List<Version> LIGHT_OLD_FIRMWARES = Arrays.asList(
            new Version(DEVICE_TYPE_SWITCH, "2.21"),
            new Version(DEVICE_TYPE_SWITCH, "2.32.3"));
    public static final List<Version> LIGHT_FIRMWARES = Arrays.asList(
            new Version(DEVICE_TYPE_SWITCH, "2.21"),
            new Version(DEVICE_TYPE_SWITCH, "2.32.3"));
    public static final List<Version> BRIGHT_FIRMWARES = Arrays.asList(
            new Version(DEVICE_TYPE_BRIGHT, "1.19"),
            new Version(DEVICE_TYPE_BRIGHT, "1.20"),
            new Version(DEVICE_TYPE_BRIGHT, "1.26"),
            new Version(DEVICE_TYPE_BRIGHT, "1.30"),
            new Version(DEVICE_TYPE_BRIGHT, "1.39"),
            new Version(DEVICE_TYPE_BRIGHT, "2.99.3"));
    public static final List<Version> RECEPTACLE_FIRMWARES = Arrays.asList(
            new Version(DEVICE_TYPE_RECEPTACLE, "1.26"),
            new Version(DEVICE_TYPE_RECEPTACLE, "1.29.6"),
            new Version(DEVICE_TYPE_RECEPTACLE, "1.29.7"),
            new Version(DEVICE_TYPE_RECEPTACLE, "1.29.9"),
            new Version(DEVICE_TYPE_RECEPTACLE, "1.29.10"),
            new Version(DEVICE_TYPE_RECEPTACLE, "1.29.11"));
    public static final List<Version> ZIP_FIRMWARES = Arrays.asList(
            new Version(DEVICE_TYPE_ZIP, "1.0.0"),
            new Version(DEVICE_TYPE_ZIP, "1.0.1"));
    public static final List<Version> CAMERA_FIRMWARES = Arrays.asList(
            new Version(DEVICE_TYPE_CAMERA, "1.0.0"),
            new Version(DEVICE_TYPE_CAMERA, "1.0.1"));

    /**
     * These four start empty and are mutable ArrayLists; being static, any element added is
     * visible through these fields in every instance.
     */
    public static final List<Version> DOORBELL_FIRMWARES = new ArrayList<>();
    public static final List<Version> RECEPTACLE_WIFI_MODULE_FIRMWARES = new ArrayList<>();
    public static final List<Version> ZIP_WIFI_MODULE_FIRMWARES = new ArrayList<>();
    public static final List<Version> CAMERA_WIFI_MODULE_FIRMWARES = new ArrayList<>();

    public static final Version CAMERA_LRW = new Version(DEVICE_TYPE_CAMERA, "2.9.52");
    public static final Version ZIP_LRW = new Version(DEVICE_TYPE_ZIP, "3.0.35");
    public static final Version POWER_LRW = new Version(DEVICE_TYPE_RECEPTACLE, "1.29.52");

    /**
     * Instance holders start from the static constants, and initializeIfNeeded repeats the same
     * construction, so a change to one set of arguments must be mirrored there.
     */
    private VersionsHolder lightOldVersions = new VersionsHolder(
            LIGHT_OLD_MIN_REQUIRED,
            LIGHT_OLD_MIN_REQUIRED,
            LIGHT_OLD_FIRMWARES);
    private VersionsHolder lightVersions = new VersionsHolder(
            LIGHT_MIN_REQUIRED,
            LIGHT_MIN_REQUIRED,
            LIGHT_FIRMWARES);
    private VersionsHolder brightVersions = new VersionsHolder(
            BRIGHT_MIN_REQUIRED,
            BRIGHT_MIN_REQUIRED,
            BRIGHT_FIRMWARES);
    private VersionsHolder receptacleVersions = new VersionsHolder(
            RECEPTACLE_MIN_REQUIRED,
            RECEPTACLE_MIN_REQUIRED,
            RECEPTACLE_FIRMWARES);
    private VersionsHolder zipVersions = new VersionsHolder(
            ZIP_MIN_REQUIRED,
            ZIP_MIN_REQUIRED,
            ZIP_FIRMWARES);
    private VersionsHolder cameraVersions = new VersionsHolder(
            CAMERA_MIN_REQUIRED,
            CAMERA_MIN_REQUIRED,
            CAMERA_FIRMWARES);
    private VersionsHolder doorbellVersions = new VersionsHolder(
            DOORBELL_MIN_REQUIRED,
            DOORBELL_MIN_REQUIRED,
            DOORBELL_FIRMWARES);

    private VersionsHolder receptacleWiFiModuleVersions = new VersionsHolder(
            RECEPTACLE_MIN_REQUIRED_WIFI,
            RECEPTACLE_MIN_REQUIRED_WIFI,
            RECEPTACLE_WIFI_MODULE_FIRMWARES);

    private VersionsHolder zepWiFiModuleVersions = new VersionsHolder(
            ZIP_MIN_REQUIRED_WIFI,
            ZIP_MIN_REQUIRED_WIFI,
            ZIP_WIFI_MODULE_FIRMWARES);

    private VersionsHolder cameraWiFiModuleVersions = new VersionsHolder(
            CAMERA_MIN_REQUIRED_WIFI,
            CAMERA_MIN_REQUIRED_WIFI,
            CAMERA_WIFI_MODULE_FIRMWARES);

    /**
     * Compared with System.currentTimeMillis in needToSync, so it is in milliseconds; it stays 0
     * until setSyncTime is called.
     */
    private long syncTime;

    /**
     * Returns the field's current holder, so after updateVersions or initializeIfNeeded replaces a
     * field, later calls return the new holder. Codes with no case, such as 6, throw
     * IllegalArgumentException, with the message built from BleCodec's name for the type.
     */
    public VersionsHolder getVersions(int deviceType){
        switch (deviceType) {
            case DEVICE_TYPE_SWITCH:
                return lightOldVersions;
            case DEVICE_TYPE_LIGHT:
                return lightVersions;
            case DEVICE_TYPE_BRIGHT:
                return brightVersions;
            case DEVICE_TYPE_RECEPTACLE:
                return receptacleVersions;
            case DEVICE_TYPE_ZIP:
                return zipVersions;
            case DEVICE_TYPE_CAMERA:
                return cameraVersions;
            case DEVICE_TYPE_DOORBELL:
                return doorbellVersions;
            case DEVICE_TYPE_RECEPTACLE_WIFI:
                return receptacleWiFiModuleVersions;
            case DEVICE_TYPE_ZIP_WIFI:
                return zepWiFiModuleVersions;
            case DEVICE_TYPE_CAMERA_WIFI:
                return cameraWiFiModuleVersions;
            default:
                throw new IllegalArgumentException("firmware for "
                        + BleCodec.deviceTypeName(deviceType)
                        + " is not supported");
        }
    }

    /**
     * A holder that reports needInitialize is replaced with a new one built exactly as in the
     * field initializers; other holders are kept, including any supplied through updateVersions.
     */
    public void initializeIfNeeded() {
        if (lightOldVersions.needInitialize()) {
            lightOldVersions = new VersionsHolder(
                    LIGHT_OLD_MIN_REQUIRED,
                    LIGHT_OLD_MIN_REQUIRED,
                    LIGHT_OLD_FIRMWARES);
        }
        if (lightVersions.needInitialize()) {
            lightVersions = new VersionsHolder(
                    LIGHT_MIN_REQUIRED,
                    LIGHT_MIN_REQUIRED,
                    LIGHT_FIRMWARES);
        }
        if (brightVersions.needInitialize()) {
            brightVersions = new VersionsHolder(
                    BRIGHT_MIN_REQUIRED,
                    BRIGHT_MIN_REQUIRED,
                    BRIGHT_FIRMWARES);
        }
        if (receptacleVersions.needInitialize()) {
            receptacleVersions = new VersionsHolder(
                    RECEPTACLE_MIN_REQUIRED,
                    RECEPTACLE_MIN_REQUIRED,
                    RECEPTACLE_FIRMWARES);
        }
        if (zipVersions.needInitialize()) {
            zipVersions = new VersionsHolder(
                    ZIP_MIN_REQUIRED,
                    ZIP_MIN_REQUIRED,
                    ZIP_FIRMWARES);
        }
        if (cameraVersions.needInitialize()) {
            cameraVersions = new VersionsHolder(
                    CAMERA_MIN_REQUIRED,
                    CAMERA_MIN_REQUIRED,
                    CAMERA_FIRMWARES);
        }
        if (doorbellVersions.needInitialize()) {
            doorbellVersions = new VersionsHolder(
                    DOORBELL_MIN_REQUIRED,
                    DOORBELL_MIN_REQUIRED,
                    DOORBELL_FIRMWARES);
        }

        if (receptacleWiFiModuleVersions.needInitialize()) {
            receptacleWiFiModuleVersions = new VersionsHolder(
                    RECEPTACLE_MIN_REQUIRED_WIFI,
                    RECEPTACLE_MIN_REQUIRED_WIFI,
                    RECEPTACLE_WIFI_MODULE_FIRMWARES);
        }

        if (zepWiFiModuleVersions.needInitialize()) {
            zepWiFiModuleVersions = new VersionsHolder(
                    ZIP_MIN_REQUIRED_WIFI,
                    ZIP_MIN_REQUIRED_WIFI,
                    ZIP_WIFI_MODULE_FIRMWARES);
        }

        if (cameraWiFiModuleVersions.needInitialize()) {
            cameraWiFiModuleVersions = new VersionsHolder(
                    CAMERA_MIN_REQUIRED_WIFI,
                    CAMERA_MIN_REQUIRED_WIFI,
                    CAMERA_WIFI_MODULE_FIRMWARES);
        }
    }

    /**
     * Null or empty firmware returns true without any lookup. Example: (4, "1.0.1", true) maps to
     * code 10, then compares Version(10, "1.0.1") with the latest version of the code-10 holder,
     * returning true when it compares equal or higher.
     */
    public boolean isVersionMatchLatest(int deviceType, String firmware, boolean isWiFiVersion) {
        if (firmware != null && !firmware.isEmpty()) {
            // With the Wi-Fi flag set for any other type, neither branch below runs and the method
            // returns true.
            if (isWiFiVersion && Device.isOneOf(deviceType, DEVICE_TYPE_RECEPTACLE, DEVICE_TYPE_ZIP, DEVICE_TYPE_CAMERA)) {

                // Base type to Wi-Fi module code: 3 to 8, 4 to 10, 5 to 11; the comparison Version
                // is built with the module code to match the holder it is compared with.
                int typeWiFi;
                switch (deviceType) {
                    case DEVICE_TYPE_RECEPTACLE:
                        typeWiFi = DEVICE_TYPE_RECEPTACLE_WIFI;
                        break;
                    case DEVICE_TYPE_ZIP:
                        typeWiFi = DEVICE_TYPE_ZIP_WIFI;
                        break;
                    case DEVICE_TYPE_CAMERA:
                        typeWiFi = DEVICE_TYPE_CAMERA_WIFI;
                        break;
                    default:
                        return true;
                }

                // getLatest is read at call time, so a holder swapped in through updateVersions
                // affects the very next check.
                Version latest = getVersions(typeWiFi).getLatest();
                return new Version(typeWiFi, firmware).compareTo(latest) >= 0;
            } else if (!isWiFiVersion) {
                // Type 1 uses exact equality between the latest version's get() and the firmware
                // string instead of ordering, so any differing string fails, whether higher or
                // lower.
                if (deviceType == DEVICE_TYPE_SWITCH) {
                    return getVersions(deviceType).getLatest().get().equals(firmware);
                }
                // Every other non-Wi-Fi type goes through getVersions, so a code with no case
                // throws here instead of returning a result.
                Version latest = getVersions(deviceType).getLatest();
                return new Version(deviceType, firmware).compareTo(latest) >= 0;
            }else return true;
        }else return true;
    }

    /**
     * Same shape as isVersionMatchLatest, but checked against the holder's minimum-required
     * version. Null or empty strings return true, and the flag selects a module code only for
     * types 3, 4 and 5. Example: (3, "1.29.11", false) builds Version(3, "1.29.11") and passes
     * when it compares at or above the receptacle holder's minimum; a freshly built receptacle
     * holder was given 1.29.10.
     */
    public boolean isVersionMatchMin(int deviceTypeBase, String versionString, boolean isReceptacleWiFiVersion) {
        if (versionString != null && !versionString.isEmpty()) {
            if (isReceptacleWiFiVersion && Device.isOneOf(deviceTypeBase, DEVICE_TYPE_RECEPTACLE, DEVICE_TYPE_ZIP, DEVICE_TYPE_CAMERA)) {

                int typeWiFi;
                switch (deviceTypeBase) {
                    case DEVICE_TYPE_RECEPTACLE:
                        typeWiFi = DEVICE_TYPE_RECEPTACLE_WIFI;
                        break;
                    case DEVICE_TYPE_ZIP:
                        typeWiFi = DEVICE_TYPE_ZIP_WIFI;
                        break;
                    case DEVICE_TYPE_CAMERA:
                        typeWiFi = DEVICE_TYPE_CAMERA_WIFI;
                        break;
                    default:
                        return true;
                }

                Version requiredWiFiVersion = getVersions(typeWiFi)
                        .getMinRequired();
                return new Version(typeWiFi, versionString)
                        .compareTo(requiredWiFiVersion) >= 0;
            } else if (!isReceptacleWiFiVersion) {
                // For type 1, passes only when the string equals the minimum's get() exactly; with
                // the holder built from 2.32.3, a value of "2.21" fails, and so does any other
                // differing string.
                if (deviceTypeBase == DEVICE_TYPE_SWITCH) {
                    return getVersions(deviceTypeBase).getMinRequired().get().equals(versionString);
                }
                Version minimumVersion = getVersions(deviceTypeBase)
                        .getMinRequired();
                return new Version(deviceTypeBase, versionString)
                        .compareTo(minimumVersion) >= 0;
            } else return true;
        } else return true;
    }

    /**
     * True when more than four hours (14,400,000 ms) have passed since syncTime. While syncTime is
     * still 0, the difference is the whole current epoch time, so it returns true until
     * setSyncTime records a time.
     */
    public boolean needToSync() {
        return System.currentTimeMillis() - syncTime > TimeUnit.HOURS.toMillis(4);
    }

    /**
     * Calls toDefault on each of the ten current holders without replacing the fields, unlike
     * initializeIfNeeded, which builds new holders.
     */
    public void reset() {
        lightOldVersions.toDefault();
        lightVersions.toDefault();
        brightVersions.toDefault();
        receptacleVersions.toDefault();
        zipVersions.toDefault();
        cameraVersions.toDefault();
        doorbellVersions.toDefault();
        receptacleWiFiModuleVersions.toDefault();
        zepWiFiModuleVersions.toDefault();
        cameraWiFiModuleVersions.toDefault();
    }

    /**
     * needToSync measures elapsed time from this value, so it must be on the
     * System.currentTimeMillis clock in milliseconds.
     */
    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * Stores the given holder for the type, using the same codes as getVersions, so getVersions
     * returns it afterwards. initializeIfNeeded later keeps it unless it reports needInitialize,
     * and unknown codes throw just as in getVersions.
     */
    public void updateVersions(VersionsHolder holder, int targetDeviceType){
        switch (targetDeviceType) {
            case DEVICE_TYPE_SWITCH:
                lightOldVersions = holder;
                break;
            case DEVICE_TYPE_BRIGHT:
                brightVersions = holder;
                break;
            case DEVICE_TYPE_RECEPTACLE:
                receptacleVersions = holder;
                break;
            case DEVICE_TYPE_LIGHT:
                lightVersions = holder;
                break;
            case DEVICE_TYPE_ZIP:
                zipVersions = holder;
                break;
            case DEVICE_TYPE_CAMERA:
                cameraVersions = holder;
                break;
            case DEVICE_TYPE_DOORBELL:
                doorbellVersions = holder;
                break;
            case DEVICE_TYPE_RECEPTACLE_WIFI:
                receptacleWiFiModuleVersions = holder;
                break;
            case DEVICE_TYPE_ZIP_WIFI:
                zepWiFiModuleVersions = holder;
                break;
            case DEVICE_TYPE_CAMERA_WIFI:
                cameraWiFiModuleVersions = holder;
                break;
            default:
                throw new IllegalArgumentException("firmware for "
                        + BleCodec.deviceTypeName(targetDeviceType)
                        + " is not supported");
        }
    }

    /**
     * Static lookup from a type and an exact version string to a raw resource id; any pair not
     * listed, including types with no branch such as 7, falls through to -1. Versions are matched
     * as whole strings, so "1.29.10" and "1.29.1" are distinct, and a null version throws
     * NullPointerException from the string switch.
     */
    public static int getFwResouse(int deviceType, String version) {

        if(deviceType == DEVICE_TYPE_RECEPTACLE){
            // These six cases match the six entries of RECEPTACLE_FIRMWARES one for one.
            switch (version){
                case "1.26":
                    return R.raw.receptacle_fw_1_26;
                case "1.29.6":
                    return R.raw.receptacle_fw_1_29_6;
                case "1.29.7":
                    return R.raw.receptacle_fw_1_29_7;
                // the bundled zip and RECEPTACLE_FIRMWARES are 1.29.9
                case "1.29.9":
                    return R.raw.receptacle_fw_1_29_9;
                case "1.29.10":
                    return R.raw.receptacle_fw_1_29_10;
                case "1.29.11":
                    return R.raw.receptacle_fw_1_29_11;
            }
        }else if(deviceType == DEVICE_TYPE_BRIGHT){
            // These six cases match the six entries of BRIGHT_FIRMWARES one for one.
            switch (version){
                case "1.19":
                    return R.raw.swm_bright_fw_1_19;
                case "1.20":
                    return R.raw.swm_bright_fw_1_20;
                case "1.26":
                    return R.raw.swm_bright_fw_1_26;
                case "1.30":
                    return R.raw.swm_bright_fw_1_30;
                case "1.39":
                    return R.raw.swm_bright_fw_1_39;
                case "2.99.3":
                    return R.raw.swm_bright_fw_2_99_3;
            }
        }else if(deviceType == DEVICE_TYPE_SWITCH){
            // Covers the two LIGHT_OLD_FIRMWARES versions plus two further strings that are not in
            // that list.
            switch (version){
                case "2.21":
                    return R.raw.swm_old_fw_2_21;
                case "2.32.3":
                    return R.raw.swm_old_fw_2_32_3;
                case "666":
                    return R.raw.swm_old_fw_booloader_new1;
                case "2.99.11":
                    return R.raw.swm_old_fw_2_99_11;
            }
        }else if(deviceType == DEVICE_TYPE_ZIP){
            // The ZIP, camera and doorbell branches each return the plain value 1, not an R.raw
            // id, for their single listed version.
            switch (version){
                case "1.0.0":
                    return 1;
            }
        }
        else if(deviceType == DEVICE_TYPE_CAMERA){
            switch (version){
                case "1.0.0":
                    return 1;
            }
        }
        else if(deviceType == DEVICE_TYPE_DOORBELL){
            switch (version){
                case "0":
                    return 1;
            }
        }
        // Reached for every unmatched type or version, so -1 is the not-found result callers must
        // check.
        return -1;
    }
}
