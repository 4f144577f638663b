/*
 * Declares the view the presenter drives; onResult receives the code that ends the dialog.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface NoTappedDeviceView extends MvpVmView<NoTappedDeviceViewModel> {
  void onResult(int result);
}
