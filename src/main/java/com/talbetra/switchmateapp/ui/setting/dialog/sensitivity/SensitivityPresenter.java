/*
 * Marks the sensitivity presenter as an MVP presenter bound to SensitivityView.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SensitivityPresenter extends MvpPresenter<SensitivityView> {
}
