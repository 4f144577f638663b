/*
 * Names the device info presenter contract, which adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import com.cyvenix.core.mvp.MvpPresenter;

public interface DeviceInfoPresenter extends MvpPresenter<DeviceInfoView> {

}
