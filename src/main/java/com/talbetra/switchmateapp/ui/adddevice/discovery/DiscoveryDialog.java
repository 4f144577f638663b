/*
 * Full-screen dialog fragment that shows discovered devices in two lists, fed by the presenter
 * through setViewModel. createBuilder only sets is_dialog to false. createBuilderForDevice sets it
 * to true and adds an IP address, an address and a type, which the presenter reads in
 * setIntentExtras. The component is built from the application component, and inject fills the
 * presenter, the router and both adapters before setViewModel uses them.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDiscoveryBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class DiscoveryDialog
    extends BaseDialogFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>
    implements DiscoveryView {

  /**
   * Argument keys shared with the presenter's setIntentExtras, which reads them back with defaults
   * when they are absent.
   */
  static final String ARG_IS_DIALOG = "is_dialog";
  static final String ARG_IP_ADDRESS = "ip_address";
  static final String ARG_ADDRESS = "address";
  static final String ARG_TYPE = "type";

  /**
   * No IP, address or type is put, so the presenter takes the device type and IP address from the
   * current selection instead.
   */
  public static ScreenRouterManager.FragmentBuilder createBuilder() {
    ScreenRouterManager.DialogBuilder builder =
        new ScreenRouterManager.DialogBuilder(new DiscoveryDialog());
    builder.putArg(ARG_IS_DIALOG, false);
    return builder;
  }

  public static ScreenRouterManager.DialogBuilder createBuilderForDevice(String ipAddress,
      String address, int type) {
    ScreenRouterManager.DialogBuilder builder =
        new ScreenRouterManager.DialogBuilder(new DiscoveryDialog());
    builder.putArg(ARG_IS_DIALOG, true);
    builder.putArg(ARG_IP_ADDRESS, ipAddress);
    builder.putArg(ARG_ADDRESS, address);
    builder.putArg(ARG_TYPE, type);
    return builder;
  }

  /**
   * Set by the dialog injector, each from a separate get on an unscoped provider, so the two lists
   * do not share an adapter.
   */
  public DiscoveryAdapter firstAdapter;
  public DiscoveryAdapter secondAdapter;

  @Override protected int getLayoutResource() {
    return R.layout.fragment_adddevice_discovery;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate, before the dialog is created, so the no-title full-screen style applies to
    // it.
    setStyle(STYLE_NO_TITLE, R.style.DialogFullScreenStyle);
  }

  @Override protected void inject() {
    getComponent().injectDiscoveryDialog(this);
  }

  @Override protected DiscoveryView getMvpView() {
    return this;
  }

  /**
   * The cast assumes the application component is the app's AppComponent; any other implementation
   * throws ClassCastException here.
   */
  @Override protected DiscoveryComponent buildComponent(ApplicationComponent appComponent) {
    return DaggerDiscoveryComponent.builder()
        .setModule(new ContextModule(getContext()))
        .setComponent((AppComponent) appComponent)
        .build();
  }

  /**
   * getDialog is null when the fragment is shown embedded rather than as a dialog, so the window
   * is resized to fill the screen and made transparent only when a dialog exists.
   */
  @Override protected void onPostCreate(ViewModel viewModel) {
    if (getDialog() != null) {
      getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  /**
   * Without a dialog window the host activity is closed, but only while this fragment still has
   * its activity. The host must implement MvpView or the cast fails.
   */
  @Override public void closeScreen() {
    if (getDialog() != null) {
      super.closeScreen();
    } else {
      if (getActivity() != null) {
        ((MvpView) getActivity()).closeScreen();
      }
    }
  }

  /**
   * Needs injection to have run, since it dereferences both adapters; the first list gets
   * nearbyDevices and the second otherDevices, both using the same row layout.
   */
  @Override public void setViewModel(DiscoveryViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);

    firstAdapter.setViewModel(viewModel);
    firstAdapter.updateData(viewModel.nearbyDevices);
    firstAdapter.setItemLayout(R.layout.item_device_discovery);

    secondAdapter.setViewModel(viewModel);
    secondAdapter.updateData(viewModel.otherDevices);
    secondAdapter.setItemLayout(R.layout.item_device_discovery);

    // Adapters are attached to the lists only after their view model, data and row layout are set.
    binding.firstList.setAdapter(firstAdapter);
    binding.secondList.setAdapter(secondAdapter);
  }
}
