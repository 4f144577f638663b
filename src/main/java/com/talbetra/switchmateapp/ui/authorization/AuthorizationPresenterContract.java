/*
 * Presenter contract for the authorization screen. It adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.authorization;

import com.cyvenix.core.mvp.MvpPresenter;

public interface AuthorizationPresenterContract extends MvpPresenter<AuthorizationView> {}
