/*
 * Tracks whether one device is reachable over three connection types, each with its own rule. BLE
 * depends on how recent the last advertisement is and on an unvisibility mark; cloud depends on
 * connection and state flags plus network availability; Velravik depends on a plain flag. The
 * device counts as visible when any one of them is, except cameras, which need Velravik and a
 * network. getVisibility hands out the live objects, and clearVisibility either resets or replaces
 * them.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.helpers.NetworkUtils;
import com.talbetra.switchmateapp.model.Device;
import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public class VisibilityHolder {

    private Visibility cloud = new CloudVisibility();
    private BleVisibility ble = new BleVisibility();
    private VelravikVisibility velravik = new VelravikVisibility();

    /**
     * Package-private, so instances are created within this package, for example by the field
     * initializer in DeviceAdvertisement.
     */
    VisibilityHolder() {}

    public void clearVisibility(ConnectionType connectionType) {
        Timber.d("clearVisibility: " + connectionType.name());
        switch (connectionType) {
            case BLE:
                // BLE keeps the same object and only resets its timestamp, so existing references
                // stay live and the unvisibility mark survives. Cloud and Velravik get fresh
                // objects, so references obtained earlier no longer affect this holder.
                ble.setTimeStamp(0);
                break;
            case CLOUD:
                cloud = new CloudVisibility();
                break;
            case VELRAVIK:
                velravik = new VelravikVisibility();
                break;
        }
    }

    public Visibility getVisibility(ConnectionType connectionType) {
        switch (connectionType) {
            case CLOUD:
                return cloud;
            case BLE:
                return ble;
            case VELRAVIK:
                return velravik;
        }
        // Reached for any ConnectionType value not handled above; isVisible(ConnectionType) falls
        // back to the combined check instead of throwing.
        throw new RuntimeException("Can't recognize Connection Provider");
    }

    public boolean isVisible() {
        return cloud.isVisible() || ble.isVisible() || velravik.isVisible();
    }

    public boolean isVisible(int deviceType){
        switch (deviceType){
            // A camera requires Velravik visibility plus an available network. Every other value falls
            // back to any-connection visibility.
            case Device.CAMERA:
                return velravik.isVisible() && NetworkUtils.isNetworkAvailable();
            default:
                return isVisible();
        }
    }

    public boolean isVisible(ConnectionType connectionType) {
        switch (connectionType) {
            case BLE:
                return ble.isVisible();
            case CLOUD:
                return cloud.isVisible();
            case VELRAVIK:
                return velravik.isVisible();
        }
        return isVisible();
    }

    public interface Visibility {
        boolean isVisible();
    }
    public static class BleVisibility implements Visibility {

        private long timeStamp;
        private long unvisibilityTimestamp;

        @Override
        public boolean isVisible() {
            final long now = System.currentTimeMillis();
            // Visible while the last timestamp is under 30 s old and the unvisibility mark is more
            // than 30 s in the past. A timestamp of 0, as set by clearVisibility, fails the first
            // test; an unset mark of 0 passes the second.
            final boolean isVisible = (now - timeStamp < TimeUnit.SECONDS.toMillis(30) && now - unvisibilityTimestamp > TimeUnit.SECONDS.toMillis(30));
            Timber.d("BleVisibility isVisible: " + isVisible + ", timeStamp = " + timeStamp);
            return isVisible;
        }

        public void setTimeStamp(final long timeStamp) {
            Timber.d("BleVisibility setTimeStamp: " + timeStamp);
            this.timeStamp = timeStamp;
        }

        public void setUnvisibilityTimestamp(final long unvisibilityTimestamp) {
            // The stored mark is shifted 25 s ahead, so the device stays hidden for 55 s in total.
            // For example, a mark at 1000 ms is stored as 26000, and isVisible returns true again
            // only once now exceeds 56000 and a fresh timestamp is present.
            this.unvisibilityTimestamp = unvisibilityTimestamp + TimeUnit.SECONDS.toMillis(25);
        }
    }

    public static class CloudVisibility implements Visibility {

        private boolean connected;
        private boolean hasState;

        @Override
        public boolean isVisible() {
            Timber.d("CloudVisibility isVisible: hasState = " + hasState + ", connected = " + connected);
            // All three must hold, so losing the network hides the cloud path even while both
            // flags are still set.
            return hasState && connected && NetworkUtils.isNetworkAvailable();
        }

        public void setConnected(boolean connected) {
            Timber.d("CloudVisibility setConnected: " + connected);
            this.connected = connected;
        }

        public void setHasState(boolean hasState) {
            Timber.d("CloudVisibility setHasState: " + hasState);
            this.hasState = hasState;
        }
    }

    public static class VelravikVisibility implements Visibility {

        private boolean isVisible;

        @Override
        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }
    }
}
