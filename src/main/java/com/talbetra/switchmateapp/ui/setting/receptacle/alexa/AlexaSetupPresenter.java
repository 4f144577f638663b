/*
 * Drives the Alexa pairing screen: it asks the pairing API for a code using the app's stored UUID,
 * shows progress through the view model, and writes the returned code into deviceId for display
 * and copying. On failure it opens a confirmation dialog whose result either retries the request
 * or closes the screen. The constructor wires the view model's click callbacks to the view, which
 * getView() resolves only when a callback fires.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.remote.request.PairHubRequest;

@UIScope
public class AlexaSetupPresenter extends BasePresenter<AlexaView, AlexaSetupViewModel> implements AlexaPresenter {

    private final PrefsManager prefsManager;
    private final AlexaPairingApi pairingService;
    private final RxSchedulers rxSchedulers;
    protected final ScreenRouterManager screenRouter;
    protected final ResourcesProvider resourcesProvider;

    public AlexaSetupPresenter(AlexaSetupViewModel viewModel, PrefsManager prefsManager, AlexaPairingApi pairingService,
                               RxSchedulers rxSchedulers, ScreenRouterManager screenRouter, ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.prefsManager = prefsManager;
        this.pairingService = pairingService;
        this.rxSchedulers = rxSchedulers;
        this.screenRouter = screenRouter;
        this.resourcesProvider = resourcesProvider;

        // Both callbacks look up the view at the moment they are invoked; onCopyDeviceId reads
        // deviceId then, so it passes null if no code has arrived yet.
        viewModel.onClose = () -> getView().closeScreen();
        viewModel.onCopyDeviceId = () -> getView().copyDeviceIdToClipboard(viewModel.deviceId.get());
    }

    private void requestPairingCode() {
        // Both loading-flag updates sit before observeOn, so they run on the io scheduler rather
        // than the main thread; doOnTerminate clears the flag on success and on error alike.
        pairingService.pairHub(PairHubRequest.newRequest("alexa", prefsManager.getAppUuid()))
                .doOnSubscribe(() -> viewModel.isLoading.set(true))
                .doOnTerminate(() -> viewModel.isLoading.set(false))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(hubResponse -> viewModel.deviceId.set(hubResponse.getPairingCode()), throwable -> showRetryDialog());
    }

    private void showRetryDialog() {

        // The filter drops dialog results that arrive after the presenter has detached, so the
        // view is not touched while it is absent.
        screenRouter.openDialogWithResult(
                ConfirmationDialogFragment.newDialog(
                        resourcesProvider.getString(R.string.text_alex_pairing_code_failed),
                        resourcesProvider.getString(R.string.btn_cancel),
                        resourcesProvider.getString(R.string.btn_retry)
                )
        )
                .filter(result -> AlexaSetupPresenter.this.isAttached())
                // Retry on confirmation, otherwise leave the screen
                .subscribe(result -> {
                            if (!result.isFailed()) {
                                requestPairingCode();
                            } else {
                                getView().closeScreen();
                            }
                        }
                        , throwable -> getView().closeScreen());
    }

    @Override
    protected void onAttach(boolean isStateRestored) {
        super.onAttach(isStateRestored);
        // A request is issued only when the base reports restored state; other attaches fetch
        // nothing here.
        if (isStateRestored) {
            requestPairingCode();
        }
    }

}
