/*
 * Presenter for the camera settings screen. The constructor replaces the view model's click and
 * toggle callbacks with dialogs, screen changes and a delete flow that run through the router and
 * repository. setIntentExtras looks up the device by its address. The overridden hooks work in two
 * directions: applyRemoteSwitchmate, applyAdvertisement and onHolderUpdated copy device state into
 * the view model, while createRemoteSwitchmate, hasRemoteSwitchmate, hasLocalSwitchmate and
 * createHolderCopy build device objects back from it. Both directions share the list entry at
 * index 0 of localSwitchmates.switchmates.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.velravik.sdk.Velravik;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.MotionDetection;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementCamera;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderCamera;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateCamera;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.properies.LinkProperties;
import com.talbetra.switchmateapp.model.properies.NotificationProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiDialogFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.cube.o.PositioningFragment;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter;
import com.talbetra.switchmateapp.ui.setting.dialog.quality.QualityDialog;
import com.talbetra.switchmateapp.ui.setting.dialog.sensitivity.SensitivityDialog;

import timber.log.Timber;

import rx.Observable;

@UIScope
public class CameraSettingsPresenterImpl
        extends DeviceSettingsPresenter<CameraSettingsView, CameraSettingsViewModel,
        SwitchmateHolderCamera, RemoteSwitchmateCamera, DeviceAdvertisementCamera> implements CameraSettingsPresenter {
    /**
     * Hash of the Class object, so every instance in one process uses the same value; it tags the
     * Velravik delete request.
     */
    private static final int requestId = CameraSettingsPresenterImpl.class.hashCode();

    public CameraSettingsPresenterImpl(final CameraSettingsViewModel viewModel,
                                       ScreenRouterManager router,
                                       SwitchmateRepository repository,
                                       RxSchedulers schedulers,
                                       BluetoothAdapter adapter,
                                       PrefsManager prefsManager,
                                       ResourcesProvider resourcesProvider) {
        super(viewModel, router, repository, schedulers, adapter, prefsManager, resourcesProvider);
        // Failed dialog results are dropped. When the result is false, the device is first removed
        // through Velravik and re-registered in the repository, and only then deleted locally. Any
        // other result deletes it locally straight away.
        viewModel.onDeleteClicked = () ->
                showDeleteDialog().filter(result -> !result.isFailed())
                        .flatMap(result -> {
                            if (!result.getResult()) {
                                // Captured once here so the cloud removal and the error handler
                                // below use the same ids.
                                final String uuid = holder.getRemoteSwitchmate().getDeviceUUID();
                                final String serialNumber = holder.getRemoteSwitchmate().getSerialNumber();
                                // The isAttached filter drops results that arrive after the screen
                                // has detached. take(1) completes after the first result, which
                                // lets doOnTerminate clear the loading flag that doOnSubscribe
                                // set.
                                return Velravik.get().getPlatformDeviceService()
                                        .deleteDevice(requestId, uuid)
                                        .flatMap(result1 -> repository.removeCloudUserDevice(uuid, serialNumber))
                                        .compose(latestCache())
                                        .filter(deleteDeviceResult -> isAttached())
                                        .take(1)
                                        .doOnSubscribe(() -> viewModel.loading.set(true))
                                        .doOnTerminate(() -> viewModel.loading.set(false))
                                        .doOnError(throwable -> {
                                            // On a failed cloud delete, the uuid is stored in the
                                            // link properties as a device still to unlink.
                                            // onErrorResumeNext below then still runs the local
                                            // delete, so the error does not stop it.
                                            LinkProperties linkProperties = prefsManager.getLinkProperties();
                                            linkProperties.addCubeToUnlink(uuid);
                                            prefsManager.updateLinkProperties(linkProperties);
                                        })
                                        .flatMap(deleteDeviceResult2 -> repository.deleteSwitchmate(holder))
                                        .onErrorResumeNext(throwable -> repository.deleteSwitchmate(holder));
                            }
                            return repository.deleteSwitchmate(holder);
                        })
                        .subscribe(devices -> {
                            // Runs once the local delete emits; errors only go to Timber::i.
                            getView().closeScreen();
                        }, Timber::i);
        // Toggles of the local list entry do nothing here; that entry's state is read back from
        // the list when changes are checked and saved.
        viewModel.localSwitchmates.onToggled = item -> {
        };
        // These four callbacks only forward to the private methods below, each of which opens its
        // dialog or screen through the router.
        viewModel.extraSettings.onReset = this::showTimerEnableError;
        viewModel.onOpenDeviceScreen = this::showLocationDialog;
        viewModel.onVideoQualityClick = this::showSaveErrorDialog;
        viewModel.onOpenDeviceDialog = this::showReadErrorDialog;
        // Reached from the view model's night-vision toggle, which has already set the flag to
        // false. A non-failed result sets night vision on, and notifyChange is called as well so
        // bound views refresh even if the value did not change.
        viewModel.onBatteryNoteClick = () ->
                router.openDialogWithResult(
                        ConfirmationDialogFragment
                                .newDialog(resourcesProvider.getString(R.string.text_buttery_life_note),
                                        resourcesProvider.getString(R.string.btn_cancel),
                                        resourcesProvider.getString(R.string.btn_enable)))
                        .observeOn(schedulers.main())
                        .filter(result -> !result.isFailed())
                        .subscribe(result -> {
                            viewModel.nightVisionState.set(true);
                            viewModel.nightVisionState.notifyChange();
                        }, Timber::i);
    }

    /**
     * Opens QualityDialog and stores its integer result as the video quality, which
     * createRemoteSwitchmate later reads. A failed result leaves the setting unchanged.
     */
    private void showSaveErrorDialog() {
        router.<Integer>openDialogWithResult(QualityDialog.newInstance())
                .filter(result -> !result.isFailed())
                .subscribe(result -> {
                    viewModel.videoQualityState.set(result.getResult());
                }, Timber::i);
    }

    /**
     * Opens SensitivityDialog. detection is read before the dialog and must be non-null,
     * because the result is written into that same object.
     */
    private void showTimerEnableError() {
        MotionDetection motionDetection = viewModel.extraSettings.detection.get();
        router.<Integer>openDialogWithResult(SensitivityDialog.newInstance())
                .filter(result -> !result.isFailed())
                .subscribe(result -> {
                    // The same MotionDetection object is changed and set back. Because the
                    // reference does not change, set alone would not notify, so notifyChange
                    // forces the update.
                    motionDetection.setSensitivity(result.getResult());
                    viewModel.extraSettings.detection.set(motionDetection);
                    viewModel.extraSettings.detection.notifyChange();
                }, Timber::i);
    }

    /**
     * Three-button confirmation with cancel, delete and unlink. Results that arrive while the
     * presenter is detached are dropped before the delete flow sees them.
     */
    private Observable<ScreenRouterManager.ActionResult<Boolean>> showDeleteDialog() {
        return router.<Boolean>openDialogWithResult(
                ConfirmationDialogFragment
                        .newDialogWithNeutral(resourcesProvider.getString(R.string.title_delete_or_unlink),
                                resourcesProvider.getString(R.string.text_delete_or_unlink),
                                resourcesProvider.getString(R.string.btn_cancel),
                                resourcesProvider.getString(R.string.btn_delete),
                                resourcesProvider.getString(R.string.btn_unlink)))
                .filter(result -> isAttached());
    }

    private void showLocationDialog() {
        // Opens the positioning screen for this device's uuid and address; the holder must already
        // be loaded.
        router.openScreen(PositioningFragment.newInstance(holder.getRemoteSwitchmate().getDeviceUUID(), holder.getDevice().getAddress(), true));
    }

    private void showReadErrorDialog() {
        // Opens the Wi-Fi address dialog for this device; the result is ignored and only errors
        // are logged.
        router.openDialogWithResult(SelectWifiDialogFragment.newAddressDialogBuilder(holder.getDevice().getAddress()))
                .observeOn(schedulers.main())
                .subscribe(result -> {

                }, Timber::i);
    }

    @Override
    public void setIntentExtras(final Bundle bundle) {
        super.setIntentExtras(bundle);
        // The address key matches CameraSettingsFragment.newInstance. Null holders are skipped,
        // and the cast assumes the repository returns a camera device for this address.
        repository.getSwitchmate(bundle.getString("address"))
                .compose(bindUntilEvent(4))
                .filter(holder -> holder != null)
                .observeOn(schedulers.main())
                .subscribe(holder -> viewModel.ipAddressState.set(BleCodec.isValidFirmwareVersion(((RemoteSwitchmateCamera) holder.getRemoteSwitchmate()).getIp())), Timber::e);
    }

    @Override
    protected void onHolderUpdated(SwitchmateHolderCamera h) {
        // Stores the object returned by LocalSwitchmateFactory.copy, not the holder's own
        // reference, at index 0, the slot that hasLocalSwitchmate and createHolderCopy read.
        LocalSwitchmateCamera localSwitchmate = (LocalSwitchmateCamera) LocalSwitchmateFactory.copy(h.getLocalSwitchmate());
        viewModel.pushNotificationsState.set(localSwitchmate.isPushNotifications());
        viewModel.localSwitchmates.switchmates.set(0, localSwitchmate);
    }

    @Override
    protected void saveChanges() {
        // After the base save, the push-notification device list is kept in step with the toggle,
        // using the normalized address as the id. The contains checks stop an address from being
        // added twice or removed when absent. For example, if the toggle is on and the address is
        // already listed, nothing is added but the properties are still written back.
        super.saveChanges();
        NotificationProperties notificationProperties = prefsManager2.getNotificationProperties();
        String address = BleCodec.normalizeReversedAddress(holder.getDevice().getAddress());
        if (viewModel.pushNotificationsState.get()) {
            if (!notificationProperties.getDeviceIds().contains(address)) {
                notificationProperties.addDeviceId(address);
            }
        } else {
            if (notificationProperties.getDeviceIds().contains(address)) {
                notificationProperties.removeDeviceId(address);
            }
        }
        prefsManager2.updateNotificationProperties(notificationProperties);
        // The repository sync runs only when the properties ask for it. Its errors go to Timber::d
        // and do not reach the caller.
        if (notificationProperties.isNeedToSync()) {
            repository.sync()
                    .subscribe(ignored -> {

                    }, Timber::d);
        }
    }

    @Override
    protected boolean hasRemoteSwitchmate(final SwitchmateHolderCamera h) {
        // True when the holder's remote object is not equal to one rebuilt from the current
        // view-model fields.
        RemoteSwitchmateCamera sw = h.getRemoteSwitchmate();
        return !sw.equals(createRemoteSwitchmate());
    }

    @Override
    protected boolean hasLocalSwitchmate(SwitchmateHolderCamera h) {
        // Writes the push toggle into the list entry itself before comparing, so this check also
        // changes the object that createHolderCopy later puts into the holder.
        LocalSwitchmateCamera originalLocalSwitchmate = (LocalSwitchmateCamera) viewModel.localSwitchmates.switchmates.get(0);
        originalLocalSwitchmate.setPushNotifications(viewModel.pushNotificationsState.get());
        return !h.getLocalSwitchmate().equals(originalLocalSwitchmate);
    }

    @Override
    protected RemoteSwitchmateCamera createRemoteSwitchmate() {
        // Starts from the RemoteSwitchmateFactory.copy result for the holder's remote, then
        // overwrites the four settings edited on this screen.
        RemoteSwitchmateCamera remoteSwitchmate = (RemoteSwitchmateCamera) RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
        remoteSwitchmate.setVideoQuality(viewModel.videoQualityState.get());
        remoteSwitchmate.setNightVision(viewModel.nightVisionState.get());
        remoteSwitchmate.setRecordingLed(viewModel.recordingLedState.get());
        remoteSwitchmate.setMotionDetection(viewModel.extraSettings.detection.get());
        return remoteSwitchmate;
    }

    @Override
    protected SwitchmateHolderCamera createHolderCopy() {
        // Returns the presenter's own holder rather than a new one, with the index-0 list entry,
        // push flag applied, set as its local switchmate.
        LocalSwitchmateCamera localSwitchmate = (LocalSwitchmateCamera) viewModel.localSwitchmates.switchmates.get(0);
        localSwitchmate.setPushNotifications(viewModel.pushNotificationsState.get());
        holder.setLocalSwitchmate(localSwitchmate);
        return holder;
    }

    @Override
    protected void applyRemoteSwitchmate(final RemoteSwitchmateCamera advRemote) {
        // Mirrors createRemoteSwitchmate: the same four settings go into the view model, plus
        // ipAddressState computed from the remote's IP.
        RemoteSwitchmateCamera cameraAdvRemote = RemoteSwitchmateFactory.copy(advRemote);
        viewModel.videoQualityState.set(cameraAdvRemote.getVideoQuality());
        viewModel.nightVisionState.set(cameraAdvRemote.isNightVision());
        viewModel.recordingLedState.set(cameraAdvRemote.isRecordingLed());
        viewModel.extraSettings.detection.set(cameraAdvRemote.getMotionDetection());
        viewModel.ipAddressState.set(BleCodec.isValidFirmwareVersion(cameraAdvRemote.getIp()));
    }

    @Override
    protected void applyAdvertisement(final DeviceAdvertisementCamera batteryAdv) {
        // The battery value is shown as text in addressField; for example, a battery value of 87
        // appears as "87".
        viewModel.addressField.set(String.valueOf(batteryAdv.getBattery()));
    }
}
