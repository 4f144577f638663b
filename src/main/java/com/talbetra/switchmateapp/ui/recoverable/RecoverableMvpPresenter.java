/*
 * Presenter contract for the recoverable screen, typed to RecoverableView with no added methods.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import com.cyvenix.core.mvp.MvpPresenter;

public interface RecoverableMvpPresenter extends MvpPresenter<RecoverableView> {

}
