/*
 * Presenter contract for the add-device view; it adds nothing to the base MVP presenter.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import com.cyvenix.core.mvp.MvpPresenter;

public interface AddDeviceMvpPresenter extends MvpPresenter<AddDeviceView> {

}
