/*
 * View contract for the positioning screen, adding nothing to MvpVmView.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface PositioningView extends MvpVmView<PositioningViewModel> {}
