/*
 * Carries out one-shot operations on older BLE devices that do not keep a connection open. Each
 * public operation builds an Rx chain over the shared connectionObservable event stream and turns
 * the chain's final ConnectionResult into an OperationResult for the holder. Most steps start a
 * GATT action (a descriptor enable, a characteristic write or a read) and then wait for the first
 * matching event whose data is that same characteristic or descriptor object, so the device
 * exchanges run strictly in order. ChainStep and ValueFilter let a failed result skip the
 * remaining steps and carry its code through to the end. The characteristic fields are set in
 * onServicesDiscovered, and every chain dereferences them, so discovery must have run before an
 * operation is subscribed.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.connectivity.BleCommands;
import com.talbetra.connectivity.TimeSynchroniser;
import com.talbetra.connectivity.TimerSettings;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.helpers.SunTimes;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.version.Version;

import timber.log.Timber;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class LegacyDeviceConnection extends NRFConnectionInstanceBase {
    /**
     * The first step of most chains waits for a descriptor-write event on the descriptor with this
     * UUID. That descriptor is the client configuration descriptor from the Bluetooth
     * specification, and the event's data is compared by object identity with the target
     * characteristic's own descriptor.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Set by discoverCharacteristics and null until services have been discovered. fetchPower and
     * authDevice both write this characteristic and listen on it, with the auth key or a status
     * request as the payload.
     */
    private BluetoothGattCharacteristic authCharacteristic;
    /**
     * Shared by getTimer, setTimer, synchroniseTime and writeWelcomeHome. Each of them writes
     * several frames to it in sequence, and each waits for the matching event before sending the
     * next frame.
     */
    private BluetoothGattCharacteristic timerCharacteristic;
    /**
     * Written by toggleSwitch (flag frame) and setInverted (enable frame). Both first wait for its
     * client configuration descriptor write.
     */
    private BluetoothGattCharacteristic toggleCharacteristic;
    /**
     * Only read, never written; readFirmwareVersion reads it and decodes the value as a version
     * string.
     */
    private BluetoothGattCharacteristic firmwareCharacteristic;
    /**
     * Used only by startDfu and found in a separate service from the other characteristics during
     * discovery.
     */
    private BluetoothGattCharacteristic dfuCharacteristic;

    /**
     * All arguments go straight to the base class. The holder and versionProperties used
     * throughout this class are the fields it inherits from there.
     */
    public LegacyDeviceConnection(SwitchmateHolder holder, VersionProperties versionProperties, 
                                  @ApplicationContext Context context, RxSchedulers schedulers) {
        super(holder, versionProperties, context, schedulers);
    }

    /**
     * These devices are reached only through the one-shot operations below, so a caller that asks
     * for a kept connection gets an exception at once instead of an Observable.
     */
    @Override
    public Observable<OperationResult> connect() {
        throw new UnsupportedOperationException("Old devices don't support keeping connection");
    }

    /**
     * Enables the auth characteristic's configuration descriptor and then writes a frame
     * containing the stored auth key. Success means only that the write was acknowledged; no reply
     * bytes are parsed. A failure at either step skips the rest and is mapped to
     * OperationResult.forCode with its code.
     */
    @Override
    public Observable<OperationResult> fetchPower() {
        Timber.d(getLogPrefix() + "toDefault");

        // take(1) starts the chain from the first event on the stream. If that event is a failure,
        // ChainStep forwards only its code, and no GATT action is started.
        return connectionObservable
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        writeCharacteristic(authCharacteristic, 0, true);
                        // The wait is set up after the write has been issued. ValueFilter lets
                        // failed events through without the identity test, so a GATT error also
                        // ends this wait, as a failure.
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == authCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        // The payload is built from the auth key held on the device model. A null
                        // or stale key is sent as it is; nothing here checks it before writing.
                        authCharacteristic.setValue(BleCommands.buildWriteFrame(holder.getDevice().getAuthkey()));
                        znpGattConnection.writeCharacteristic(authCharacteristic);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_WRITE)))
                                .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                .filter(new ValueFilter<>(
                                        (ConnectionResult<BluetoothGattCharacteristic> input)
                                                -> input.data == authCharacteristic))
                                .take(1);
                    }
                })
                .map(result -> result.isSuccess() ? OperationResult.ok(holder) : OperationResult.forCode(result.code, holder))
                .take(1);
    }

    /**
     * Reads and checks the firmware version only. A version below the minimum required for the
     * device type gives code 417, and other read or parse failures keep their own codes.
     */
    @Override
    public Observable<OperationResult> fetchStatus() {
        return readFirmwareVersion(connectionObservable) 
                .take(1)
                .map(result -> result.isSuccess() ? OperationResult.ok(holder) : OperationResult.forCode(result.code, holder));
    }

    @Override
    public Observable<OperationResult> readAllSettings() {
        // The calls are nested, so the innermost runs first: timer 0, then timer 1, then timer 2.
        // Each getTimer starts only after the previous one has emitted a success, and a failure in
        // any of them skips the later reads. The final result is that of the last stage to run.
        return getTimer(2, getTimer(1, getTimer(0, connectionObservable)))
                .take(1)
                .map(result -> {
                    // Each successful getTimer has already stored its timer on the remote model,
                    // so only the overall status is reported here.
                    if (result.isSuccess()) {
                        return OperationResult.ok(holder);
                    }
                    return OperationResult.forCode(result.code, holder);
                });
    }

    /**
     * Obtains a new auth key from the device. The steps are: enable the auth descriptor, write a
     * status request and wait for its acknowledgement, write a second status request and wait for
     * a notification on the auth characteristic, then parse the key from it and store it on the
     * device model. The caller may first receive code 201 and then receives the final result. If
     * nothing arrives within 45 seconds, the chain gives code 412 instead.
     */
    @Override
    public Observable<OperationResult> authDevice() {
        Timber.d(getLogPrefix() + "auth device: " + holder.getDevice().getAddress());

        // A new subject is created for each call, so the intermediate 201 code of one
        // authentication never reaches the subscribers of another.
        PublishSubject<OperationResult> reset201Subject = PublishSubject.create();

        // The subject is listed first in merge, so it is subscribed before the chain starts and
        // the 201 emitted partway through reaches the caller. merge completes only when both
        // sources have completed, which is why the subject is completed on every path below.
        return Observable.merge(reset201Subject,
                connectionObservable
                        .take(1)
                        .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                            @Override
                            Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                                // Listening must be enabled on the auth characteristic before the
                                // notification awaited in the third step can arrive.
                                writeCharacteristic(authCharacteristic, 0, true);
                                return connectionObservable
                                        .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                        .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                        .filter(new ValueFilter<BluetoothGattDescriptor>(
                                                (ConnectionResult<BluetoothGattDescriptor> input)
                                                         -> input.data == authCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                        .take(1);
                            }
                        })
                        .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                            @Override
                            Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                                // The first status request completes on the write acknowledgement.
                                // Its reply is not parsed; the chain simply moves on to the second
                                // request.
                                authCharacteristic.setValue(BleCommands.buildStatusRequest());
                                znpGattConnection.writeCharacteristic(authCharacteristic);
                                return connectionObservable
                                        .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_WRITE)))
                                        .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                        .filter(new ValueFilter<>(
                                                (ConnectionResult<BluetoothGattCharacteristic> input)
                                                        -> input.data == authCharacteristic))
                                        .take(1);
                            }
                        })
                        .flatMap(new ChainStep<BluetoothGattCharacteristic, BluetoothGattCharacteristic>() {
                            @Override
                            Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                                // The second status request is the one whose notification carries
                                // the key. 201 is emitted right after the write is issued and
                                // before any reply, so the caller learns that the device is
                                // waiting while the final result is still pending.
                                authCharacteristic.setValue(BleCommands.buildStatusRequest());
                                znpGattConnection.writeCharacteristic(authCharacteristic);
                                // onNext followed by onCompleted means the subject emits 201 at
                                // most once. The later hasCompleted checks keep it from being
                                // completed twice.
                                reset201Subject.onNext(OperationResult.forCode(201, LegacyDeviceConnection.this.holder));
                                reset201Subject.onCompleted();
                                return connectionObservable
                                        .filter(new ValueFilter<>(input ->input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                        .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                        .filter(new ValueFilter<>(
                                                (ConnectionResult<BluetoothGattCharacteristic> input) -> input.data == authCharacteristic))
                                        .take(1);
                            }
                        })
                        .flatMap(new ChainStep<BluetoothGattCharacteristic, byte[]>() {
                            @Override
                            Observable<ConnectionResult<byte[]>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                                // Parsing is wrapped in Observable.just, so a malformed reply
                                // becomes a failed ConnectionResult (code 407) and not a stream
                                // error.
                                return Observable.just(parseAuthKey(lastResult.data));
                            }
                        })
                        .map(result -> {
                            // The new key replaces the stored one only on success, and the later
                            // frame builders read that stored key.
                            if (result.isSuccess()) {
                                holder.getDevice().setAuthkey(result.data);
                                return OperationResult.ok(holder);
                            }
                            // If a step before the third failed, the subject never emitted and is
                            // still open. It has to be completed here, or the merged stream would
                            // never complete.
                            if (!reset201Subject.hasCompleted()) {
                                reset201Subject.onCompleted();//avoid having a hanging Observer
                            }
                            return OperationResult.forCode(result.code, holder);
                        })
                        .take(1)
                        .timeout(45, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder)))
                        .doOnTerminate(() -> {
                            // This also covers the timeout fallback and error paths, which never
                            // reach the map above. Without it, a timed-out authentication would
                            // leave the merged Observable open.
                            if (!reset201Subject.hasCompleted()) {
                                reset201Subject.onCompleted();
                            }
                        })
        );
    }

    /**
     * Prepares the device for a firmware update. It enables the DFU characteristic's descriptor,
     * writes the init frame and succeeds once that write is acknowledged; the reply is not parsed.
     */
    @Override
    public Observable<OperationResult> startDfu() {
        Timber.d(getLogPrefix() + "startDFU");

        return connectionObservable
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        writeCharacteristic(dfuCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == dfuCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> value) {
                        // BleCommands.buildInitFrame takes no auth key, unlike the frames written
                        // in the other operations.
                        dfuCharacteristic.setValue(BleCommands.buildInitFrame());
                        znpGattConnection.writeCharacteristic(dfuCharacteristic);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_WRITE)))
                                .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                .filter(new ValueFilter<>
                                        ((ConnectionResult<BluetoothGattCharacteristic> input) -> input.data == dfuCharacteristic))
                                .take(1);
                    }
                })
                .map(result -> result.isSuccess() ? OperationResult.ok(holder) : OperationResult.forCode(result.code, holder))
                .take(1);
    }

    /**
     * Only the time synchronisation exchange runs here: it writes the phone's current time to the
     * timer characteristic and checks the status byte. No firmware version is read or stored.
     */
    @Override
    public Observable<OperationResult> fetchVersion() {
        TimeSynchroniser timeSynchroniser =  new TimeSynchroniser();
        timeSynchroniser.setNow();

        // take(1) reduces the chain to its first result, whether that result is a success or a
        // failure code.
        return synchroniseTime(connectionObservable)
                .take(1)
                .map(result -> result.isSuccess() ? OperationResult.ok(holder) : OperationResult.forCode(result.code, holder));
    }

    /**
     * Runs the firmware version check first and toggles only if it passes. So a device below the
     * minimum version returns 417, and no toggle frame is written.
     */
    @Override
    public Observable<OperationResult> toggleSlot(int slot) {
        return toggleSwitch(readFirmwareVersion(connectionObservable))
                .map(result -> {
                    // The cached enabled flag changes only after the device has confirmed the
                    // toggle. A failed toggle leaves it matching the last known device state.
                    if (result.isSuccess()) {
                        // the device has switched, so flip the cached state
                        holder.getAdvertisement().setEnabled(!holder.getAdvertisement().isEnabled());
                        return OperationResult.ok(holder);
                    }
                    return OperationResult.forCode(result.code, holder);
                })
                .take(1);
    }

    /**
     * Converts the two remote timers into device timer settings and writes them, together with the
     * revert flag, in one ordered sequence.
     */
    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {
        TimerSettings setting1 = new TimerSettings();
        TimerSettings setting2 = new TimerSettings();

        // fillTimerSettings writes 255 into the hour and minute of any on or off time that is
        // disabled, so a timer with only a turn-on time still produces a complete settings object.
        fillTimerSettings(setting1, remoteSwitchmate.getTimerById(Timer.ID_ONE));
        fillTimerSettings(setting2, remoteSwitchmate.getTimerById(Timer.ID_TWO));

        // The settings are built before anything is subscribed, so changes to the remote model
        // after this call are not reflected in what gets written.
        return writeTimers(remoteSwitchmate.isRevert(), setting1, setting2);
    }

    /**
     * Writes in this order: the phone time, then timer slot 1, then timer slot 2, then the
     * inverted flag. Each stage starts only after the previous one has succeeded, and the first
     * failure carries its code to the end with no further writes.
     */
    private Observable<OperationResult> writeTimers(boolean inverted, TimerSettings setting1, TimerSettings setting2) {
        // The null fallbacks never come into play here, because the methods called return non-null
        // Observables in every branch.
        Observable<ConnectionResult<Object>> synchroniseTimeObservable = synchroniseTime(connectionObservable);
        Observable<ConnectionResult<Object>> firstTimerObservable = setTimer(1, setting1,
                synchroniseTimeObservable == null ? connectionObservable : synchroniseTimeObservable);
        Observable<ConnectionResult<Object>> secondTimerObservable = setTimer(2, setting2,
                firstTimerObservable == null ? connectionObservable : firstTimerObservable);

        // The inverted flag is written last, and the whole sequence reports only this final
        // stage's result or the first failure code.
        return setInverted(inverted, secondTimerObservable == null ? connectionObservable : secondTimerObservable)
                .take(1)
                .map(result -> {
                    if (result.isSuccess()) {
                        return OperationResult.ok(holder);
                    }
                    return OperationResult.forCode(result.code, holder);
                });
    }

    /**
     * These devices have no Wi-Fi setup, so this throws before returning any Observable.
     */
    @Override
    public Observable<OperationResult> connectWifi(String ssid, String password, boolean oneTimeAction, boolean verificationFailed) {
        throw new UnsupportedOperationException();
    }

    /**
     * Arms a one-off turn-off timer on device timer slot 0. If the cached state says the device is
     * disabled, it first toggles it on, then synchronises the time, selects slot 0 and writes the
     * turn-off frame. The local model's specified data must be WelcomeHomeSpecifiedData, or the
     * cast throws before any Observable is returned. The slots argument is not read.
     */
    @Override
    public Observable<OperationResult> writeWelcomeHome(int... slots) {
        // The turn-off time is computed from the phone clock when this method is called, not when
        // the chain is subscribed or written.
        byte[] welcomeHomeBytes = buildWelcomeHomeData(
                ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate().getSpecifiedData()).getWelcomeHome(),
                holder.getDevice());

        Observable<ConnectionResult<Object>> toggleObservable = null;
        // Toggling is added only when the cached state is disabled, so a device already enabled is
        // not switched off again.
        if (!holder.getAdvertisement().isEnabled()) {
            toggleObservable = toggleSwitch(connectionObservable)
                    .map(result -> {
                        if (result.isSuccess()) {
                            // the device has switched, so flip the cached state
                            holder.getAdvertisement().setEnabled(!holder.getAdvertisement().isEnabled());
                        }
                        return result;
                    });
        }

        // The time sync waits on the toggle when one was added and otherwise starts straight from
        // the connection stream.
        Observable<ConnectionResult<Object>> synchroniseTimeObservable =
                synchroniseTime(toggleObservable == null ? connectionObservable : toggleObservable);

        return synchroniseTimeObservable
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        // The descriptor write is repeated here, after synchroniseTime already did
                        // it, so that each stage stands alone.
                        writeCharacteristic(timerCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == timerCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        // Frame 0 selects the timer slot to write. The device reply is a
                        // notification, which this step waits for, but its status byte is not
                        // parsed before the welcome-home frame is sent.
                        final byte[] bytes = BleCommands.buildTimerIdFrame(0, holder.getDevice().getAuthkey());
                        timerCharacteristic.setValue(bytes);
                        znpGattConnection.writeCharacteristic(timerCharacteristic);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                .filter(new ValueFilter<>(
                                        (ConnectionResult<BluetoothGattCharacteristic> input)
                                                -> input.data == timerCharacteristic))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                    @Override
                    Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        // buildWelcomeHomeData always returns an array, so in this method the
                        // write branch is the one taken.
                        if(welcomeHomeBytes == null) {
                            Timber.d(getLogPrefix() + "setTimer(), timerId = 0: Timer is disabled, no need to write");
                            return lastResult.copy().toObservable();
                        } else {
                            // The status byte of the reply notification decides the outcome: 0
                            // succeeds, 4 marks the device as reset and gives 407, and any other
                            // value gives 408.
                            timerCharacteristic.setValue(welcomeHomeBytes);
                            znpGattConnection.writeCharacteristic(timerCharacteristic);
                            return connectionObservable
                                    .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                    .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                    .filter(new ValueFilter<>(
                                            (ConnectionResult<BluetoothGattCharacteristic> input)
                                                    -> input.data == timerCharacteristic))
                                    .take(1)
                                    .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                                        @Override
                                        Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                                            return Observable.just(parseSwitchData(lastResult.data));
                                        }
                                    });
                        }
                    }
                })
                .map(result -> {
                    // The result code is logged at info level, whether the save succeeded or
                    // failed.
                    Timber.i(getLogPrefix() + "WH saving result code: " + result.code);
                    return result.isSuccess() ? OperationResult.ok(holder) : OperationResult.forCode(result.code, holder);
                });
    }

    /**
     * Scanning for Wi-Fi networks is not available on these devices, so this throws immediately.
     */
    @Override
    public Observable<OperationResult> scanWifi(GattConnection.SsidListener ssidListener, BehaviorSubject<Object> trigger) {
        throw new UnsupportedOperationException();
    }

    /**
     * No battery reporting is wired for these devices, so registering a listener throws.
     */
    @Override
    public void setBatteryListener(GattConnection.BatteryListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Data listeners cannot be registered on these devices either; the call throws.
     */
    @Override
    public void setDataListener(GattConnection.DataListener dataListener) {
        throw new UnsupportedOperationException();
    }

    /**
     * This is where the characteristic fields get set, and every operation above depends on them.
     */
    @Override
    protected void onServicesDiscovered(List<BluetoothGattService> gattServices) {
        discoverCharacteristics(gattServices);
    }

    /**
     * Reads timer slot timerId into the remote model. It enables the timer descriptor, writes an
     * index frame for the slot and waits for the reply notification, then parses it into
     * TimerSettings. On success it stores the result as a Timer under the same id. The connection
     * argument is the upstream stage this read waits for, which lets reads be chained as in
     * readAllSettings.
     */
    Observable<ConnectionResult<Object>> getTimer(final int timerId, Observable<ConnectionResult<Object>> connection) {
        Timber.d(getLogPrefix() + "get timer: timerId = " + timerId);

        return connection
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        // Each read re-enables the descriptor, so the first read of a chain works
                        // the same way as later ones.
                        writeCharacteristic(timerCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == timerCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        try {
                            // Anything thrown while building or writing the frame, such as a
                            // missing auth key, is turned into a failed result with code 409. This
                            // keeps the stream from erroring.
                            byte[] bytes = BleCommands.buildIndexFrame(timerId, holder.getDevice().getAuthkey());
                            timerCharacteristic.setValue(bytes);
                            znpGattConnection.writeCharacteristic(timerCharacteristic);
                            return connectionObservable
                                    .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                    .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                    .filter(new ValueFilter<>(
                                            (ConnectionResult<BluetoothGattCharacteristic> input)
                                                    -> input.data == timerCharacteristic))
                                    .take(1);
                        } catch (Exception e) {
                            Timber.e(getLogPrefix() + e);
                            // A failed result here reaches the parse step through ChainStep as a
                            // code only, so parseTimeSettings is not called with missing data.
                            return Observable.just(new ConnectionResult<>(409));
                        }
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, TimerSettings>() {
                    @Override
                    Observable<ConnectionResult<TimerSettings>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        // Status byte 4 gives 407, any other non-zero status gives 409, and 0
                        // decodes the whole value into TimerSettings.
                        return Observable.just(parseTimeSettings(lastResult.data));
                    }
                })
                .map(result -> {
                    if (result.isSuccess()) {
                        // The id passed in is used both as the model key and as the device slot,
                        // so slot 0 read by readAllSettings is stored under id 0.
                        holder.getRemoteSwitchmate()
                                .setTimerById(timerId, Timer.fromTimerSettings(timerId, result.data));
                    }
                    // copy() passes the result on in its Object-typed form, so several reads can
                    // be nested without changing the chain's type.
                    return result.copy();
                });
    }

    /**
     * Writes the phone's current time to the timer characteristic. The step completes on the write
     * acknowledgement, and the characteristic's value is then checked for status byte 0.
     */
    Observable<ConnectionResult<Object>> synchroniseTime(Observable<ConnectionResult<Object>> connection) {
        Timber.d(getLogPrefix() + "synchroniseTime");
        // The time is captured when the chain is assembled, not when it is subscribed. A long wait
        // for earlier stages therefore delays the time that is sent.
        TimeSynchroniser timeSynchroniser =  new TimeSynchroniser();
        timeSynchroniser.setNow();

        return connection
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        writeCharacteristic(timerCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == timerCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        // The frame combines the captured time with the stored auth key, and it is
                        // logged in hex before being written.
                        final byte[] bytes = BleCommands.buildTimeFrame(timeSynchroniser,
                                holder.getDevice().getAuthkey());
                        Timber.d(getLogPrefix() + "writeBytes: " + BleCommands.toHex(bytes));
                        timerCharacteristic.setValue(bytes);
                        znpGattConnection.writeCharacteristic(timerCharacteristic);
                        // Unlike the timer and toggle steps, this waits for the write
                        // acknowledgement rather than a notification.
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_WRITE)))
                                .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                .filter(new ValueFilter<>(
                                        (ConnectionResult<BluetoothGattCharacteristic> input)
                                                -> input.data == timerCharacteristic))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                    @Override
                    Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        // parseSwitchData reads index 2 of the characteristic value, so the value
                        // must hold at least three bytes or this step throws.
                        return Observable.just(parseSwitchData(lastResult.data));
                    }
                });
    }

    /**
     * Writes one timer slot in two frames, first the slot id and then the settings. Each frame
     * waits for a reply notification, and only the second reply's status byte is checked.
     */
    Observable<ConnectionResult<Object>> setTimer(final int timerId, final TimerSettings timerSettings,
                                                  Observable<ConnectionResult<Object>> connection) {
        return connection
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        writeCharacteristic(timerCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == timerCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        // The slot is selected first; the settings frame sent next is written into
                        // whichever slot this frame chose.
                        final byte[] bytes = BleCommands.buildTimerIdFrame(timerId, holder.getDevice().getAuthkey());
                        timerCharacteristic.setValue(bytes);
                        znpGattConnection.writeCharacteristic(timerCharacteristic);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                .filter(new ValueFilter<>(
                                        (ConnectionResult<BluetoothGattCharacteristic> input)
                                                -> input.data == timerCharacteristic))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                    @Override
                    Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        // BleCommands.buildTimerFrame returns null for settings it does not write,
                        // and that case is handled below without a second write.
                        final byte[] bytes = BleCommands.buildTimerFrame(timerId, timerSettings,
                                holder.getDevice().getAuthkey());
                        if (bytes == null) {
                            Timber.d(getLogPrefix() + "setTimer(), timerId = " + timerId + ": Timer is disabled, no need to write");
                            // When there is nothing to write, the slot-selection reply is passed
                            // on as the stage's successful result, so a disabled timer does not
                            // break the sequence.
                            return lastResult.copy().toObservable();
                        } else {
                            timerCharacteristic.setValue(bytes);
                            znpGattConnection.writeCharacteristic(timerCharacteristic);
                            return connectionObservable
                                    .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                    .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                    .filter(new ValueFilter<>(
                                            (ConnectionResult<BluetoothGattCharacteristic> input)
                                                    -> input.data == timerCharacteristic))
                                    .take(1)
                                    .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                                        @Override
                                        Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                                            return Observable.just(parseSwitchData(lastResult.data));
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Asks the device to switch to the opposite of the cached enabled state. It enables the toggle
     * descriptor, writes the flag frame and checks the reply notification's status byte. The
     * cached flag is not changed here; callers flip it on success.
     */
    private Observable<ConnectionResult<Object>> toggleSwitch(Observable<ConnectionResult<Object>> connection) {
        return connection
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        writeCharacteristic(toggleCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == toggleCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        try {
                            // The requested state is the inverse of the cached flag. For example,
                            // a cached value of false sends true, so a stale cache sends the wrong
                            // request.
                            byte[] bytes = BleCommands.buildFlagFrame(!holder.getAdvertisement().isEnabled(),
                                    holder.getDevice().getAuthkey());
                            toggleCharacteristic.setValue(bytes);
                            znpGattConnection.writeCharacteristic(toggleCharacteristic);
                            return connectionObservable
                                    .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_CHANGE)))
                                    .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                    .filter(new ValueFilter<>(
                                            (ConnectionResult<BluetoothGattCharacteristic> input)
                                                    -> input.data == toggleCharacteristic))
                                    .take(1);
                        } catch (Exception e) {
                            Timber.e(getLogPrefix() + e);
                            // A failure while building or writing the frame gives 408, the same
                            // code that parseSwitchData gives for a non-zero, non-reset status.
                            return Observable.just(new ConnectionResult<>(408));
                        }
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                    @Override
                    Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        return Observable.just(parseSwitchData(lastResult.data));
                    }
                });
    }

    /**
     * Writes the inverted flag to the toggle characteristic after enabling its descriptor. It
     * completes on the write acknowledgement and then checks the status byte of the characteristic
     * value.
     */
    Observable<ConnectionResult<Object>> setInverted(boolean inverted, Observable<ConnectionResult<Object>> connection) {
        return connection
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattDescriptor>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattDescriptor>> step(ConnectionResult<Object> lastResult) {
                        writeCharacteristic(toggleCharacteristic, 0, true);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_DESCRIPTOR_WRITE)))
                                .map(ConnectionResult::<BluetoothGattDescriptor>copy)
                                .filter(new ValueFilter<BluetoothGattDescriptor>(
                                        (ConnectionResult<BluetoothGattDescriptor> input)
                                                -> input.data == toggleCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattDescriptor, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<BluetoothGattDescriptor> lastResult) {
                        try {
                            Timber.d(getLogPrefix() + "setInverted: state=" + !holder.getAdvertisement().isEnabled());
                            // The enable frame carries the inverted argument, not the cached
                            // enabled state that is logged just above it.
                            byte[] bytes = BleCommands.buildEnableFrame(inverted,
                                    holder.getDevice().getAuthkey());
                            Timber.d(getLogPrefix() + "writeBytes: " + BleCommands.toHex(bytes));
                            toggleCharacteristic.setValue(bytes);
                            znpGattConnection.writeCharacteristic(toggleCharacteristic);
                            // This waits for the write acknowledgement, whereas toggleSwitch waits
                            // for a notification on the same characteristic.
                            return connectionObservable
                                    .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_WRITE)))
                                    .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                    .filter(new ValueFilter<>(
                                            (ConnectionResult<BluetoothGattCharacteristic> input)
                                                    -> input.data == toggleCharacteristic))
                                    .take(1);
                        } catch (Exception e) {
                            // A failure while building or writing the frame is reported as code
                            // 411, without logging.
                            return Observable.just(new ConnectionResult<>(411));
                        }
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, Object>() {
                    @Override
                    Observable<ConnectionResult<Object>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        return Observable.just(parseSwitchData(lastResult.data));
                    }
                });
    }

    /**
     * Reads the firmware characteristic and decodes it as a string, which is stored as the remote
     * firmware version. That version is then compared with the minimum required for the device
     * type. A lower version gives 417; the version is stored before the check, so it is kept even
     * when the check fails.
     */
    Observable<ConnectionResult<Object>> readFirmwareVersion(Observable<ConnectionResult<Object>> connection) {
        Timber.d(getLogPrefix() + "readFirmwareVersion");

        return connection
                .take(1)
                .flatMap(new ChainStep<Object, BluetoothGattCharacteristic>() {
                    @Override
                    Observable<ConnectionResult<BluetoothGattCharacteristic>> step(ConnectionResult<Object> lastResult) {
                        // This is a read, not a write, so no descriptor needs enabling and the
                        // step waits for the read event.
                        znpGattConnection.readCharacteristic(firmwareCharacteristic);
                        return connectionObservable
                                .filter(new ValueFilter<>(input -> input.matchesEvent(ConnectionEvent.ON_CHARACTERISTIC_READ)))
                                .map(ConnectionResult::<BluetoothGattCharacteristic>copy)
                                .filter(new ValueFilter<>(
                                        (ConnectionResult<BluetoothGattCharacteristic> input)
                                                -> input.data == firmwareCharacteristic))
                                .take(1);
                    }
                })
                .flatMap(new ChainStep<BluetoothGattCharacteristic, String>() {
                    @Override
                    Observable<ConnectionResult<String>> step(ConnectionResult<BluetoothGattCharacteristic> lastResult) {
                        return Observable.just(parseFirmwareVersion(lastResult.data));
                    }
                })
                .map(result -> {
                    if (result.isSuccess()) {
                        // result.data is already a String; building a new String from it gives an
                        // equal value.
                        String firmwareVersion = new String(result.data);
                        holder.getRemoteSwitchmate().setFirmwareVersion(firmwareVersion);

                        // The minimum comes from the versionProperties entry for the device's
                        // type, so every device type needs an entry there.
                        Version rootVersion = versionProperties.getVersions(holder.getDevice().getType()).getMinRequired();

                        Version version = new Version(holder.getDevice().getType(), firmwareVersion);

                        Timber.i("Min version = " + rootVersion.get() + ", current version = " + version.get());

                        // A negative comparison means the device firmware is older than the
                        // minimum. That turns the success into a failure, which stops any later
                        // stage, for example the toggle in toggleSlot.
                        if (version.compareTo(rootVersion) < 0) {
                            return new ConnectionResult<>(417);
                        }
                    }
                    return result.copy();
                });
    }

    /**
     * Decodes the whole characteristic value with the platform default charset, without trimming.
     * The result is always a success; there is no failure branch.
     */
    private ConnectionResult<String> parseFirmwareVersion(BluetoothGattCharacteristic firmwareCharacteristic) {
        byte[] bytes = firmwareCharacteristic.getValue();
        Timber.d(getLogPrefix() + "handleFirmwareVersionData: " + BleCommands.toHex(bytes) +
                " " + new String(bytes));
        return new ConnectionResult<>(new String(bytes));
    }

    /**
     * Turns the status byte at index 2 into a result. A value of 0 succeeds with a placeholder
     * Object, 4 marks the device model as reset and gives 407, and any other value gives 408. The
     * value must be at least three bytes long.
     */
    private ConnectionResult<Object> parseSwitchData(BluetoothGattCharacteristic switchCharacteristic) {
        byte[] bytes = switchCharacteristic.getValue();
        // Only index 2 is checked, and the bytes before it are not validated here.
        if (bytes[2] == 0) {
            return new ConnectionResult<>(new Object());
        } else if (bytes[2] == 0x4) {
            // The reset flag is set on the shared device model as a side effect, before the
            // failure result is returned.
            holder.getDevice().setReset(true);
            return new ConnectionResult<>(407);
        } else {
            Timber.d(getLogPrefix() + "handleSwitchData");
            Timber.d(getLogPrefix() + switchCharacteristic.getUuid().toString());
            return new ConnectionResult<>(408);
        }
    }

    /**
     * Accepts a reply whose first three bytes are 0x20, 0x01 and 0, and returns a four-byte key.
     * Any other value, including null or a shorter array, gives 407.
     */
    private ConnectionResult<byte[]> parseAuthKey(BluetoothGattCharacteristic authCharacteristic) {
        byte[] bytes = authCharacteristic.getValue();
        // The length test comes before the indexed reads, so a short or null value fails cleanly
        // instead of throwing.
        if (bytes != null && bytes.length >= 3 &&
                bytes[0] == 0x20 &&
                bytes[1] == 0x01 &&
                bytes[2] == 0) {
            final byte[] deviceKey = new byte[4];
            // With seven or more bytes, the key is bytes 3 to 6. For example, a nine-byte reply
            // gives bytes 3, 4, 5 and 6, and bytes 7 and 8 are ignored. A reply of three to six
            // bytes gives a key of four zero bytes.
            if (bytes.length >= 7) {
                System.arraycopy(bytes, 3, deviceKey, 0, 4);
            } else {
                Arrays.fill(deviceKey, (byte) 0);
            }
            Timber.d(getLogPrefix() + "new auth key received");
            return new ConnectionResult<>(deviceKey);
        } else {
            return new ConnectionResult<>(407);
        }

    }

    /**
     * Copies a model Timer into device TimerSettings. For example, a timer whose turn-on time is
     * enabled at 7:30 and whose turn-off time is disabled gives start hour 7, start minute 30, and
     * an off hour and off minute of 255. The active flag and the weekday byte are copied as they
     * are.
     */
    private void fillTimerSettings(TimerSettings timerSettings, Timer timer) {
        timerSettings.setStartHour(timer.getTurnOnAt().isEnabled() ?
                timer.getTurnOnAt().getHour() : 255);
        timerSettings.setStartMinute(timer.getTurnOnAt().isEnabled() ?
                timer.getTurnOnAt().getMinute() : 255);
        timerSettings.setOffHour(timer.getTurnOffAt().isEnabled() ?
                timer.getTurnOffAt().getHour() : 255);
        timerSettings.setOffMinute(timer.getTurnOffAt().isEnabled() ?
                timer.getTurnOffAt().getMinute() : 255);
        timerSettings.setActive(timer.isEnabled());
        // The repeat days come from the model's own weekday byte, not from toWeekDayByte.
        timerSettings.setDays(timer.getRepeatOn().getWeekDayByte());
    }

    /**
     * Validates a timer reply before decoding it. Status byte 4 marks the device as reset and
     * gives 407, and any other non-zero status is logged in hex and gives 409. Only a status of 0
     * constructs TimerSettings from the full value.
     */
    private ConnectionResult<TimerSettings> parseTimeSettings(BluetoothGattCharacteristic timerCharacteristic) {
        byte[] bytes = timerCharacteristic.getValue();
        if (bytes[2] == 0x4) {
            holder.getDevice().setReset(true);
            return new ConnectionResult<>(407);
        }
        if (bytes[2] != 0) {
            Timber.e(getLogPrefix() + "failure, return code: " +
                    BleCommands.toHex(Arrays.copyOfRange(bytes, 2, 3)));
            return new ConnectionResult<>(409);
        }
        Timber.d(getLogPrefix() + "handleTimeSettingData: " + BleCommands.toHex(bytes));
        // The TimerSettings constructor receives the whole value, status bytes included, and
        // decodes the fields from it.
        TimerSettings returnSetting = new TimerSettings(bytes);
        Timber.d(getLogPrefix() + "setting: " + returnSetting);
        return new ConnectionResult<>(returnSetting);
    }

    /**
     * Finds the characteristics by matching UUID string prefixes in two services. Fields with no
     * match keep their previous value. If a service holds several characteristics with the same
     * prefix, the last one in the list wins.
     */
    private void discoverCharacteristics(List<BluetoothGattService> gattServices) {
        // A null service list leaves every field unchanged; it is logged, not thrown.
        if (gattServices == null) {
            Timber.w(getLogPrefix() + "gatt Service == null");
            return;
        }

        for (BluetoothGattService gattService : gattServices) {
            final List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            // UUID.toString yields lowercase hex, which these lowercase prefixes rely on to match.
            if (gattService.getUuid().toString()
                    .startsWith("00001523-1212-efde-1523-785feabcd123")) {
                for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                    final String characteristicUuid = characteristic.getUuid().toString();
                    // These prefixes are only eight characters long, so they are compared against
                    // just the start of each characteristic UUID in this service.
                    if (characteristicUuid.startsWith("00001529")) {
                        authCharacteristic = characteristic;
                    } else
                    if (characteristicUuid.startsWith("00001526")) {
                        toggleCharacteristic = characteristic;
                    } else if (characteristicUuid.startsWith("00001527")) {
                        timerCharacteristic = characteristic;
                    } else if (characteristicUuid.startsWith("00001528")) {
                        firmwareCharacteristic = characteristic;
                    }
                }
            } else if (gattService.getUuid().toString()
                    .startsWith("00001530-1212-efde-1523-785feabcd123")) {
                // The DFU service is checked separately, and only one characteristic in it is
                // used.
                for (BluetoothGattCharacteristic forCharacteristic : gattCharacteristics) {
                    if (forCharacteristic.getUuid().toString().startsWith("00001531")) {
                        dfuCharacteristic = forCharacteristic;
                    }
                }
            }
        }
    }

    /**
     * A filter for the wait steps: failed results always pass, and successful ones are tested by
     * the predicate. Without it, a GATT error event would be filtered out and the step would wait
     * forever.
     */
    protected class ValueFilter<T> implements Func1<ConnectionResult<T>, Boolean> {
        private final Func1<ConnectionResult<T>, Boolean> predicate;

        public ValueFilter(Func1<ConnectionResult<T>, Boolean> predicate) {
            this.predicate = predicate;
        }

        @Override
        public Boolean call(ConnectionResult<T> input) {
            // For a successful result, the predicate must match the exact characteristic or
            // descriptor object; an event for any other object is dropped.
            return input.isSuccess() ? predicate.call(input) : true;
        }
    }

    /**
     * The base of each chain stage. It runs step only when the incoming result succeeded, so the
     * first failure skips every later stage while keeping its code.
     */
    private abstract class ChainStep<T, R>
            implements Func1<ConnectionResult<T>, Observable<ConnectionResult<R>>> {
        abstract Observable<ConnectionResult<R>> step(ConnectionResult<T> lastResult);

        @Override
        public Observable<ConnectionResult<R>> call(ConnectionResult<T> input) {
            // copyCode keeps only the code, so later stages get a failure of the right type with
            // no data to dereference.
            return input.isSuccess() ? step(input) : Observable.just(input.copyCode());
        }
    }

    /**
     * Builds the welcome-home frame: the auth key, the bytes 3 and 0, then eight timer bytes. The
     * timer bytes hold the turn-off hour, minute, weekday bit and a value of 1, and the rest stay
     * at -1. For example, with a four-byte key the buffer is 4 + 1 + 9 = 14 bytes: key at 0 to 3,
     * 3 at 4, 0 at 5 and the timer bytes at 6 to 13. That exactly fills the allocated size before
     * BleCommands.applyChecksum is called with the key length.
     */
    private byte[] buildWelcomeHomeData(WelcomeHome welcomeHome, Device device) {
        // bytes:
        // 0 - turn off hour
        // 1 - turn off minutes
        // 2 - turn off weekday
        byte[] turnOffTimerAt = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1};

        // The phone's local time and time zone are used, so the device clock must already match.
        // writeWelcomeHome syncs the time before writing for this reason.
        Calendar calendar = Calendar.getInstance();// current time from phone
        // The current time in minutes since midnight is used below to decide whether the turn-off
        // time falls tomorrow. For example, 22:15 gives 1335.
        int timeInMins = calendar.get(Calendar.HOUR_OF_DAY) * 60;
        timeInMins += calendar.get(Calendar.MINUTE);

        // Today's weekday bit is the starting assumption, and it is replaced only if the turn-off
        // time is earlier than now.
        int fixedCurrentTimeWeekDay = toWeekDayByte(calendar);

        // toWeekDayByte returns a byte, so this cast keeps the bit value unchanged.
        turnOffTimerAt[2] = (byte) fixedCurrentTimeWeekDay;

        // Dawn mode uses SunTimes.sunrise30 with the device's stored latitude and longitude.
        // Otherwise the configured delay is added to the current time.
        if (welcomeHome.isTurnOffOnDawn()) {
            // turn off at sunrise
            Time result = SunTimes.sunrise30(device.getLatitude(), device.getLongitude());
            turnOffTimerAt[0] = (byte) result.getHour();
            turnOffTimerAt[1] = (byte) result.getMinute();
        } else {
            // turn off after the configured delay
            calendar.add(Calendar.HOUR_OF_DAY, welcomeHome.getTurnOffAfter().getHour());
            calendar.add(Calendar.MINUTE, welcomeHome.getTurnOffAfter().getMinute());
            // bytes
            turnOffTimerAt[0] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
            turnOffTimerAt[1] = (byte) calendar.get(Calendar.MINUTE);
        }

        // Hours and minutes are at most 23 and 59, so these bytes stay positive and the sum is at
        // most 1439.
        int turnOffTimerInMins = turnOffTimerAt[0] * 60 + turnOffTimerAt[1];

        // if turned off timer earlier than current time on phone - set it for next day
        if(turnOffTimerInMins < timeInMins) {
            // The weekday is taken from a fresh calendar plus one day, because the calendar above
            // may already have been moved. For example, a Tuesday at 22:00 with a 3-hour delay
            // gives 01:00, which is 60 minutes. That is less than 1320, so the weekday becomes
            // Wednesday, bit 4.
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            turnOffTimerAt[2] = (byte) toWeekDayByte(calendar);
        }

        // Byte 3 is set to 1 every time, while bytes 4 to 7 keep their initial -1.
        turnOffTimerAt[3] = (byte) 1;

        byte[] authBytes = device.getAuthkey();

        // Ten bytes follow the key: one for the 3, and nine for the 0 and the eight timer bytes.
        ByteBuffer data = ByteBuffer.allocate(authBytes.length + 1 + 9);
        data.put(authBytes);
        data.put((byte) 3);
        data.put((byte) 0);
        data.put(turnOffTimerAt);

        // The checksum helper is passed the buffer and the key length, and the buffer's backing
        // array is returned as it is.
        BleCommands.applyChecksum(data, authBytes.length);
        return data.array();
    }

    /**
     * Gives each weekday its own bit, with Monday as the lowest. For example, Friday gives 16, and
     * Sunday gives 64, the highest.
     */
    private byte toWeekDayByte(Calendar fixedCurrentTime) {
        byte weekDay;
        switch (fixedCurrentTime.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                weekDay = 1;
                break;
            case Calendar.TUESDAY:
                weekDay = 2;
                break;
            case Calendar.WEDNESDAY:
                weekDay = 4;
                break;
            case Calendar.THURSDAY:
                weekDay = 8;
                break;
            case Calendar.FRIDAY:
                weekDay = 16;
                break;
            case Calendar.SATURDAY:
                weekDay = 32;
                break;
            case Calendar.SUNDAY:
                weekDay = 64;
                break;
            // Calendar.DAY_OF_WEEK always gives one of the seven cases, so this default does not
            // occur for a valid Calendar.
            default:
                weekDay = 0;
        }
        return weekDay;
    }
}
