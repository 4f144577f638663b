/*
 * Empty view model for the settings screen; it holds no state.
 */
package com.talbetra.switchmateapp.ui.setting;

import com.cyvenix.core.mvpvm.ViewModel;

public class SettingViewModel implements ViewModel {

    public SettingViewModel() {

    }

}
