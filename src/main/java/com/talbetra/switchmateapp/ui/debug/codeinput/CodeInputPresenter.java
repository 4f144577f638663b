/*
 * Marks the code input presenter; adds nothing beyond MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import com.cyvenix.core.mvp.MvpPresenter;

public interface CodeInputPresenter extends MvpPresenter<CodeInputView> {
}
