package com.talbetra.switchmateapp.ui.dfu;

import com.cyvenix.core.mvp.MvpPresenter;

/**
 * Adds no members of its own. DfuActivity is typed on DfuPresenterImpl instead.
 */
public interface DfuPresenter extends MvpPresenter<DfuView> {

}
