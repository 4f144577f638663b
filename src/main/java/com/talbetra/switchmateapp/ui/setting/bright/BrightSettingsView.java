/*
 * View contract for the brightness settings screen, bound to BrightSettingsViewModel.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface BrightSettingsView extends MvpVmView<BrightSettingsViewModel> {
}
