/*
 * Wraps Android BLE scanning in one shared RxJava stream and builds filtered views on it. The
 * first subscription fetches the adapter, starts a platform scan and installs the emitter that
 * both scan callbacks push pooled results into. When the last subscriber leaves, the scan stops
 * and both object pools are cleared. scanForDuration parses results that carry a marker into
 * AdvertisementData and records each one by address for takeResults, and it forwards unmarked
 * DFU-named results to allResults. scanResults returns either that subject or a stream of
 * DFU-named results, one per address. The emitter is guarded by lock because the scan callbacks
 * and stopScan both touch it.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.HexUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Emitter;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * TargetApi only silences lint for calls from API 21. The code still branches on SDK_INT at
 * runtime and falls back to startLeScan below 21.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BluetoothScanner {

    private final RxSchedulers schedulers;
    private BluetoothLeScanner leScanner;
    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback legacyCallback;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Built once in the constructor and shared; every stream this class returns derives from it,
     * except allResults from scanResults(true).
     */
    private Observable<PooledScanResult> scanObservable;
    /**
     * Set at the end of a subscription that raised no error and cleared by stopScan. The callbacks
     * drop results while it is null.
     */
    private Emitter<PooledScanResult> emitter;
    private Object lock = new Object();
    private ScanFilter filter = null;
    /**
     * Latest parsed advertisement for each device address, with the millisecond time it was
     * recorded. scanForDuration fills it and takeResults drains it.
     */
    private Map<String, Pair<Long, AdvertisementData>> lastSeen = new HashMap<>();
    /**
     * Fed only from scanForDuration's filter, so scanResults(true) emits nothing unless a
     * scanForDuration subscription is running. A PublishSubject replays nothing to late
     * subscribers.
     */
    private PublishSubject<PooledScanResult> allResults = PublishSubject.create();
    /**
     * Counts the live subscriptions to scanResults(false), the stream that can still hold a pooled
     * result scanForDuration rejects.
     */
    private AtomicInteger numSubscribers = new AtomicInteger(0);

    public BluetoothScanner(@ApplicationContext Context context,
                            RxSchedulers schedulers) {
        this.legacyCallback =
                (bluetoothDevice, rssi, scanRecord) -> {
                    // When a ScanFilter is set and accepts both the address and the DfuTarg-name
                    // check, it is dropped to null, so it can match only once.
                    if (filter != null && filter.acceptsAddress(bluetoothDevice.getAddress()) && filter.acceptsName("DfuTarg".equalsIgnoreCase(bluetoothDevice.getName()))) {
                        filter = null;
                    }
                    // The null check and onNext happen under the same lock, so stopScan cannot
                    // clear the emitter between them. Results that arrive after a stop are never
                    // taken from the pool.
                    synchronized (lock) {
                        if (emitter != null) {
                            PooledScanResult res = PooledScanResult.obtain(bluetoothDevice, rssi, scanRecord);
                            emitter.onNext(res);
                        }
                    }
                };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallback =
                    new ScanCallback() {
                        @TargetApi(21)
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            // Without a scan record there are no advertisement bytes to pool or
                            // parse, so the result is logged and skipped before any other work.
                            if (result.getScanRecord() == null) {
                                Timber.e("result.getScanRecord() == null");
                                return;
                            }
                            if (filter != null && filter.acceptsAddress(result.getDevice().getAddress()) && filter.acceptsName("DfuTarg".equalsIgnoreCase(result.getDevice().getName()))) {
                                filter = null;
                            }
                            synchronized (lock) {
                                if (emitter != null) {
                                    PooledScanResult res = PooledScanResult.obtain(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                                    emitter.onNext(res);
                                }
                            }
                        }

                    };
        }
        this.schedulers = schedulers;
        buildScanObservable(context, schedulers);
    }

    private void buildScanObservable(@ApplicationContext
                                             Context context, RxSchedulers schedulers) {
        // LATEST backpressure keeps only the newest pending result for a slow consumer.
        // subscribeOn(main) makes the scan start on the main scheduler.
        this.scanObservable = Observable.<PooledScanResult>create(e -> {
            Timber.d("scanResultObservableSingleSubscription subscribed");
            // The adapter is fetched again on every upstream subscription because stopScan nulls
            // it. A null adapter ends the stream with BluetoothScannInitException.
            bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

            if (bluetoothAdapter == null) {
                e.onError(new BluetoothScannInitException());
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (leScanner == null) {
                    Timber.w("mBluetoothLeScanner == null");
                    e.onError(new BluetoothScannInitException());
                    return;
                }
            }


            // From API 21 the scan starts only if the adapter is enabled. If it is disabled, the
            // stream stays open with the emitter installed but nothing feeding it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                bluetoothAdapter.startLeScan(legacyCallback);
            } else {
                // Low-latency mode with no platform filters, so every advertising device reaches
                // scanCallback and all filtering happens downstream.
                ScanSettings scanSettings =
                        new ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                .build();
                if (bluetoothAdapter.isEnabled()) {
                    if (leScanner != null) {
                        leScanner.startScan(null, scanSettings, scanCallback);
                    } else {
                        e.onError(new BluetoothScannInitException());
                        return;
                    }
                }
            }
            // The emitter is installed after the scan has started, so results that arrive in
            // between are dropped.
            synchronized (lock) {
                this.emitter = e;
            }
        }, Emitter.BackpressureMode.LATEST).subscribeOn(schedulers.main())
                .doOnUnsubscribe(() -> {
                    // This hook sits before share(), so it runs only when the shared upstream is
                    // released, which happens when the last subscriber unsubscribes. The
                    // per-subscriber hook after share() runs every time.
                    stopScan();
                    AdvertisementData.clearPool();
                    PooledScanResult.clearPool();
                    Timber.i("Scanner observable unsubscribed from all");
                })
                .share()
                .doOnUnsubscribe(() -> Timber.i("Scanner observable unsubscribed"))
                .doOnSubscribe(() -> Timber.i("Scanner observable subscribed"))
                .doOnCompleted(() -> Timber.i("Scanner observable unCompleted"))
                .doOnError(e -> Timber.d(e, "Scanner observable onError"));
    }

    private void stopScan() {
        Timber.d("cancelScanBluetoothDevice()");
        // The emitter is cleared before the platform scan stops, so a callback still in flight
        // emits nothing.
        synchronized (lock) {
            emitter = null;
        }
        // Stop failures are only logged, so the rest of the unsubscribe cleanup still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (leScanner != null) {
                    leScanner.stopScan(scanCallback);
                }
            } else {
                if (bluetoothAdapter != null) {
                    bluetoothAdapter.stopLeScan(legacyCallback);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // Both references are nulled so that the next subscription fetches them again.
        bluetoothAdapter = null;
        leScanner = null;
    }

    private void recordDevice(AdvertisementData parsed) {
        // Keyed by address, so a device seen twice keeps only its newest advertisement and
        // timestamp.
        lastSeen.put(parsed.getAddress(),
                new Pair<Long, AdvertisementData>(System.currentTimeMillis(),
                        parsed));
    }

    public List<Pair<Long, AdvertisementData>> takeResults() {
        // Sorted strongest signal first: with o1 at -40 and o2 at -70, -70 - (-40) = -30 puts -40
        // ahead. The map is then cleared, so each call returns only the devices recorded since the
        // previous call.
        List<Pair<Long, AdvertisementData>> result = new ArrayList<>(lastSeen.values());

        Collections.sort(result, (o1, o2) -> o2.second.getRssi() - o1.second.getRssi());

        lastSeen.clear();
        return result;
    }

    public Observable<PooledScanResult> scanResults(boolean mayReturnIrrelevantDevices) {
        // true returns the bare subject, which does not subscribe to the shared scan. false
        // subscribes to the scan, keeps only DfuTarg or DfuSDK11 names (case ignored), and lets
        // each address through once per subscription.
        if (mayReturnIrrelevantDevices) {
            return allResults;
        } else {
            return scanObservable
                    .doOnSubscribe(() -> numSubscribers.incrementAndGet())
                    .doOnUnsubscribe(() -> numSubscribers.decrementAndGet())
                    .observeOn(schedulers.io())
                    .filter(o -> {
                        return "DfuTarg".equalsIgnoreCase(o.device.getName()) || "DfuSDK11".equalsIgnoreCase(o.device.getName());
                    })
                    .distinct(o -> o.device.getAddress());
        }
    }

    /**
     * Subscribing also subscribes to the shared scan, so the first subscriber starts scanning.
     * takeUntil completes the stream after the given seconds, which stops the scan if nothing else
     * is subscribed. Example: scanForDuration(5), then takeResults, yields the devices seen in
     * those five seconds.
     */
    public Observable<AdvertisementData> scanForDuration(int seconds) {
        return scanObservable
                .observeOn(schedulers.io())
                .filter(scanResult -> {
                    // Results without either marker are not parsed. DFU-named ones go to
                    // allResults only if someone is listening, and all others are returned to the
                    // pool unless a scanResults(false) subscriber may still read them.
                    boolean hasPrefix = AdvertisementData.hasPrimaryMarker(scanResult.data) || AdvertisementData.hasSubMarker(scanResult.data);
                    if (!hasPrefix) {
                        if ("DfuTarg".equalsIgnoreCase(scanResult.device.getName()) || "DfuSDK11".equalsIgnoreCase(scanResult.device.getName())) {
                            if (allResults.hasObservers()) {
                                allResults.onNext(scanResult);
                            }
                        } else if (numSubscribers.get() == 0) {
                            scanResult.recycle();
                        }
                        return false;
                    } else {
                        return true;
                    }
                })
                .doOnNext(scanResult -> Timber.d("before parsing: address = " + scanResult.getDevice().getAddress() + "\n data = " + HexUtils.toHex(scanResult.getData())))
                .map(scanResult -> AdvertisementData.fromScan(scanResult.device.getAddress(), scanResult.rssi, scanResult.data))
                .doOnNext(advertisementData -> Timber.d("after parsing: address = " + advertisementData.getAddress() + advertisementData.toString()))
                .filter(advertisementData -> {
                    // A corrupted parse goes back to the AdvertisementData pool before it is
                    // dropped, so only valid data is recorded and emitted.
                    boolean res = !advertisementData.isCorrupted();
                    if (!res) {
                        advertisementData.release();
                    }
                    return res;
                })
                .doOnNext(advertisementData -> recordDevice(advertisementData))
                .takeUntil(Observable.timer(seconds, TimeUnit.SECONDS));
    }

    /**
     * Sent through the stream when no Bluetooth adapter or LE scanner is available at
     * subscription.
     */
    public static class BluetoothScannInitException extends Exception {
        public BluetoothScannInitException() {
            super("BluetoothScanner init exception, noDeviceSettings problem (permission or turned off");
        }
    }

    /**
     * acceptsName gets only whether the device name equals DfuTarg (case ignored), not the name
     * itself. Both checks must pass before the callbacks clear the filter.
     */
    public static abstract class ScanFilter {

        public abstract boolean acceptsAddress(String address);

        public abstract boolean acceptsName(boolean isDfuTarget);

    }
}
