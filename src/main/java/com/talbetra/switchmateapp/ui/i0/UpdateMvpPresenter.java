/*
 * Presenter contract for the update dialog, typed to UpdateView and adding no methods.
 */
package com.talbetra.switchmateapp.ui.i0;

import com.cyvenix.core.mvp.MvpPresenter;

public interface UpdateMvpPresenter extends MvpPresenter<UpdateView> {
}
