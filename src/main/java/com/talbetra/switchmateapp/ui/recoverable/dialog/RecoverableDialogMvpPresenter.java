/*
 * Presenter contract for the recoverable dialog, adding nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import com.cyvenix.core.mvp.MvpPresenter;

public interface RecoverableDialogMvpPresenter extends MvpPresenter<RecoverableMvpView> {
}
