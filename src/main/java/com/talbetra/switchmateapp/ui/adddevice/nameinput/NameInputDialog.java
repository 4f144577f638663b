/*
 * Dialog screen for entering a device name. It builds its component from the application component
 * and binds the layout to the presenter's view model. On returnResult it passes the chosen name
 * back as the screen result and closes. Callers open it through a newInstance builder whose
 * arguments the presenter reads.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogNameInputBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class NameInputDialog extends BaseDialogFragment<NameInputPresenter, NameInputView, NameInputViewModel, DialogNameInputBinding, NameInputComponent>
        implements NameInputView {

    /**
     * Uses position -1, which fails the presenter's position > 0 check just as 0 does, so the
     * first stored switchmate's name is not added to the taken names.
     */
    public static ScreenRouterManager.DialogBuilder newInstance(String name, boolean edit) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new NameInputDialog());
        builder.putArg("name", name);
        builder.putArg("position", -1);
        builder.putArg("edit", edit);
        return builder;
    }

    /**
     * Argument keys must match those read in NameInputPresenter.setIntentExtras: name, position
     * and edit.
     */
    public static ScreenRouterManager.DialogBuilder newInstance(String name, int position, boolean edit) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new NameInputDialog());
        builder.putArg("name", name);
        builder.putArg("position", position);
        builder.putArg("edit", edit);
        return builder;
    }

    @Override
    protected NameInputView getMvpView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_name_input;
    }

    @Override
    protected NameInputComponent buildComponent(ApplicationComponent applicationComponent) {
        // The cast assumes the application component is an AppComponent; any other type throws
        // ClassCastException.
        return NameInputDaggerComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .applicationComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    public void setViewModel(NameInputViewModel viewModel) {
        super.setViewModel(viewModel);
        // Gives the view model to the layout binding so layout expressions can read its fields and
        // callbacks.
        binding.setModel(viewModel);
    }

    @Override
    public void returnResult(String name) {
        setResult(name);
        closeScreen();
    }
}
