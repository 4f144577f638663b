/*
 * Presenter contract for the name-input screen that adds nothing beyond MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import com.cyvenix.core.mvp.MvpPresenter;

public interface NameInputMvpPresenter extends MvpPresenter<NameInputView> {
}
