/*
 * Connection for a switch. Each public operation builds a chain of step calls inside
 * context.execute and maps its last ConnectionResult to an OperationResult carrying the current
 * holder. Chains are written as nested calls, so the innermost step runs first. The four step
 * objects share this connection's context. Subclasses reuse them, together with toOperationResult,
 * write and switchSlot, and override which operations are supported.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import timber.log.Timber;

import java.util.UUID;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A switch with timers, revert and welcome home, over the session-key protected main service:
 * CHAR_0010 time, CHAR_0020/0030 timers 1 and 2 (CHAR_0025/0035 timers 4 and 5 of a second
 * socket), CHAR_0040/0045 welcome home of slot 0/1, CHAR_0050 revert, CHAR_0070/0075 the one-byte
 * state of slot 0/1 (written to switch, notified on change), CHAR_0080 motion sensor, CHAR_0300
 * bootloader version, and CHAR_0310 the control point (1 starts DFU, 2 resets to defaults).
 */
public class StandardSettingsConnection extends BaseConnection {
    /**
     * Command bytes for the CHAR_0310 control point, each sent as a one-byte array through write.
     */
    static final byte CONTROL_START_DFU = 1;
    static final byte CONTROL_RESET = 2;

    /**
     * Built once in the constructor and reused by subclasses; each step holds only the shared
     * context.
     */
    protected ScheduleSettingsStep scheduleSettings;
    protected TimerSettingsStep timerSettings;
    protected RevertSettingsStep revertSettings;
    protected StatusSettingsStep statusSettings;

    public StandardSettingsConnection(ConnectionContext context) {
        super(context);
        scheduleSettings = new ScheduleSettingsStep(context);
        timerSettings = new TimerSettingsStep(context);
        revertSettings = new RevertSettingsStep(context);
        statusSettings = new StatusSettingsStep(context);
    }

    /**
     * Maps the chain's last result to the operation result.
     */
    protected Observable<OperationResult> toOperationResult(Observable<ConnectionResult<Object>> results) {
        // Failure codes are carried through forCode. Both branches read the holder when the result
        // arrives, not when the chain was built.
        return results.map(result -> result.isSuccess() ?
                OperationResult.ok(currentHolder()) :
                OperationResult.forCode(result.code, currentHolder()));
    }

    protected Observable<OperationResult> write(UUID characteristic, byte[] value) {
        // A single write of a fixed value after the first incoming result, in its own execute
        // call.
        return toOperationResult(context.execute(lastResult -> lastResult.take(1)
                .compose(context.<Object>writeCharacteristic(characteristic, value))));
    }

    @Override
    public Observable<OperationResult> fetchStatus() {
        // The status check is only a firmware version read.
        return toOperationResult(context.execute(context::readFirmwareVersion));
    }

    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {
        return toOperationResult(context.execute(lastResult -> {
            Timber.d(logPrefix() + "setAllSettings");
            // Order: the current time, timer ONE, timer TWO, the revert flag, then a firmware
            // version read. The time is written first, before any timer.
            return revertSettings.writeRevert(remoteSwitchmate.isRevert(),
                    timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_TWO),
                            timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_ONE),
                                    statusSettings.writeStatus(lastResult))))
                    .compose(context::readFirmwareVersion);
        }));
    }

    @Override
    public Observable<OperationResult> connectWifi(String ssid, String password, boolean oneTimeAction, boolean verificationFailed) {
        // Devices without Wi-Fi reject this; WifiSettingsConnection overrides it.
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> fetchPower() {
        return write(BleCodec.CHAR_0310, new byte[]{CONTROL_RESET});
    }

    @Override
    public Observable<OperationResult> toggleSlot(int slot) {
        // Kept separate from switchSlot so that a subclass can reject toggleSlot and still reuse
        // the switching logic, as the receptacle does.
        return switchSlot(slot);
    }

    /**
     * Switches the slot to the opposite of its cached state; on success the cached state follows.
     */
    protected Observable<OperationResult> switchSlot(int slot) {
        return toOperationResult(context.execute(lastResult -> {
            // The target is the opposite of the cached advertisement state, read when execute runs
            // this function; a slot cached as on is written false. The cache changes only after a
            // successful write, so a failed write leaves it as it was.
            boolean enable = !currentHolder().getAdvertisement().isEnabled(slot);
            return lastResult.take(1)
                    .compose(context.<Object>writeCharacteristic(slot == 0 ? BleCodec.CHAR_0070 : BleCodec.CHAR_0075,
                            BleCodec.booleanToBytes(enable)))
                    .doOnNext(result -> {
                        if (result.isSuccess()) {
                            currentHolder().getAdvertisement().setEnabled(enable, slot);
                        }
                    });
        }));
    }

    @Override
    public Observable<OperationResult> writeWelcomeHome(int... slots) {
        return scheduleSettings.write(slots);
    }

    @Override
    public Observable<OperationResult> startDfu() {
        return write(BleCodec.CHAR_0310, new byte[]{CONTROL_START_DFU});
    }

    @Override
    public Observable<OperationResult> fetchVersion() {
        return toOperationResult(context.execute(statusSettings::writeStatus));
    }

    @Override
    public Observable<OperationResult> readAllSettings() {
        return toOperationResult(context.execute(lastResult -> {
            Timber.d(logPrefix() + "readAllSettings");
            // Order: timer ONE, timer TWO, the revert flag, the bootloader version, device
            // information, then the firmware version. Each successful read stores its value into
            // the holder as it arrives.
            return deviceInfoStep.readDeviceInfo(
                    bootloaderReader.readBootloaderVersion(
                            revertSettings.readRevert(
                                    timerSettings.readTimer(Timer.ID_TWO,
                                            timerSettings.readTimer(Timer.ID_ONE, lastResult)))))
                    .compose(context::readFirmwareVersion);
        }));
    }

    @Override
    public Observable<OperationResult> scanWifi(GattConnection.SsidListener ssidListener, BehaviorSubject<Object> trigger) {
        // Only WifiSettingsConnection and its subclasses support scanning; this level throws.
        throw new UnsupportedOperationException();
    }
}
