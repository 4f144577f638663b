/*
 * Presenter contract for the device-edit screen; it adds nothing beyond MvpPresenter typed to
 * DeviceEditView.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import com.cyvenix.core.mvp.MvpPresenter;

public interface DeviceEditPresenter extends MvpPresenter<DeviceEditView> {}
