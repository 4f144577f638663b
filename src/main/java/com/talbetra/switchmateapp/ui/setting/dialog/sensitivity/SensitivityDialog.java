/*
 * Shows a dialog for choosing a sensitivity and returns the chosen integer as its screen result.
 * It builds its own Dagger component from the application component, and injection through that
 * component sets the shared presenter and screen router on the dialog. setViewModel hands the view
 * model to the base class and to the layout binding. When the presenter's confirm action fires,
 * onResult stores the value and then closes the screen.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogSensitivityBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

/**
 * Its layout must bind to DialogSensitivityBinding, which receives the view model through setViewModel.
 */
public class SensitivityDialog extends BaseDialogFragment<SensitivityPresenterImpl, SensitivityView, SensitivityViewModel, DialogSensitivityBinding, SensitivityDialogComponent> implements SensitivityView {

  public SensitivityDialog() {
    // Required empty public constructor
  }

  public static ScreenRouterManager.DialogBuilder newInstance() {
    return new ScreenRouterManager.DialogBuilder(new SensitivityDialog());
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_sensitivity;
  }

  @Override
  protected SensitivityView getMvpView() {
    return getMvpViewSelf();
  }

  /**
   * Returns this dialog, which is its own SensitivityView.
   */
  protected SensitivityView getMvpViewSelf() {
    return this;
  }

  @Override
  protected void inject() {
    getComponent().injectSensitivityDialog(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    // Back presses and outside taps do not dismiss the dialog, so it closes only through
    // closeScreen, reached from the close action or from onResult.
    setCancelable(false);
  }


  public void setViewModel(SensitivityViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);
  }

  /**
   * The cast throws ClassCastException unless the application component is an AppComponent; the
   * ContextModule passed here is only null-checked by the builder.
   */
  @Override protected SensitivityDialogComponent buildComponent(ApplicationComponent applicationComponent) {
    return SensitivityDialogComponentImpl.builder()
        .contextModule(new ContextModule(getContext()))
        .appComponent((AppComponent) applicationComponent)
        .build();
  }

  @Override
  public void onResult(Integer sensitivity) {
    // The result is stored before closeScreen runs, so it is set while the dialog is still open.
    setResult(sensitivity);
    closeScreen();

  }
}
