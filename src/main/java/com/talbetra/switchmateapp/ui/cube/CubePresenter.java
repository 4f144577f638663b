/*
 * Presenter contract for the cube screen, adding nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.cube;

import com.cyvenix.core.mvp.MvpPresenter;

public interface CubePresenter extends MvpPresenter<CubeView> {
}
