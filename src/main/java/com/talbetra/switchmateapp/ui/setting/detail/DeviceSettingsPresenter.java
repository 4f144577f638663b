/*
 * Shared presenter for a device settings screen. setIntentExtras stores the position and address.
 * onAttach then watches the repository's holder for that address, and the first compatible holder
 * is applied to the view model and triggers a read of all settings from the device. The
 * constructor wires each view-model callback to router dialogs, whose confirmed results edit
 * view-model items in place. Subclasses supply the type-specific parts: applying remote data and
 * advertisements, detecting local or remote changes, and building the remote object and holder
 * copy that saving writes through the repository.
 */
package com.talbetra.switchmateapp.ui.setting.detail;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.NoLocationException;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.MotionSensor;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisement;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.ui.adddevice.name.NameDeviceFragment;
import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputDialog;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectDialogFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.setting.bright.BrightSettingsPresenterImpl;
import com.talbetra.switchmateapp.ui.setting.dialog.CameraSettingsPresenterImpl;
import com.talbetra.switchmateapp.ui.setting.doorbell.DoorbellSettingPresenter;
import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoFragment;
import com.talbetra.switchmateapp.ui.setting.light.SettingLightPresenterImpl;
import com.talbetra.switchmateapp.ui.setting.lightsettings.LightSettingsPresenterImpl;
import com.talbetra.switchmateapp.ui.setting.receptacle.ReceptacleSettingsPresenter;
import com.talbetra.switchmateapp.ui.setting.timepicker.TimePickerDialog;

import timber.log.Timber;

import rx.Observable;

@UIScope
public abstract class DeviceSettingsPresenter<V extends MvpVmView, VM extends DeviceSettingsViewModel, S extends SwitchmateHolder, RS extends RemoteSwitchmate, A extends DeviceAdvertisement> extends SwitchmatePresenter<V, VM> {

    protected final RxSchedulers schedulers;
    /**
     * The same PrefsManager passed to the superclass, also kept in this field.
     */
    protected final PrefsManager prefsManager2;
    /**
     * Null until onAttach receives the first compatible holder; most handlers below dereference
     * it, so they assume a loaded holder.
     */
    protected S holder;
    /**
     * Repository key for the device, taken from the intent extras; setIntentExtras must run before
     * onAttach subscribes with it.
     */
    private String address;

