/*
 * Drives the hub section of the device edit screen. It binds click callbacks on the shared
 * DeviceEditViewModel and keeps that model's switchmate items and cached holders in step with the
 * repository while attached. It also answers the hub-related buttons. A hub here is a switchmate
 * of type POWER_RECEPTACLE or ZIP. Whether any hub exists sets the checked flag and picks the
 * texts of the Google Home pairing dialog, and the hubs' wifi firmware versions decide between an
 * update prompt and the Alexa setup screen. Results reach the view only through the view model and
 * the router, and many callbacks filter on isAttached so that late results are dropped.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.NetworkUtils;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.properies.OtaTimeoutProperties;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.result.ResultDialogFragment;
import com.talbetra.switchmateapp.ui.help.HelpActivity;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;
import com.talbetra.switchmateapp.ui.setting.SettingActivity;
import com.talbetra.switchmateapp.ui.setting.receptacle.alexa.AlexaSetupFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Scoped per UI component. Long-lived subscriptions made in onAttach are bound with
 * bindUntilEvent, while the one-shot repository loads end themselves with take(1).
 */
@UIScope
public class HubsPresenter extends BasePresenter<DeviceEditView, DeviceEditViewModel> implements DeviceEditPresenter {

    private final SwitchmateRepository repository;
    private final ScreenRouterManager router;
    private final Context context;
    private final RxSchedulers schedulers;
    /**
     * Pairing API used both for the installed check that enables the secondary button and for
     * requesting pairing codes.
     */
    private final HubPairingApi googleHomeRepository;
    private final ResourcesProvider resourcesProvider;
    private final PrefsManager prefs;

