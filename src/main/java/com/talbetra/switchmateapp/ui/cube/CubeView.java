/*
 * View contract for cube screens, tied to CubeViewModel with no extra methods.
 */
package com.talbetra.switchmateapp.ui.cube;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface CubeView extends MvpVmView<CubeViewModel> {
}