    public DeviceSettingsPresenter(VM viewModel, ScreenRouterManager router, SwitchmateRepository repository, RxSchedulers schedulers, BluetoothAdapter bluetoothAdapter, PrefsManager prefsManager, ResourcesProvider resourcesProvider) {
        super(viewModel, router, repository, bluetoothAdapter, prefsManager, resourcesProvider);

        this.schedulers = schedulers;
        prefsManager2 = prefsManager;
        this.router = router;
        this.repository = repository;


        // The view model's onChangedToggle calls this when a change is toggled while not attached,
        // so the toggle opens the firmware update flow for the selected position.
        viewModel.onRevertClicked = () -> {
            openDfu(holder, viewModel.selectedPosition.get());
        };

        // showDeleteDialog drops results after detach, and the filter keeps only a confirmed
        // (non-failed) result, so deletion and closing happen only on explicit confirmation.
        viewModel.onDeleteClicked = () -> showDeleteDialog()
                .filter(it -> !it.isFailed())
                .flatMap(it -> repository.deleteSwitchmate(holder))
                .subscribe(it -> getView().closeScreen(), Timber::i);

        // Checks readiness, then shows the read-error dialog; confirming it re-reads all settings
        // from the device.
        viewModel.onSaveClicked = () -> {
            if (!ensureDeviceReady(holder)) return;
            showReadErrorDialog()
                    .filter(it -> !it.isFailed())
                    .subscribe(it -> readSettingsFromDevice(holder), Timber::i);
        };

        // Passes the device address and the current busy flag to the device info screen.
        viewModel.onOpenDevice = () -> router.openScreen(DeviceInfoFragment.newInstance(holder.getDevice().getAddress(), viewModel.busy.get()));

        viewModel.onApplyChanges = this::saveChanges;

        // Decides between closing at once and asking whether to keep edits.
        viewModel.onBackClicked = () -> {
            // A holder that is not loaded yet closes the screen, because isCompatibleWith calls a
            // method on it.
            if (this.holder == null || !isCompatibleWith(this.holder)) {
                getView().closeScreen();
                return;
            }

            // What counts as modified is up to each subclass; the null checks keep
            // hasRemoteSwitchmate and hasLocalSwitchmate from seeing a holder without a remote
            // object or a first local switch.
            boolean isRemoteModified = this.holder != null &&
                this.holder.getRemoteSwitchmate() != null &&
                hasRemoteSwitchmate(this.holder);

            boolean isLocalModified = this.holder != null &&
                this.holder.getLocalSwitchmate(0) != null &&
                hasLocalSwitchmate(this.holder);

            Timber.d("Modification check: " + holder);

            // && binds tighter than ||, so the screen closes when nothing changed, when busy, or
            // when not attached. Example: remote modified, busy false, attached true gives false
            // || false || false, so the discard prompt is shown.
            if (!isRemoteModified && !isLocalModified || viewModel.busy.get() || !viewModel.attached.get()) {
                getView().closeScreen();
                return;
            }

            // A confirmed prompt saves; a failed result or an error closes the screen, but only if
            // still attached.
            confirmDiscardChanges(
                    this::saveChanges,
                    () -> { if (isAttached()) getView().closeScreen(); });
        };

        viewModel.onInfoClicked = () -> showInfoDialog(R.string.reverse_info);

        // The boolean selects the field editTimerTime edits: long click edits the turn-off time,
        // plain click the turn-on time.
        viewModel.timers.onItemLongClick = it -> editTimerTime(it, true, R.string.title_tome_off);
        viewModel.timers.onItemClick = it -> editTimerTime(it, false, R.string.title_time_on);
        viewModel.timers.onCannotEnable = this::showTimerEnableError;
        viewModel.timers.onBlocked = viewModel.onNotAttached;

        // true edits the active-from time and false the active-to time of the welcome-home entry
        // at that index.
        viewModel.welcomeHomes.onClickActiveFrom = it -> editWelcomeHomeTime(it, true, R.string.title_active_from);
        viewModel.welcomeHomes.onClickActiveTo = it -> editWelcomeHomeTime(it, false, R.string.title_active_to);
        viewModel.welcomeHomes.onBlocked = viewModel.onNotAttached;
        viewModel.welcomeHomes.onCannotEnable = () -> showInfoDialog(R.string.welcome_home_info);

        // Per-switch edits: a change event edits the room, a selection edits the name, a toggle
        // edits the sub-type.
        viewModel.localSwitchmates.onChanged = this::editRoom;
        viewModel.localSwitchmates.onSelected = this::editSwitchmateName;
        viewModel.localSwitchmates.onToggled = this::editSubType;
        viewModel.localSwitchmates.onBlocked = viewModel.onNotAttached;

        viewModel.motionSensor.onClickActiveFrom = () -> editMotionSensorTime(true, R.string.title_active_from);
        viewModel.motionSensor.onClickActiveTo = () -> editMotionSensorTime(false, R.string.title_active_to);
        // A blocked motion sensor goes straight to the firmware update flow, like onNotAttached.
        viewModel.motionSensor.onBlocked = () -> openDfu(holder, viewModel.selectedPosition.get());

        viewModel.extraSettings.onBlocked = viewModel.onNotAttached;

        // runIfAttached and runIfAttachedWith read this field when they are called, so blocked
        // actions that go through them open the firmware update flow for the current holder and
        // position.
        viewModel.onNotAttached = () -> {
            openDfu(holder, viewModel.selectedPosition.get());
        };
    }

