/*
 * Adds a result callback carrying the chosen sensitivity to the MVVM view contract.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SensitivityView extends MvpVmView<SensitivityViewModel> {
  void onResult(Integer sensitivity);
}
