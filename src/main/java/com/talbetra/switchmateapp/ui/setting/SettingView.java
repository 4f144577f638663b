/*
 * View contract for the settings screen, bound to SettingViewModel.
 */
package com.talbetra.switchmateapp.ui.setting;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SettingView extends MvpVmView<SettingViewModel> {
}
