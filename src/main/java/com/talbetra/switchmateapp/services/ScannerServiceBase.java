/*
 * Abstract Android service holding what the BLE and UDP scanners share: injected dependencies, the
 * scanEnabled and scanInProgress flags, a sticky start path, and a receiver that starts or stops
 * scanning when the app's foreground state changes. onStartCommand hands each start to
 * handleStartRequest, and the subclass hooks decide how scanning runs. buildScanTransformer turns
 * one round of advertisements into holder updates, calling markHolderSeen and processHolder on
 * each advertised holder, and onHolderLost and processHolder on each stored holder not advertised.
 */
package com.talbetra.switchmateapp.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothConnectionFactory;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderLightOld;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import timber.log.Timber;

import java.util.List;

import rx.Observable;

public abstract class ScannerServiceBase extends Service {
    /**
     * Public so member injectors can assign them; null until injection in onCreate.
     */
    public SwitchmateRepository switchmateRepository;
    public RxSchedulers schedulers;
    public BluetoothAdapter bluetoothAdapter;
    public PrefsManager prefsManager;
    public SwitchmateDao udpSender;

    protected final IBinder binder = new LocalBinder();

    /**
     * scanEnabled means scanning is wanted; scanInProgress means a round is subscribed. Subclasses
     * set both around their rounds.
     */
    protected boolean scanEnabled = false;
    protected boolean scanInProgress = false;

    protected abstract void startScanner();

    protected abstract void stopScanner();

    protected abstract void handleStartRequest(Intent intent, int startId);

    protected abstract void markHolderSeen(SwitchmateHolder holder);

    protected abstract Observable<SwitchmateHolder> processHolder(SwitchmateHolder holder, boolean recentlyEntered);

    protected abstract void onHolderLost(SwitchmateHolder holder);

    /**
     * Builds one round's pipeline over the given holder snapshot; unknown addresses are dropped by
     * the filter, so the later lookup cannot return null.
     */
    protected Observable.Transformer<AdvertisementData, List<Boolean>> buildScanTransformer(final List<SwitchmateHolder> holders) {
        // For each advertisement: parse into its holder, markHolderSeen, save, then distinct lets
        // each address through once to processHolder(true); three advertisements from one device
        // mean three saves but one processHolder call. toList waits for the advertisement stream
        // to complete; then every stored holder not in that list goes through onHolderLost,
        // processHolder(false) and a save, and the save results form the emitted list.
        return states -> states
                .filter(state -> findHolderByAddress(state.getAddress(), holders) != null)
                .flatMap(advertisement -> {
                    final SwitchmateHolder sh = findHolderByAddress(advertisement.getAddress(), holders);
                    // an old-style holder that now advertises as type 7 is replaced by a new light holder
                    if (advertisement.getDeviceType() == Device.LIGHT_SWITCH && sh.isOneOf(Device.LIGHT_SWITCH_OLD)) {
                        // Both connection caches drop the old holder before it is deleted and the
                        // new holder added; the new holder then continues down the chain.
                        ConnectionKeeper.removeConnectionFor(sh);
                        BluetoothConnectionFactory.removeConnection(sh);

                        SwitchmateHolder parsedHolder = SwitchmateHolderFactory
                                .produceSwitchmateHolderLight((SwitchmateHolderLightOld) sh);
                        parsedHolder.parseAdvertisementData(advertisement);

                        return switchmateRepository.deleteSwitchmate(sh)
                                .flatMap(d -> switchmateRepository.addSwitchmate(parsedHolder))
                                .map(new BaseHolderBooleanFunc(parsedHolder));
                    }
                    // Other advertisements update the stored holder in place and reuse it.
                    sh.parseAdvertisementData(advertisement);
                    return Observable.just(sh);
                })
                .doOnNext(this::markHolderSeen)
                .flatMap(holder -> switchmateRepository.updateSwitchmate(holder).map(new ScannerHolderBooleanFunc(holder)))
                .distinct(holder -> holder.getDevice().getAddress())
                .flatMap(holder -> processHolder(holder, true))
                .flatMap(holder -> {
                    if (holder.getDevice().isReset()) {
                        return Observable.just(holder);
                    } else {
                        return Observable.just(holder);
                    }
                })
                .toList()
                .flatMap(recentlyEnteredHolders ->
                        Observable
                                .from(holders)
                                .filter(item -> !recentlyEnteredHolders.contains(item))
                                .doOnNext(this::onHolderLost)
                                .flatMap(holder -> processHolder(holder, false))
                                .flatMap(switchmateRepository::updateSwitchmate)
                                .toList()
                );
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Timber.i("Service started");
        // Injection must precede anything that reads the public fields, including the receiver
        // registered next.
        SwitchmateApplication.getComponentFrom(getApplication()).injectScannerServiceBase(this);
        try {
            // Listens for a custom foreground-state broadcast; a failed registration is only
            // logged.
            registerReceiver(foregroundReceiver, new IntentFilter("com.talbetra.foreground.state"));
        } catch (Exception e) {
            Timber.e("Register Receiver", e);
        }
    }

    @Override
    public void onDestroy() {
        stopScanner();

        try {
            unregisterReceiver(foregroundReceiver);
        } catch (Exception e) {
            Timber.e("Unregister Receiver", e);
        }
        Timber.i("Service destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStartRequest(intent, startId);
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which handleStartRequest must accept.
        return START_STICKY;
    }

    /**
     * Linear search by exact address match; returns the first match, or null when none matches.
     */
    protected SwitchmateHolder findHolderByAddress(String address, List<SwitchmateHolder> holders) {
        for (final SwitchmateHolder holder : holders) {
            if (holder.getDevice().getAddress().equals(address)) {
                return holder;
            }
        }
        return null;
    }

    protected void onScanStateChanged(boolean foreground) {
        // Scanning stays on while the app is in the foreground or a WelcomeHome is due, and
        // stops otherwise.
        if (foreground || switchmateRepository.isWelcomeHomeDue()) {
            startScanner();
        } else {
            stopScanner();
        }
    }

    private final BroadcastReceiver foregroundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the broadcast's contents and reads the current foreground flag from
            // SwitchmateApplication.
            final boolean foreground = SwitchmateApplication.isForeground();
            onScanStateChanged(foreground);
        }
    };

    /**
     * Empty binder returned from onBind; it exposes no methods.
     */
    public class LocalBinder extends Binder {
    }
}
