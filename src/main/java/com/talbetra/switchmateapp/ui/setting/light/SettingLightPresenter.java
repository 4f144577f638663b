/*
 * Presenter contract for the light settings screen, adding no methods.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SettingLightPresenter extends MvpPresenter<SettingLightView> {}
