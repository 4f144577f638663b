/*
 * View contract for the light settings screen, bound to a LightSettingsViewModel.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface LightSettingsView extends MvpVmView<LightSettingsViewModel> {
}
