/*
 * Presenter contract for the Dfu screen, adding nothing beyond MvpPresenter over DfuView.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import com.cyvenix.core.mvp.MvpPresenter;

public interface DfuPresenterContract extends MvpPresenter<DfuView> {

}
