package com.talbetra.switchmateapp.ui.setting.receptacle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.SettingBinding3;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

/**
 * Settings screen for a receptacle. Its binding is wired to the view model's indexed lists.
 */
public class ReceptacleSettingsFragment extends DeviceSettingsFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, SettingBinding3, ReceptacleSettingsComponent> implements ReceptacleSettingsView {

    /**
     * Callers pass the device address and a position. They are stored as the "address" and
     * "position" arguments.
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String address, int position) {
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new ReceptacleSettingsFragment());
        builder.putArg("address", address);
        builder.putArg("position", position);
        return builder;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_receptacle;
    }

    /**
     * The cast throws ClassCastException if the application component is not an AppComponent.
     */
    @Override
    protected ReceptacleSettingsComponent buildComponent(ApplicationComponent applicationComponent) {
        return ReceptacleSettingsComponentImpl.builder()
                .setModule(new ContextModule(getContext()))
                .setComponent((AppComponent) applicationComponent)
                .build();
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    protected ReceptacleSettingsView asVmView() {
        return this;
    }


    @Override
    protected ReceptacleSettingsView getMvpView() {
        return asVmView();
    }

    /**
     * The positions below index into the view model lists: 0 and 1 in localSwitchmates and
     * welcomeHomes, and 0 to 3 in timers. They must match the indices the presenter reads and
     * writes.
     */
    public void setViewModel(ReceptacleSettingsViewModel viewModel) {
        super.setViewModel(viewModel);

        ((SettingBinding3) binding).setViewModel(viewModel);

        ((SettingBinding3) binding).header.setEntryModel(viewModel);
        ((SettingBinding3) binding).header.setPosition(0);
        ((SettingBinding3) binding).header.setItemModel(viewModel.localSwitchmates);

        ((SettingBinding3) binding).timerView.setEntryModel(viewModel);
        ((SettingBinding3) binding).timerView.setPosition(1);
        ((SettingBinding3) binding).timerView.setItemModel(viewModel.localSwitchmates);

        ((SettingBinding3) binding).welcomeView.setSettingsItem(viewModel);
        ((SettingBinding3) binding).welcomeView.setProgress(0);
        ((SettingBinding3) binding).welcomeView.setSettingsViewModel(viewModel.welcomeHomes);

        ((SettingBinding3) binding).welcomeView2.setSettingsItem(viewModel);
        ((SettingBinding3) binding).welcomeView2.setProgress(1);
        ((SettingBinding3) binding).welcomeView2.setSettingsViewModel(viewModel.welcomeHomes);

        ((SettingBinding3) binding).layoutView.setDetailModel(viewModel);
        ((SettingBinding3) binding).layoutView.setSettingsModel(viewModel.timers);
        ((SettingBinding3) binding).layoutView.setProgress(0);

        ((SettingBinding3) binding).layoutView2.setDetailModel(viewModel);
        ((SettingBinding3) binding).layoutView2.setSettingsModel(viewModel.timers);
        ((SettingBinding3) binding).layoutView2.setProgress(1);

        ((SettingBinding3) binding).layoutView3.setDetailModel(viewModel);
        ((SettingBinding3) binding).layoutView3.setSettingsModel(viewModel.timers);
        ((SettingBinding3) binding).layoutView3.setProgress(2);

        ((SettingBinding3) binding).layoutView4.setDetailModel(viewModel);
        ((SettingBinding3) binding).layoutView4.setSettingsModel(viewModel.timers);
        ((SettingBinding3) binding).layoutView4.setProgress(3);
    }
}