    public HubsPresenter(@ApplicationContext Context context,
                         DeviceEditViewModel viewModel,
                         SwitchmateRepository repository,
                         RxSchedulers schedulers,
                         ScreenRouterManager router,
                         PrefsManager prefs,
                         HubPairingApi googleHomeRepository,
                         ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.repository = repository;
        this.router = router;
        this.schedulers = schedulers;
        this.context = context;
        this.googleHomeRepository = googleHomeRepository;
        this.resourcesProvider = resourcesProvider;
        this.prefs = prefs;

        // Callbacks are assigned once here and live in the view model across attach and detach;
        // each lambda captures this presenter.
        viewModel.onItemClick = item -> openSwitchmateSettings(item);
        viewModel.onItemsReordered = items -> saveSwitchmatesOrder(items);
        // Evaluated only at construction, so installing Google Home later does not enable the
        // button until a new presenter is built.
        viewModel.enabled.set(googleHomeRepository.isGoogleHomeInstalled());
        // Starts as true and is corrected by the asynchronous hub lookup below, so the checked
        // state can show briefly even when no hub exists.
        viewModel.checked.set(true);
        viewModel.onPrimaryClick = () -> getView().closeScreen();
        // linkGoogleHome() runs now only to build the handler; the network check and the pairing
        // request happen on each click.
        viewModel.onSecondaryClick = linkGoogleHome();
        // The remove callback triggers the hub firmware check, not a removal.
        viewModel.onRemoveClick = () -> checkHubUpdates();
        viewModel.onConfirmClick = () -> router.openScreen(HelpActivity.createBuilder());

        // Only the first switchmate list is used. Its holders are flattened, filtered to hub types
        // and collected, so checked becomes true when at least one hub exists, and an error leaves
        // the value set above.
        repository.loadSwitchmates()
                .take(1)
                .flatMap(Observable::from)
                .filter(holder -> holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
                .toList()
                .subscribe(hubHolders -> {
                            viewModel.checked.set(!hubHolders.isEmpty());
                        },
                        error -> {
                            //nothing
                        }
                );

    }

    private Functions.Function0 linkGoogleHome() {
        return () -> {
            // Without a network, a notice dialog is shown and nothing else runs; the dialog's
            // result is ignored.
            if ( !NetworkUtils.isNetworkAvailable(context) ) {
                router.openDialogWithResult(
                        ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.no_internet_message),
                                null, resourcesProvider.getString(R.string.btn_got_it)))
                        .subscribe();
                return;
            }
            // hasHubs comes from the first switchmate list and travels beside the pairing code in
            // a Pair, because the dialog texts depend on it. Example: with no POWER_RECEPTACLE or
            // ZIP holders, hasHubs is false, requestPairingCode(0, false) runs and the nohubs
            // title and text are chosen.
            repository.loadSwitchmates()
                    .take(1)
                    .flatMap(Observable::from)
                    .filter(holder -> holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
                    .toList()
                    .map(hubHolders -> !hubHolders.isEmpty())
                    .flatMap(hasHubs -> googleHomeRepository.requestPairingCode(0, hasHubs).map(code -> new Pair<>(code, hasHubs)))
                    .compose(latestCache())
                    .filter(result -> isAttached())
                    .take(1)
                    .observeOn(schedulers.main())
                    .doOnSubscribe(() -> viewModel.loadingVisible.set(true))
                    .doOnTerminate(() -> viewModel.loadingVisible.set(false))
                    .subscribe(result -> {
                                // Checked again because the view can detach between the upstream
                                // filter and delivery on the main thread.
                                if ( !isAttached() ) {
                                    return;
                                }
                                // result.second is hasHubs and result.first is the pairing code
                                // shown in the dialog body.
                                int contentRes = !result.second ? R.string.text_gh_nohubs_new : R.string.text_gh;
                                int titleRes = !result.second ? R.string.title_gh_nohubs : R.string.title_gh;
                                router.openDialogWithResult(
                                        ResultDialogFragment.dialogBuilder(titleRes, contentRes,
                                                result.first, resourcesProvider.getString(R.string.btn_cancel),
                                                resourcesProvider.getString(R.string.go_app_button_title)))
                                        .filter(res -> isAttached())
                                        .filter(res -> !res.isFailed())
                                        .subscribe(res -> {
                                                    // Only a non-failed dialog result reaches here.
                                                    // getLaunchIntentForPackage returns null when the
                                                    // package is absent; routing errors become null and
                                                    // thrown exceptions are swallowed, so the dialog
                                                    // simply closes.
                                                    try {
                                                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.chromecast.app");
                                                        router.openScreenWithResult(intent)
                                                                .onErrorReturn(t -> null).subscribe();

                                                    } catch ( Exception ignore ) {
                                                    }
                                                },
                                                Timber::e);
                            },
                            error -> {
                                // A failure of the switchmate load or of the pairing request is
                                // logged and, when attached, reported with a generic error dialog.
                                // doOnTerminate still clears the loading flag.
                                Timber.e(error);
                                if ( !isAttached() ) {
                                    return;
                                }
                                router.openDialogWithResult(
                                        ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.went_wrong_message), null,
                                                resourcesProvider.getString(R.string.btn_got_it)))
                                        .subscribe();
                            });
        };
    }

    /**
     * Rebuilds the display items from the holders plus the stored version and OTA timeout
     * properties. A change in length replaces the list wholesale; equal lengths go through
     * updateItems so the existing entries are updated. Example: 3 shown and 4 loaded replaces all
     * items, while 4 shown and 4 loaded updates them.
     */
    private void refreshSwitchmates(List<SwitchmateHolder> switchmateHolders) {
        List<SwitchmateItem> list = viewModel.buildItems(
                switchmateHolders,
                prefs.getVersionProperties(),
                prefs.getOtaTimeoutProperties());

        if ( list.size() != viewModel.items.size() ) {
            viewModel.items.clear();
            viewModel.items.addAll(list);
        } else {
            viewModel.updateItems(viewModel.items, list);
        }
    }

    private void cacheSwitchmates(List<SwitchmateHolder> switchmateHolders) {
        // The copy matters when the argument is viewModel.holders itself, since clearing first
        // would otherwise empty the source before addAll.
        List<SwitchmateHolder> listCopy = new ArrayList<>(switchmateHolders);
        viewModel.holders.clear();
        viewModel.holders.addAll(listCopy);
    }

    private void saveSwitchmatesOrder(List<SwitchmateItem> switchmates) {
        // indexByAddress turns the reordered items into the form the repository stores; the
        // returned Observable is subscribed without handling its result.
        repository.updateSwichmatesOrder(viewModel.indexByAddress(switchmates)).subscribe();
    }

    @Override
    protected void onAttach(boolean firstTime) {
        super.onAttach(firstTime);
        // Unlike the one-shot loads, this keeps listening until the bound lifecycle event, so each
        // list that arrives while attached refreshes the screen.
        repository.loadSwitchmates()
                .observeOn(schedulers.main())
                .filter(s -> isAttached())
                .compose(bindUntilEvent(3))
                .doOnNext(this::cacheSwitchmates)
                .subscribe(switchmates -> {
                    // doOnNext has already cached the holders before this runs. An empty list
                    // leaves nothing to edit, so the screen closes instead of showing an empty
                    // list.
                    if ( switchmates.isEmpty() && isAttached() ) {
                        getView().closeScreen();
                    } else {
                        refreshSwitchmates(switchmates);
                    }
                }, Timber::e);
        // Repeats the constructor's hub lookup on each attach, so checked reflects hubs added or
        // removed in the meantime.
        repository.loadSwitchmates()
                .take(1)
                .flatMap(Observable::from)
                .filter(holder -> holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
                .toList()
                .subscribe(hubHolders -> {
                            viewModel.checked.set(!hubHolders.isEmpty());
                        },
                        error -> {
                            //nothing
                        }
                );
    }

    /**
     * Compares each hub's wifi module version with a fixed reference for its type: ZIP hubs
     * against the ZIP module reference and receptacles against the receptacle reference. Hubs
     * whose version is below their reference are collected as outdated.
     */
    private void checkHubUpdates() {
        Version currentHubSoon = new Version(Device.RECEPTACLE_WIFI_MODULE, "1.0.170725");
        Version currentHub = new Version(Device.ZIP_WIFI_MODULE, "1.1.171113");
        repository.loadSwitchmates()
                .take(1)
                .flatMap(Observable::from)
                .filter(holder -> holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
                .toList()
                .flatMap(hubHolders -> Observable.from(hubHolders)
                        .filter(hub -> {
                            // Assumes each hub's remote is a RemoteWifiConnectable; any other type
                            // throws ClassCastException, which ends the chain in Timber::e.
                            RemoteWifiConnectable remote = (RemoteWifiConnectable) hub.getRemoteSwitchmate();
                            return new Version(hub.isOneOf(Device.ZIP) ? Device.ZIP_WIFI_MODULE : Device.RECEPTACLE_WIFI_MODULE, remote.getWifiVersion())
                                    .compareTo(hub.isOneOf(Device.ZIP) ? currentHub : currentHubSoon) < 0;
                        })
                        .toList()
                        .observeOn(schedulers.main())
                        .doOnNext(actualHubs -> {
                            // The update prompt appears only when every hub is outdated; otherwise
                            // the Alexa setup screen opens. Example: 2 hubs with 1 outdated opens
                            // the setup screen. With no hubs both sizes are 0, so the prompt
                            // appears and confirming it starts no update.
                            if (actualHubs.size() == hubHolders.size()) {
                                router.openDialogWithResult(
                                        ConfirmationDialogFragment.newDialogWithTitle(
                                                resourcesProvider.getString(R.string.title_hub_update),
                                                resourcesProvider.getString(R.string.text_auto_update),
                                                resourcesProvider.getString(R.string.btn_cancel),
                                                resourcesProvider.getString(R.string.btn_ok)
                                        ))
                                        .observeOn(schedulers.main())
                                        .filter(response -> isAttached())
                                        .filter(response -> !response.isFailed())
                                        .subscribe(response -> {
                                            // Firmware updates for all outdated hubs run on the io
                                            // scheduler. Their results are ignored.
                                            Observable.from(actualHubs)
                                                    .flatMap(repository::startFirmwareUpdate)
                                                    .subscribeOn(schedulers.io())
                                                    .observeOn(schedulers.main())
                                                    .subscribe(ignore -> {
                                                    }, Timber::e);

                                        }, Timber::i);
                            } else {
                                router.openScreen(AlexaSetupFragment.newInstance("stub"));
                            }
                        })
                )
                .observeOn(schedulers.main())
                .subscribe(ignore -> {
                }, Timber::e);
    }

    /**
     * A device in the middle of an OTA update blocks entry with a toast until its update timeout
     * has elapsed. Otherwise a drag state other than -1 is passed on as the starting position, and
     * -1 opens the settings normally.
     */
    private void openSwitchmateSettings(SwitchmateItem switchmateItem) {
        OtaTimeoutProperties otaTimeoutProperties = prefs.getOtaTimeoutProperties();
        if ( switchmateItem.isOtaUpdating()
                && !otaTimeoutProperties.isUpdateTimeout(switchmateItem.getAddress()) ) {
            getView().showInformationToast(R.string.text_cant_interact);
        } else if ( switchmateItem.getDragState() != -1 ) {
            router.openScreen(
                    SettingActivity.createBuilderAtPosition(switchmateItem.getAddress(), switchmateItem.getDragState()));
        } else {
            router.openScreen(SettingActivity.createBuilder(switchmateItem.getAddress()));
        }
    }
}
