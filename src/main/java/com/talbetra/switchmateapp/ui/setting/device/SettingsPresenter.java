/*
 * Presenter contract typed to SettingsView that adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SettingsPresenter extends MvpPresenter<SettingsView> {
}
