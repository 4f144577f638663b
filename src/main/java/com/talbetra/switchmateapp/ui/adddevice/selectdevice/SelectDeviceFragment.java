/*
 * Shows the device-type picker. It builds its own component from the application component, hands
 * the view model to the data binding, and serves as the view the presenter drives.
 * selectDeviceType clears the highlight on five option views, then marks the one matching the
 * given type.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNewDeviceSelectBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.model.Device;

public class SelectDeviceFragment extends BaseFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent> implements SelectDeviceView {

    public static SelectDeviceFragment newInstance() {
        return new SelectDeviceFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddevice_new_device_select;
    }

    @Override
    protected SelectDeviceComponent buildComponent(ApplicationComponent appComponent) {
        // Casts the generic ApplicationComponent to this app's AppComponent, which throws
        // ClassCastException for any other implementation. build() throws if the cast value is
        // null.
        return DaggerSelectDeviceComponent.builder()
                .setUiModule(new ContextModule(getContext()))
                .setAppComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void setViewModel(SelectDeviceViewModel viewModel) {
        // Calls super first so the base class keeps the view model, then binds the same object for
        // the layout's expressions.
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
    }

    @Override
    protected SelectDeviceView getMvpView() {
        return this;
    }


    @Override
    public void selectDeviceType(int type) {
        // All five options are cleared first so at most one stays selected. NONE and any unlisted
        // type leave every option cleared.
        binding.first.setSelected(false);
        binding.second.setSelected(false);
        binding.third.setSelected(false);
        binding.fourth.setSelected(false);
        binding.sixth.setSelected(false);
        switch (type) {
            case Device.NONE:
                break;
            case Device.LIGHT_SWITCH_OLD:
                binding.third.setSelected(true);
                break;
            case Device.CAMERA:
                binding.first.setSelected(true);
                break;
            case Device.DOORBELL:
                binding.second.setSelected(true);
                break;
            case Device.POWER_RECEPTACLE:
                binding.fourth.setSelected(true);
                break;
            case Device.ZIP:
                binding.sixth.setSelected(true);
                break;
            default:
                break;
        }
    }
}
