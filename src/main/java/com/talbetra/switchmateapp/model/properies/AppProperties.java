/*
 * Holds app-wide settings such as welcome-home radius, connection limits and display flags. The
 * constructor calls resetToDefault, so a new instance and a reset one start in the same state.
 * isKeepConnection(int) lays a per-device-type override over the stored keep-connection flag.
 */
package com.talbetra.switchmateapp.model.properies;

import com.talbetra.switchmateapp.model.Device;

public class AppProperties {

    public static final int MAX_CONNECTIONS = 3;
    public static final int WH_RADIUS = 400;

    private boolean whNotificationEnabled;
    private boolean showVersionsOnDFU;
    private boolean alwaysShowUpdate;
    private boolean isKeepConnection;
    private boolean showConnected;
    private int maxConnections;
    private int whRadius;

    public AppProperties() {
        resetToDefault();
    }

    /**
     * Defaults are radius 400, three connections, keep-connection on, and every display and
     * notification flag off. A field added to the class must also be set here, or a reset leaves
     * its old value in place.
     */
    public void resetToDefault() {
        this.whRadius = WH_RADIUS;
        this.maxConnections = MAX_CONNECTIONS;
        this.showVersionsOnDFU = false;
        this.whNotificationEnabled = false;
        this.alwaysShowUpdate = false;
        this.isKeepConnection = true;
        this.showConnected = false;
    }

    public boolean isWhNotificationEnabled() {
        return whNotificationEnabled;
    }

    public boolean isShowVersionsOnDFU() {
        return showVersionsOnDFU;
    }

    public boolean getAlwaysShowUpdate() {
        return alwaysShowUpdate;
    }

    public boolean isKeepConnection() {
        return isKeepConnection;
    }

    /**
     * When Device.isOneOf matches CAMERA or ZIP, this returns false whatever the stored flag says.
     * Any other type falls back to isKeepConnection(). For example, with the flag true, a CAMERA
     * type gets false and any other type gets true.
     */
    public boolean isKeepConnection(int deviceType) {
        boolean isTimeout = Device.isOneOf(deviceType, Device.CAMERA, Device.ZIP);
        if (isTimeout) {
            return false;
        }
        return isKeepConnection();
    }

    public boolean isShowConnected() {
        return showConnected;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public int getWhRadius() {
        return whRadius;
    }



    public void setWhNotification(boolean whNotificationEnabled) {
        this.whNotificationEnabled = whNotificationEnabled;
    }

    public void setShowVersionsOnDFU(boolean showVersionsOnDFU) {
        this.showVersionsOnDFU = showVersionsOnDFU;
    }

    public void setAlwaysShowUpdate(boolean alwaysShowUpdate) {
        this.alwaysShowUpdate = alwaysShowUpdate;
    }

    public void setKeepConnection(boolean isKeepConnection) {
        this.isKeepConnection = isKeepConnection;
    }

    public void setShowConnected(boolean showConnected) {
        this.showConnected = showConnected;
    }

    /**
     * This setter and setWhRadius store the value unchecked, so zero or a negative number is kept
     * as given.
     */
    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setWhRadius(int whRadius) {
        this.whRadius = whRadius;
    }
}
