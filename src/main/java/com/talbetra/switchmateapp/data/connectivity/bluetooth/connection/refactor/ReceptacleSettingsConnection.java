/*
 * Two-slot device built on the Wi-Fi connection. It turns slot switching and welcome home back on,
 * which the Wi-Fi parent rejects. Its sync and read-all cover four timers instead of two and
 * include no revert flag. Status still comes from the Wi-Fi parent's fetchStatus.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import timber.log.Timber;

import rx.Observable;

/**
 * The two-socket receptacle on Wi-Fi: the hub's Wi-Fi operations plus two switch slots, timers
 * 1 and 2 of socket 1 and 4 and 5 of socket 2, and welcome home; it has no revert.
 */
public class ReceptacleSettingsConnection extends WifiSettingsConnection {

    public ReceptacleSettingsConnection(ConnectionContext context) {
        super(context);
    }

    @Override
    public Observable<OperationResult> toggleSlot(int slot) {
        // Goes straight to switchSlot, which writes CHAR_0070 for slot 0 and CHAR_0075 for any
        // other slot number.
        return switchSlot(slot);
    }

    @Override
    public Observable<OperationResult> writeWelcomeHome(int... slots) {
        return scheduleSettings.write(slots);
    }

    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {
        return toOperationResult(context.execute(lastResult -> {
            Timber.d(logPrefix() + "setAllSettings");
            // The innermost call runs first: the current time, then timers ONE, TWO, THREE and
            // FOUR, and last a firmware version read. getTimerById must return a non-null timer
            // for each id, because writeTimer calls getId on it while the chain is built.
            return timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_FOUR),
                    timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_THREE),
                            timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_TWO),
                                    timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_ONE),
                                            statusSettings.writeStatus(lastResult)))))
                    .compose(context::readFirmwareVersion);
        }));
    }

    @Override
    public Observable<OperationResult> readAllSettings() {
        return toOperationResult(context.execute(lastResult -> {
            Timber.d(logPrefix() + "readAllSettings");
            // Reads timers ONE to FOUR, then the bootloader version, device information and the
            // Wi-Fi settings, and last the firmware version.
            return context.readFirmwareVersion(readWifiSettings(deviceInfoStep.readDeviceInfo(
                    bootloaderReader.readBootloaderVersion(
                            timerSettings.readTimer(Timer.ID_FOUR, timerSettings.readTimer(Timer.ID_THREE,
                                    timerSettings.readTimer(Timer.ID_TWO, timerSettings.readTimer(Timer.ID_ONE, lastResult))))))));
        }));
    }
}
