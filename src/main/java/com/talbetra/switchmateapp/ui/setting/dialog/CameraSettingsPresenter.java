/*
 * Presenter contract for the camera settings screen, bound to its view.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import com.cyvenix.core.mvp.MvpPresenter;

public interface CameraSettingsPresenter extends MvpPresenter<CameraSettingsView> {
}
