/*
 * Ties the login presenter contract to LoginView, adding no methods.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import com.cyvenix.core.mvp.MvpPresenter;

public interface LoginMvpPresenter extends MvpPresenter<LoginView> {
}
