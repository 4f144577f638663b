/*
 * Hosts the device settings screen. newInstance packs the address and position into a
 * FragmentBuilder, buildComponent creates a DaggerSettingsComponent from the application's
 * AppComponent, and setViewModel binds the delivered DeviceSettingsViewModel to the
 * fragment_settings_zip layout and its switchItem row. closeScreen ends the whole hosting
 * activity, not just this fragment.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager.FragmentBuilder;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsZipBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import lombok.val;

public class SettingsFragment extends BaseFragment<
        DeviceSettingsPresenter,
        SettingsView,
        DeviceSettingsViewModel,
        FragmentSettingsZipBinding,
        SettingsComponent>
        implements SettingsView {

    /**
     * Returns the builder rather than the fragment, so the caller decides how to show it; args are
     * stored under the keys address and position, with position kept as an int.
     */
    public static FragmentBuilder newInstance(String address, int position) {
        val fragment = new SettingsFragment();
        val fragmentBuilder = new FragmentBuilder(fragment);
        fragmentBuilder.putArg("address", address);
        fragmentBuilder.putArg("position", position);
        return fragmentBuilder;
    }

    @Override
    protected SettingsView getMvpView() {
        return this;
    }

    /**
     * The cast throws ClassCastException if the application component is not an AppComponent. Each
     * call builds a new component and therefore a new presenter.
     */
    @Override
    protected SettingsComponent buildComponent(ApplicationComponent component) {
        return DaggerSettingsComponent.builder()
                .setUiModule(new ContextModule(getContext()))
                .setAppComponent(((AppComponent) component))
                .build();
    }

    @Override
    public void setViewModel(DeviceSettingsViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setModel(viewModel);
        binding.switchItem.setEntryModel(viewModel);
        // The row is fixed at position 0 and enabled on every setViewModel call.
        binding.switchItem.setPosition(0);
        // Position changes reach the view model's onPositionChanged through the entry model; the
        // item model supplies the row's switchmates.
        binding.switchItem.setItemModel(viewModel.localSwitchmates);
        binding.switchItem.setEnabled(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_zip;
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }
}
