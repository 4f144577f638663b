/*
 * Presenter contract for the Wi-Fi login screen. It adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import com.cyvenix.core.mvp.MvpPresenter;

public interface WifiLoginPresenterContract extends MvpPresenter<WifiLoginView> {}
