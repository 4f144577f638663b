/*
 * Shows the prompt as a full-width dialog pinned to the bottom of the screen over a transparent
 * window background, and reports the user's choice as a result code before closing. Its component
 * is built from the application component, the view model is pushed into the layout binding, and
 * the presenter's callbacks land on confirm or decline here.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogManageLicationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class PromptDialogFragment extends BaseDialogFragment<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent> implements PromptView {
  public static ScreenRouterManager.DialogBuilder createBuilder() {
    return new ScreenRouterManager.DialogBuilder(new PromptDialogFragment());
  }

  @Override
  protected PromptView getMvpView() {
    // Routed through getPromptView so a subclass can supply another view without overriding this
    // method.
    return getPromptView();
  }

  @Override
  public void confirm() {
    // Confirm reports result code 22 and decline reports 11; the result is set before closeScreen
    // so it is in place when the screen closes.
    setResult(22);
    closeScreen();
  }

  @Override
  public void decline() {
    setResult(11);
    closeScreen();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // setStyle has to run in onCreate, before the dialog is created, for the no-title full-width
    // style to apply.
    setStyle(STYLE_NO_TITLE, R.style.DialogFullWidthStyle);
  }

  @Override
  protected void onPostCreate(ViewModel viewModel) {
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public void setViewModel(PromptViewModel viewModel) {
    super.setViewModel(viewModel);
    // Handing the view model to the binding is what lets the layout invoke its onConfirm and
    // onDecline callbacks.
    binding.setViewModel(viewModel);
  }

  @Override
  protected PromptComponent buildComponent(ApplicationComponent appComponent) {
    // The cast throws ClassCastException if the application component is not an AppComponent; the
    // context module is checked by the builder but not kept.
    return PromptDialogComponent.newBuilder()
        .contextModule(new ContextModule(getContext()))
        .appComponent((AppComponent) appComponent)
        .build();
  }

  protected PromptView getPromptView() {
    return this;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_manage_lication;
  }
}
