/*
 * View contract for the cube player; it adds only the fullscreen switch.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface CubePlayerView extends MvpVmView<CubePlayerViewModel> {

  void setFullscreen(boolean isFullscreen);
}
