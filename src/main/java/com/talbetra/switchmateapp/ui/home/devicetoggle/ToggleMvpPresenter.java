/*
 * Declares a presenter contract for ToggleView that adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import com.cyvenix.core.mvp.MvpPresenter;

public interface ToggleMvpPresenter extends MvpPresenter<ToggleView> {
}