    /**
     * Sends readAllSettings and handles only the first result, showing loading while subscribed. On
     * success, or on a failure that is not rejected, the result is copied into the view model and
     * repository. A rejected failure offers a retry.
     */
    private void readSettingsFromDevice(SwitchmateHolder holder) {
        // ensureDeviceReady may already have shown an out-of-range error; the read is skipped
        // then.
        if (!ensureDeviceReady(holder)) return;

        // take(1) unsubscribes upstream after the first result, and doOnUnsubscribe then clears
        // loading even if upstream never completes.
        repository.readAllSettings(holder)
                .observeOn(schedulers.main())
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnUnsubscribe(() -> viewModel.loading.set(false))
                .doOnCompleted(() -> viewModel.loading.set(false))
                .compose(latestCache())
                .take(1)
                .subscribe(it -> {
                    // busy ends false on success and on a non-rejected failure; it stays true
                    // after a 407 or a rejected failure.
                    viewModel.busy.set(false);
                    if (!it.isSuccess()) {
                        viewModel.busy.set(true);

                        // 407 marks the device as reset
                        if (it.getStatusCode() == 407) {
                            holder.getDevice().setReset(true);
                            showAuthError();
                        } else if (it.isNotRejected()) {
                            // The advertised settings version is stamped on the remote object
                            // before it is applied and stored, so the saved remote carries that
                            // version.
                            RemoteSwitchmate r = it.getHolder().getRemoteSwitchmate();
                            r.setVersion(it.getHolder().getAdvertisement().getSettingsVersion());
                            applyRemoteSwitchmate((RS) it.getHolder().getRemoteSwitchmate());
                            applyAdvertisement((A) it.getHolder().getAdvertisement());
                            viewModel.onPositionChanged.invoke(viewModel.selectedPosition.get());
                            this.holder.setRemoteSwitchmate(r);
                            repository.updateSwitchmate(this.holder);
                            viewModel.busy.set(false);
                            // Clearing attached after a non-rejected failure sends later edits
                            // through onNotAttached and makes a change toggle call
                            // onRevertClicked.
                            viewModel.attached.set(false);
                        } else {
                            // A rejected failure offers retry; confirming re-reads using the
                            // stored holder.
                            showReadErrorDialog()
                                    .filter(res -> !res.isFailed())
                                    .subscribe(res -> {
                                        readSettingsFromDevice(this.holder);
                                    }, Timber::i);
                        }
                    } else {
                        RemoteSwitchmate r = it.getHolder().getRemoteSwitchmate();
                        r.setVersion(it.getHolder().getAdvertisement().getSettingsVersion());

                        applyRemoteSwitchmate((RS) it.getHolder().getRemoteSwitchmate());
                        applyAdvertisement((A) it.getHolder().getAdvertisement());
                        viewModel.onPositionChanged.invoke(viewModel.selectedPosition.get());

                        this.holder.setRemoteSwitchmate(r);
                        repository.updateSwitchmate(this.holder);
                    }
                    // The firmware check is skipped once the device is marked reset. The Wi-Fi
                    // version is passed only for RemoteWifiConnectable remotes, otherwise an empty
                    // string. The titles are the first local switch's name and the device address,
                    // and the retry callback starts a firmware update.
                    if (!holder.getDevice().isReset()) {
                        String localTitle = holder.getLocalSwitchmate(0).getName();
                        String remoteTitle = holder.getDevice().getAddress();

                        handleFirmwareVersion(this.holder.getRemoteSwitchmate().getFirmwareVersion(),
                                this.holder.getRemoteSwitchmate() instanceof RemoteWifiConnectable ? ((RemoteWifiConnectable) this.holder.getRemoteSwitchmate()).getWifiVersion() : "",
                                this.holder.getDevice().getType(), localTitle, remoteTitle, () -> {
                                },
                                () -> retryOtaCheck(this.holder));
                    }
                }, error -> {
                    // A NoLocationException offers the system location settings; the result of
                    // that screen, and any error from it, is ignored.
                    if (error instanceof NoLocationException) {
                        showLocationDialog()
                                .filter(it -> !it.isFailed())
                                .subscribe(it -> {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    router.openScreenWithResult(intent)
                                            .subscribe(result -> {
                                            }, ignoredError -> {
                                            });
                                }, Timber::i);
                    } else {
                        Timber.e(error);
                    }
                });
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);

