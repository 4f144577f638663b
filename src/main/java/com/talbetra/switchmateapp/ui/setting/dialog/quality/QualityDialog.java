/*
 * Shows a dialog for choosing a video quality and returns the chosen integer as its screen result.
 * It builds its own Dagger component from the application component, and injection through that
 * component sets the shared presenter and screen router on the dialog. The view model is handed to
 * the base class and the layout binding. When the presenter's confirm action fires, onResult
 * stores the value and closes the screen.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogQualityBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

/**
 * Expects its layout to bind to DialogQualityBinding. Any other binding makes setViewModel fail on
 * the cast.
 */
public class QualityDialog
    extends BaseDialogFragment<QualityPresenterImpl, QualityView, QualityViewModel, DialogQualityBinding, QualityDialogComponent> implements QualityView {

  public QualityDialog() {
    // Required empty public constructor
  }

  public static ScreenRouterManager.DialogBuilder newInstance() {
    return new ScreenRouterManager.DialogBuilder(new QualityDialog());
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_quality;
  }

  @Override
  protected QualityView getMvpView() {
    return getMvpViewSelf();
  }

  /**
   * Returns this dialog, which implements QualityView itself.
   */
  protected QualityView getMvpViewSelf() {
    return this;
  }

  @Override
  protected void inject() {
    getComponent().injectQualityDialog(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    // Back presses and outside taps do not dismiss the dialog, so it closes only through
    // closeScreen, called from the close action or from onResult.
    setCancelable(false);
  }


  public void setViewModel(QualityViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);
  }

  /**
   * The cast throws ClassCastException if the application component is not an AppComponent; the
   * ContextModule is only null-checked by the builder.
   */
  @Override protected QualityDialogComponent buildComponent(ApplicationComponent applicationComponent) {
    return QualityDialogComponentImpl.builder()
        .contextModule(new ContextModule(getContext()))
        .appComponent((AppComponent) applicationComponent)
        .build();
  }

  @Override
  public void onResult(Integer videoQuality) {
    // setResult runs before closeScreen, so the value is stored while the dialog is still open.
    setResult(videoQuality);
    closeScreen();

  }
}
