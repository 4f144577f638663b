/*
 * Lists Bluetooth scan results as recoverable devices, naming each one after a saved device with a
 * matching address, and opens DfuActivity for the one selected. Each attach clears
 * viewModel.devices and starts one pipeline: it loads the first batch of saved holders, then turns
 * each new scan result into a RecoverableItem and adds it on the main thread. The constructor
 * wires the view model callbacks, so closing and selection go through this presenter. If Bluetooth
 * is off, a confirmation dialog offers to enable it or closes the screen.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFURunnerBase;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.dfu.DfuActivity;
import com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

@UIScope
public class RecoverablePresenter extends BasePresenter<RecoverableView, RecoverableViewModel> implements RecoverableMvpPresenter {

    private final SwitchmateRepository switchmateRepository;
    private final RxSchedulers rxSchedulers;
    private final ScreenRouterManager screenRouter;
    private final BluetoothAdapter bluetoothAdapter;
    private final ResourcesProvider resourcesProvider;

    public RecoverablePresenter(RecoverableViewModel viewModel,
                                SwitchmateRepository switchmateRepository,
                                ScreenRouterManager screenRouter,
                                RxSchedulers rxSchedulers,
                                BluetoothAdapter bluetoothAdapter,
                                ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.switchmateRepository = switchmateRepository;
        this.rxSchedulers = rxSchedulers;
        this.screenRouter = screenRouter;
        this.bluetoothAdapter = bluetoothAdapter;
        this.resourcesProvider = resourcesProvider;

        // getView() runs when the action fires, so whichever view is attached at that moment gets
        // closeScreen.
        viewModel.closeScreenAction = () -> getView().closeScreen();

        // A null name means no saved holder matched in onAttach. In that case
        // RecoverableDialogFragment must return a non-failed result, whose value is cast to
        // Integer and passed to DfuActivity; failed results are dropped and errors are only
        // logged.
        viewModel.onDeviceSelected = item -> {
            if (item.getName() == null) {
                screenRouter.openDialogWithResult(RecoverableDialogFragment.createDialogBuilder())
                        .filter(result -> !result.isFailed())
                        .subscribe(result -> screenRouter.openScreen(DfuActivity.newIntentBuilder(item.getTitle(), ((Integer) result.getResult()).intValue(), item.getData()), true), Timber::i);
            } else {
                screenRouter.openScreen(DfuActivity.newIntentBuilder(item.getTitle(), false, true, item.getData()), true);
            }
        };
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);

        // A fresh list and address set are made on each attach, so re-attaching rebuilds the list
        // without duplicating earlier entries.
        viewModel.devices.clear();
        Set<String> seenAddresses = new HashSet<>();
        // take(1) uses only the first holder list. Set.add returns false for a raw address already
        // seen, so a device scanned three times yields one item.
        switchmateRepository.loadSwitchmates()
                .take(1)
                .flatMap(holders -> switchmateRepository.scan(false)
                        .filter(scanResult -> seenAddresses.add(scanResult.getDevice().getAddress()))
                        .map(scanResult -> {
                    // Holders are matched on the decremented address, which the item also stores;
                    // if several match, the last one's name wins, and no match leaves the name
                    // null.
                    String address = DFURunnerBase.decrementMac(scanResult.getDevice().getAddress());
                    String name = null;
                    for (SwitchmateHolder holder : holders) {
                        if (holder.getDevice().getAddress().equals(address)) {
                            name = holder.getLocalSwitchmate(0).getName();
                        }
                    }
                    return new RecoverableAdapter.RecoverableItem(name, address, scanResult.getRssi(), scanResult.getData());
                }))
                .compose(bindUntilEvent(3))
                .observeOn(rxSchedulers.main())
                .subscribe(recoverableItem -> viewModel.devices.add(recoverableItem), Timber::e);


        if (!bluetoothAdapter.isEnabled()) {
            requestBluetooth(bluetoothAdapter::enable, () -> getView().closeScreen());
        }
    }

    /**
     * Per result, runs onAccepted when the result is not failed and onDeclined when it is failed
     * or an error occurs. Nothing runs if the presenter is detached at call time or when the
     * result arrives.
     */
    private void requestBluetooth(Functions.Function0 onAccepted, Functions.Function0 onDeclined) {
        if (!isAttached()) return;

        screenRouter.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resourcesProvider.getString(R.string.error_bluetooth),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_tern_on)))
                .filter(result -> isAttached())
                .subscribe(result -> {
                    if (result.isFailed()) {
                        onDeclined.invoke();
                    } else {
                        onAccepted.invoke();
                    }
                }, error -> onDeclined.invoke());
    }
}