        // Every compatible emission replaces the stored holder and refreshes currentHolder. isNew
        // is computed before the store, so it is true only for the first holder. The final filter
        // then lets only that first holder apply its data and read the device; later emissions
        // just update state.
        repository.getSwitchmate(address)
                .compose(bindUntilEvent(3))
                .observeOn(schedulers.main())
                .filter(it -> it != null)
                .filter(it -> isCompatibleWith(it))
                .flatMap(it -> Observable.just(it)
                        .map(holder -> this.holder == null)
                        .doOnNext(isNew -> {
                            this.holder = (S) it;
                            viewModel.currentHolder.set(it);
                            viewModel.currentHolder.notifyChange();
                            this.holder.getAdvertisement().setVisibilityHolder(it.getAdvertisement().getVisibilityHolder());
                        })
                        .doOnNext(isNew -> {
                            // onHolderUpdated runs once, for the first holder.
                            if (isNew)
                                onHolderUpdated(this.holder);
                        })
                        .doOnNext(ignored -> viewModel.selectedPosition.notifyChange()))
                .filter(it -> it)
                .subscribe(it -> {
                    if (!ensureDeviceReady(holder)) return;

                    applyRemoteSwitchmate((RS) holder.getRemoteSwitchmate());
                    applyAdvertisement((A) holder.getAdvertisement());

                    readSettingsFromDevice(holder);

                }, Timber::e);

