/*
 * Presenter contract bound to RegistrationView that adds no methods.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import com.cyvenix.core.mvp.MvpPresenter;

public interface RegistrationMvpPresenter extends MvpPresenter<RegistrationView> {

}
