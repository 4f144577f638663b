/*
 * Connection that keeps status, reset, DFU and a short read-all from the standard switch. Slot
 * switching and welcome home throw UnsupportedOperationException, and a sync only re-reads status.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import timber.log.Timber;

import rx.Observable;

/**
 * The doorbell: firmware, device information, time, reset and DFU only; it has no switch state,
 * timers or welcome home.
 */
public class PlugConnection extends StandardSettingsConnection {
    public PlugConnection(ConnectionContext context) {
        super(context);
    }

    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {
        // Nothing from remoteSwitchmate is written; the sync is just the firmware version read of
        // fetchStatus.
        return fetchStatus();
    }

    @Override
    public Observable<OperationResult> toggleSlot(int slot) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> writeWelcomeHome(int... slots) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> readAllSettings() {
        // Reads the bootloader version, then device information, then the firmware version
        // (innermost first). Unlike the parent, it reads no timers and no revert flag.
        return toOperationResult(context.execute(lastResult -> {
            Timber.d(logPrefix() + "readAllSettings");
            return context.readFirmwareVersion(deviceInfoStep.readDeviceInfo(bootloaderReader.readBootloaderVersion(lastResult)));
        }));
    }
}
