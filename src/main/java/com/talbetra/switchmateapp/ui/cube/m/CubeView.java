/*
 * View contract for the cube screen: an MVP-VM view of CubeViewModel that can also toggle
 * fullscreen.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface CubeView extends MvpVmView<CubeViewModel> {

    void setFullscreen(boolean fullscreen);
}
