/*
 * Presenter contract for the result dialog, fixed to ResultView; adds no methods.
 */
package com.talbetra.switchmateapp.ui.result;

import com.cyvenix.core.mvp.MvpPresenter;

public interface ResultMvpPresenter extends MvpPresenter<ResultView> {
}