        // Closes the screen if the holder at this address is one this presenter cannot handle, but
        // only while attached.
        repository.getSwitchmate(address)
                .compose(bindUntilEvent(3))
                .observeOn(schedulers.main())
                .filter(it -> it != null)
                .filter(it -> !isCompatibleWith(it))
                .filter(it -> isAttached())
                .subscribe(it -> getView().closeScreen(), Timber::e);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Bundle.getInt returns 0 when "position" is absent, which matches the view model's
        // default.
        viewModel.selectedPosition.set(extras.getInt("position"));
        address = extras.getString("address");
    }

    /**
     * Chooses a save path. If the remote side changed, it links the remote object first and, on
     * success, always writes the local copy; isLocalModified only decides whether that copy is
     * also synced. Local-only changes are written and synced. With no changes it completes at once
     * with an ok result.
     */
    protected void saveChanges() {
        if (ensureDeviceReady(holder)) {
            boolean isRemoteModified = holder != null &&
                    holder.getRemoteSwitchmate() != null &&
                    hasRemoteSwitchmate(holder);

            boolean isLocalModified = holder != null &&
                    holder.getLocalSwitchmate(0) != null &&
                    hasLocalSwitchmate(holder);

            Timber.d("Modification check: " + holder);

            final Observable<OperationResult> observable;
            if (isRemoteModified) {
                observable = updateRemote(isLocalModified);
            } else if (isLocalModified) {
                observable = saveLocalSwitchmate(true);
            } else {
                observable = Observable.just(OperationResult.ok(holder));
            }
            observable.observeOn(schedulers.main())
                    .subscribe(it -> {
                        // Success, or any result after detach, ends here, and the screen closes
                        // only if still attached. Failed results reach this point only from
                        // linkRemote, because saveLocalSwitchmate always maps to ok.
                        if (it.isSuccess() || !isAttached()) {
                            if (isAttached()) getView().closeScreen();
                            return;
                        }
                        // Loading is cleared when the error dialog answers, and confirming retries
                        // the whole save.
                        showSaveErrorDialog()
                                .doOnNext(i -> viewModel.loading.set(false))
                                .filter(i -> !i.isFailed())
                                .subscribe(i -> {
                                    saveChanges();
                                }, Timber::i);
                    }, Timber::e);
        }
    }

    /**
     * Subclass hooks reporting whether the local or remote state differs; both back and save use
     * them to pick a path.
     */
    protected abstract boolean hasLocalSwitchmate(S holder);

    protected abstract boolean hasRemoteSwitchmate(S holder);

    /**
     * Each dialog helper filters on isAttached, so answers that arrive after detach are dropped.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> showSaveErrorDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_save_settings), resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_retry)))
                .filter(it -> isAttached());
    }

    /**
     * Passing null as the cancel label leaves a single OK button; the result is ignored.
     */
    private void showTimerEnableError() {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.text_timer_enable_error), null, resourcesProvider.getString(R.string.btn_ok)))
                .subscribe(i -> {
                }, i -> {
                });
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> showDeleteDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.text_delete_device), resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_delete)))
                .filter(it -> isAttached());
    }

    private Observable<ScreenRouterManager.ActionResult<Boolean>> showLocationDialog() {
        return router.<Boolean>openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_find_location), resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_settings)))
                .filter(it -> isAttached());
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> showReadErrorDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_read_settings), resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_retry)))
                .filter(it -> isAttached());
    }

    // Only the presenter made for the holder's device type may handle it.
    private boolean isCompatibleWith(SwitchmateHolder it) {
        if (it.isOneOf(Device.LIGHT_SWITCH_OLD) && !(this instanceof LightSettingsPresenterImpl))
            return false;
        if (it.isOneOf(Device.LIGHT_SWITCH) && !(this instanceof SettingLightPresenterImpl))
            return false;
        if (it.isOneOf(Device.LIGHT_SWITCH_BRIGHT) && !(this instanceof BrightSettingsPresenterImpl))
            return false;
        if (it.isOneOf(Device.POWER_RECEPTACLE) && !(this instanceof ReceptacleSettingsPresenter))
            return false;
        if (it.isOneOf(Device.CAMERA) && !(this instanceof CameraSettingsPresenterImpl))
            return false;
        // ZIP devices belong to the presenter of the same name in the setting.device package, not
        // to this class.
        if (it.isOneOf(Device.ZIP) && !(this instanceof com.talbetra.switchmateapp.ui.setting.device.DeviceSettingsPresenter))
            return false;
        if (it.isOneOf(Device.DOORBELL) && !(this instanceof DoorbellSettingPresenter))
            return false;
        // Device types not listed above are accepted by every presenter.
        return true;
    }

    /**
     * Starts a firmware update and handles only the first result that arrives while attached. true
     * closes the screen; false offers a retry that calls this method again; an error shows its
     * message as a toast.
     */
    private void retryOtaCheck(SwitchmateHolder holder) {
        repository
                .startFirmwareUpdate(holder)
                .compose(latestCache())
                .filter(i -> isAttached())
                .take(1)
                .observeOn(schedulers.main())
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnTerminate(() -> viewModel.loading.set(false))
                .subscribe(status -> {
                    if (status) {
                        getView().closeScreen();
                    } else {
                        showOtaFailedDialog(() -> {
                            retryOtaCheck(holder);
                        });
                    }
                }, error -> getView().showInformationToast(error.getMessage()));
    }

    private void showInfoDialog(int text) {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(text), null, resourcesProvider.getString(R.string.btn_ok)))
                .subscribe(i -> {
                }, i -> {
                });
    }

    /**
     * Edits the entry in place and sets it back at the same index, so the bound list sees a
     * change.
     */
    protected void editSwitchmateName(int pos) {
        LocalSwitchmate excerpt = viewModel.localSwitchmates.switchmates.get(pos);
        router.<String>openDialogWithResult(NameInputDialog.newInstance(excerpt.getName(), true))
                .observeOn(schedulers.main())
                .filter(it -> !it.isFailed())
                .doOnNext(it -> excerpt.setName(it.getResult()))
                .subscribe(it -> viewModel.localSwitchmates.switchmates.set(pos, excerpt), Timber::i);
    }

    private void showOtaFailedDialog(Functions.Function0 confirmCallback) {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.text_ota_failed),
                resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_retry)))
                .filter(i -> isAttached())
                .filter(i -> !i.isFailed())
                .subscribe(i -> confirmCallback.invoke(), Timber::e);
    }

    /**
     * Subclasses copy the remote settings and advertisement into their view-model state; both are
     * called on first load and after each read.
     */
    protected abstract void applyRemoteSwitchmate(RS switchmate);

    protected abstract void applyAdvertisement(A advertisement);

    /**
     * Called only once, when the first compatible holder arrives in onAttach.
     */
    protected abstract void onHolderUpdated(S holder);

    @Override
    protected boolean ensureDeviceReady(SwitchmateHolder holder) {
        // Cameras skip both the base readiness check and the range check.
        if (holder.getDevice().getType() == Device.CAMERA)
            return true;

        boolean valid = super.ensureDeviceReady(holder);
        // The range check reads the stored holder's advertisement. If it is not visible over BLE,
        // the out-of-range error is shown and the device counts as not ready.
        if (valid && !this.holder.getAdvertisement().isVisible(ConnectionType.BLE)) {
            showOutOfRangeError();
            valid = false;
        }
        return valid;
    }

    /**
     * Links the remote object built from the screen state and keeps only the first result received
     * while attached. On success it goes on to the local save, passing modified as the sync flag;
     * a failure is passed through unchanged.
     */
    private Observable<OperationResult> updateRemote(boolean modified) {
        return repository
                .linkRemote(holder, createRemoteSwitchmate())
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnCompleted(() -> viewModel.loading.set(false))
                .compose(latestCache())
                .filter(ign -> isAttached())
                .take(1)
                .flatMap(result -> result.isSuccess() ? saveLocalSwitchmate(modified) : Observable.just(result));
    }

    /**
     * Subclasses build the remote object to send and the holder copy to save.
     */
    protected abstract RS createRemoteSwitchmate();

    protected abstract S createHolderCopy();

    /**
     * The current room comes from the first switch, whatever pos is, and the picker is limited to
     * the room type of the device type.
     */
    protected void editRoom(int pos) {
        Room room = viewModel.localSwitchmates.switchmates.get(0).getRoom();

        int type = Room.getType(holder.getDevice().getType());

        router.<Room>openDialogWithResult(RoomSelectDialogFragment.createDialog(room, type))
                .filter(it -> !it.isFailed())
                .doOnNext(it -> {
                    // The chosen room is applied to every switch up to the first null entry, and
                    // each entry is set back so the list observes it.
                    for (int i = 0; i < viewModel.localSwitchmates.switchmates.size(); i++) {
                        LocalSwitchmate excerpt = viewModel.localSwitchmates.switchmates.get(i);
                        if (excerpt == null) break;
                        excerpt.setRoom(it.getResult());
                        viewModel.localSwitchmates.switchmates.set(i, excerpt);
                    }
                })
                .doOnNext(i -> viewModel.currentHolder.notifyChange())
                .subscribe(it -> viewModel.selectedPosition.notifyChange(), Timber::i);
    }

    /**
     * active picks which welcome-home time seeds the picker and receives the result; the device
     * coordinates are passed to the picker.
     */
    private void editWelcomeHomeTime(int pos, boolean active, int title) {
        WelcomeHome welcomeHome = viewModel.welcomeHomes.homes.get(pos);

        router.<Time>openDialogWithResult(TimePickerDialog.newInstance(resourcesProvider.getString(title),
                active ? welcomeHome.getActiveFrom().getHour() : welcomeHome.getActiveTo().getHour(),
                active ? welcomeHome.getActiveFrom().getMinute() : welcomeHome.getActiveTo().getMinute(),
                false,
                holder.getDevice().getLatitude(), holder.getDevice().getLongitude()))
                .filter(it -> !it.isFailed())
                .subscribe(it -> {
                    if (active) welcomeHome.setActiveFrom(it.getResult());
                    if (!active) welcomeHome.setActiveTo(it.getResult());
                    viewModel.welcomeHomes.homes.set(pos, welcomeHome);
                }, Timber::i);
    }

    /**
     * Builds a fresh copy with a new remote object. The sync is started but not awaited, and its
     * errors are only logged. The result is ok with the copy once updateSwitchmate emits.
     */
    private Observable<OperationResult> saveLocalSwitchmate(boolean syncRemote) {

        S holderCopy = createHolderCopy();
        holderCopy.setRemoteSwitchmate(createRemoteSwitchmate());

        if (syncRemote) {
            repository.syncHolder(holderCopy).subscribe(o -> {}, Timber::e);
        }
        return repository.updateSwitchmate(holderCopy).map(it -> OperationResult.ok(holderCopy));
    }

    protected void editSubType(int pos) {
        LocalSwitchmate excerpt = viewModel.localSwitchmates.switchmates.get(pos);
        // When the entry at pos is missing and the view is attached, the screen closes.
        if (excerpt == null && isAttached()) {
            getView().closeScreen();
            return;
        }

        router.<Integer>openDialogWithResult(NameDeviceFragment.newBuilder(excerpt.getSubType(), excerpt.getRoom().getName(), excerpt.getAddress(), pos))
                .observeOn(schedulers.main())
                .filter(it -> !it.isFailed())
                .doOnNext(it -> excerpt.setSubType(it.getResult()))
                .doOnNext(it -> viewModel.localSwitchmates.switchmates.set(pos, excerpt))
                .doOnNext(i -> viewModel.currentHolder.notifyChange())
                .subscribe(it -> viewModel.selectedPosition.notifyChange(), Timber::i);

    }

    /**
     * A cancelable prompt with Discard and Save labels; any non-failed result counts as
     * confirming.
     */
    private void confirmDiscardChanges(Functions.Function0 confirmCallback, Functions.Function0 declineCallback) {
        router.openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(resourcesProvider.getString(R.string.title_changes_not_saved),
                resourcesProvider.getString(R.string.btn_discard), resourcesProvider.getString(R.string.btn_save), false))
                .subscribe(result -> {
                    if (!result.isFailed()) {
                        confirmCallback.invoke();
                    } else {
                        declineCallback.invoke();
                    }
                }, error -> declineCallback.invoke());
    }

    /**
     * Example: a long click passes active=true, so the picker opens at the turn-off hour and
     * minute and the answer is stored in turnOffAt; a plain click does the same for turnOnAt.
     */
    private void editTimerTime(int index, boolean active, int title) {
        Timer timer = viewModel.timers.timers.get(index);

        router.<Time>openDialogWithResult(TimePickerDialog.newInstance(resourcesProvider.getString(title),
                active ? timer.getTurnOffAt().getHour() : timer.getTurnOnAt().getHour(),
                active ? timer.getTurnOffAt().getMinute() : timer.getTurnOnAt().getMinute(),
                true,
                holder.getDevice().getLatitude(), holder.getDevice().getLongitude()))
                .filter(it -> !it.isFailed())
                .subscribe(it -> {
                    if (active) timer.setTurnOffAt(it.getResult());
                    if (!active) timer.setTurnOnAt(it.getResult());
                    viewModel.timers.timers.set(index, timer);
                }, Timber::i);
    }

    private void editMotionSensorTime(boolean toSet, int title) {
        MotionSensor sensor = viewModel.motionSensor.sensor.get();

        router.<Time>openDialogWithResult(TimePickerDialog.newInstance(resourcesProvider.getString(title),
                toSet ? sensor.getActiveFrom().getHour() : sensor.getActiveTo().getHour(),
                toSet ? sensor.getActiveFrom().getMinute() : sensor.getActiveTo().getMinute(),
                false,
                holder.getDevice().getLatitude(), holder.getDevice().getLongitude()))
                .filter(it -> !it.isFailed())
                .subscribe(it -> {
                    if (toSet) sensor.setActiveFrom(it.getResult());
                    if (!toSet) sensor.setActiveTo(it.getResult());
                    // The sensor is the same object the field already holds, so
                    // ObservableField.set does not notify; notifyChange forces the binding
                    // refresh.
                    viewModel.motionSensor.sensor.set(sensor);
                    viewModel.motionSensor.sensor.notifyChange();
                }, Timber::i);
    }
}
