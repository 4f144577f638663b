/*
 * Runs each BLE device operation through a per-device connection and allows only one operation per
 * device address at a time. Every public operation passes a lambda to runWithRetry, which calls
 * runOperation. runOperation marks the address busy through isActive, gets the connection from the
 * factory, and registers it with ConnectionKeeper. It then runs the lambda and, on every way out,
 * releases the address and disconnects or drops the connection through cleanConnection. An
 * operation that finds its address busy yields status 413 and is retried after a delay, so callers
 * wait behind a running operation instead of failing at once. Scanning calls forward to
 * BluetoothScanner, and discoverDevices polls scan results until a matching device appears.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import android.content.Context;
import android.util.Pair;

import com.cyvenix.core.di.context.ApplicationContext;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionInstance;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.CameraConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.VisibilityHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import rx.Emitter;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Runs BLE operations on devices through their connections.
 */

public class BluetoothOperationExecutor implements BluetoothDeviceService {

    /**
     * Set only through setConnectionFactory. It must be set before any operation is subscribed,
     * because getConnection dereferences it.
     */
    private BluetoothConnectionFactory connectionFactory;
    @SuppressWarnings("CanBeFinal")
    private final Set<String> activeAddresses = Collections.synchronizedSet(new HashSet<>());
    private final BluetoothScanner scanner;
    private ConnectionKeeper connectionKeeper;

    public BluetoothOperationExecutor(@ApplicationContext Context context, BluetoothScanner scanner, ConnectionKeeper connectionKeeper) {
        this.scanner = scanner;
        this.connectionKeeper = connectionKeeper;
    }

    /**
     * Returns the connection for the holder from the connection factory.
     */
    private ConnectionInstance getConnection(SwitchmateHolder holder) {
        return connectionFactory.getConnection(holder);
    }


    /**
     * Whether an operation is already running for the holder's address. If not, the address is
     * marked busy in the same step.
     */
    private synchronized Observable<Boolean> isActive(SwitchmateHolder holder) {
        // Checks and marks the set once, at subscription time. runOperation defers this call, so
        // each retry checks again.
        logExclusions(true, "isActive: " + holder.getDevice().getAddress());
        return Observable.just(!activeAddresses.add(holder.getDevice().getAddress()));
    }

