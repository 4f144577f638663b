/*
 * Fragment that shows and edits the brightness settings and acts as the presenter's view.
 * newInstance packs the device address and list position into a router fragment builder;
 * buildComponent creates the DI component from the application's component; setViewModel attaches
 * the view model's sections to the layout's widgets.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsBrightBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

public class BrightSettingsFragment extends DeviceSettingsFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsBrightBinding, BrightSettingsComponent> implements BrightSettingsView {

    /**
     * Returns the router's builder rather than a bare fragment, with the args stored under the
     * keys "address" and "position".
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String address, int position) {
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new BrightSettingsFragment());
        builder.putArg("address", address);
        builder.putArg("position", position);
        return builder;
    }

    @Override
    protected BrightSettingsComponent buildComponent(ApplicationComponent applicationComponent) {
        // The cast throws ClassCastException if the application's component is not an
        // AppComponent.
        return BrightSettingsComponentImpl.builder()
                .withAppModule(new ContextModule(getContext()))
                .withComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_bright;
    }

    @Override
    protected BrightSettingsView getMvpView() {
        return getBrightView();
    }

    /**
     * Overriding this in a subclass changes which view getMvpView hands to the presenter.
     */
    protected BrightSettingsView getBrightView() {
        return this;
    }

    @Override
    public void setViewModel(BrightSettingsViewModel viewModel) {
        // Runs the base implementation before any binding widget is touched.
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
        binding.switchSetting.setSettingViewModel(viewModel);
        binding.switchSetting.setSettingModel(viewModel.motionSensor);

        binding.seekBarSetting.setSettingsItem(viewModel);
        binding.seekBarSetting.setProgress(0);
        binding.seekBarSetting.setSettingsViewModel(viewModel.welcomeHomes);

        binding.settingsSwitch.setEntryModel(viewModel);
        binding.settingsSwitch.setPosition(0);
        binding.settingsSwitch.setItemModel(viewModel.localSwitchmates);

        binding.firstPanel.setDetailModel(viewModel);
        // The 0 and 1 given to the two timer panels match the two timer slots the presenter reads
        // and writes with timers.get(0) and timers.get(1).
        binding.firstPanel.setSettingsModel(viewModel.timers);
        binding.firstPanel.setProgress(0);

        binding.secondPanel.setDetailModel(viewModel);
        binding.secondPanel.setSettingsModel(viewModel.timers);
        binding.secondPanel.setProgress(1);
    }

    @Override
    public void closeScreen() {
        // Finishes the whole host activity; getActivity() returns null once the fragment is
        // detached, so calling this after that throws.
        getActivity().finish();
    }


}
