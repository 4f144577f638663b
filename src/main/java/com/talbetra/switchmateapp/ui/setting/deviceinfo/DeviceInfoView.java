/*
 * Declares the view contract: a view-model view that can also finish its screen.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface DeviceInfoView extends MvpVmView<DeviceInfoViewModel> {
    void finishScreen();
}
