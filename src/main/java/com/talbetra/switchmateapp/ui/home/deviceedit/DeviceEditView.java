/*
 * View contract for the device-edit screen: an MvpVmView over DeviceEditViewModel that redeclares
 * closeScreen, which the fragment implements as a back press.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface DeviceEditView extends MvpVmView<DeviceEditViewModel> {
  @Override
  void closeScreen();
}
