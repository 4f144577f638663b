/*
 * Reacts to each network-change broadcast by comparing the new network state with the shared
 * static flags on SwitchmateApplication (connected, foreground, velravikLoggedIn) and then
 * starting independent RxJava chains on the component's repository, preferences and database.
 * These chains reconnect the cloud when the network returns, clear cloud visibility when it is
 * lost, log in again, sync notifications, delete pending camera unlinks and then link doorbells,
 * and sync queued devices. Pending work is kept in preference property objects and re-read on
 * every broadcast, so entries that are not removed are tried again on a later broadcast.
 * SwitchmateApplication registers the receiver in onEnterForeground and unregisters it in
 * onEnterBackground.
 */
package com.talbetra.switchmateapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.NetworkUtils;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderDoorbell;
import com.talbetra.switchmateapp.model.properies.CloudSyncProperties;
import com.talbetra.switchmateapp.model.properies.LinkProperties;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import timber.log.Timber;

import rx.Observable;

class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * The application is kept, rather than its component, because the receiver is built in a field
     * initializer of SwitchmateApplication, before onCreate has created and injected the
     * component.
     */
    final SwitchmateApplication application;

    ConnectivityReceiver(SwitchmateApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The component is looked up on every broadcast, so each broadcast sees the current
        // repository, preferences, database and hub pairing objects.
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(application).repository();
        PrefsManager prefsManager = SwitchmateApplication.getComponentFrom(application).prefsManager();
        DBManager dbManager = SwitchmateApplication.getComponentFrom(application).dbManager();
        HubPairingApi hubPairingApi = SwitchmateApplication.getComponentFrom(application).hubPairingApi();
        // The fresh reading is compared with the previous static value to detect an
        // offline-to-online change. For example, previous false, now true and foreground true
        // leads to a cloud state fetch and a cloud reconnect.
        boolean connected = NetworkUtils.isOnline(context);
        if (!SwitchmateApplication.connected && connected && SwitchmateApplication.foreground) {
            repository.fetchCloudStates();
            repository.connectCloud();
        }
        SwitchmateApplication.connected = NetworkUtils.isOnline(context);
        // When the device is offline in the foreground, only outlets and bright light switches
        // from the first emitted device list (take(1)) lose CLOUD visibility, and each one is
        // saved back through updateSwitchmate.
        if (!SwitchmateApplication.connected && SwitchmateApplication.foreground) {
            repository.loadSwitchmates().take(1)
                    .flatMap(Observable::from)
                    .filter(s -> s.isOneOf(Device.POWER_RECEPTACLE, Device.LIGHT_SWITCH_BRIGHT))
                    .flatMap(switchmate -> {
                        switchmate.getAdvertisement().clearVisibility(ConnectionType.CLOUD);
                        return repository.updateSwitchmate(switchmate);
                    })
                    .subscribe(
                            l -> {}, Timber::e
                    );
        }
        // Login runs only when the device is online, not yet logged in, and has stored
        // credentials. The emitted status is written to velravikLoggedIn, so later broadcasts skip
        // this step. An error is only logged and leaves the flag false, so the next broadcast
        // tries again.
        if (SwitchmateApplication.connected & !SwitchmateApplication.velravikLoggedIn && !prefsManager.getVelravikCredentials().isEmpty()) {
            repository.login(prefsManager.getVelravikCredentials()).subscribe(status -> SwitchmateApplication.velravikLoggedIn = status, Timber::d);
        }

        if (SwitchmateApplication.connected && prefsManager.getNotificationProperties().isNeedToSync()) {
            repository.sync().subscribe(status -> {}, Timber::d);
        }

        if (SwitchmateApplication.connected) {
            // Takes the first device list and collects the camera addresses. It then keeps only
            // the pending unlink addresses that are not among those cameras. For example, cameras
            // [A] and pending [A, B] give a delete for B only.
            Observable<String> remove = repository.loadSwitchmates()
                    .take(1)
                    .flatMap(switchmates -> {
                        return Observable.from(switchmates)
                                .filter(s -> s.isOneOf(Device.CAMERA))
                                .map(s -> s.getDevice().getAddress())
                                .toList();
                    })
                    .flatMap(cameraAddresses -> Observable.from(prefsManager.getLinkProperties().getCubesToUnlink())
                            .filter(address -> !cameraAddresses.contains(address))
                            .toList()
                    )
                    .flatMap(cubesToUnlink -> {
                        return Observable.from(cubesToUnlink)
                            .concatMap(address -> {
                                // concatMap deletes one address at a time, in order.
                                // DeleteDeviceMapper turns each result back into its address, so
                                // doOnNext knows which entry to drop. The preferences are re-read
                                // and written for each address, so every delete that succeeds is
                                // saved at once.
                                return Velravik.get().getPlatformDeviceService().deleteDevice(SwitchmateApplication.appHashId, address)
                                        .map(new DeleteDeviceMapper(address));
                            })
                            .doOnNext(address -> {
                                LinkProperties properties = prefsManager.getLinkProperties();
                                properties.removeCubeToUnlink(address);
                                prefsManager.updateLinkProperties(properties);
                            });
                    });

            // doOnTerminate starts doorbell linking after the unlink chain completes or fails, so
            // an unlink error does not block linking. Nothing in either chain runs until refresh
            // is subscribed below.
            Observable<String> refresh = remove
                    .doOnTerminate(() -> {
                        // In mass-linking mode, every doorbell in the first list is connected in
                        // sequence. The flag is cleared only when toList emits, which happens
                        // after all connects have completed. An error skips the clearing, so the
                        // flag stays set for the next broadcast.
                        if (prefsManager.getLinkProperties().isMassiveDoorbellLinking()) {
                            repository.loadSwitchmates()
                                    .take(1)
                                    .flatMap(switchmates -> {
                                        return Observable.from(switchmates)
                                                .filter(device -> device.isOneOf(Device.DOORBELL))
                                                .map(s -> (SwitchmateHolderDoorbell) s)
                                                .concatMap(repository::connectDoorbell)
                                                .toList()
                                                .doOnNext(r -> {
                                                    LinkProperties properties = prefsManager.getLinkProperties();
                                                    properties.setMassiveDoorbellLinking(false);
                                                    prefsManager.updateLinkProperties(properties);
                                                });
                                    })
                                    .subscribe(i -> {}, Timber::e);
                        } else {
                            // Otherwise only the addresses queued in doorbellsToLink are
                            // connected, and addresses with no stored device are filtered out.
                            // Each successful connect removes its own address from the queue.
                            Observable.from(prefsManager.getLinkProperties().getDoorbellsToLink())
                                    .flatMap(address -> repository.getSwitchmate(address).take(1))
                                    .filter(s -> (s != null))
                                    .map(s -> (SwitchmateHolderDoorbell) s)
                                    .concatMap(h -> repository.connectDoorbell(h)
                                            .doOnNext(result -> {
                                                LinkProperties properties = prefsManager.getLinkProperties();
                                                properties.removeDoorbellsToLink(h.getDevice().getAddress());
                                                prefsManager.updateLinkProperties(properties);
                                            })
                                    )
                                    .subscribe(i -> {}, Timber::e);
                        }
                    });
            // This subscription is what starts the unlink deletes and, after them, the doorbell
            // linking.
            refresh.subscribe(
                    address -> {},
                    Timber::e
            );

            CloudSyncProperties properties = prefsManager.getCloudSyncProperties();
            // When isFirstNewVersion reports true, initSync is forced to false, so the next block
            // queues every stored device for update once. Setting initSync to true afterwards
            // stops later broadcasts from queueing them again.
            if (prefsManager.isFirstNewVersion()) {
                properties.setInitSync(false);
                prefsManager.updateCloudSyncProperties(properties);
            }
            if (!properties.isInitSync()) {
                for (SwitchmateHolder holder : dbManager.getDevices()) {
                    properties.addDeviceToUpdate(holder.getDevice().getAddress());
                }
                properties.setInitSync(true);
                prefsManager.updateCloudSyncProperties(properties);
            }

            Timber.d("Sync info update: " + prefsManager.getCloudSyncProperties().getDevicesToUpdate().size());
            Timber.d("Sync info remove: " + prefsManager.getCloudSyncProperties().getDevicesToRemove().size());

            // Queued devices are synced one at a time through concatMap. Addresses whose device
            // lookup yields null are dropped.
            Observable.from(prefsManager.getCloudSyncProperties().getDevicesToUpdate())
                    .flatMap(address -> repository.getSwitchmate(address).take(1))
                    .filter(h -> h != null)
                    .concatMap(repository::syncHolder)
                    .subscribe(
                            l -> {
                            },
                            Timber::e
                    );

            // The hub token is refreshed only when the hub setup is flagged as updated.
            if (hubPairingApi.isSetupUpdated()) {
                hubPairingApi.updateToken().subscribe(d -> {}, Timber::e);
            }
        }
    }
}
