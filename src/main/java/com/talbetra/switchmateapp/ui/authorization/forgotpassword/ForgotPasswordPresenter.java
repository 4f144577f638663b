/*
 * Presenter contract for this screen, adding nothing to the base MVP presenter.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

import com.cyvenix.core.mvp.MvpPresenter;

interface ForgotPasswordPresenter extends MvpPresenter<ForgotPasswordView> {

}
