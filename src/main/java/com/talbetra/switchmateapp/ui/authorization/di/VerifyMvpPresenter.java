/*
 * Marker interface that ties the verify presenter contract to VerifyView and adds no methods.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import com.cyvenix.core.mvp.MvpPresenter;

public interface VerifyMvpPresenter extends MvpPresenter<VerifyView> {
}
