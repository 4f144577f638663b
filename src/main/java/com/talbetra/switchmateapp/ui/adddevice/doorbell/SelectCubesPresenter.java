/*
 * Declares a presenter contract for SelectCubesView and adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SelectCubesPresenter extends MvpPresenter<SelectCubesView> {
}
