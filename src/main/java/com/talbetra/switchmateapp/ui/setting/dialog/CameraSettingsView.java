/*
 * View contract for the camera settings screen, typed to its view model.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface CameraSettingsView extends MvpVmView<CameraSettingsViewModel> {
}
