/*
 * Names the presenter contract for this screen: the base MvpPresenter bound to SelectDeviceView.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SelectDeviceMvpPresenter extends MvpPresenter<SelectDeviceView> {
}
