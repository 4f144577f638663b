/*
 * Declares the presenter contract for the no-tapped-device view and adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import com.cyvenix.core.mvp.MvpPresenter;

public interface NoTappedDevicePresenter extends MvpPresenter<NoTappedDeviceView> {
}
