/*
 * Drives a firmware update through the Nordic DFU library as an Rx chain and retries when the
 * device ends up at an unexpected address. Subscribing to progressObservable registers a
 * DfuProgressForwarder and starts DfuService on currentMac. runDfu forwards progress to a callback
 * and takes the first completion or error. errorHandler and completionHandler then scan to learn
 * whether the device answers under its own MAC or the next one, and a DfuException triggers a
 * resubscription. Finally the stored holder is read and its firmware version refreshed, with
 * currentMac, attemptCount, lastProgress and runEnded shared across these stages.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.services.DfuService;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class DFURunnerBase {


    //attempts
    protected int attemptCount = 1;
    /**
     * Holds the last percent reported by onProgressChanged. completionHandler and the forwarder's
     * disconnect callback count a finished transfer only when this is 100.
     */
    int lastProgress = 0;


    /**
     * Built once in the constructor but cold. Every subscription, including each resubscription by
     * retry in runDfu, creates a new forwarder, clears runEnded and starts a new DFU on the
     * currentMac of that moment.
     */
    protected Observable<DFUDataHolder<Object>> progressObservable;
    protected DfuProgressListener progressListener;
    protected DfuServiceController controller;
    /** Set once the current run has ended (a COMPLETED or ERROR event came). */
    private volatile boolean runEnded;
    protected final String originalMac;
    /**
     * The DFU-mode address: originalMac plus one in the last byte, as computed by incrementMac.
     */
    protected final String targetMac;
    /**
     * The address the next DFU start connects to. The handlers switch it between originalMac and
     * targetMac after each failed or completed run.
     */
    protected String currentMac;
    protected final SwitchmateRepository repository;
    protected final PrefsManager prefsManager;
    protected Version version;
    protected final Context context;
    protected final boolean stayInDfu;


    public DFURunnerBase(String mac, @ApplicationContext Context context, RxSchedulers schedulers, BluetoothScanner scanner,
                         SwitchmateRepository repository, PrefsManager prefsManager,
                         Version version, boolean stayInDfu) {
        originalMac = mac;
        this.repository = repository;
        this.prefsManager = prefsManager;
        this.stayInDfu = stayInDfu;
        currentMac = originalMac;
        targetMac = incrementMac(currentMac);
        this.version = version;
        this.context = context;
        // BackpressureMode.LATEST keeps only the newest undelivered event when the consumer lags,
        // so some PROGRESS events can be skipped.
        progressObservable = Observable.<DFUDataHolder<Object>>create(emitter -> {
            // Kept in progressListener so that onDfuAborted can unregister this run's forwarder.
            progressListener = new DfuProgressForwarder(this, emitter, context);
            runEnded = false;
            //registering listener
            Timber.d("registerProgressListener");
            DfuServiceListenerHelper.registerProgressListener(context, progressListener);
            final DfuServiceInitiator starter = new DfuServiceInitiator(currentMac)
                    .setDeviceName("switchmateHolder")
                    .setKeepBond(false)
                    .setDisableNotification(true);
            // Picks the firmware file, and may fill in version when it is null.
            configureZip(starter);
            controller = starter.start(context, DfuService.class);
        }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(schedulers.main())
                .observeOn(schedulers.main())
                .doOnError(Timber::e)
                .doOnUnsubscribe(() -> {
                    Timber.i( "dfu emitter unsubscribed");
                    // Unsubscribing aborts a DFU still running. take(1) in runDfu unsubscribes after
                    // the first non-progress event; a run ended by completion or error is not aborted,
                    // as the service would take the abort for the retry started next.
                    if (!runEnded) {
                        controller.abort();
                    }
                })
                .doOnNext(holder -> runEnded |= holder.state == DfuEventType.COMPLETED || holder.state == DfuEventType.ERROR)
                .doOnNext(holder -> Timber.d("emitter.onNext: " + holder.state + ", errorCode= "+holder.errorCode + ", data = "+holder.data))
                .observeOn(schedulers.io());
    }


    public Version getVersion() {
        return version;
    }

    protected abstract int getDfuType();

    /**
     * A getZipRaw value above -1 is passed to DfuServiceInitiator.setZip(int) as a raw resource.
     * Any lower value returns false and leaves the initiator unchanged.
     */
    protected boolean trySetRawZip(final DfuServiceInitiator starter) {
        if (version.getZipRaw() > -1) {
            starter.setZip(version.getZipRaw());
            return true;
        }
        return false;
    }

    /**
     * Turns an ERROR event into a DFUDataException, then scans to see where the device answers. It
     * ends in a DfuException, which makes runDfu retry on the address found, or in the scan's
     * timeout, which is not retried. Other events and errors pass through unchanged.
     */
    private Observable.Transformer<DFUDataHolder<Object>, DFUDataHolder<Object>> errorHandler = new Observable.Transformer<DFUDataHolder<Object>, DFUDataHolder<Object>>() {
        @Override
        public Observable<DFUDataHolder<Object>> call(Observable<DFUDataHolder<Object>> source) {
            return source
                    .flatMap(holder -> (holder.state != DfuEventType.ERROR) ? Observable.just(holder) : Observable.<DFUDataHolder<Object>>error(holder.toException()))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends DFUDataHolder<Object>>>() {
                        @Override
                        public Observable<? extends DFUDataHolder<Object>> call(Throwable throwable) {
                            if (!(throwable instanceof DFUDataHolder.DFUDataException)) {
                                return Observable.error(throwable);
                            } else {
                                Timber.e("DFU onError error");
                                return waitForDfuMode()

                                        .flatMap(new Func1<Boolean, Observable<? extends DFUDataHolder<Object>>>() {
                                            @Override
                                            public Observable<? extends DFUDataHolder<Object>> call(Boolean isDfu) {
                                                Timber.d("is in DFU state = " + isDfu);
                                                // A hit on targetMac sends the retry to the DFU-mode
                                                // address. An advertisement under originalMac sends
                                                // it back to the normal address.
                                                currentMac = isDfu ? targetMac : originalMac;
                                                return Observable.error(new DfuException(isDfu ? 2 : 1));
                                            }
                                        });
                            }
                        }
                    });
        }
    };

    /**
     * Applied after errorHandler, so a DfuException from there passes through untouched. A
     * COMPLETED event becomes a DFUDataException and, after a 2 s pause, triggers the same scan. A
     * device still under targetMac causes a retry unless stayInDfu is set; otherwise the event
     * continues as a holder rebuilt from the exception.
     */
    private Observable.Transformer<DFUDataHolder<Object>, DFUDataHolder<Object>> completionHandler = new Observable.Transformer<DFUDataHolder<Object>, DFUDataHolder<Object>>() {
        @Override
        public Observable<DFUDataHolder<Object>> call(Observable<DFUDataHolder<Object>> source) {
            return source
                    .flatMap(holder -> (holder.state != DfuEventType.COMPLETED) ? Observable.just(holder) : Observable.<DFUDataHolder<Object>>error(holder.toException()))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends DFUDataHolder<Object>>>() {
                        @Override
                        public Observable<? extends DFUDataHolder<Object>> call(Throwable throwable) {
                            if (!(throwable instanceof DFUDataHolder.DFUDataException)) {
                                return Observable.error(throwable);
                            } else {
                                Timber.e("DFU onCompleted check for error");
                                return waitForDfuMode()
                                        .delaySubscription(2, TimeUnit.SECONDS)

                                        .flatMap(new Func1<Boolean, Observable<? extends DFUDataHolder<Object>>>() {
                                            @Override
                                            public Observable<? extends DFUDataHolder<Object>> call(Boolean isDfu) {
                                                Timber.d("is in DFU state = " + isDfu + ", shousStayInDfu = " + stayInDfu);
                                                currentMac = isDfu ? targetMac : originalMac;
                                                // This only takes effect when getMaxAttempts is
                                                // above 1. attemptCount starts at 1 and is reset to
                                                // 1 on abort and error, so with the base value of 1
                                                // it is never raised here.
                                                if (!isDfu && (lastProgress == 100) && (attemptCount < getMaxAttempts())) {
                                                    attemptCount++;
                                                }
                                                return (isDfu && !stayInDfu) ? Observable.<DFUDataHolder<Object>>error(new DfuException(2)) : Observable.<DFUDataHolder<Object>>just(((DFUDataHolder.DFUDataException) throwable).toHolder());
                                            }
                                        });
                            }
                        }
                    });
        }
    };


    /**
     * Expects six colon-separated hex groups and returns upper-case hex. For example,
     * "AA:BB:CC:DD:EF:00" has a last byte of 0, which becomes FF while the byte before drops by
     * one, giving "AA:BB:CC:DD:EE:FF". A value ending in ":10" simply ends in ":0F".
     */
    public static String decrementMac(String mac) {

        byte[] bytes = new byte[6];
        String[] hex = mac.split(":");
        for (int i = 0; i < hex.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        if ((bytes[5] & 0xFF) == 00) {
            bytes[5] = (byte) 0xFF;
            bytes[4]--;
        } else {
            bytes[5]--;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length; i++) {
            // %02X on a byte prints its unsigned value, so (byte) 0xEF prints as "EF" even though
            // the byte is negative.
            builder.append(String.format("%02X%s", bytes[i], (i < hex.length - 1) ? ":" : ""));
        }
        String out = builder.toString();
        Timber.i( "MAC in: " + mac + ", MAC out: " + out);
        return out;
    }

    // the device in DFU mode is found under the next MAC address
    public static String incrementMac(String mac) {

        byte[] bytes = new byte[6];
        String[] hex = mac.split(":");
        for (int i = 0; i < hex.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        // A last byte of FF rolls over to 00 and carries into the byte before. So
        // "AA:BB:CC:DD:EE:FF" gives "AA:BB:CC:DD:EF:00", while a value ending in ":10" ends in
        // ":11".
        if ((bytes[5] & 0xFF) == 0xFF) {
            bytes[5] = 00;
            bytes[4]++;
        } else {
            bytes[5]++;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length; i++) {
            builder.append(String.format("%02X%s", bytes[i], (i < hex.length - 1) ? ":" : ""));
        }
        String out = builder.toString();
        Timber.i( "MAC in: " + mac + ", MAC out: " + out);
        return out;
    }


    public Observable<DFUDataHolder<Object>> runDfu(ProgressCallback progressCallback) {

        return progressObservable
                .doOnNext(new Action1<DFUDataHolder<Object>>() {
                    @Override
                    public void call(DFUDataHolder<Object> holder) {
                        // The data of a PROGRESS event is the ImmutableTriple built in
                        // DfuProgressForwarder.onProgressChanged. It holds percent, attempt and
                        // maximum attempts, passed to the callback in that order.
                        if (holder.state == DfuEventType.PROGRESS) {
                            if (holder.data != null) {
                                org.apache.commons.lang3.tuple.ImmutableTriple<Integer, Integer, Integer> events = (org.apache.commons.lang3.tuple.ImmutableTriple<Integer, Integer, Integer>) holder.data;
                                progressCallback.onProgress(events.getLeft(), events.getMiddle(), events.getRight());
                            }
                        }
                    }
                })

                .filter(holder -> holder.state != DfuEventType.PROGRESS)
                .take(1)
                .compose(errorHandler)
                .compose(completionHandler)
                .retry((integer, throwable) -> {
                    // Only a DfuException leads to a retry. The count passed in starts at 1, so
                    // with getMaxRetries of 4 the DFU is started at most five times, each time on
                    // the currentMac a handler just set.
                    return throwable instanceof DfuException && integer <= getMaxRetries();
                })
                .flatMap(new Func1<DFUDataHolder<Object>, Observable<? extends DFUDataHolder<Object>>>() {
                    @Override
                    public Observable<? extends DFUDataHolder<Object>> call(DFUDataHolder<Object> holder) {
                        // Reached with the event that ended the last run. The holder is looked up
                        // by originalMac, falling back to the app-wide holder when the repository
                        // emits null.
                        return repository
                                .getSwitchmate(originalMac)
                                .map(new Func1<SwitchmateHolder, SwitchmateHolder>() {
                                    @Override
                                    public SwitchmateHolder call(SwitchmateHolder orig) {
                                        return orig == null ? SwitchmateApplication.getAppComponent().switchmateState().getHolder() : orig;
                                    }
                                })
                                .take(1)
                                .flatMap(new Func1<SwitchmateHolder, Observable<DFUDataHolder<Object>>>() {
                                    @Override
                                    public Observable<DFUDataHolder<Object>> call(SwitchmateHolder switchmateHolder) {
                                        // With stayInDfu set, the holder passes through without a
                                        // firmware version read or update.
                                        if (switchmateHolder != null && !stayInDfu) {
                                            // The firmware version is read before updateSwitchmate
                                            // runs, and DfuHolderMapper then builds the emitted
                                            // value with the DFU event.
                                            return repository.readFirmwareVersion(switchmateHolder)
                                                    .flatMap(connectionResult -> repository.updateSwitchmate(switchmateHolder))
                                                    .map(new DfuHolderMapper(holder));
                                        } else {
                                            return Observable.just(holder);
                                        }
                                    }
                                });
                    }
                });

    }

    protected DfuServiceInitiator configureZip(final DfuServiceInitiator starter) {
        // A given version with a raw zip is used directly. Otherwise a null version is replaced by
        // the latest one for getDfuType. The file then comes from the downloaded path if present,
        // or from the raw value if not.
        if (version != null && trySetRawZip(starter)) {
            return starter;
        }
        if (version == null) {
            version = prefsManager.getVersionProperties().getVersions(getDfuType()).getLatest();
        }
        if (version.isDownloaded(context)) {
            starter.setZip(version.getZipPath(context));
        } else {
            starter.setZip((version.getZipRaw()));
        }

        return starter;
    }

    protected class DfuException extends Exception {
        DfuException(int errorQuestion) {
            super("DFU error");
        }
    }

    /**
     * Logs whether the device was saved after the DFU; the holder goes on unchanged.
     */
    static void applyDfuResult(DFUDataHolder<Object> holder, Boolean updated) {
        Timber.d("DFU finished with code " + holder.errorCode + ", device updated = " + updated);
    }

    /**
     * Used by the retry in runDfu, allowing four retries after the first start.
     */
    protected int getMaxRetries() {
        return 4;
    }

    public interface ProgressCallback {
        void onProgress(int percents, int attempt, int maxAttempt);
    }

    /**
     * Shown as the maximum attempt in progress callbacks. The attempt counters in
     * completionHandler and the forwarder only move when this is above 1, and the forwarder needs
     * exactly 2.
     */
    public int getMaxAttempts() {
        return 1;
    }

    // emits false if the device reports back under its own MAC, true if it is found under the DFU MAC
    protected Observable<Boolean> waitForDfuMode() {
        // Emits the first of two outcomes: false for an advertisement under the original MAC, true
        // for a scan hit on the DFU MAC. After 35 s it fails with a timeout, which is not a
        // DfuException, so the whole run fails without a retry. The advertisements are read whether
        // the device is stored or not (getSwitchmateStates is the add-device scan: it drops stored
        // devices).
        return Observable.merge(
                repository
                        .observeAdvertisements(35)
                        .filter(advertisement -> Objects.equals(advertisement.getAddress(), originalMac))
                        .take(1)
                        .map(pair -> false),
                repository
                        .scan(false)
                        .filter(scanResult -> Objects.equals(scanResult.device.getAddress(), targetMac))
                        .take(1)
                        .map(scanResult -> true))
                .take(1)
                .timeout(35, TimeUnit.SECONDS);
    }
}
