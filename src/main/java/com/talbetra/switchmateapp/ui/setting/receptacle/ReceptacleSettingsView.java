/*
 * View contract whose view model type is ReceptacleSettingsViewModel, implemented by the settings
 * fragment.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface ReceptacleSettingsView extends MvpVmView<ReceptacleSettingsViewModel> {
}
