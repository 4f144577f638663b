/*
 * Shows a non-cancelable dialog whose arguments are packed by newInstance and read back by
 * UpdatePresenter. setViewModel binds the view model to the layout and mirrors the checkbox into
 * it. The presenter's callbacks end the dialog through showResult with a pair of two flags.
 * buildComponent creates the per-dialog component from the parent AppComponent.
 */
package com.talbetra.switchmateapp.ui.i0;

import android.os.Bundle;
import android.util.Pair;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogUpdateBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class UpdateDialogFragment
    extends BaseDialogFragment<UpdatePresenter, UpdateView, UpdateViewModel, DialogUpdateBinding, UpdateComponent> implements UpdateView {

  /**
   * The keys "name", "force" and "wifi" are read back by UpdatePresenter.setIntentExtras, so
   * renaming one here needs the same change there.
   */
  public static ScreenRouterManager.DialogBuilder newInstance(String name, boolean force, boolean wifi) {
    ScreenRouterManager.DialogBuilder dialogBuilder =
        new ScreenRouterManager.DialogBuilder(new UpdateDialogFragment());

    dialogBuilder.putArg("name", name);
    dialogBuilder.putArg("force", force);
    dialogBuilder.putArg("wifi", wifi);

    return dialogBuilder;
  }

  @Override
  protected UpdateView getMvpView() {
    return getViewSelf();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
  }

  @Override
  protected void onPostCreate(ViewModel viewModel) {
    // Back presses and outside touches no longer dismiss the dialog, so in this code it closes
    // through showResult.
    setCancelable(false);
  }


  /**
   * The ContextModule is passed, but the builder does not keep it; the cast requires the parent to
   * be the app's AppComponent, or it throws ClassCastException.
   */
  @Override
  protected UpdateComponent buildComponent(ApplicationComponent parentComponent) {
    UpdateComponentImpl.Builder builder = UpdateComponentImpl.createBuilder();
    builder.module(new ContextModule(getContext()));
    builder.appComponent((AppComponent) parentComponent);
    return builder.build();
  }

  /**
   * Registers the checkbox listener each time a view model is set; the listener writes into this
   * view model's wifiChecked, which the confirm and cancel callbacks read when they build the
   * result.
   */
  public void setViewModel(UpdateViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);

    binding.checkBox
        .setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.wifiChecked.set(isChecked));

  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_update;
  }

  protected UpdateView getViewSelf() {
    return this;
  }

  /**
   * Stores the pair as the dialog result before closing. The first value is true when onCancel
   * fired and false on confirm; the second is the checkbox state.
   */
  @Override
  public void showResult(Pair<Boolean, Boolean> result) {
    setResult(result);
    closeScreen();
  }
}
