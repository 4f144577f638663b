/*
 * Hosts the device info screen. It builds its component from the application component, inflates
 * the settings device info layout, binds the view model and serves as its own view.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsDeviceInfoBinding;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.ui.ContextModule;

public class DeviceInfoFragment extends BaseFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent> implements DeviceInfoView {

    /**
     * The presenter's setIntentExtras reads back the arguments stored under "address" and "read
     * settings", so these keys must stay in step with it.
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String address, boolean isActivatedByUser) {
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new DeviceInfoFragment());
        builder.putArg("address", address);
        builder.putArg("read settings", isActivatedByUser);
        return builder;
    }

    @Override
    protected DeviceInfoComponent buildComponent(ApplicationComponent component) {
        // Casts the application component to AppComponent, so any other ApplicationComponent type
        // throws ClassCastException.
        return DaggerDeviceInfoComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .appComponent((AppComponent) component)
                .build();
    }

    @Override
    public void setViewModel(DeviceInfoViewModel viewModel) {
        super.setViewModel(viewModel);
        // Hands the view model to the data binding, so the layout shows its observable fields and
        // can trigger its callbacks.
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_device_info;
    }

    @Override
    protected DeviceInfoView getMvpView() {
        return getDeviceInfoView();
    }

    protected DeviceInfoView getDeviceInfoView() {
        return this;
    }

    @Override
    public void finishScreen() {
        // Closes the host activity. The presenter calls this after a successful reset or a
        // successful Wi-Fi firmware update.
        getActivity().finish();
    }
}
