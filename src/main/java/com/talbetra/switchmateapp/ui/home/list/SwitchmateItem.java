/*
 * Display model for one row of the device list. It carries the row's address, names, room,
 * firmware flags, connection state and its position within a device's group. The view model builds
 * these items and diffs them. The drag callback reads the drag state and address to keep a
 * device's rows together.
 */
package com.talbetra.switchmateapp.ui.home.list;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.ui.DeviceIcons;

import java.util.Objects;

public class SwitchmateItem {

    /**
     * As set by the view model: 0 visible and enabled, 1 visible but not enabled, 2 not visible
     * (the default), 3 reset. The drag callback treats 4 as the footer marker.
     */
    private int connectionState;
    /**
     * -1 for a device with a single entry, otherwise this entry's index within its holder.
     */
    private int dragState;
    private String address;
    private String label;
    private String name;
    private String roomName;
    private int subType;
    private boolean addressValid, wifiUpdateAvailable, belowMinVersion, otaUpdating;

    public SwitchmateItem(String address, String name, String roomName, int subType, boolean wifiUpdateAvailable, boolean belowMinVersion, boolean otaUpdating) {
        this.address = address;
        this.name = name;
        this.roomName = roomName;
        this.subType = subType;
        this.wifiUpdateAvailable = wifiUpdateAvailable;
        this.belowMinVersion = belowMinVersion;
        this.otaUpdating = otaUpdating;
        this.connectionState = 2;
        this.dragState = -1;

        // Computed once, so later connection changes don't update it. The address must be
        // non-null; an empty address is never valid.
        addressValid = !address.isEmpty() && ConnectionKeeper.isConnectedAddress(address);
    }

    public String getAddress() {
        return address;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public int getIconResource() {
        // Only state 0 selects the active icon variant.
        return DeviceIcons.getIconRes(subType, connectionState == 0);
    }

    public String getRoomName() {
        return roomName;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SwitchmateItem.class != o.getClass()) return false;

        SwitchmateItem that = (SwitchmateItem) o;

        // Identity is address plus drag state, so each row of a multi-entry device counts as its
        // own item in list diffs.
        return dragState == that.dragState && Objects.equals(address, that.address);
    }

    public int getDragState() {
        return dragState;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isAddressValid() {
        return addressValid;
    }

    public boolean hasWifiUpdate() {
        return wifiUpdateAvailable;
    }

    public boolean isBelowMinVersion() {
        return belowMinVersion;
    }

    public boolean isOtaUpdating() {
        return otaUpdating;
    }

    public void setDragState(int dragState) {
        this.dragState = dragState;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Ignores drag state, so it matches partner rows of the same device.
     */
    public boolean hasSameAddress(SwitchmateItem item) {
        return address.equals(item.address);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
