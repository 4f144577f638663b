/*
 * Presenter contract for the doorbell settings view; adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import com.cyvenix.core.mvp.MvpPresenter;

public interface DoorbellSettingPresenterContract extends MvpPresenter<DoorbellSettingView> {

}
