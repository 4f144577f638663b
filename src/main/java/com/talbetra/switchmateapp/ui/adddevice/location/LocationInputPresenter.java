/*
 * The presenter contract for LocationInputView, adding nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import com.cyvenix.core.mvp.MvpPresenter;

public interface LocationInputPresenter extends MvpPresenter<LocationInputView> {
}
