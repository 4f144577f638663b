/*
 * Hosts the light settings UI: it builds its DI component from the application component, binds
 * one view model into the header and item bindings, and closes by finishing its activity.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

public class LightSettingsFragment
    extends DeviceSettingsFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent>
    implements LightSettingsView {

  /**
   * Returns a ScreenRouterManager builder that wraps a new fragment, with the address and position
   * stored as arguments under those two keys.
   */
  public static ScreenRouterManager.FragmentBuilder newInstance(String address, int position) {
    ScreenRouterManager.FragmentBuilder builder =
        new ScreenRouterManager.FragmentBuilder(new LightSettingsFragment());
    builder.putArg("address", address);
    builder.putArg("position", position);
    return builder;
  }

  @Override
  public void closeScreen() {
    // Finishes the whole host activity, not just this fragment; the fragment must be attached for
    // getActivity to return it.
    getActivity().finish();
  }

  @Override
  protected LightSettingsView getMvpView() {
    return getLightSettingsView();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_settings_light;
  }

  @Override
  protected LightSettingsUiComponent buildComponent(ApplicationComponent applicationComponent) {
    // The cast throws ClassCastException if the application component is not an AppComponent.
    return DaggerLightSettingsComponent.builder()
        .contextModule(new ContextModule(getContext()))
        .appComponent((AppComponent) applicationComponent)
        .build();
  }

  /**
   * The header takes the local switchmate list and the fourth item the welcome-home list. The
   * first two items share viewModel.timers and are given 0 and 1, the same slots the presenter
   * reads as timer one and timer two.
   */
  public void setViewModel(LightSettingsViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setSettingsBindingViewModel(viewModel);
    binding.itemFourth.setSettingsItem(viewModel);
    binding.itemFourth.setProgress(0);
    binding.itemFourth.setSettingsViewModel(viewModel.welcomeHomes);
    binding.headerBinding.setEntryModel(viewModel);
    binding.headerBinding.setPosition(0);
    binding.headerBinding.setItemModel(viewModel.localSwitchmates);
    binding.itemFirst.setDetailModel(viewModel);
    binding.itemFirst.setSettingsModel(viewModel.timers);
    binding.itemFirst.setProgress(0);
    binding.itemSecond.setDetailModel(viewModel);
    binding.itemSecond.setSettingsModel(viewModel.timers);
    binding.itemSecond.setProgress(1);
  }

  protected LightSettingsView getLightSettingsView() {
    return this;
  }

}
