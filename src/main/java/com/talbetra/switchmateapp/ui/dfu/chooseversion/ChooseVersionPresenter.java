/*
 * Connects the view model's callbacks to the attached view and fills the version list. The
 * constructor replaces the view model's no-op lambdas. Those lambdas call getView() only when they
 * fire, so they need a view attached by then.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import android.os.Bundle;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Inject;

/**
 * Presenter for {@link ChooseVersionDialog}
 */

@UIScope
public class ChooseVersionPresenter extends
        BasePresenter<ChooseVersionView, ChooseVersionViewModel> implements VersionPresenter {

    private final PrefsManager prefsManager;

    @Inject
    public ChooseVersionPresenter(ChooseVersionViewModel viewModel, PrefsManager prefsManager) {
        super(viewModel);

        this.prefsManager = prefsManager;

        viewModel.onVersionSelected = version -> getView().onVersionChosen(version);
        // Picking nothing is reported as a null version, which the dialog passes on as its result.
        viewModel.onNoVersionSelected = () -> getView().onVersionChosen(null);
        viewModel.onClose = () -> getView().closeScreen();
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        super.setIntentExtras(extras);

        // addAll appends, so a second call would duplicate the list; getInt returns 0 when "type"
        // is absent.
        viewModel.versions.addAll(prefsManager.getVersionProperties()
                .getVersions(extras.getInt("type")).getAvailableVersions());
    }

}
