/*
 * Declares the UI-scoped component for the device-edit screen: the base UIComponent injections
 * plus one method that fills a DeviceEditFragment's presenter and adapter.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesEditBinding;

@UIScope
interface DeviceEditComponent extends UIComponent<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent> {
  void injectEditFragment(DeviceEditFragment fragment);
}
