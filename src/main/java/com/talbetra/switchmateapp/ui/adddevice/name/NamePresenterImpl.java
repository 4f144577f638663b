/*
 * Drives the naming screen. It picks the list of naming options, handles taps and back presses,
 * and writes the chosen subtype and name into the shared device store. setIntentExtras must run
 * first, because it sets isExisting and fills the options that later lookups search. For an
 * existing device, a tap only reports the subtype to the view. For a new device, each tap opens a
 * name input dialog. A device that isOneOf POWER_RECEPTACLE is named in slot 0 and then slot 1
 * before it is saved or handed to discovery.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import android.os.Bundle;
import android.util.Log;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryDialog;
import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputDialog;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectDialogFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import timber.log.Timber;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@UIScope
public class NamePresenterImpl extends BasePresenter<NameView, NameViewModel> implements NamePresenter {
    private final ScreenRouterManager routerManager;
    private final SwitchmateState deviceStore;
    private final RxSchedulers schedulers;
    // Set when the screen was opened for an already configured device
    private boolean isExisting;
    private final SwitchmateRepository switchmateRepository;
    private final ResourcesProvider resources;

    /**
     * Points the view model's tap and back callbacks at this presenter, so the bound layout
     * reaches onSubTypeSelected and onBack through them.
     */
    public NamePresenterImpl(NameViewModel viewModel, ScreenRouterManager router, SwitchmateState deviceStore, RxSchedulers schedulers, SwitchmateRepository switchmateRepository, ResourcesProvider resources) {
        super(viewModel);
        this.routerManager = router;
        this.deviceStore = deviceStore;
        this.schedulers = schedulers;
        this.switchmateRepository = switchmateRepository;
        this.resources = resources;
        viewModel.onOptionClick = this::onSubTypeSelected;
        viewModel.onBack = this::onBack;
    }

    /**
     * For a new device, back steps through the flow in reverse. From a nonzero slot it returns to
     * slot 0 and stays on the screen. From slot 0 it reopens room selection for the held device's
     * type, or closes if no device is held. For an existing device it just closes.
     */
    private void onBack() {
        if (isExisting) {
            getView().closeScreen();
        } else {
            if (viewModel.selectedIndex.get() != 0) {
                viewModel.selectedIndex.set(0);
            } else if (deviceStore.getHolder() != null && deviceStore.getHolder().getDevice() != null) {
                routerManager.openScreen(RoomSelectDialogFragment.createDialogForType(Room.getType(deviceStore.getHolder().getDevice().getType())));
            } else {
                getView().closeScreen();
            }
        }
    }

    @Override
    public void setIntentExtras(Bundle args) {
        // Missing keys default to 0 and null, which is what NameDeviceFragment.newBuilder() with
        // no arguments produces.
        int deviceSubType = args.getInt("device_subtype", 0);
        String deviceName = args.getString("device_location", null);
        // Example: subtype 0 with a location still counts as new, and so does any nonzero subtype
        // without a location.
        isExisting = (deviceName != null && deviceSubType != 0);
        // selectedIndex picks which local switchmate slot receives the name; it is 0 when no
        // position was passed.
        viewModel.selectedIndex.set(args.getInt("device_position", 0));
        // When no location is passed, the holder must be set, because the first slot's room name
        // fills the field.
        viewModel.deviceName.set(deviceName == null ? deviceStore.getHolder().getLocalSwitchmate(0).getRoom().getName() : deviceName);
        // findOption searches the options list as it is now. The list is refilled only below, so
        // with an empty list this sets null until the option is looked up again there.
        viewModel.selectedOption.set(deviceSubType == 0 ? null : findOption(deviceSubType));
        if (isExisting) {
            // Without an address, no remote lookup runs and the option list is left as it was.
            String address = args.getString("device_address", null);
            if (address != null) {
                // Only the first emission is used. The options depend on whether that switchmate
                // isOneOf(Device.POWER_RECEPTACLE).
                switchmateRepository.getSwitchmate(address)
                        .take(1)
                        .observeOn(schedulers.main())
                        .subscribe(onNext -> {
                            // Set before getDefaultOptions runs, because that method reads it to
                            // choose between the long and the short list.
                            viewModel.remote.set(onNext.isOneOf(Device.POWER_RECEPTACLE));
                            viewModel.options.clear();
                            viewModel.options.addAll(getDefaultOptions());
                            // Looked up again after the refill, because getDefaultOptions creates
                            // new Option objects.
                            viewModel.selectedOption.set(findOption(deviceSubType));
                        }, Timber::e);
            }
        } else {
            // A new device takes the receptacle check from the store's holder, synchronously,
            // instead of from the repository.
            viewModel.remote.set(deviceStore.getHolder().isOneOf(Device.POWER_RECEPTACLE));
            viewModel.options.clear();
            viewModel.options.addAll(getDefaultOptions());
            viewModel.selectedOption.set(deviceSubType == 0 ? null : findOption(deviceSubType));
        }
    }

    private List<NameAdapter.Option> getDefaultOptions() {
        // Returns the 13-entry list when remote is set, and otherwise only its first three
        // entries. New objects are created on each call, and the callers copy them into options.
        return viewModel.remote.get() ? Arrays.asList(
                new NameAdapter.Option("Lamp", LocalSwitchmate.LAMP),
                new NameAdapter.Option("Vent", LocalSwitchmate.VENT),
                new NameAdapter.Option("Overheads", LocalSwitchmate.OVERHEADS),
                new NameAdapter.Option("Bedroom", LocalSwitchmate.BEDROOM),
                new NameAdapter.Option("Ceiling Fan", LocalSwitchmate.CEILING_FUN),
                new NameAdapter.Option("Ceiling Light", LocalSwitchmate.CEILING_LIGHT),
                new NameAdapter.Option("Chandelier", LocalSwitchmate.CHANDELIER),
                new NameAdapter.Option("Couch", LocalSwitchmate.COUCH),
                new NameAdapter.Option("Fan", LocalSwitchmate.FAN),
                new NameAdapter.Option("Kitchen", LocalSwitchmate.KITCHEN),
                new NameAdapter.Option("Light", LocalSwitchmate.LIGHT),
                new NameAdapter.Option("Lamp Stand", LocalSwitchmate.LAMP_STAND),
                new NameAdapter.Option("Wall Lamp", LocalSwitchmate.WALL_LAMP)) :
                Arrays.asList(
                        new NameAdapter.Option("Lamp", LocalSwitchmate.LAMP),
                        new NameAdapter.Option("Vent", LocalSwitchmate.VENT),
                        new NameAdapter.Option("Overheads", LocalSwitchmate.OVERHEADS));
    }

    /**
     * selectedOption is set first. The dialog result later reads the subtype from selectedOption,
     * not from the option argument.
     */
    private void onSubTypeSelected(NameAdapter.Option option) {
        viewModel.selectedOption.set(option);
        if (!isExisting) {
            // group is the slot index for a remote device and -1 otherwise. It is passed to
            // NameInputDialog together with the option label.
            int group;
            if (viewModel.remote.get()) {
                group = viewModel.selectedIndex.get();
            } else {
                group = -1;
            }
            routerManager
                    .<String>openDialogWithResult(NameInputDialog.newInstance(option.label, group, false))
                    .observeOn(schedulers.main())
                    .subscribe(name -> {
                        // A failed or errored name dialog clears the selection, so no subtype
                        // stays chosen without a name.
                        if (!name.isFailed()) {
                            onNameChosen(name.getResult(), viewModel.selectedOption.get().subType);
                        } else {
                            viewModel.selectedOption.set(null);
                        }
                    }, error -> {
                        viewModel.selectedOption.set(null);
                    });
        } else {
            // Existing devices skip the name dialog and report the subtype straight to the view.
            getView().onResult(viewModel.selectedOption.get().subType);
        }
    }

    private void onNameChosen(String name, int subType) {
        if (!isExisting) {
            // Clears the selection, then writes the subtype and name into the local switchmate at
            // the current slot.
            viewModel.selectedOption.set(null);
            deviceStore.getHolder().getLocalSwitchmate(this.viewModel.selectedIndex.get()).setSubType(subType);
            deviceStore.getHolder().getLocalSwitchmate(this.viewModel.selectedIndex.get()).setName(name);
            if (viewModel.remote.get()) {
                // Any slot other than 0 finishes the flow. Slot 0 only advances to slot 1 and
                // keeps the screen open for the second name.
                if (this.viewModel.selectedIndex.get() != 0) {
                    // If the held remote switchmate is not a RemoteSwitchmateReceptacle, nothing
                    // more happens after the write.
                    if (deviceStore.getHolder().getRemoteSwitchmate() instanceof RemoteSwitchmateReceptacle) {
                        String wifiFw = ((RemoteSwitchmateReceptacle) deviceStore.getHolder().getRemoteSwitchmate()).getWifiVersion().trim();
                        String ip = ((RemoteSwitchmateReceptacle) deviceStore.getHolder().getRemoteSwitchmate()).getIp();

                        Version wifiVer = new Version(deviceStore.getHolder().getDevice().getType(), wifiFw);
                        Version requiredWifiVer = new Version(deviceStore.getHolder().getDevice().getType(), "1.0");

                        // Known Wi-Fi firmware of at least 1.0 and a known IP open the next screen, otherwise save right away
                        if (wifiFw.equals("N/A") || wifiVer.compareTo(requiredWifiVer) < 0 || ip == null || ip.isEmpty()) {
                            saveDevice(name);
                        } else {
                            routerManager.openScreen(DiscoveryDialog.createBuilder());
                        }
                    }
                } else {
                    viewModel.selectedIndex.set(1);
                }
            } else {
                // A non-remote device has one slot, so it is saved after the first name.
                saveDevice(name);
            }
        } else {
            getView().onResult(viewModel.selectedOption.get().subType);
        }
    }

    private void saveDevice(String name) {
        // The link call is started but not awaited; the add below runs whatever its outcome.
        if (deviceStore.getEnabled()) {
            Log.d("DFU", "WRITING REVERT:" + deviceStore.getHolder().getRemoteSwitchmate().isRevert());
            switchmateRepository.linkRemote(deviceStore.getHolder(), deviceStore.getHolder().getRemoteSwitchmate())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(res -> {
                                Log.d("DFU", "WRITED REVERT:" + res.getHolder().getRemoteSwitchmate().isRevert());
                            },
                            Timber::e);

        }
        // No result within 6 seconds becomes an error, which takes the same error-dialog path as a
        // false result.
        switchmateRepository.addSwitchmate(deviceStore.getHolder())
                .timeout(6, TimeUnit.SECONDS)
                .observeOn(schedulers.main())
                .subscribe(success -> {
                    if (success) {
                        getView().closeScreen();
                    } else {
                        showErrorAndThen(() -> getView().closeScreen());
                    }
                }, error -> {
                    Timber.e(error);
                    showErrorAndThen(() -> getView().closeScreen());
                });
    }

    /**
     * Opens an error dialog with only an OK button and runs action when it returns. A normal
     * result runs action only while the presenter is still attached. An error from the dialog
     * passes the filter and runs action regardless.
     */
    private void showErrorAndThen(Functions.Function0 action) {
        routerManager.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resources.getString(R.string.error_fail_add), null, resources.getString(R.string.btn_ok)))
                .filter(success -> isAttached())
                .subscribe(
                        success -> action.invoke(),
                        error -> action.invoke()
                );
    }

    /**
     * Scans the current options in order and returns the first whose subType matches. It returns
     * null when nothing matches or the list is empty.
     */
    private NameAdapter.Option findOption(int subType) {
        for (NameAdapter.Option opt : viewModel.options) {
            if (opt.subType == subType) {
                return opt;
            }
        }
        return null;
    }
}
