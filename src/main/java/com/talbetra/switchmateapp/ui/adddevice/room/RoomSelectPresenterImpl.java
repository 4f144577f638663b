/*
 * Drives the room-selection screen, both inside the add-device flow and when managing locations.
 * The constructor binds view-model callbacks to private handlers, and the first onAttach loads the
 * rooms and the saved holders. setIntentExtras supplies currentLocationId, and the value -1
 * selects the add-device path. On that path, picking a room runs completeSetup, which writes the
 * room onto the holder and branches by device type: doorbell, camera (cloud linking through
 * linkCube), zip, or a plain naming screen. Outside that path the chosen room is handed back to
 * the view. Room options open rename and delete dialogs, and all of them go through the
 * repository.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.MetaDataUtil;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.helpers.InputValidator;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderCamera;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateCamera;
import com.talbetra.switchmateapp.model.properies.LinkProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateZip;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryDialog;
import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputDialog;
import com.talbetra.switchmateapp.ui.adddevice.name.NameDeviceFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceFragment;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.SelectCubesDialog;
import com.talbetra.switchmateapp.ui.adddevice.room.prompt.PromptDialogFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiDialogFragment;
import com.talbetra.switchmateapp.ui.adddevice.location.LocationInputDialog;
import com.talbetra.switchmateapp.ui.cube.o.PositioningFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@UIScope
public class RoomSelectPresenterImpl extends BasePresenter<RoomSelectView, RoomSelectViewModel> implements RoomSelectPresenter {

    private final SwitchmateRepository roomRepository;
    private final ScreenRouterManager screenRouter;
    private final SwitchmateState holderStore;
    private final RxSchedulers schedulers;
    /**
     * Read from the "current_location_id" extra. A value of -1 selects the add-device branches in
     * selectRoom, completeSetup and openNextScreen. isRoomInUse also treats the room with this id
     * as in use.
     */
    private int currentLocationId;
    private final Context context;
    private final PrefsManager prefs;
    private final ResourcesProvider resources;
    /**
     * Read from the "type" extra and passed to every repository room call and to the room-name
     * dialog, so all of them act on one kind of room.
     */
    private int roomType;
    /**
     * Replaced by the first loadSwitchmates emission. Until then it is empty, and isRoomInUse can
     * only match currentLocationId.
     */
    private List<SwitchmateHolder> holders = new ArrayList<>();

    /**
     * Both ids come from the class hash and differ by one, so the device-list and add-device
     * platform calls carry distinct request ids. If the hash is Integer.MAX_VALUE, adding one
     * wraps to Integer.MIN_VALUE, which is still distinct.
     */
    private static final int groupRequestId = RoomSelectPresenterImpl.class.hashCode();
    private static final int addRequestId = RoomSelectPresenterImpl.class.hashCode() + 1;

    public RoomSelectPresenterImpl(RoomSelectViewModel viewModel, ScreenRouterManager screenRouter, SwitchmateState holderStore, RxSchedulers schedulers, SwitchmateRepository roomRepository, @ApplicationContext Context context, PrefsManager prefs, ResourcesProvider resources) {
        super(viewModel);
        this.screenRouter = screenRouter;
        this.roomRepository = roomRepository;
        this.holderStore = holderStore;
        this.schedulers = schedulers;
        this.context = context;
        this.prefs = prefs;
        this.resources = resources;

        // Binding here means view-model actions reach this presenter from the moment it is built.
        // The back action runs completeSetup, and close runs openNextScreen.
        viewModel.onBack = this::completeSetup;
        viewModel.onClose = this::openNextScreen;
        viewModel.onRoomSelected = this::selectRoom;
        viewModel.onRoomClicked = this::onRoomOptions;
    }

    /**
     * Appends the "create own" entry last, and selectRoom relies on that position. For example,
     * three loaded rooms give four entries, and the entry at index 3 opens the new-room dialog.
     */
    private void setRooms(List<Room> rooms) {
        List<Room> newRooms = new ArrayList<>(rooms);
        newRooms.add(new Room(resources.getString(R.string.text_create_own)));
        // Clears and refills the existing list rather than replacing it, so whoever holds
        // viewModel.rooms keeps seeing the same list object.
        viewModel.rooms.clear();
        viewModel.rooms.addAll(newRooms);
    }

    /**
     * Results that arrive after the view detaches are dropped, so deleteRoom is not reached for a
     * closed screen.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> deleteLocationDialog() {
        return screenRouter.openDialogWithResult(ConfirmationDialogFragment.newDialog(resources.getString(R.string.text_delete_location), resources.getString(R.string.btn_cancel), resources.getString(R.string.btn_delete))).filter(val -> isAttached());
    }

    /**
     * Emits the chosen option as an Integer; failed results are dropped. onRoomOptions checks for
     * the values 11 and 22.
     */
    private Observable<ScreenRouterManager.ActionResult<Integer>> pickLocationDialog() {
        return screenRouter
                .<Integer>openDialogWithResult(PromptDialogFragment.createBuilder())
                .filter(result -> ! result.isFailed())
                .observeOn(schedulers.main());
    }

    /**
     * In the add flow with a holder present, a receptacle goes on to Wi-Fi selection and any other
     * device goes back to device selection. Otherwise the screen closes if a view is attached.
     */
    private void openNextScreen() {
        if (currentLocationId == -1 && holderStore != null && holderStore.getHolder() != null) {
            if (holderStore.getHolder().isOneOf(com.talbetra.switchmateapp.model.Device.POWER_RECEPTACLE)) {
                SwitchmateHolder newSwitchmate = holderStore.getHolder();
                if (newSwitchmate != null) {
                    screenRouter.openScreen(SelectWifiDialogFragment.newDialogBuilder(false));
                }
            } else {
                screenRouter.openScreen(SelectDeviceFragment.newInstance());
            }
        } else {
            if (isAttached()) getView().closeScreen();
        }
    }

    /**
     * This handles the back action, and selectRoom also calls it once a room has been chosen in
     * the add flow. The room goes onto local switchmate 0, and also onto switchmate 1 for
     * isOneOf(POWER_RECEPTACLE) holders, which must therefore have a second one.
     */
    private void completeSetup() {
        // Outside the add flow, the view receives a Room with an empty name.
        if (currentLocationId == -1) {
            if (holderStore.getHolder() != null && holderStore.getHolder().getLocalSwitchmate(0) != null) {
                holderStore.getHolder().getLocalSwitchmate(0).setRoom(viewModel.selectedRoom.get());
                if (holderStore.getHolder().isOneOf(com.talbetra.switchmateapp.model.Device.POWER_RECEPTACLE)) {
                    holderStore.getHolder().getLocalSwitchmate(1).setRoom(viewModel.selectedRoom.get());
                }
                if (holderStore.getHolder().isOneOf(com.talbetra.switchmateapp.model.Device.DOORBELL)) {
                    ScreenRouterManager.DialogBuilder builder = NameInputDialog.newInstance(resources.getString(R.string.title_doorbell), false);
                    // A failed name result stops here, so nothing is saved and no screen opens.
                    screenRouter.<String>openDialogWithResult(builder)
                            .observeOn(schedulers.main())
                            .filter(result -> !result.isFailed())
                            .subscribe(returnedValue -> {
                                // The name dialog must succeed first. The next screen opens
                                // once the save succeeds.
                                holderStore.getHolder().getLocalSwitchmate(0).setSubType(LocalSwitchmate.DOORBELL);
                                holderStore.getHolder().getLocalSwitchmate(0).setName(returnedValue.getResult());
                                this.roomRepository.addSwitchmate(holderStore.getHolder())
                                        .observeOn(schedulers.main())
                                        .subscribe(result -> {
                                            if (result) {
                                                // The cube-selection screen is opened with the
                                                // address of the holder's device.
                                                this.screenRouter.openScreen(SelectCubesDialog.newScreen(holderStore.getHolder().getDevice().getAddress()));
                                            } else {
                                                // Both a false save result and a save error show the
                                                // add-failed dialog, which then finishes the view.
                                                showAddFailed(() -> getView().finish());
                                            }
                                        }, error -> showAddFailed(() -> getView().finish()));
                            }, Timber::e);
                } else if (holderStore.getHolder().isOneOf(com.talbetra.switchmateapp.model.Device.CAMERA)) {
                    // A camera has no save step here; after naming, linkCube does the cloud
                    // linking and saves the holder.
                    ScreenRouterManager.DialogBuilder builder = NameInputDialog.newInstance(resources.getString(R.string.title_cube), false);
                    screenRouter.<String>openDialogWithResult(builder)
                            .observeOn(schedulers.main())
                            .filter(result -> !result.isFailed())
                            .subscribe(returnedValue -> {
                                holderStore.getHolder().getLocalSwitchmate(0).setSubType(LocalSwitchmate.CAMERA);
                                holderStore.getHolder().getLocalSwitchmate(0).setName(returnedValue.getResult());
                                // The cast assumes isOneOf(CAMERA) holders are SwitchmateHolderCamera
                                // with camera-typed remote and local parts. The serial number is
                                // passed as linkCube's accessToken.
                                SwitchmateHolderCamera holder = (SwitchmateHolderCamera) holderStore.getHolder();
                                linkCube(((RemoteSwitchmateCamera) holder.getRemoteSwitchmate()).getDeviceUUID(),
                                        ((RemoteSwitchmateCamera) holder.getRemoteSwitchmate()).getSerialNumber(), ((LocalSwitchmateCamera) holder.getLocalSwitchmate(0)).getName());
                            }, Timber::e);

                } else if (holderStore.getHolder().isOneOf(com.talbetra.switchmateapp.model.Device.ZIP)) {
                    // doOnNext sets the subtype and name before switchMap saves the holder.
                    // switchMap drops an earlier save if a new name result arrives.
                    ScreenRouterManager.DialogBuilder builder = NameInputDialog.newInstance(resources.getString(R.string.title_zip), false);
                    screenRouter.<String>openDialogWithResult(builder)
                            .observeOn(schedulers.main())
                            .filter(result -> !result.isFailed())
                            .doOnNext(returnedValue -> {
                                holderStore.getHolder().getLocalSwitchmate(0).setSubType(LocalSwitchmate.ZIP);
                                holderStore.getHolder().getLocalSwitchmate(0).setName(returnedValue.getResult());
                            })
                            .switchMap(forget -> roomRepository.addSwitchmate(holderStore.getHolder()))
                            .subscribe(result -> {
                                if (result) {
                                    // Uses the remote zip's getIp value. When
                                    // BleCodec.isValidFirmwareVersion rejects it, the flow ends by
                                    // finishing the view; otherwise discovery opens.
                                    if (!BleCodec.isValidFirmwareVersion(((RemoteSwitchmateZip) holderStore.getHolder().getRemoteSwitchmate()).getIp())) {
                                        getView().finish();
                                    } else {
                                        screenRouter.openScreen(DiscoveryDialog.createBuilder());
                                    }
                                } else {
                                    showAddFailed(() -> getView().finish());
                                }
                            }, Timber::e);
                } else {
                    // Every other device type moves straight to the naming screen without saving
                    // here.
                    screenRouter.openScreen(NameDeviceFragment.newBuilder());
                }
            } else {
                // With no holder or no switchmate at index 0, there is nothing to assign, so the
                // screen just closes.
                if (isAttached()) getView().closeScreen();
            }
        } else {
            getView().onRoomSelected(new Room(""));
        }
    }

    /**
     * The loads run only on the first attach, so reattaching does not add duplicate subscriptions.
     */
    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        if (firstAttach) {

            // bindUntilEvent(4) ends this subscription on that BasePresenter lifecycle event. Each
            // emission before then rebuilds the list through setRooms.
            roomRepository.getRooms(roomType)
                    .compose(this.bindUntilEvent(4))
                    .observeOn(schedulers.main())
                    .subscribe(this::setRooms, Timber::w);

            // take(1) keeps only the first snapshot, so holders saved later are not seen by
            // isRoomInUse.
            roomRepository.loadSwitchmates().take(1)
                    .observeOn(schedulers.main())
                    .subscribe(localSwitchmates -> holders = localSwitchmates, Timber::w);
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key. A missing location id therefore takes the non-add
     * path rather than -1.
     */
    @Override
    public void setIntentExtras(Bundle extras) {
        currentLocationId = extras.getInt("current_location_id");
        roomType = extras.getInt("type");
    }

    /**
     * The dialog has only an OK button, and its result and any error are ignored.
     */
    private void showDefaultLocationError() {
        if (!isAttached()) return;
        screenRouter
                .openDialogWithResult(ConfirmationDialogFragment
                        .newDialog(resources.getString(R.string.text_default_location), null, resources.getString(R.string.btn_ok)))
                .filter(result -> isAttached())
                .subscribe(result -> {

                }, error -> {

                });
    }

    /**
     * Shown instead of the delete confirmation when isRoomInUse reports the room as used. Its
     * result and any error are ignored.
     */
    private void showDeleteError() {
        if (!isAttached()) return;
        screenRouter
                .openDialogWithResult(ConfirmationDialogFragment
                        .newDialog(resources.getString(R.string.error_delet_location), null, resources.getString(R.string.btn_ok)))
                .filter(result -> isAttached())
                .subscribe(result -> {

                }, error -> {

                });
    }

    /**
     * Picking the create entry opens the name dialog and adds the room. In the add flow the choice
     * is stored and onBack runs, which the constructor bound to completeSetup. Otherwise the room
     * goes straight to the view.
     */
    private void selectRoom(Room room) {
        // The last entry is the "create own" item
        if (viewModel.rooms.indexOf(room) == viewModel.rooms.size() - 1) {
            openRoomNameDialog("", roomType).subscribe((insertedName) -> {
                addRoom(insertedName.getResult());
            }, Timber::e);
        } else if (currentLocationId == -1) {
            viewModel.selectedRoom.set(room);
            viewModel.onBack.invoke();
        } else {
            getView().onRoomSelected(room);
        }
    }

    /**
     * Turns on video recording and waits for the camera to reach the cloud. It then makes sure the
     * device is on the platform account, adding it and the cloud user device if needed, and saves
     * the holder. On success it opens positioning; on errors it offers retry or add-later. Retry
     * calls linkCube again from the start.
     */
    private void linkCube(String deviceUUID, String accessToken, String deviceName) {
        roomRepository
                .setRecordVideo(holderStore.getHolder(), true)
                .flatMap(powerResult -> {
                    if (!powerResult.isSuccess()) {
                        // A failed recording request ends the chain with CloudConnectException,
                        // which the error handler shows as "Cube not connected to server".
                        return Observable.error(new CloudConnectException());
                    }
                    // Polls the stored remote camera every 500 ms and stops at the first check
                    // showing a cloud connection or live video. The 30-second timeout caps this at
                    // about 60 checks.
                    return Observable
                            .interval(500, TimeUnit.MILLISECONDS)
                            .map(t -> ((RemoteSwitchmateCamera) (holderStore.getHolder()).getRemoteSwitchmate()))
                            .map(camera -> camera.isConnectedToVidleoStreammingCloud() || camera.isLiveVideoRunning())
                            .filter(isConnected -> isConnected)
                            .take(1)
                            .timeout(30, TimeUnit.SECONDS)
                            .onErrorResumeNext(error -> Observable.just(false));
                })
                .flatMap(isCloudConnected -> Velravik.get().getPlatformDeviceService().getDeviceList(groupRequestId, 1, Integer.MAX_VALUE)
                        .map(result -> new Pair<GetDeviceListResult, Boolean>(result, isCloudConnected))
                )
                .flatMap(pair -> {
                    List<Device> devices = pair.first.getDeviceList();
                    boolean isCloudConnected = pair.second;
                    // A UUID already on the account counts as success and skips addDevice and
                    // addCloudUserDevice.
                    if (devices != null && !devices.isEmpty()) {
                        for (Device device : devices) {
                            if (device.getDeviceId().equals(deviceUUID))
                                return Observable.just(true);
                        }
                    }
                    // The result of this branch is the result of addCloudUserDevice, which
                    // receives the camera serial as its accessToken.
                    return Velravik.get().getPlatformDeviceService().addDevice(
                            addRequestId,
                            deviceUUID,
                            deviceName,
                            MetaDataUtil.getCoreCode(context),
                            ",",
                            SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                            .flatMap(result -> roomRepository.addCloudUserDevice(deviceUUID, accessToken))
                            .onErrorResumeNext(error -> Observable.error(isCloudConnected ? error : new CloudConnectException()));
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .compose(this.latestCache())
                .filter(result -> isAttached())
                .take(1)
                .doOnSubscribe(() -> viewModel.empty.set(true))
                .doOnTerminate(() -> viewModel.empty.set(false))
                .switchMap(result -> roomRepository.addSwitchmate(holderStore.getHolder()))
                .doOnNext(result -> {
                    // Removes the UUID from the stored cubes-to-unlink set and writes it back.
                    // This runs for every save result, true or false.
                    final LinkProperties properties = prefs.getLinkProperties();
                    properties.removeCubeToUnlink(deviceUUID);
                    prefs.updateLinkProperties(properties);
                })
                .subscribe(result -> {
                    if (result) {
                        // The holder device's address is passed to the positioning screen along
                        // with the UUID.
                        String lastConnectedSerialString = holderStore.getHolder().getDevice().getAddress();
                        screenRouter.openScreen(PositioningFragment.newInstance(deviceUUID, lastConnectedSerialString, false));
                    } else {
                        showAddFailed(() -> getView().finish());
                    }
                }, error -> {
                    // Once the view is detached, errors are not shown.
                    if (!isAttached()) return;
                    if (error instanceof PlatformApiError) {
                        String errorDescription = ((PlatformApiError) error).getErrorDescription();
                        Timber.e("Error code " + ((PlatformApiError) error).getPlatformErrorCode());
                        Timber.e("Error discr " + errorDescription);
                        // Platform code 100009 is given the message about another account, and
                        // code 100014 the offline message. Other codes keep the platform's own
                        // description.
                        if (((PlatformApiError) error).getPlatformErrorCode() == 100009) {
                            errorDescription = "This device already linked to another account.";
                        }
                        if (((PlatformApiError) error).getPlatformErrorCode() == 100014) {
                            errorDescription = "This device is not online.";
                        }
                        // A description with non-ASCII characters is replaced by a generic
                        // message. Retry runs linkCube again, and add later finishes the view.
                        showNotLinked(InputValidator.isAsciiOnly(errorDescription) ? errorDescription : "Error During Communication with Server", () -> linkCube(deviceUUID, accessToken, deviceName), () -> getView().finish());
                    } else if (error instanceof CloudConnectException) {
                        showNotLinked("Cube not connected to server", () -> linkCube(deviceUUID, accessToken, deviceName), () -> getView().finish());
                    } else {
                        // Any other error only shows a toast, and the screen stays open.
                        getView().showInformationToast(R.string.error_unknown);
                    }
                });
    }

    /**
     * Both the result and any error are ignored, and viewModel.rooms is not edited here.
     */
    private void deleteRoom(Room room) {
        roomRepository.deleteRoom(room, roomType).subscribe((result) -> {

        }, error -> {
        });
    }

    /**
     * Rooms with id -1 get no options. Default rooms show a message instead of the option picker.
     */
    private void onRoomOptions(Room room) {
        if (room.getId() == -1) return;

        if (!room.isDefault()) {
            pickLocationDialog().subscribe((result) -> {
                // 11: delete the location
                if (result.getResult().equals(11)) {
                    // The delete confirmation is shown only for rooms not in use; a used room gets
                    // the delete error instead.
                    if (!isRoomInUse(room)) {
                        deleteLocationDialog().filter(confirm -> !confirm.isFailed()).subscribe((confirmation) -> deleteRoom(room), Timber::e);
                    } else {
                        showDeleteError();
                    }
                }
                // 22: rename the location
                if (result.getResult().equals(22)) {
                    openRoomNameDialog(room.getName(), roomType).subscribe((insertedName) -> {
                        renameRoom(insertedName.getResult(), room);
                    }, Timber::e);
                }

            }, Timber::e);
        } else {
            showDefaultLocationError();
        }
    }

    /**
     * The name is changed on the object before the update call. For example, renaming "Den" to
     * "Office" shows "Office" at once, and if the update fails the name goes back to "Den" and a
     * toast appears.
     */
    private void renameRoom(String name, Room room) {
        String oldName = room.getName();
        room.setName(name);
        roomRepository.updateRoom(room, roomType).observeOn(schedulers.main()).subscribe((result) -> {

        }, error -> {
            room.setName(oldName);
            if (isAttached()) getView().showInformationToast(R.string.error_unknown);
        });
    }

    /**
     * Adds nothing to viewModel.rooms itself; only errors are handled here, with a toast.
     */
    private void addRoom(String name) {
        roomRepository.addRoom(new Room(name), roomType).observeOn(schedulers.main()).subscribe((result) -> {

        }, error -> {
            if (isAttached()) getView().showInformationToast(R.string.error_unknown);
        });
    }

    /**
     * A room counts as in use if it is the current location or equals, by Room.equals, the room of
     * any local switchmate in the loaded holders.
     */
    private boolean isRoomInUse(Room room) {
        if (room.getId() == this.currentLocationId) {
            return true;
        }
        for (SwitchmateHolder holder : holders) {

            for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                if (holder.getLocalSwitchmate(i).getRoom().equals(room))
                    return true;
            }
        }
        return false;
    }

    /**
     * Opens the name dialog prefilled with name and set to type. Failed results are dropped, and
     * results are delivered on main.
     */
    private Observable<ScreenRouterManager.ActionResult<String>> openRoomNameDialog(String name, int type) {
        return screenRouter
                .<String>openDialogWithResult(LocationInputDialog.newInstance(name, type))
                .filter(result -> !result.isFailed())
                .observeOn(schedulers.main());
    }

    /**
     * onOk runs after any result while attached and also on a dialog error, so the add flow ends
     * either way.
     */
    private void showAddFailed(Functions.Function0 onOk) {
        if (!isAttached()) return;
        screenRouter
                .openDialogWithResult(ConfirmationDialogFragment.newDialog(resources.getString(R.string.error_fail_add), null, resources.getString(R.string.btn_ok)))
                .filter(result -> isAttached())
                .subscribe(result -> onOk.invoke(), error -> onOk.invoke());
    }

    /**
     * A failed result runs onAddLater; any other result runs onRetry.
     */
    private void showNotLinked(String description, Functions.Function0 onRetry, Functions.Function0 onAddLater) {
        if (!isAttached()) return;
        screenRouter
                .openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(resources.getString(R.string.title_not_linked),
                        description, resources.getString(R.string.btn_add_later), resources.getString(R.string.btn_retry)))
                .filter(result -> isAttached())
                .subscribe(result -> {
                    if (result.isFailed()) {
                        onAddLater.invoke();
                    } else {
                        onRetry.invoke();
                    }
                }, Timber::e);

    }

    /**
     * Marks errors where the camera could not reach the cloud, so linkCube's error handler can
     * show the "not connected" message with retry.
     */
    private class CloudConnectException extends Throwable {
        private CloudConnectException() {
            super("Can't connect to cloud");
        }
    }
}
