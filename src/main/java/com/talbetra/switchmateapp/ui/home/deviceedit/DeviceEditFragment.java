/*
 * Fragment for the device-edit screen. It builds its component from the app component and injects
 * its presenter and adapter through injectEditFragment. Once the view exists, it attaches the
 * adapter to the list. It then wires the first view model it receives into both the binding and
 * the adapter.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import android.os.Bundle;
import android.view.View;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesEditBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class DeviceEditFragment extends BaseFragment<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent> implements DeviceEditView {
  /**
   * Filled by injection, so it must be set before onViewCreated uses it.
   */
  DeviceEditAdapter adapter;
  
  @Override
  protected DeviceEditComponent buildComponent(ApplicationComponent applicationComponent) {
    DaggerDeviceEditComponent.Builder builder = DaggerDeviceEditComponent.builder();
    // The builder only checks this module for null; the component is built from the AppComponent
    // alone.
    builder.setContextModule(new ContextModule(getContext()));
    // Throws ClassCastException if the application component is not an AppComponent.
    builder.setAppComponent((AppComponent)applicationComponent);
    return builder.build();
  }
  
  @Override
  public void closeScreen() {
    // Closing the screen is handled as a back press on the host activity.
    getActivity().onBackPressed();
  }
  
  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_home_devices_edit;
  }
  
  @Override
  protected DeviceEditView getMvpView() {
    return this;
  }
  
  @Override
  protected void inject() {
    getComponent().injectEditFragment(this);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The row layout is set before the adapter is attached, so the list never binds rows without
    // it.
    this.adapter.setItemLayout(R.layout.item_device_edit);
    this.binding.itemList.setAdapter(this.adapter);
  }
  
  @Override
  public void setViewModel(DeviceEditViewModel viewModel) {
    super.setViewModel(viewModel);
    // Bind only once; later view model updates keep the existing binding
    if (this.binding.getViewModel() == null) {
      this.binding.setViewModel(viewModel);
      // bindViewModel runs before updateData, so the adapter holds the view model before any items
      // arrive.
      this.adapter.bindViewModel(viewModel);
      this.adapter.updateData(viewModel.items);
    } 
  }
}
