/*
 * View contract bound to SettingLightViewModel, adding no methods.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SettingLightView extends MvpVmView<SettingLightViewModel> {}
