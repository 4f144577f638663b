/*
 * Shows a dialog that cannot be cancelled, has no title and lists the versions for an integer
 * type. newInstance stores that type under the "type" key, and the presenter reads the same key to
 * fill the view model's list. setViewModel hands that list and the view model to an injected
 * adapter that feeds the RecyclerView. A pick from the list makes the presenter call
 * onVersionChosen, which sets the result and closes the dialog. buildComponent creates the Dagger
 * graph, and inject fills the presenter, router and adapter from it.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogChooseVersionBinding;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Inject;

/**
 * Dialog that lets the user choose a version
 */

public class ChooseVersionDialog extends
        BaseDialogFragment<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogChooseVersionBinding, VersionDialogComponent> implements ChooseVersionView {

    @Inject public VersionAdapter adapter;

    /**
     * The "type" key must match the one ChooseVersionPresenter.setIntentExtras reads with getInt,
     * or the presenter will look up type 0.
     */
    public static ScreenRouterManager.DialogBuilder newInstance(int type) {
        final ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager
                .DialogBuilder(new ChooseVersionDialog());

        builder.putArg("type", type);

        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Back presses and outside taps do not dismiss the dialog, so it ends only through the
        // view model's select, no-select or close callbacks.
        setCancelable(false);
    }

    @Override protected void inject() {
        getComponent().injectDialog(this);
    }

    /**
     * The cast throws ClassCastException if the application component is not an AppComponent.
     */
    @Override protected VersionDialogComponent buildComponent(ApplicationComponent applicationComponent) {
        return DaggerVersionDialogComponent.builder()
                .uiModule(new ContextModule(getContext()))
                .applicationComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_choose_version;
    }

    @Override
    protected ChooseVersionView getMvpView() {
        return getChooseVersionView();
    }

    @Override
    public void setViewModel(ChooseVersionViewModel viewModel) {
        super.setViewModel(viewModel);

        // The wiring runs only while the binding has no view model, so a repeated setViewModel
        // does not rebind the list or replace the adapter.
        if (binding.getViewModel() == null) {
            binding.setViewModel(viewModel);

            adapter.updateData(viewModel.versions);
            adapter.setItemLayout(R.layout.item_version);
            adapter.setViewModel(viewModel);

            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onVersionChosen(Version version) {
        // version is null when the presenter forwards onNoVersionSelected.
        setResult(version);
        closeScreen();
    }

    protected ChooseVersionView getChooseVersionView() {
        return this;
    }
}
