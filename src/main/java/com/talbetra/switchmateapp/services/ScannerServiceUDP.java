/*
 * Android service that repeatedly collects scan results from the repository and records each
 * result's address and device name through udpSender. runScan starts a round only when scanning is
 * enabled, none is in progress, and a WelcomeHome is due or the app is in the foreground; each
 * completed round calls runScan again with no delay. The advertisement hooks are no-ops and
 * buildScanTransformer is not used.
 */
package com.talbetra.switchmateapp.services;

import android.content.Context;
import android.content.Intent;

import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class ScannerServiceUDP extends ScannerServiceBase {
    /**
     * Subscription of the latest round, replaced each time runScan subscribes; stopScanner cancels
     * through it.
     */
    private Subscription scanSubscription;

    public static Intent createStartIntent(Context context) {
        final Intent intent = new Intent(context, ScannerServiceUDP.class);
        intent.addFlags(4);
        context.startService(intent);
        return intent;
    }

    private void runScan() {
        if (scanEnabled && !scanInProgress && (switchmateRepository.isWelcomeHomeDue() || SwitchmateApplication.isForeground())) {
            Timber.d("Scanning");
            // An error becomes an empty list after 2 s, so completion still fires and the chain
            // restarts; without an error the next round starts as soon as this one completes.
            scanSubscription = switchmateRepository.loadSwitchmates()
                    .take(1)
                    .doOnSubscribe(() -> scanInProgress = true)
                    .switchMap(holders -> switchmateRepository.getScanResults()
                            .doOnNext(state -> udpSender.recordPairing(state.getAddress(), state.getDeviceName()))
                            .toList()
                    )
                    .doOnTerminate(() -> scanInProgress = false)
                    .doOnError(logThrowable -> scanInProgress = false)
                    .onErrorResumeNext(throwable -> Observable.timer(2, TimeUnit.SECONDS).map(x -> new ArrayList<>()))
                    .doOnCompleted(this::runScan)
                    .subscribe(list -> Timber.i(list.toString()), Timber::e);
        }
    }

    @Override
    protected void stopScanner() {
        Timber.i("Scanner stopped");

        if (scanSubscription != null) {
            // Unsubscribing cancels the round in flight, and doOnTerminate does not run on
            // unsubscribe, so scanInProgress is cleared here by hand.
            scanSubscription.unsubscribe();
        }

        scanEnabled = false;
        scanInProgress = false;
    }

    @Override
    protected void handleStartRequest(Intent intent, int startId) {
        // Every start request starts scanning; no permission check is made here.
        startScanner();
    }

    @Override
    protected void startScanner() {
        Timber.i("Scanner started");

        scanEnabled = true;
        if (!scanInProgress) {
            runScan();
        }
    }

    @Override
    protected void markHolderSeen(SwitchmateHolder holder) {
    }

    @Override
    protected Observable<SwitchmateHolder> processHolder(SwitchmateHolder holder, boolean recentlyEntered) {
        return Observable.just(holder);
    }

    @Override
    protected void onHolderLost(SwitchmateHolder holder) {

    }
}
