/*
 * Turns the shared GATT observable into one-shot operations. execute subscribes a BehaviorSubject
 * to the GATT stream, optionally authenticates on its first event, runs the caller's operation and
 * releases the GATT subscription once the operation has produced its result. Authentication reads
 * a random value and two key characteristics, derives a key through the PassKeyStore and writes it
 * back. It then marks the session open, so later executes skip authentication until a disconnect
 * clears the flag. Steps registered with addStep are appended to every authentication chain,
 * followed by notification subscriptions when the device is kept advertised or is being added.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.PassKeyStore;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.BluetoothConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.version.Version;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class ConnectionContext extends CharacteristicConnection {

    private Func1<ConnectionResult<Object>, Observable<ConnectionResult<Object>>> defaultAuth() {
        return authFunc(false);
    }


    /**
     * Chain steps appended to each authentication and applied in insertion order.
     */
    protected List<ChainStep> steps = new ArrayList<>();
    protected VersionProperties versionProperties;
    protected PassKeyStore passKeyStore;

    public ConnectionContext(SwitchmateHolder holder, VersionProperties versionProperties, @ApplicationContext Context context, RxSchedulers schedulers, BluetoothConnection connection, boolean keepAdvertised, PassKeyStore passKeyStore) {
        super(holder, context, schedulers, connection);
        this.versionProperties = versionProperties;
        // keepAdvertised is inherited; it also decides whether disconnect clears BLE visibility
        // and whether authentication subscribes to notifications.
        this.keepAdvertised = keepAdvertised;
        this.passKeyStore = passKeyStore;
    }

    protected Observable<ConnectionResult<Object>> execute(OperationStep operation) {
        // The default is single-shot (multi false) and authenticated (reuse true).
        return execute(operation, false, true);
    }

    public boolean isKeepAdvertised() {
        return keepAdvertised;
    }

    protected Observable<ConnectionResult<Object>> execute(OperationStep operation, boolean multi, boolean reuse) {
        // A new subject is made on each call. Subscribing it to the shared GATT observable starts
        // the connection if nothing else is subscribed, and as a BehaviorSubject it replays the
        // latest GATT event to the operation.
        final BehaviorSubject<ConnectionResult<Object>> gattResult = BehaviorSubject.create();
        Subscription gattSubscription = gattObservable.subscribe(gattResult);
        // With reuse, only the first GATT event is authenticated, and each auth result triggers
        // the operation; without it, every GATT event triggers the operation. In both cases the
        // operation receives the GATT subject itself, not the auth result, and its output is cut
        // to the first item unless multi is set.
        return (reuse ?
                gattResult.take(1).flatMap(defaultAuth()) : gattResult)
                .flatMap(new LambdaFunc<>(lastResult -> multi ?
                        operation.apply(gattResult) :
                        operation.apply(gattResult).take(1))).doOnEach(notification -> {
                    // Releases this call's GATT subscription on the first item in single-shot
                    // mode, or only on completion or error in multi mode. Through share(), the
                    // upstream GATT subscription ends once the last such subscriber goes, which
                    // clears gattActive.
                    try {
                        if (notification.isOnNext() && multi) {
                            Timber.d("Ignore onNext event");
                            return;
                        }
                        if (!gattSubscription.isUnsubscribed()) {
                            Timber.d("Unsubscribe from gatt subject");
                            gattSubscription.unsubscribe();
                        }
                    } catch (Exception ignored) {}
                }).doOnUnsubscribe(() -> {
                    Timber.d("operationObservable unsubscribed");
                    // Covers callers that unsubscribe before any item or terminal event arrives.
                    try {
                        if (!gattSubscription.isUnsubscribed()) {
                            gattSubscription.unsubscribe();
                        }
                    } catch (Exception ignored) {
                    }
                });
    }


    protected Observable<ConnectionResult<Object>> readFirmwareVersion(Observable<ConnectionResult<Object>> source) {
        Timber.d(logPrefix() + "readFirmwareVersion");
        // Only the first result is used; MANUFACTURER_NAME is read and its bytes are decoded with
        // the platform default charset.
        return source
                .take(1)
                .compose(readCharacteristic(BleCodec.MANUFACTURER_NAME))
                .map(result -> {
                    if (result.isSuccess()) {

                        String version = new String((byte[]) result.data);

                        // The version string is stored on the remote model before the check, so it
                        // is kept even when the device is rejected.
                        holder.getRemoteSwitchmate().setFirmwareVersion(version);

                        Version minRequiredVersion = versionProperties.getVersions(holder.getDevice()
                                .getType())
                                .getMinRequired();
                        Version remoteVersion =
                                new Version(holder.getDevice().getType(), version);
                        Timber.i("Min version = " + minRequiredVersion.get()
                                + ", current version = " + remoteVersion.get());
                        // Firmware older than the minimum for this device type turns the result
                        // into code 417 with no data; a failed read passes through as a copy.
                        if (remoteVersion.compareTo(minRequiredVersion) < 0) {
                            return new ConnectionResult<>(417);
                        }
                    }
                    return result.copy();
                });
    }

    protected Func1<ConnectionResult<Object>, Observable<ConnectionResult<Object>>> authFunc(boolean ignoreErrors) {
        return new LambdaFunc<>(lastResult -> {

            // && binds tighter than ||, so the chain runs when ignoreErrors is set, or when no
            // session is open and the last result succeeded; otherwise lastResult is passed on
            // untouched.
            if (!authSessionOpen && lastResult.isSuccess() || ignoreErrors) {
                // Order: firmware check, then reads of CHAR_0200 (random), CHAR_0210 (key) and
                // CHAR_0220 (encodedKey), each started from a code-only copy of the previous
                // result.
                Observable<ConnectionResult<Object>> ob =
                        readFirmwareVersion(Observable.just(lastResult.copyCode()))
                                .compose(readCharacteristic(BleCodec.CHAR_0200))
                                .flatMap(random -> Observable.just(random.copyCode())
                                        .compose(readCharacteristic(BleCodec.CHAR_0210))
                                        .flatMap(key -> Observable.just(key.copyCode())
                                                .compose(readCharacteristic(BleCodec.CHAR_0220))
                                                .map(encodedKey -> {

                                                    if (random.isSuccess()) {
                                                        try {
                                                            // With ignoreErrors, the value read from CHAR_0220
                                                            // is written back as is. Otherwise PassKeyStore
                                                            // derives the key from key, random and the device
                                                            // address, and the last flag is true when the
                                                            // CHAR_0220 value is shorter than 16 bytes. A
                                                            // derivation failure yields code 414.
                                                            return ignoreErrors ? new
                                                                    ConnectionResult<>(encodedKey.data) :
                                                                    new ConnectionResult<>(passKeyStore.generateKey(
                                                                            (byte[]) key.data,
                                                                            (byte[]) random.data,
                                                                            holder.getDevice().getAddress(),
                                                                            ((byte[]) encodedKey.data).length < 16));
                                                        } catch (Exception e) {
                                                            Timber.e(logPrefix() +
                                                                    e);
                                                            return new ConnectionResult<>(414)
                                                                    .copyCode();
                                                        }
                                                    }
                                                    // When the random read failed, the code of the
                                                    // CHAR_0220 read is carried forward without data.
                                                    return encodedKey.copyCode();
                                                })))
                                .flatMap(result -> Observable.just(result.copyCode())
                                        .compose(writeCharacteristic(BleCodec.CHAR_0230, (byte[]) result.data)))
                                .map(writeKeyResult -> {
                                    // A successful write to CHAR_0230 opens the session. Code 3 is
                                    // returned as the result, while any other failing code yields
                                    // the original lastResult.
                                    if (writeKeyResult.isSuccess()) {
                                        authSessionOpen = true;
                                        Timber.d(logPrefix() + "isAuthSessionOpen = " + authSessionOpen);
                                    } else if (writeKeyResult.code == 3) {
                                        Timber.e(logPrefix() + "auth operation code: " + writeKeyResult.code);
                                        return writeKeyResult;
                                    }
                                    return lastResult;
                                });
                // Registered chain steps run after the key write, in the order they were added.
                for (ChainStep step : steps) {
                    ob = step.apply(ob);
                }
                // Notifications are subscribed only for kept-advertised devices or the device
                // currently being added: CHAR_0410 on cameras, CHAR_0070 on all others, plus
                // CHAR_0075 on power receptacles.
                if (isKeepAdvertised() ||
                        ConnectionKeeper.getAddingDeviceAddress()
                        .equals(holder.getDevice().getAddress())) {
                    if (holder.getDevice().getType() == Device.CAMERA) {
                        ob = ob.compose(subscribeCharacteristic(BleCodec.CHAR_0410));
                    } else {
                        ob = ob.compose(subscribeCharacteristic(BleCodec.CHAR_0070));
                    }
                    if (holder.isOneOf(Device.POWER_RECEPTACLE)) {
                        ob = ob.compose(subscribeCharacteristic(BleCodec.CHAR_0075));
                    }
                }
                return ob;
            } else {
                Timber.d(logPrefix() + "skip auth calls");
                return Observable.just(lastResult);
            }
        });
    }

    @Override
    public BluetoothGattCharacteristic findCharacteristic(UUID id) {
        return super.findCharacteristic(id);
    }

    public void setSsidListener(GattConnection.SsidListener ssidListener) {
        connection.setSsidListener(ssidListener);
    }

    public void addStep(ChainStep step) {
        steps.add(step);
    }

    public interface ChainStep {
        /**
         * ChainStep and OperationStep have the same shape: the first extends the auth chain
         * through addStep, the second is what execute runs.
         */
        Observable<ConnectionResult<Object>> apply(Observable<ConnectionResult<Object>> source);
    }

    interface OperationStep {
        Observable<ConnectionResult<Object>> apply(Observable<ConnectionResult<Object>> source);
    }
}
