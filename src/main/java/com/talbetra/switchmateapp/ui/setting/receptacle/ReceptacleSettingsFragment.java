/*
 * Hosts the receptacle settings screen. It packs a device address and list position into fragment
 * arguments and builds its dependency component from the application's AppComponent. When it
 * receives the view model, it binds it and its sublists into the layout's child views.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsReceptacleBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

public class ReceptacleSettingsFragment extends DeviceSettingsFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent> implements ReceptacleSettingsView {

    public static ScreenRouterManager.FragmentBuilder newInstance(String address, int position) {
        // Wraps a new fragment in a ScreenRouterManager.FragmentBuilder with the device address
        // under "address" and the given index under "position"; callers get the builder, not the
        // fragment.
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new ReceptacleSettingsFragment());
        builder.putArg("address", address);
        builder.putArg("position", position);
        return builder;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_receptacle;
    }

    @Override
    protected ReceptacleSettingsComponent buildComponent(ApplicationComponent applicationComponent) {
        // The cast throws ClassCastException if the application component is not an AppComponent,
        // and a missing component makes build throw IllegalStateException.
        return ReceptacleSettingsComponentImpl.builder()
                .setModule(new ContextModule(getContext()))
                .setComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    public void closeScreen() {
        // Ends the whole host activity, not just this fragment; getActivity() returns null once
        // the fragment is detached.
        getActivity().finish();
    }

    protected ReceptacleSettingsView asVmView() {
        return this;
    }


    @Override
    protected ReceptacleSettingsView getMvpView() {
        return asVmView();
    }

    public void setViewModel(ReceptacleSettingsViewModel viewModel) {
        super.setViewModel(viewModel);

        // binding must already be inflated when this runs, since every line below dereferences it.
        binding.setViewModel(viewModel);

        // The position and progress values are list indices that match the presenter: header and
        // timerView read localSwitchmates slots 0 and 1, the two welcome views read welcomeHomes
        // slots 0 and 1, and the four layout views read timers slots 0 to 3.
        binding.header.setEntryModel(viewModel);
        binding.header.setPosition(0);
        binding.header.setItemModel(viewModel.localSwitchmates);

        binding.timerView.setEntryModel(viewModel);
        binding.timerView.setPosition(1);
        binding.timerView.setItemModel(viewModel.localSwitchmates);

        binding.welcomeView.setSettingsItem(viewModel);
        binding.welcomeView.setProgress(0);
        binding.welcomeView.setSettingsViewModel(viewModel.welcomeHomes);

        binding.welcomeView2.setSettingsItem(viewModel);
        binding.welcomeView2.setProgress(1);
        binding.welcomeView2.setSettingsViewModel(viewModel.welcomeHomes);

        binding.layoutView.setDetailModel(viewModel);
        binding.layoutView.setSettingsModel(viewModel.timers);
        binding.layoutView.setProgress(0);

        binding.layoutView2.setDetailModel(viewModel);
        binding.layoutView2.setSettingsModel(viewModel.timers);
        binding.layoutView2.setProgress(1);

        binding.layoutView3.setDetailModel(viewModel);
        binding.layoutView3.setSettingsModel(viewModel.timers);
        binding.layoutView3.setProgress(2);

        binding.layoutView4.setDetailModel(viewModel);
        binding.layoutView4.setSettingsModel(viewModel.timers);
        binding.layoutView4.setProgress(3);
    }
}
