/*
 * Presenter contract for the cube screen that adds nothing to MvpPresenter bound to CubeView.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import com.cyvenix.core.mvp.MvpPresenter;

public interface CubePresenter extends MvpPresenter<CubeView> {
}
