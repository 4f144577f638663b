/*
 * Runs a firmware update for one device and takes the listener through reading settings, flashing,
 * pairing and restoring settings, in that order. initialize, or begin, which passes the holder's
 * own address and type, either reads the settings from the device or copies them from the holder.
 * runDfuForType then picks one, two or three runner parts from the device type and the current and
 * target firmware. Parts run one after another and share completedSteps and totalSteps, so
 * progress counts across all parts, and subscription holds the latest chain so cancel can stop it.
 * When the last part succeeds, pairDevice runs, and restoreSettings follows it only when
 * needsPairing is set.
 */
package com.talbetra.switchmateapp.ui.dfu;

import android.content.Context;
import android.os.Build;

import com.cyvenix.core.reactive.RxSchedulers;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothConnectionFactory;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFUDataHolder;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFURunnerBase;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DfuRunner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.PreparingDfuRunner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.SimpleDfuRunner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.BaseGattConnection;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderLightOld;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import rx.Observable;
import rx.Subscription;

public class DfuController {

    private final RxSchedulers schedulers;
    private final Context context;
    private final BluetoothScanner scanner;
    private final SwitchmateRepository repository;
    private final PrefsManager prefs;
    /**
     * The DFU chain started last; each start method overwrites it and cancel unsubscribes it. The
     * settings, pairing and restore subscriptions are not kept here.
     */
    private Subscription subscription;
    private DfuListener listener;
    private String deviceAddress;
    /**
     * Set in initialize when pairing was requested or a holder exists, and set again by
     * runDfuForType; pairDevice uses it to decide whether restoreSettings runs after pairing.
     */
    private boolean needsPairing;
    /**
     * Used to choose the runner only when holder is null; otherwise runDfuForType uses the
     * holder's device type.
     */
    private int deviceType;
    /**
     * Replaced in runDfu after a flash to the light firmware, so later steps such as pairing act
     * on the new holder.
     */
    private SwitchmateHolder holder;
    private Version firmwareVersion;
    /**
     * Sum of max attempts over all parts of the current update, passed as the count to onProgress.
     */
    private int totalSteps = 1;
    /**
     * Max attempts of the parts already finished, added to each runner's attempt number so that
     * steps keep rising across parts.
     */
    private int completedSteps = 0;
    /**
     * Set from startFromFWUpdate. It skips the three-part path in startDfu and lets the two-part
     * path run for any current firmware when the target is at or above 2.99.9.
     */
    private boolean forceLegacy;
    /**
     * Snapshot of the device's remote settings taken before any runner starts; restoreSettings
     * writes it back, and null means there is nothing to restore.
     */
    private RemoteSwitchmate remoteCopy;

    public DfuController(RxSchedulers schedulers, Context context, BluetoothScanner scanner, SwitchmateRepository repository, PrefsManager prefs) {
        this.schedulers = schedulers;
        this.context = context;
        this.scanner = scanner;
        this.repository = repository;
        this.prefs = prefs;
    }

