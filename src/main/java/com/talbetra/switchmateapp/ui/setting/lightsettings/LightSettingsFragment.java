package com.talbetra.switchmateapp.ui.setting.lightsettings;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

/**
 * Settings screen for the light device. It reuses the shared device settings layout logic and
 * binds this screen's view model.
 */
public class LightSettingsFragment
    extends DeviceSettingsFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent>
    implements LightSettingsView {

  /**
   * The argument keys "address" and "position" must match what the settings base reads back.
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

  /**
   * Throws ClassCastException unless the application component is an AppComponent.
   */
  @Override
  protected LightSettingsUiComponent buildComponent(ApplicationComponent applicationComponent) {
    return DaggerLightSettingsComponent.builder()
        .contextModule(new ContextModule(getContext()))
        .appComponent((AppComponent) applicationComponent)
        .build();
  }

  /**
   * Every included binding gets the same view model as its settings item. Each row is then pointed
   * at one list of that model.
   */
  public void setViewModel(LightSettingsViewModel viewModel) {
    super.setViewModel(viewModel);
    ((FragmentSettingsLightBinding) binding).setSettingsBindingViewModel(viewModel);
    ((FragmentSettingsLightBinding) binding).itemFourth.setSettingsItem(viewModel);
    ((FragmentSettingsLightBinding) binding).itemFourth.setProgress(0);
    ((FragmentSettingsLightBinding) binding).itemFourth.setSettingsViewModel(viewModel.welcomeHomes);
    ((FragmentSettingsLightBinding) binding).headerBinding.setEntryModel(viewModel);
    ((FragmentSettingsLightBinding) binding).headerBinding.setPosition(0);
    ((FragmentSettingsLightBinding) binding).headerBinding.setItemModel(viewModel.localSwitchmates);
    ((FragmentSettingsLightBinding) binding).itemFirst.setDetailModel(viewModel);
    ((FragmentSettingsLightBinding) binding).itemFirst.setSettingsModel(viewModel.timers);
    ((FragmentSettingsLightBinding) binding).itemFirst.setProgress(0);
    ((FragmentSettingsLightBinding) binding).itemSecond.setDetailModel(viewModel);
    ((FragmentSettingsLightBinding) binding).itemSecond.setSettingsModel(viewModel.timers);
    ((FragmentSettingsLightBinding) binding).itemSecond.setProgress(1);
  }

  protected LightSettingsView getLightSettingsView() {
    return this;
  }

}
