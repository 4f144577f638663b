/*
 * Shows the no-tapped-device message as a titleless dialog bound to its view model, and closes
 * with a result code chosen by the presenter. newInstance stores four flags as dialog arguments,
 * and buildComponent creates this dialog's component from the app component. onResult stores the
 * code and then closes the screen.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogNoTappedDeviceBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class NoTappedDeviceDialog
    extends BaseDialogFragment<
        NoTappedDevicePresenterImpl,
        NoTappedDeviceView,
        NoTappedDeviceViewModel,
        DialogNoTappedDeviceBinding,
        NoTappedDeviceComponent>
    implements NoTappedDeviceView {

  /**
   * Returns the builder rather than the dialog, so the screen router shows it; the key strings
   * must match the literals read in NoTappedDevicePresenterImpl.setIntentExtras, or those flags
   * read as false or 0.
   */
  public static ScreenRouterManager.DialogBuilder newInstance(
      boolean hasNeutral, boolean authorizationAny, boolean withHint, int deviceType) {
    ScreenRouterManager.DialogBuilder builder =
        new ScreenRouterManager.DialogBuilder(new NoTappedDeviceDialog());
    builder.putArg(EXTRA_HAS_NEUTRAL, hasNeutral);
    builder.putArg(EXTRA_ANY, authorizationAny);
    builder.putArg(EXTRA_WITH_HINT, withHint);
    builder.putArg(EXTRA_DEVICE_TYPE, deviceType);
    return builder;
  }

  private static final String EXTRA_HAS_NEUTRAL = "has_neutral";
  private static final String EXTRA_ANY = "any";
  private static final String EXTRA_WITH_HINT = "with_hint";
  private static final String EXTRA_DEVICE_TYPE = "device_type";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle only takes effect before the dialog is created, which is why it is called in
    // onCreate.
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
  }

  @Override
  protected NoTappedDeviceComponent buildComponent(ApplicationComponent appComponent) {
    return DaggerNoTappedDeviceComponent.builder()
        .setUiModule(new ContextModule(getContext()))
        .setApplicationComponent((AppComponent) appComponent)
        .build();
  }

  @Override
  protected NoTappedDeviceView getMvpView() {
    return this;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_no_tapped_device;
  }

  @Override
  public void setViewModel(NoTappedDeviceViewModel model) {
    super.setViewModel(model);
    // Also passes the model to the layout binding as its deviceModel variable.
    binding.setDeviceModel(model);
  }

  @Override
  public void onResult(int flag) {
    setResult(flag);
    closeScreen();
  }
}
