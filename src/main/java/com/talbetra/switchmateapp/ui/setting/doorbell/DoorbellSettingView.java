/*
 * View contract for the doorbell settings screen; it only fixes the view model type.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface DoorbellSettingView extends MvpVmView<DoorbellSettingViewModel> {

}
