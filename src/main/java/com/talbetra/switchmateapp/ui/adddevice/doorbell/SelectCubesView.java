/*
 * Declares the cube selection view, typed to LinkCubesViewModel, with no added methods.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SelectCubesView extends MvpVmView<LinkCubesViewModel> {
}
