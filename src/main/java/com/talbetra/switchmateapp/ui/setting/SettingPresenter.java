/*
 * Presenter contract for the settings screen, adding nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.setting;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SettingPresenter extends MvpPresenter<SettingView> {
}
