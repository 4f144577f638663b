/*
 * Fragment that hosts the camera settings screen and serves as its own view. It builds the
 * screen's component from the application component, then passes the view model and its nested
 * models to the layout binding and the two switch widgets.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsCameraBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class CameraSettingsFragment extends BaseFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent>
        implements CameraSettingsView {
    /**
     * Packs the device address and list position as arguments; the presenter reads the address
     * back under the same "address" key in setIntentExtras.
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String address, int position) {
        ScreenRouterManager.FragmentBuilder fragmentBuilder = new ScreenRouterManager.FragmentBuilder(new CameraSettingsFragment());
        fragmentBuilder.putArg("address", address);
        fragmentBuilder.putArg("position", position);
        return fragmentBuilder;
    }

    @Override
    public void closeScreen() {
        // Finishes the whole host activity, not just this fragment; the presenter calls this once
        // a delete completes.
        getActivity().finish();
    }

    @Override
    protected CameraSettingsComponent buildComponent(final ApplicationComponent applicationComponent) {
        // The builder only needs the application component: the ContextModule is null-checked and
        // not kept, and the cast requires the given component to be an AppComponent.
        return DaggerCameraSettingsComponent.builder()
                .appModule(new ContextModule(getContext()))
                .applicationComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    protected CameraSettingsView getMvpView() {
        return this;
    }

    @Override
    public void setViewModel(final CameraSettingsViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);

        binding.secondSwitch.setSensorViewModel(viewModel);
        binding.secondSwitch.setSettingsViewModel(viewModel.extraSettings);

        binding.firstSwitch.setEntryModel(viewModel);
        // Position 0 is the slot in localSwitchmates.switchmates that the presenter reads and
        // writes.
        binding.firstSwitch.setPosition(0);
        binding.firstSwitch.setItemModel(viewModel.localSwitchmates);

        binding.firstSwitch.setEnabled(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_camera;
    }
}