    /**
     * Chooses the parts for an old light switch from its current firmware string and the target.
     * With current "2.32.1", a target at or above 2.99.9 and forceLegacy off, it runs three parts:
     * to 2.21, then the "666" preparing runner, then the target. Current "2.21.0", or forceLegacy
     * on, with such a target runs only the last two. A lower target, or no holder without
     * forceLegacy, flashes the target in one preparing run.
     */
    private void startDfu() {
        Version lightFirmware = new Version(Device.LIGHT_SWITCH_OLD,"2.99.9");
        String firmware = holder != null ? holder.getRemoteSwitchmate().getFirmwareVersion() : null;
        // compareTo > -1 holds for any result of zero or above, so this tests that the target is
        // at or above 2.99.9.
        if(firmware != null && firmware.startsWith("2.32") && firmwareVersion.compareTo(lightFirmware)>-1 && !forceLegacy) {
            startDfuInThreeParts(new PreparingDfuRunner(deviceAddress, context, schedulers, scanner, repository, new Version(Device.LIGHT_SWITCH_OLD,"2.21"),false, prefs),
                    new PreparingDfuRunner(deviceAddress, context, schedulers, scanner, repository, new Version(Device.LIGHT_SWITCH_OLD,"666"),true, prefs),
                    new DfuRunner(deviceAddress, context, schedulers, scanner, repository, firmwareVersion,false, prefs));
        }else
        if((firmware != null && firmware.startsWith("2.21") || forceLegacy) && firmwareVersion.compareTo(lightFirmware)>-1) {
            startDfuInTwoParts(new PreparingDfuRunner(deviceAddress, context, schedulers, scanner, repository, new Version(Device.LIGHT_SWITCH_OLD,"666"),true, prefs),
                    new DfuRunner(deviceAddress, context, schedulers, scanner, repository, firmwareVersion,false, prefs));
        }else {
            runDfu(new PreparingDfuRunner(deviceAddress, context, schedulers, scanner, repository, firmwareVersion, false, prefs));
        }
    }

    /**
     * Runs two parts only when no holder is known and the given type is LIGHT_SWITCH: a DfuRunner
     * to "666" first, then the target. Otherwise a single DfuRunner goes straight to the target.
     */
    private void startBrightDfu() {
        if(deviceType == Device.LIGHT_SWITCH && holder==null) {
            startDfuInTwoParts(new DfuRunner(deviceAddress, context, schedulers, scanner, repository, new Version(Device.LIGHT_SWITCH_OLD, "666"), true, prefs),
                    new DfuRunner(deviceAddress, context, schedulers, scanner, repository, firmwareVersion, false, prefs));
        }else {
            runDfu(new DfuRunner(deviceAddress, context, schedulers, scanner, repository, firmwareVersion, prefs));
        }
    }

    /**
     * Receptacles always take a single SimpleDfuRunner pass to the target.
     */
    private void startReceptacleDfu() {
        runDfu(new SimpleDfuRunner(deviceAddress, context, schedulers, scanner, repository, firmwareVersion, prefs));
    }

    /**
     * Sends one analytics event describing the device and the phone. Every device field stays
     * "unknown" when there is no holder, and the type also stays "unknown" for types the switch
     * does not list.
     */
    private void logDeviceInfo() {
        String version = "unknown";
        String latest = "unknown";
        String type = "unknown";
        if(holder != null) {
            version = holder.getRemoteSwitchmate().getFirmwareVersion();
            latest = prefs.getVersionProperties().getVersions(holder.getDevice().getType()).getLatest().get();
            switch (holder.getDevice().getType()) {
                case Device.LIGHT_SWITCH_OLD:
                    type = "SwitchmateOld";
                    break;
                case Device.POWER_RECEPTACLE:
                    type = "Receptacle";
                    break;
                case Device.LIGHT_SWITCH_BRIGHT:
                    type = "SwitchmateBright";
                    break;
            }
        }
        String phone = Build.BRAND+" "+Build.DEVICE+" "+Build.MODEL+", Android "+Build.VERSION.RELEASE;
        Answers.getInstance().logCustom(new CustomEvent("DFU")
                .putCustomAttribute("device_type", type)
                .putCustomAttribute("phone_info", phone)
                .putCustomAttribute("version",version+"/"+latest));
    }

    /**
     * Starts an update for a known holder, taking the address and type from its device. Pairing is
     * requested and forceLegacy is off, so the settings are first read from the device.
     */
    public void begin(SwitchmateHolder holder, DfuListener listener, Version firmwareVersion) {
        initialize(holder.getDevice().getAddress(), holder, true, holder.getDevice().getType(), listener,firmwareVersion,false);
    }

