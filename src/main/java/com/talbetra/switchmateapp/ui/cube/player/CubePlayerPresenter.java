/*
 * Presenter contract for the cube player screen; it adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import com.cyvenix.core.mvp.MvpPresenter;

public interface CubePlayerPresenter extends MvpPresenter<CubePlayerView> {
}
