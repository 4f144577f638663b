/*
 * Presenter contract for the change-password screen, typed to ChangePasswordView.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

import com.cyvenix.core.mvp.MvpPresenter;

interface ChangePasswordPresenter extends MvpPresenter<ChangePasswordView> {

}
