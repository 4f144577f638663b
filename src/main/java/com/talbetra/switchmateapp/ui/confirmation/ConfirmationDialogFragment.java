/*
 * Builds and shows a confirmation dialog whose texts and cancelable flag are passed as fragment
 * arguments. Each static factory fills the same seven keys, and
 * ConfirmationPresenterImpl.setIntentExtras reads those keys back into the view model. A text_res
 * of -1 marks that a plain text string is used instead of a string resource. A click reaches
 * confirm, decline or neutral through the presenter, and each of these sets a result and then
 * closes the screen. The cancelable flag is applied after creation, in onPostCreate.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogConfirmationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class ConfirmationDialogFragment extends BaseDialogFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent> implements ConfirmationView {
    /**
     * A plain dialog with no title and no neutral button, always cancelable.
     */
    public static ScreenRouterManager.DialogBuilder newDialog(String text, String negative, String positive) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ConfirmationDialogFragment());

        // All seven keys are set, including the null ones, so every factory gives the presenter
        // the same argument shape.
        builder.putArg("title", null);
        // A value of -1 makes setIntentExtras take the text string branch instead of a resource
        // id.
        builder.putArg("text_res", -1);
        builder.putArg("text", text);
        builder.putArg("negative", negative);
        builder.putArg("positive", positive);
        builder.putArg("neutral", null);
        builder.putArg("cancelable", true);

        return builder;
    }

    /**
     * The same as newDialog, except that the caller chooses whether the dialog is cancelable.
     */
    public static ScreenRouterManager.DialogBuilder newCancelableDialog(String text, String negative, String positive, boolean cancelable) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ConfirmationDialogFragment());

        builder.putArg("title", null);
        builder.putArg("text_res", -1);
        builder.putArg("text", text);
        builder.putArg("negative", negative);
        builder.putArg("positive", positive);
        builder.putArg("neutral", null);
        builder.putArg("cancelable", cancelable);

        return builder;
    }

    /**
     * A titled dialog that is never cancelable, so only a button can close it.
     */
    public static ScreenRouterManager.DialogBuilder newDialogWithTitle(String title, String text, String negative, String positive) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ConfirmationDialogFragment());

        builder.putArg("title", title);
        builder.putArg("text_res", -1);
        builder.putArg("text", text);
        builder.putArg("negative", negative);
        builder.putArg("positive", positive);
        builder.putArg("neutral", null);
        builder.putArg("cancelable", false);

        return builder;
    }

    /**
     * The text comes from a string resource id and the text key is null; if -1 is passed as text,
     * setIntentExtras takes the string branch with null text.
     */
    public static ScreenRouterManager.DialogBuilder newDialogWithTextRes(String title, int text, String negative, String positive) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ConfirmationDialogFragment());

        builder.putArg("title", title);
        builder.putArg("text_res", text);
        builder.putArg("text", null);
        builder.putArg("negative", negative);
        builder.putArg("positive", positive);
        builder.putArg("neutral", null);
        builder.putArg("cancelable", false);

        return builder;
    }

    /**
     * A titled dialog whose cancelable flag the caller chooses.
     */
    public static ScreenRouterManager.DialogBuilder newTitledCancelableDialog(String title, String text, String negative, String positive, boolean cancelable) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ConfirmationDialogFragment());

        builder.putArg("title", title);
        builder.putArg("text_res", -1);
        builder.putArg("text", text);
        builder.putArg("negative", negative);
        builder.putArg("positive", positive);
        builder.putArg("neutral", null);
        builder.putArg("cancelable", cancelable);

        return builder;
    }

    /**
     * Adds a third, neutral button; the dialog is always cancelable.
     */
    public static ScreenRouterManager.DialogBuilder newDialogWithNeutral(String title, String text, String negative, String positive, String neutral) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ConfirmationDialogFragment());

        builder.putArg("title", title);
        builder.putArg("text_res", -1);
        builder.putArg("text", text);
        builder.putArg("negative", negative);
        builder.putArg("positive", positive);
        builder.putArg("neutral", neutral);
        builder.putArg("cancelable", true);

        return builder;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_confirmation;
    }

    @Override
    protected ConfirmationView getMvpView() {
        return this;
    }

    @Override
    public void confirm() {
        // The result is set before closeScreen, so it is already in place when the screen closes.
        setResult(true);
        closeScreen();
    }

    @Override
    public void decline() {
        // Same order as confirm, with false as a failed result, which callers test with isFailed().
        setResult(false, ScreenRouterManager.ActionResult.RESULT_FAIL);
        closeScreen();
    }

    @Override
    public void neutral() {
        // This is false without the fail flag, so a caller can tell a neutral click apart from
        // decline.
        setResult(false);
        closeScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the framework title bar, and the dialog theme comes from
        // R.style.DialogStyle.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    protected void onPostCreate(ViewModel viewModel) {
        // This needs arguments from one of the factories; without arguments getArguments() is null
        // and this line throws, and a missing key reads as false.
        setCancelable(getArguments().getBoolean("cancelable"));
    }

    @Override
    protected ConfirmationComponent buildComponent(ApplicationComponent appComponent) {
        // The cast throws ClassCastException unless the application component is this app's
        // AppComponent; the builder only null-checks the ContextModule.
        return DaggerConfirmationComponent.builder()
                .setActivityModule(new ContextModule(getContext()))
                .setAppComponent((AppComponent) appComponent)
                .build();
    }

    /**
     * The layout's binding must be a DialogConfirmationBinding. The model is bound after the base class has
     * stored it.
     */
    public void setViewModel(ConfirmationViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setModel(viewModel);
    }

    /**
     * Returns the same object as getMvpView.
     */
    protected ConfirmationView getConfirmationView() {
        return this;
    }
}
