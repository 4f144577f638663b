/*
 * Hosts the light-switch settings screen: it supplies the layout, builds its component from the
 * application graph and wires the view model's sections into the layout's included item bindings.
 * newInstance packs the device address and position into arguments for the router's
 * FragmentBuilder.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

public class SettingLightFragment extends DeviceSettingsFragment<SettingLightPresenterImpl, SettingLightView, SettingLightViewModel, FragmentSettingsLightBinding, SettingLightUiComponent> implements SettingLightView {

    /**
     * The id parameter is stored under the key "position", not "id", so readers of the arguments
     * must use "position".
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String address, int id) {
        ScreenRouterManager.FragmentBuilder fragmentBuilder = new ScreenRouterManager.FragmentBuilder(new SettingLightFragment());
        fragmentBuilder.putArg("address", address);
        fragmentBuilder.putArg("position", id);
        return fragmentBuilder;
    }

    @Override protected int getLayoutResource() {
        return R.layout.fragment_settings_light;
    }

    @Override public void closeScreen() {
        // Finishes the whole hosting activity instead of popping this fragment.
        getActivity().finish();
    }

    /**
     * The cast throws ClassCastException unless the application graph passed in is an
     * AppComponent.
     */
    @Override protected SettingLightUiComponent buildComponent(ApplicationComponent appComponent) {
        return DaggerSettingLightComponent.newBuilder()
                .setUiModule(new ContextModule(getContext()))
                .setAppComponent(((AppComponent) appComponent))
                .build();
    }

    @Override protected SettingLightView getMvpView() {
        return mvpViewSelf();
    }

    protected SettingLightView mvpViewSelf() {
        return SettingLightFragment.this;
    }


    /**
     * super.setViewModel runs first so the base class holds the view model before the layout
     * bindings reference it.
     */
    public void setViewModel(SettingLightViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setSettingsBindingViewModel(viewModel);

        // itemFourth and the header both use 0, the same first index of welcomeHomes.homes and
        // localSwitchmates.switchmates that the presenter reads and writes.
        binding.itemFourth.setSettingsItem(viewModel);
        binding.itemFourth.setProgress(0);
        binding.itemFourth.setSettingsViewModel(viewModel.welcomeHomes);

        binding.headerBinding.setEntryModel(viewModel);
        binding.headerBinding.setPosition(0);
        binding.headerBinding.setItemModel(viewModel.localSwitchmates);

        // itemFirst and itemSecond share viewModel.timers and differ only by the value 0 or 1
        // given to setProgress, the same indices the presenter uses for timer one and timer two.
        binding.itemFirst.setDetailModel(viewModel);
        binding.itemFirst.setSettingsModel(viewModel.timers);
        binding.itemFirst.setProgress(0);

        binding.itemSecond.setDetailModel(viewModel);
        binding.itemSecond.setSettingsModel(viewModel.timers);
        binding.itemSecond.setProgress(1);
    }
}
