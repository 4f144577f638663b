/*
 * Presenter contract for the profile screen that adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import com.cyvenix.core.mvp.MvpPresenter;

public interface ProfilePresenterContract extends MvpPresenter<ProfileView> {
}
