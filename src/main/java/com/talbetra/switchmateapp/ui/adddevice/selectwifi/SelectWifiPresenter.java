/*
 * Presenter contract for the Wi-Fi selection screen, typed to SelectWifiView.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SelectWifiPresenter extends MvpPresenter<SelectWifiView> {
}