    @Override
    public Observable<OperationResult> connect(SwitchmateHolder holder) {
        // connect alone uses an 8 second timeout. If no result arrives in time, the timeout
        // switches to a single status 412 result instead of raising an error.
        return runWithRetry(holder, switchmateConnectInterface ->
                switchmateConnectInterface
                        .connect()
                        .timeout(8L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder)))
        );
    }

    @Override
    public Observable<OperationResult> unlock(SwitchmateHolder holder) {
        // Each emitted result removes this device's connection from ConnectionKeeper. The 40
        // second timeout falls back to a status 412 result, as in connect.
        return runWithRetry(holder, switchmateUnlockInterface -> switchmateUnlockInterface.fetchPower()
                .doOnNext(operationResult -> ConnectionKeeper.removeConnectionFor(holder))
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> forget(SwitchmateHolder holder) {
        // Unlike the other operations this has no timeout, so it lasts as long as authDevice does.
        return runWithRetry(holder, ConnectionInstance::authDevice);
    }

    @Override
    public Observable<OperationResult> refresh(SwitchmateHolder holder) {
        return runWithRetry(holder, switchmateRefreshInterface -> switchmateRefreshInterface.fetchStatus()
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> start(SwitchmateHolder holder) {
        // Same pattern as unlock, but the result comes from reading the version.
        return runWithRetry(holder, switchmateVersionInterface -> switchmateVersionInterface.fetchVersion().doOnNext(operationResult -> ConnectionKeeper.removeConnectionFor(holder))
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> setLevel(SwitchmateHolder holder, int level) {
        return runWithRetry(holder, switchmateStateInterface ->
                switchmateStateInterface
                        .toggleSlot(level)
                        .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> reset(SwitchmateHolder holder) {
        // The connection's startDfu runs under the same 40 second timeout with a status 412
        // fallback.
        return runWithRetry(holder, connection -> connection.startDfu()
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> setSecure(SwitchmateHolder holder, boolean enabled) {
        // Camera-only operations check the holder type before building any Observable, so a
        // non-camera holder throws UnsupportedOperationException at the call itself, not through
        // onError. The cast to CameraConnection succeeds only when the factory built that class,
        // which it does for device type CAMERA.
        if (!(holder instanceof SwitchmateHolderCamera)) {
            throw new UnsupportedOperationException();
        }
        return runWithRetry(holder, cameraConnection
                -> ((CameraConnection) cameraConnection)
                .setPositioningMode(enabled)
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> setLocked(SwitchmateHolder holder, boolean enabled) {
        if (!(holder instanceof SwitchmateHolderCamera)) {
            throw new UnsupportedOperationException();
        }
        return runWithRetry(holder, cameraConnection
                -> ((CameraConnection) cameraConnection)
                .setCameraEnabled(enabled)
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> pair(SwitchmateHolder holder) {
        // Reads every setting from the connection under the usual 40 second timeout.
        return runWithRetry(holder, connection
                -> connection
                .readAllSettings()
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> setPaired(SwitchmateHolder holder, boolean enabled) {
        if (!(holder instanceof SwitchmateHolderCamera)) {
            throw new UnsupportedOperationException();
        }
        return runWithRetry(holder, cameraConnection
                -> ((CameraConnection) cameraConnection)
                .setLiveVideo(enabled)
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public boolean isConnected(SwitchmateHolder holder) {
        // Reports only whether ConnectionKeeper currently keeps a connection for this address, not
        // the live link state.
        return ConnectionKeeper.isConnectedAddress(holder.getDevice().getAddress());
    }

    @Override
    public Observable<OperationResult> setPower(SwitchmateHolder holder, boolean enabled) {
        if (!(holder instanceof SwitchmateHolderCamera)) {
            throw new UnsupportedOperationException();
        }
        return runWithRetry(holder, cameraConnection
                -> ((CameraConnection) cameraConnection)
                .setRecordVideo(enabled)
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> updateSettings(SwitchmateHolder holder, String ssid, String password, boolean dropCloudData, boolean isEncryptOnLeave) {
        // delaySubscription postpones the whole operation, busy check included, by 3 seconds after
        // subscription.
        return runWithRetry(holder, connection
                -> connection
                .connectWifi(ssid, password, dropCloudData, isEncryptOnLeave)
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))))
                .delaySubscription(3L, TimeUnit.SECONDS);
    }

    /**
     * Wraps runOperation so a busy address is retried instead of reported at once. A 413 result
     * becomes an error so retryWhen can see it. Each error is paired with an index from range(0,
     * 11); indexes 0 to 9 resubscribe after 700 ms, so an address that stays busy is tried 11
     * times with about 7 seconds of waiting. Any other error, or the 413 paired with index 10, is
     * passed on. onErrorResumeNext then turns that last 413 back into a normal result, while other
     * errors stay errors.
     */
    private Observable<OperationResult> runWithRetry(SwitchmateHolder holder, ConnectionOperation operation) {
        return runOperation(holder, operation)

                .flatMap(operationResult -> {
                    if (operationResult.getStatusCode() == 413) {
                        return Observable.error(operationResult.toException());
                    } else {
                        return Observable.just(operationResult);
                    }
                })
                .retryWhen((Observable<? extends Throwable> observable) ->
                        observable
                                .zipWith(Observable.range(0, 11), Pair::create)
                                .flatMap(zip -> {
                                    Throwable throwable = zip.first;
                                    if (throwable instanceof OperationResult.OperationException
                                            && ((OperationResult.OperationException) throwable).getStatusCode() == 413
                                            && zip.second < 10) {
                                        // The emitted value only signals retryWhen to resubscribe;
                                        // its content is not used.
                                        return Observable.just(observable);
                                    } else {
                                        return Observable.error(zip.first);
                                    }
                                })
                                .delay(700L, TimeUnit.MILLISECONDS)
                )
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof OperationResult.OperationException
                            && ((OperationResult.OperationException) throwable).getStatusCode() == 413) {
                        OperationResult.OperationException operationException = (OperationResult.OperationException) throwable;
                        return Observable.just(operationException.toResult());
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    @Override
    public Observable<OperationResult> shareWithRemote(SwitchmateHolder holder, RemoteSwitchmate remoteSwitchmate) {
        return runWithRetry(holder, switchmateConnectInterface ->
                switchmateConnectInterface
                        .syncRemote(remoteSwitchmate)
                        .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder)))
        );
    }

    /**
     * scans for one enabled and ready device and emit its Device response
     * if there is no one single device - emits NullPointerException to allow retry
     */
    public Observable<Device> scanForDevice(List<SwitchmateHolder> contributedDevices, boolean considerAdType, int... types) {
        // Runs once per subscription over the scanner's current results. A result qualifies only
        // if its device type is in types and it was seen less than 8000 ms ago; one seen 9000 ms
        // ago is skipped. With considerAdType it must also report ready, and its address must not
        // belong to contributedDevices. The first qualifying result is emitted and the stream
        // completes. If none qualifies, including when types is empty, a NullPointerException is
        // signalled for discoverDevices to retry on.
        return Observable.create(emitter -> {
            List<Pair<Long, AdvertisementData>> foundDevices = scanner.takeResults();
            long now = System.currentTimeMillis();
            Device device = null;
            for (Pair<Long, AdvertisementData> adInfo : foundDevices) {
                boolean typeOK = false;
                for (int type : types) {
                    if (type == adInfo.second.getDeviceType()) {
                        typeOK = true;
                    }
                    if (typeOK) {
                        break;
                    }
                }
                if (!typeOK ||
                        now - adInfo.first >= 8000L) {
                    continue;
                }
                if ((!considerAdType || (adInfo.second.isReady())) && !isAddressInList(adInfo.second.getAddress(), contributedDevices)) {
                    device = new Device(adInfo.second.getDeviceType(), adInfo.second.getAddress());
                    break;
                }
            }
            if (device != null) {
                emitter.onNext(device);
                emitter.onCompleted();
            } else {
                emitter.onError(new NullPointerException());
            }
        }, Emitter.BackpressureMode.DROP);
    }

    private Observable<OperationResult> runOperation(SwitchmateHolder holder, ConnectionOperation operation) {
        // defer makes the busy check and the connection lookup happen at each subscription, not
        // when runOperation is called.
        return Observable.defer(() -> isActive(holder)
                .flatMap(b -> {
                    if (b) {
                        // A busy address reports 413 without touching any connection, so the
                        // running operation's connection and keeper state stay as they are.
                        return Observable.just(OperationResult.forCode(413, holder));
                    }
                    ConnectionInstance connectionInstance = getConnection(holder);
                    // The hooks below register the connection with ConnectionKeeper when the
                    // operation is subscribed. They call cleanConnection on error, on termination
                    // and on unsubscribe, so cleanConnection can run more than once for one
                    // operation; a repeat finds the address already removed and checks the keeper
                    // again.
                    return operation.execute(connectionInstance)
                            .doOnSubscribe(() -> {
                                // The address was already marked busy by isActive; adding it
                                // again is harmless. The cleanConnection hooks below must
                                // therefore cover every way out.
                                activeAddresses.add(holder.getDevice().getAddress());
                                logExclusions(false, "isActive: " + holder.getDevice().getAddress());
                            })
                            .doOnNext(operationResult -> {
                                // On success with a status other than 201 or 419, the result's
                                // holder gets its BLE visibility timestamp set to now; this
                                // requires the BLE visibility to be a BleVisibility. A status 3
                                // result instead drops the connection from ConnectionKeeper.
                                if (operationResult.isSuccess() &&
                                        operationResult.getStatusCode() != 201 &&
                                        operationResult.getStatusCode() != 419) {
                                    Timber.d("set visibilityHolder to BLE cause of success operation result");
                                    ((VisibilityHolder.BleVisibility) operationResult.getHolder().getAdvertisement()
                                            .getVisibility(ConnectionType.BLE))
                                            .setTimeStamp(System.currentTimeMillis());
                                } else if (operationResult.getStatusCode() == 3) {
                                    ConnectionKeeper.removeConnection(connectionInstance);
                                }
                            })
                            .doOnError(throwable -> cleanConnection(holder, connectionInstance))
                            .doOnSubscribe(() -> connectionKeeper.keepConnection(connectionInstance))
                            .doOnTerminate(() -> cleanConnection(holder, connectionInstance))
                            .doOnUnsubscribe(() -> cleanConnection(holder, connectionInstance));
                }));
    }

    @Override
    public Observable<OperationResult> setTimers(SwitchmateHolder holder, int... timers) {
        return runWithRetry(holder, switchmateTimerInterface -> {
            return switchmateTimerInterface
                    .writeWelcomeHome(timers)
                    .doOnNext(operationResult -> ConnectionKeeper.removeConnectionFor(holder))
                    .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder)));
        });
    }

    /**
     * Releases the address and decides what happens to the connection. A connection the keeper
     * does not hold is disconnected at once. A kept connection stays open unless it is not ready,
     * in which case it is removed from the keeper. Like isActive, it is synchronized on the
     * executor, so releasing and claiming an address cannot interleave.
     */
    private synchronized void cleanConnection(SwitchmateHolder holder, ConnectionInstance connectionInstance) {
        logExclusions(true, "cleanConnection: " + holder.getDevice().getAddress());
        activeAddresses.remove(holder.getDevice().getAddress());
        if (!connectionKeeper.isKeepingConnection(connectionInstance)) {
            connectionInstance.disconnect();
            Timber.d("bleConnectInterface.disconnect()");
        } else if (!connectionInstance.isReady()) {
            // ensures to remove connections which are failed to establish
            ConnectionKeeper.removeConnection(connectionInstance);
            Timber.d("ConnectionKeeper.remove(bleConnectInterface)");
        }
        logExclusions(false, "cleanConnection: " + holder.getDevice().getAddress());
    }


    @Override
    public Observable<OperationResult> rename(SwitchmateHolder holder, String name) {
        if (!(holder instanceof SwitchmateHolderCamera)) {
            throw new UnsupportedOperationException();
        }
        // The given name is passed to setOtaUrl on the camera connection, under the usual 40
        // second timeout.
        return runWithRetry(holder, cameraConnection
                -> ((CameraConnection) cameraConnection)
                .setOtaUrl(name)
                .timeout(40L, TimeUnit.SECONDS, Observable.just(OperationResult.forCode(412, holder))));
    }

    @Override
    public Observable<OperationResult> executeAction(SwitchmateHolder holder, GattConnection.SsidListener listener, BehaviorSubject<Object> trigger) {
        // No timeout is applied here, so the operation lasts as long as scanWifi's Observable; the
        // listener and trigger are passed through unchanged.
        return runWithRetry(holder, bluetoothActionInterface -> bluetoothActionInterface
                .scanWifi(listener, trigger));
    }

    @Override
    public Observable<AdvertisementData> scanFor(int activeMillis) {
        return scanner.scanForDuration(activeMillis);
    }

    @Override
    public Observable<Device> discoverDevices(List<SwitchmateHolder> contributedDevices, boolean considerAdType, int... types) {
        // A found device is emitted after a 2 second delay. Each NullPointerException from an
        // empty search resubscribes with no limit, so this ends only with a device or a different
        // error.
        return scanForDevice(contributedDevices, considerAdType, types)
                .delay(2L, TimeUnit.SECONDS)
                .retry((integer, o) -> o instanceof NullPointerException ? true : false);
    }

    @Override
    public Observable<PooledScanResult> scanResults(boolean includeCached) {
        return scanner.scanResults(includeCached);
    }

    /**
     * Logs the addresses that currently have a running operation.
     */
    private void logExclusions(boolean isBefore, String from) {
        // The header is built first. Addresses are then appended while holding the set's own lock,
        // which iterating a synchronized set requires.
        StringBuilder log = new StringBuilder("excludeOperationDevices " + (isBefore ? "before " : "after ") + from + "= \n");
        synchronized (activeAddresses) {
            for (String s : activeAddresses) {
                log.append(s).append("\n");
            }
        }
        Timber.d(log.toString());
    }

    /**
     * Linear search comparing each holder's device address with equals.
     */
    private boolean isAddressInList(String address, List<SwitchmateHolder> contributedDevices) {
        for (SwitchmateHolder holder : contributedDevices) {
            if (holder.getDevice().getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }

    public void setConnectionFactory(BluetoothConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /**
     * Clears ConnectionKeeper first, evicting every kept connection, then empties the factory
     * cache.
     */
    public static void resetAll() {
        ConnectionKeeper.clearConnections();
        BluetoothConnectionFactory.clearConnections();
    }

    /**
     * The body of one operation passed to runWithRetry; it receives the connection chosen by the
     * factory and returns that operation's result stream.
     */
    private interface ConnectionOperation {
        Observable<OperationResult> execute(ConnectionInstance connectionInstance);
    }
}
