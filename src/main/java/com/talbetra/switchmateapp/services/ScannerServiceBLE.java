/*
 * Android service that scans for stored switchmates over BLE in repeating rounds and activates
 * WelcomeHome for qualifying rooms. startScanner sets scanEnabled and calls startBleScan; each
 * round loads the stored holders once, waits scanDelaySeconds, feeds the advertisement stream
 * through the base class's buildScanTransformer, and on completion calls startBleScan again. That
 * transformer calls back into markHolderSeen, processHolder and onHolderLost here, and
 * processHolder picks the rooms to activate and sends them together. A Bluetooth state receiver
 * stops scanning when the adapter turns off and restarts it when it comes on.
 */
package com.talbetra.switchmateapp.services;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.helpers.Notifications;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.advertisement.VisibilityHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ScannerServiceBLE extends ScannerServiceBase {
    /**
     * Identity hash of the class object, used as the foreground notification id so later
     * startForeground calls in the same process reuse one id.
     */
    private static final int classId = ScannerServiceBLE.class.hashCode();

    /**
     * Seconds to wait before each round subscribes and after a failed round; 2 in the foreground,
     * 10 in the background, set by onScanStateChanged.
     */
    private int scanDelaySeconds = 2;

    public static Intent createStartIntent(Context context) {
        final Intent intent = new Intent(context, ScannerServiceBLE.class);
        intent.addFlags(4);
        context.startService(intent);
        return intent;
    }

    /**
     * Either granted location permission is enough; handleStartRequest refuses to scan when
     * neither is.
     */
    private boolean hasLocationPermission() {
        final boolean fineLocation = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
        final boolean coarseLocation = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
        Timber.i("fine location = " + fineLocation + ", coarse location = " + coarseLocation);
        return fineLocation || coarseLocation;
    }

    /**
     * One scan round. On API 24+ the service stays in the foreground only while a WelcomeHome is
     * due and the app is in the background. Completion of a round calls this method again, so
     * rounds chain until scanEnabled is cleared, Bluetooth is off, or no WelcomeHome is due and
     * the app is not in the foreground.
     */
    private void startBleScan() {
        if (switchmateRepository.isWelcomeHomeDue() && Build.VERSION.SDK_INT >= 24 && !SwitchmateApplication.isForeground()) {
            showForegroundNotification();
        }

        // On API 24 and above this is the exact complement of the test above, so each round either
        // enters or leaves the foreground; below API 24 neither runs.
        if ((!switchmateRepository.isWelcomeHomeDue() || SwitchmateApplication.isForeground()) && Build.VERSION.SDK_INT >= 24) {
            stopForeground(true);
        }

        // Bluetooth being off also ends the chain here, and the receiver's STATE_ON case restarts
        // it. scanInProgress keeps a second startScanner call from opening an overlapping chain.
        if (scanEnabled && !scanInProgress && bluetoothAdapter.isEnabled()) {
            if (switchmateRepository.isWelcomeHomeDue() || SwitchmateApplication.isForeground()) {
                if (prefsManager.getAppProperties().isWhNotificationEnabled()) {
                    Notifications.showNotification(667, "Ble scan scanning", getApplicationContext());
                }
            } else {
                // No WelcomeHome due and not in the foreground: no round is started, so the chain stops until
                // startScanner runs again.
                return;
            }

            // doOnSubscribe sits downstream of delaySubscription, so scanInProgress turns true at
            // subscribe time, before the delay; take(1) scans against one snapshot of the stored
            // holders. An error becomes an empty list after scanDelaySeconds, so doOnCompleted
            // still restarts the chain: in the background a failure waits 10 s, then the next
            // round waits another 10 s.
            switchmateRepository
                    .loadSwitchmates()
                    .take(1)
                    .delaySubscription(scanDelaySeconds, TimeUnit.SECONDS)
                    .doOnSubscribe(() -> scanInProgress = true)
                    .doOnSubscribe(() -> Timber.d("Scanning"))
                    .switchMap(holders -> switchmateRepository.observeAdvertisements(5).compose(buildScanTransformer(holders)))
                    .doOnTerminate(() -> scanInProgress = false)
                    .doOnTerminate(() -> {
                        if ((!switchmateRepository.isWelcomeHomeDue() || SwitchmateApplication.isForeground()) && Build.VERSION.SDK_INT >= 24) {
                            stopForeground(true);
                        }
                    })
                    .doOnError(logThrowable -> scanInProgress = false)
                    .onErrorResumeNext(throwable -> Observable.timer(scanDelaySeconds, TimeUnit.SECONDS).map(x -> new ArrayList<>()))
                    // keeps scanning by starting the next round once this one completes
                    .doOnCompleted(this::startBleScan)
                    .subscribe(list -> Timber.i(list.toString()), Timber::e);
        }
    }

    /**
     * setAutoCancel(false) keeps the notification when tapped; reusing classId means repeated
     * calls update one notification.
     */
    private void showForegroundNotification() {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.ic_icon_app);
        builder.setContentTitle("You are in Welcome Home range");
        builder.setContentText("Welcome Home is searching for the devices to be enabled");
        builder.setAutoCancel(false);
        startForeground(classId, builder.build());
    }

    /**
     * Only clears scanEnabled: a round already subscribed runs to completion, and the startBleScan
     * it then calls finds scanEnabled false and starts no round, ending the chain.
     */
    @Override
    protected void stopScanner() {
        Timber.i("Scanner stopped");

        scanEnabled = false;
        if (prefsManager.getAppProperties().isWhNotificationEnabled()) {
            Notifications.showNotification(666, "Ble scan stopped", getApplicationContext());
        }
        if (Build.VERSION.SDK_INT >= 23) {
            stopForeground(true);
        }
    }

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Turning off stops scanning, clears BLE visibility on every stored holder and
                    // saves each, fire-and-forget with errors logged; then cloud states are
                    // fetched and BluetoothOperationExecutor.resetAll is called.
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stopScanner();
                        switchmateRepository.loadSwitchmates()
                                .take(1)
                                .flatMap(Observable::from)
                                .flatMap(holder -> {
                                    holder.getAdvertisement().clearVisibility(ConnectionType.BLE);
                                    return switchmateRepository.updateSwitchmate(holder);
                                })
                                .subscribe(x -> {
                                }, Timber::e);
                        switchmateRepository.fetchCloudStates();
                        BluetoothOperationExecutor.resetAll();
                        break;
                    // startScanner sets scanEnabled even here, but startBleScan still returns
                    // without a round when no WelcomeHome is due and the app is in the background.
                    case BluetoothAdapter.STATE_ON:
                        ScannerServiceBLE.this.startScanner();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    default:
                        Timber.d("Unknown BluetoothAdapter state");
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        // super.onCreate must run first: it injects switchmateRepository and the other fields the
        // receiver's handlers use.
        super.onCreate();
        try {
            // A failed registration is only logged; the service then runs without reacting to
            // Bluetooth state.
            registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } catch (Exception e) {
            Timber.e("Register Receiver", e);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy below calls stopScanner again and unregisters the foreground receiver.
        stopScanner();

        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            Timber.e("Unregister Receiver", e);
        }
        Timber.i("Service destroyed");

        super.onDestroy();
    }

    @Override
    protected void handleStartRequest(Intent intent, int startId) {
        // The intent can be null when the system restarts this START_STICKY service, so it is
        // checked before reading its data.
        if (intent != null && intent.getDataString() != null) {
            Timber.d("Service startScanning request : " + intent.getDataString() + " with StartID: " + startId);
        } else {
            Timber.d("Service startScanning request with StartID: " + startId);
        }

        // Without location permission nothing starts; with it, scanning starts only while a
        // WelcomeHome is due or the app is in the foreground, otherwise the service just stays
        // running.
        if (hasLocationPermission()) {
            if (switchmateRepository.isWelcomeHomeDue() || SwitchmateApplication.isForeground()) {
                startScanner();
            }
        } else {
            Timber.d("No permissions for location!!!");
        }
    }

    @Override
    protected void startScanner() {
        Timber.i("Scanner started");

        // Set before startBleScan, which checks it; when a round is already running, setting the
        // flag is enough for that chain to keep going.
        scanEnabled = true;
        if (!scanInProgress) {
            startBleScan();
        }
        if (prefsManager.getAppProperties().isWhNotificationEnabled()) {
            Notifications.showNotification(666, "Ble scan started", getApplicationContext());
        }
    }

    @Override
    protected void markHolderSeen(SwitchmateHolder holder) {
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }

        // Assumes the BLE visibility entry is a BleVisibility; the timestamp records when this
        // holder's advertisement was last handled.
        final VisibilityHolder.BleVisibility visibility = (VisibilityHolder.BleVisibility) holder.getAdvertisement().getVisibility(ConnectionType.BLE);
        visibility.setTimeStamp(System.currentTimeMillis());
    }

    @Override
    protected void onScanStateChanged(boolean foreground) {
        // super may start a round before the delay is updated, and that round uses the previous
        // value: coming to the foreground from the background, the first round still waits 10 s,
        // later ones 2 s.
        super.onScanStateChanged(foreground);
        scanDelaySeconds = foreground ? 2 : 10;
    }

    @Override
    protected Observable<SwitchmateHolder> processHolder(SwitchmateHolder holder, boolean recentlyEntered) {
        // The base transformer calls this with true for holders advertised this round and false
        // for the rest; an unadvertised holder not held by ConnectionKeeper passes through
        // unchanged.
        if (!recentlyEntered && !ConnectionKeeper.isConnectedAddress(holder.getDevice().getAddress())) {
            return Observable.just(holder);
        }

        final List<Integer> roomsToActivate = new ArrayList<>();
        // Each local switchmate index is a room; only rooms with enabled WelcomeHome data are
        // considered.
        for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
            logWelcomeHome("in range.", holder, i);

            if (!(holder.getLocalSwitchmate(i).getSpecifiedData() instanceof WelcomeHomeSpecifiedData)) {
                continue;
            }

            WelcomeHome welcomeHome = ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate(i).getSpecifiedData()).getWelcomeHome();
            if (welcomeHome == null || !welcomeHome.isEnabled()) {
                continue;
            }

            // A left-geofence room activates only if not yet triggered today and inside its time
            // range; otherwise both geofence flags are cleared and the holder saved, ignoring
            // errors. Example: already triggered today, so the flags reset and nothing activates.
            if (welcomeHome.isLeaveGeofence()) {
                if (!welcomeHome.isTriggerToday() && welcomeHome.isInTimeRange()) {
                    roomsToActivate.add(i);
                } else {
                    final String logMessage = welcomeHome.isTriggerToday()
                            ? "WH activation failed (WH has already been activated today), geofence reseted."
                            : "WH activation failed (wrong time range), geofence reseted.";

                    logWelcomeHome(logMessage, holder, i);
                    Observable
                            .just(welcomeHome)
                            .doOnNext(wh -> wh.setLeaveGeofence(false))
                            .doOnNext(wh -> wh.setEnteredGeofence(false))
                            .flatMap(wh -> switchmateRepository.updateSwitchmate(holder))
                            .subscribe(ignored -> {
                            }, ignored -> {
                            });
                }
            }
        }

        // No room to activate: the holder may still be refreshed for time sync, unless it is in
        // DFU mode.
        if (roomsToActivate.isEmpty()) {
            if (holder.getAdvertisement().isTimeSyncNeeded() && !holder.getDevice().isInDfuMode()) {
                // These three types refresh only if UTC settings are stored for the address or no
                // timers are active; a receptacle with active timers and no stored UTC settings is
                // skipped. Other types refresh whenever sync is needed.
                if (!holder.isOneOf(Device.LIGHT_SWITCH, Device.LIGHT_SWITCH_BRIGHT, Device.POWER_RECEPTACLE)
                        || (prefsManager.isUTCSettingsSet(holder.getDevice().getAddress()) || !BleCodec.hasActiveTimers(holder))) {
                    // The refresh is not waited for; its result and errors are discarded and the
                    // holder is emitted at once.
                    switchmateRepository.refresh(holder)
                            .map(new HolderResultFunc(holder))
                            .subscribe(ignored -> {
                            }, ignored -> {
                            });
                }
            }
            return Observable.just(holder);
        }

        // Rooms 0 and 2 queued give rooms = {0, 2}, sent in a single activateWelcomeHome call.
        final int[] rooms = new int[roomsToActivate.size()];
        for (int i = 0; i < roomsToActivate.size(); i++) {
            rooms[i] = roomsToActivate.get(i);
            logWelcomeHome("Try to activate WH.", holder, rooms[i]);
        }

        // One call carries all rooms. On success each room gets its trigger time stamped and both
        // geofence flags cleared; status 407 marks the device for reset; other failures are logged
        // per room. Either way the holder is saved and then emitted.
        return switchmateRepository.activateWelcomeHome(holder, rooms)
                .doOnNext(result -> {
                    if (result.isSuccess()) {
                        for (int room : rooms) {
                            final WelcomeHome roomHomeInvite = ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate(room).getSpecifiedData()).getWelcomeHome();
                            roomHomeInvite.setTriggerTime(System.currentTimeMillis());
                            roomHomeInvite.setLeaveGeofence(false);
                            roomHomeInvite.setEnteredGeofence(false);
                            logWelcomeHome("WH activation succeed, geofence reseted.", holder, room);
                        }
                    } else {
                        if (result.getStatusCode() == 407) {
                            holder.getDevice().setReset(true);
                        } else if (!result.isSuccess()) {
                            for (int room : rooms) {
                                logWelcomeHome("WH activation failed (error code - " + result.getStatusCode() + ").", holder, room);
                            }
                        }
                    }
                })
                .flatMap(result -> switchmateRepository.updateSwitchmate(holder).map(new BleHolderBooleanFunc(holder)));
    }

    @Override
    protected void onHolderLost(SwitchmateHolder holder) {
        // Acts only on holders the repository reports connected while the adapter is on.
        if (!switchmateRepository.isConnected(holder) || !bluetoothAdapter.isEnabled()) {
            return;
        }

        // If the holder is still visible over BLE, its timestamp is refreshed; otherwise its kept
        // connection is dropped from ConnectionKeeper.
        if (holder.getAdvertisement().isVisible(ConnectionType.BLE)) {
            final VisibilityHolder.BleVisibility visibility = (VisibilityHolder.BleVisibility) holder.getAdvertisement().getVisibility(ConnectionType.BLE);
            visibility.setTimeStamp(System.currentTimeMillis());
        } else {
            ConnectionKeeper.removeConnectionFor(holder);
        }
    }

    /**
     * Logs the room name followed by the message and, if the preference is on, shows it with id
     * parseHexSuffix(address) + room + 100; a suffix of 26 and room 1 give 127, so rooms of one
     * device get separate ids.
     */
    private void logWelcomeHome(String message, SwitchmateHolder holder, int room) {
        String logMessage = holder.getLocalSwitchmate(room).getName().concat(" ").concat(message);
        Timber.i(logMessage);
        if (prefsManager.getAppProperties().isWhNotificationEnabled()) {
            Notifications.showNotification(Notifications.parseHexSuffix(holder.getDevice().getAddress()) + room + 100, logMessage, getApplicationContext());
        }
    }
}
