/*
 * Bundles what the app keeps about one device: the Device record, a list of local records, one
 * remote record and a parsed advertisement, each typed by a subclass. Subclass constructors fill
 * the list and create the remote record and the advertisement, and the base class then serves them
 * through getters and setters. Identity is the device address alone, so two holders for the same
 * address count as one in sets and as map keys, whatever their subclass.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisement;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import java.util.List;

public abstract class SwitchmateHolder<RS extends RemoteSwitchmate, LS extends LocalSwitchmate,
        DE extends DeviceAdvertisement> {

    protected List<LS> localSwitchmates;
    protected RS remoteSwitchmate;
    protected Device device;
    protected DE advertisement;

    public SwitchmateHolder(Device device, List<LS> localSwitchmates) {
        this.device = device;
        this.localSwitchmates = localSwitchmates;
    }

    @Override
    public boolean equals(Object o) {
        // Needs a non-null device with a non-null address on both sides. The subclass of o is not
        // compared, so a camera holder and a light holder with the same address are equal.
        return o != null
                && (o instanceof SwitchmateHolder)
                && ((SwitchmateHolder) o).getDevice().getAddress().equals(device.getAddress());
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }

    public DE getAdvertisement() {
        return advertisement;
    }

    public Device getDevice() {
        return device;
    }

    public LS getLocalSwitchmate(int i) {
        return localSwitchmates.get(i);
    }

    public int getLocalSwitchmatesCount() {
        return localSwitchmates.size();
    }

    public RS getRemoteSwitchmate() {
        return remoteSwitchmate;
    }

    /**
     * Returns true if the device type matches any listed code. For example, isOneOf(Device.CAMERA,
     * Device.DOORBELL) is true for a camera holder. With no arguments the loop never runs and the
     * result is false.
     */
    public boolean isOneOf(int... types) {
        for (int type : types) {
            if (type == device.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to the current advertisement, so one must be set first. Subclasses may extend this
     * method to feed the same scan data to other parts.
     */
    public void parseAdvertisementData(AdvertisementData advertisementData) {
        advertisement.parseAdvertisementData(advertisementData);
    }

    public void setAdvertisement(DE advertisement) {
        this.advertisement = advertisement;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Replaces the entry in place. The index must lie within the list size, and a fixed-size list
     * cannot grow through this call.
     */
    public void setLocalSwitchmate(LS localSwitchmate, int index) {
        localSwitchmates.set(index, localSwitchmate);
    }

    /**
     * A null argument is ignored, so the existing remote record stays unchanged.
     */
    public void setRemoteSwitchmate(RS remoteSwitchmate) {
        if (remoteSwitchmate != null) {
            this.remoteSwitchmate = remoteSwitchmate;
        }
    }

    @Override
    public String toString() {
        return "SwitchmateHolder {"
                + "\nlocalSwitchmates=" + localSwitchmates + ","
                + "\n remoteSwitchmate=" + remoteSwitchmate + ","
                + "\n device=" + device + ","
                + "\n advertisement=" + advertisement
                + "\n}";
    }

    /**
     * Shortcut for single-entry holders. It throws RuntimeException when the list holds two or
     * more entries, and get(0) fails on an empty list.
     */
    public LS getLocalSwitchmate() {
        if (localSwitchmates.size() > 1) throw new RuntimeException("WTF");
        return localSwitchmates.get(0);
    }

    public void setLocalSwitchmate(LS localSwitchmate) {
        if (localSwitchmates.size() > 1) throw new RuntimeException("WTF");
        setLocalSwitchmate(localSwitchmate, 0);
    }
}