    /**
     * Reads the current settings before flashing and only then starts the update. The success path
     * dereferences holder, so it needs one.
     */
    public void readSettingsFromDevice() {
        Timber.i("Reading settings from device");
        listener.onSettingsStep(1,this);
        // Only the first result counts. A result that is not successful but was rejected falls
        // through to the else branch, so the update still runs.
        repository.readAllSettings(holder)
                .take(1)
                .observeOn(schedulers.main())
                .subscribe(o -> {
                    if (!o.isSuccess() && o.isNotRejected()) {
                        listener.onSettingsStep(2,this);
                    } else {
                        // Snapshot taken before any runner starts, for restoreSettings to write
                        // back later.
                        remoteCopy = RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
                        listener.onSettingsStep(0,this);
                        logDeviceInfo();
                        runDfuForType(true);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    listener.onSettingsStep(2,this);
                });
    }

    /**
     * Writes remoteCopy back to the device and ends the flow. With no snapshot it clears the reset
     * flag and reports done at once; on a failed write it reports 2 and never calls onDone.
     */
    public void restoreSettings() {
        if(remoteCopy == null) {
            holder.getDevice().setReset(false);
            listener.onRestoreStep(0,this);
            listener.onDone(this);
            return;
        }
        Timber.i("Restore");
        repository.linkRemote(holder,remoteCopy,true)
                .doOnSubscribe(()->listener.onRestoreStep(1,this))
                .observeOn(schedulers.main())
                .subscribe(o -> {
                    if (o.isSuccess()) {
                        holder.getDevice().setReset(false);
                        // Persists the cleared reset flag; the result of this save is not
                        // observed.
                        repository.updateSwitchmate(holder).subscribe();
                        listener.onRestoreStep(0,this);
                        listener.onDone(this);
                    } else {
                        listener.onRestoreStep(2,this);
                    }
                }, throwable -> listener.onRestoreStep(2,this));
    }

    /**
     * Pairs the device after flashing. With no holder there is nothing to pair, so the flow ends
     * with onDone.
     */
    public void pairDevice() {
        if (holder != null) {
            Timber.i("Pairing");
            holder.getDevice().setReset(false);
            // The pairing starts 3 s after subscription, but onPairStep(1) fires right away because
            // doOnSubscribe sits after the delay.
            repository.pair(holder).delaySubscription(3000, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(() -> listener.onPairStep(1, this))
                    .observeOn(schedulers.main())
                    .subscribe(rslt -> {
                        if (rslt.isSuccess()) {
                            // Status 201 ends the flow through onComplete instead, without copying
                            // an auth key or restoring settings.
                            if (rslt.getStatusCode() != 201) {
                                // Keeps the key returned by pairing on the holder this controller
                                // uses.
                                holder.getDevice().setAuthkey(rslt.getHolder().getDevice().getAuthkey());
                                listener.onPairStep(0,this);
                                if(needsPairing) {
                                    restoreSettings();
                                }else {
                                    listener.onDone(this);
                                }
                            }else {
                                listener.onComplete();
                                Timber.i("Confirm pair");
                            }
                        } else {
                            Timber.i("Pairing error");
                            listener.onPairStep(2,this);
                        }
                    }, throwable -> {
                        Timber.e(throwable);
                        listener.onPairStep(2,this);
                    });
        } else {
            listener.onDone(this);
        }
    }

    /**
     * Stores the device and the target, then starts either by reading settings (needsPairing true)
     * or from cached settings (false). The needsPairing field becomes true whenever a holder is
     * given, even if the argument is false, and startFromFWUpdate becomes forceLegacy.
     */
    public void initialize(String deviceAddress, SwitchmateHolder holder, boolean needsPairing, int deviceType,
                           DfuListener listener,Version firmwareVersion,boolean startFromFWUpdate) {
        this.deviceAddress = deviceAddress;
        this.holder = holder;
        this.deviceType = deviceType;
        this.listener = listener;
        this.needsPairing = needsPairing || holder != null;
        this.firmwareVersion = firmwareVersion;
        forceLegacy = startFromFWUpdate;

        // Tests the argument, not the field. A holder passed with needsPairing false therefore
        // skips the device read but still has its settings restored after pairing.
        if(!needsPairing) {
            Timber.i("Saving cached settings");
            if(holder != null)
                remoteCopy = RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
            listener.onSettingsStep(0,this);
            logDeviceInfo();
            runDfuForType(this.needsPairing );
        }else {
            readSettingsFromDevice();
        }
    }

    /**
     * Logs only the outcome as a separate DFU event, without the device details.
     */
    private void logResult(boolean success) {
        Answers.getInstance().logCustom(new CustomEvent("DFU")
                .putCustomAttribute("result",success ? "success" : "fail"));
    }

    /**
     * Picks the start method for the device type, preferring the holder's type over the stored
     * one. A type of -1 returns without any listener call, so the flow stops silently, and types
     * other than the three listed take the bright path.
     */
    public void runDfuForType(boolean needsPairing ) {
        this.needsPairing = needsPairing;
        int type = deviceType;
        if(holder != null) {
            type = holder.getDevice().getType();
        }
        if(type == -1) {
            return;
        }
        switch(type) {
            case Device.LIGHT_SWITCH_OLD:
                startDfu();
                break;
            case Device.LIGHT_SWITCH_BRIGHT:
                startBrightDfu();
                break;
            case Device.POWER_RECEPTACLE:
                startReceptacleDfu();
                break;
            default:
                startBrightDfu();
        }
    }

    public SwitchmateHolder getHolder() {
        return holder;
    }

    /**
     * Runs two parts in sequence. With 3 max attempts each, totalSteps is 6 and the second
     * runner's attempt 1 is reported as step 4 of 6. A failure in the first part is reported
     * against runner1; the second part goes through runDfu, which handles its own success and
     * failure.
     */
    public void startDfuInTwoParts(DFURunnerBase runner1, DFURunnerBase runner2) {
        totalSteps = runner1.getMaxAttempts()+runner2.getMaxAttempts();
        completedSteps = 0;
        Timber.i(runner1.toString()+ " mutiple parts startDFU with "+deviceAddress);
        subscription = runner1.runDfu((percent, attempt, maxAttempt) -> listener.onProgress(percent,attempt+completedSteps,totalSteps))
                .doOnSubscribe(()->listener.onRunnerStep(1,this,runner1)).subscribe(o -> {
                    // runDfu replaces subscription, so cancel() always stops the part now running.
                    // totalSteps stays as set, since it is at least 2.
                    completedSteps+=runner1.getMaxAttempts();
                    runDfu(runner2);
                }, throwable -> {
                    Timber.e(throwable);
                    logResult(false);
                    listener.onRunnerStep(2,this,runner1);
                });
    }

    /**
     * Runs three parts. switchMap starts runner2 from runner1's result inside the same
     * subscription, and runner3 goes through runDfu. Errors from either of the first two parts
     * reach the one handler and are reported against runner1.
     */
    public void startDfuInThreeParts(DFURunnerBase runner1, DFURunnerBase runner2, DFURunnerBase runner3) {
        completedSteps = 0;
        totalSteps = runner1.getMaxAttempts()+runner2.getMaxAttempts()+runner3.getMaxAttempts();
        Timber.i(runner1.toString()+ " mutiple parts startDFU with "+deviceAddress);
        subscription = runner1.runDfu((percent, attempt, maxAttempt) -> listener.onProgress(percent,attempt+completedSteps,totalSteps))
                .doOnSubscribe(()->listener.onRunnerStep(1,this,runner1))
                .switchMap(o -> {
                    // Counts runner1's attempts before runner2 reports any progress, so runner2's
                    // steps continue after runner1's.
                    completedSteps+=runner1.getMaxAttempts();
                    return runner2.runDfu((percent, attempt, maxAttempt) -> listener.onProgress(percent,attempt+completedSteps,totalSteps))
                            .doOnSubscribe(()->listener.onRunnerStep(1,this,runner2));
                }).subscribe(o -> {
                        // Both earlier parts are now counted. With 2, 3 and 3 attempts, runner3's
                        // attempt 1 shows as step 6 of 8.
                        completedSteps+=runner2.getMaxAttempts();
                        runDfu(runner3);
                    }, throwable -> {
                        Timber.e(throwable);
                        logResult(false);
                        listener.onRunnerStep(2,this,runner1);
                    });
    }

    /**
     * Runs one part and moves on to pairing when it succeeds; the multi-part starts also use it
     * for their last part.
     */
    public void runDfu(DFURunnerBase runner) {
        // totalSteps starts at 1, so below 2 means no multi-part start has set a total yet.
        if(totalSteps<2) {
            totalSteps = runner.getMaxAttempts();
        }
        Timber.i(runner.toString()+ " startDFU with "+deviceAddress);
        // Progress adds the attempts of earlier parts, which are 0 unless a multi-part start has
        // counted some.
        Observable<DFUDataHolder<Object>> dfu = runner.runDfu((percent, attempt, maxAttempt) -> listener.onProgress(percent,attempt+completedSteps,totalSteps))
                .doOnSubscribe(()->listener.onRunnerStep(1,this,runner));

        Version lightFirmware = new Version(Device.LIGHT_SWITCH_OLD, "2.99.9");
        // An old device flashed to this firmware is re-registered as a light holder
        if(runner.getVersion().compareTo(lightFirmware)>-1 && holder != null && holder.isOneOf(Device.LIGHT_SWITCH_OLD)) {
            // After the flash, the stored entry for this address is fetched once and deleted, the
            // cached connections for the old holder are dropped, and holder becomes a light holder
            // built from the old one. remoteCopy is rebuilt from the new holder only if a snapshot
            // existed, and the new holder is added only when the delete reported true. The chain
            // then maps back to the DFU result.
            dfu = dfu.flatMap(dfuDataHolder ->
                    repository.getSwitchmate(deviceAddress).take(1)
                            .flatMap(repository::deleteSwitchmate)
                            .flatMap(deleted -> {
                                ConnectionKeeper.removeConnectionFor(holder);
                                BluetoothConnectionFactory.removeConnection(holder);
                                holder = SwitchmateHolderFactory.produceSwitchmateHolderLight((SwitchmateHolderLightOld) holder);
                                if(remoteCopy != null) {
                                    remoteCopy = RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
                                }
                                if(deleted) {
                                    return repository.addSwitchmate(holder);
                                }else {
                                    return Observable.just(deleted);
                                }
                            }).map(added -> dfuDataHolder)
            );
        }
        subscription = dfu.subscribe(dfuDataHolder -> {
                    // Sets a static flag on BaseGattConnection, shared process-wide, before
                    // pairing starts.
                    BaseGattConnection.dfuCompleted = true;
                    listener.onRunnerStep(0,this,runner);
                    logResult(true);
                    pairDevice();
                }, throwable -> {
                    Timber.e(throwable);
                    logResult(false);
                    listener.onRunnerStep(2,this,runner);
                });
    }

    /**
     * Stops only the latest DFU chain. Settings, pairing and restore requests keep running, and
     * the listener gets no callback.
     */
    public void cancel() {
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Callbacks for the whole flow. This class passes the step methods 1 when a step starts, 0
     * when it succeeds and 2 when it fails. onComplete is called only when pairing returns status
     * 201, and onDone ends every other finished run.
     */
    public interface DfuListener {
        void onSettingsStep(int progress, DfuController controller);
        void onRestoreStep(int progress, DfuController controller);
        void onPairStep(int progress, DfuController controller);
        void onRunnerStep(int state, DfuController controller, DFURunnerBase runner);
        /**
         * progress is passed through from the runner. step already includes the parts completed so
         * far, and count is the total across all parts.
         */
        void onProgress(int progress, int step, int count);
        void onDone(DfuController controller);
        void onComplete();
    }
}
