/*
 * Presenter contract for the light settings view; adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import com.cyvenix.core.mvp.MvpPresenter;

public interface LightSettingsPresenter extends MvpPresenter<LightSettingsView> {

}
