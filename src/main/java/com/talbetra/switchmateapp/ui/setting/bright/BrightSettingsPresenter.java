/*
 * Presenter contract for the brightness settings screen, typed to BrightSettingsView.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

import com.cyvenix.core.mvp.MvpPresenter;

public interface BrightSettingsPresenter extends MvpPresenter<BrightSettingsView> {
}
