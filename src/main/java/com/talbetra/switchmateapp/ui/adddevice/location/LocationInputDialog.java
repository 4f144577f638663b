/*
 * Shows a dialog without a title in which the user edits a location name. newInstance packs the
 * starting name and room type as arguments. buildComponent derives this screen's component from
 * the app-wide one, and setViewModel attaches the presenter's view model to the layout. When the
 * presenter accepts a name, returnResult hands it back and closes the dialog.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class LocationInputDialog extends BaseDialogFragment<LocationInputPresenterImpl, LocationInputView,
        LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent> implements LocationInputView {

    /**
     * The keys "input" and "type" must match the ones LocationInputPresenterImpl.setIntentExtras
     * reads.
     */
    public static ScreenRouterManager.DialogBuilder newInstance(String input, int type) {
        ScreenRouterManager.DialogBuilder dialogBuilder = new ScreenRouterManager.DialogBuilder(
                new LocationInputDialog());
        dialogBuilder.putArg("input", input);
        dialogBuilder.putArg("type", type);
        return dialogBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_location_input;
    }

    @Override
    protected LocationInputComponent buildComponent(ApplicationComponent applicationComponent) {
        DaggerLocationInputComponent.Builder builder = DaggerLocationInputComponent.builder();
        builder.setModule(new ContextModule(getContext()));
        // The cast requires the application component to be the app's AppComponent; any other
        // implementation throws ClassCastException here.
        builder.setAppComponent((AppComponent) applicationComponent);
        return builder.build();
    }

    @Override
    protected LocationInputView getMvpView() {
        return this;
    }

    @Override
    public void setViewModel(LocationInputViewModel viewModel) {
        super.setViewModel(viewModel);
        // The layout binding gets the view model too, besides the base class.
        binding.setStepViewModel(viewModel);
    }

    @Override
    public void returnResult(String name) {
        // The result is set before closing so it is in place when the screen goes away.
        setResult(name);
        closeScreen();
    }
}
