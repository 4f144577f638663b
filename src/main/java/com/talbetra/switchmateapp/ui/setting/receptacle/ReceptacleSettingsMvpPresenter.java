/*
 * Presenter contract tying the receptacle settings presenter to its view type.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import com.cyvenix.core.mvp.MvpPresenter;

public interface ReceptacleSettingsMvpPresenter extends MvpPresenter<ReceptacleSettingsView> {
}
