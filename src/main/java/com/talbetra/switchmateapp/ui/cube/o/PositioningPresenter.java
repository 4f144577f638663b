/*
 * Presenter contract for the positioning screen, adding nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import com.cyvenix.core.mvp.MvpPresenter;

public interface PositioningPresenter extends MvpPresenter<PositioningView> {}
