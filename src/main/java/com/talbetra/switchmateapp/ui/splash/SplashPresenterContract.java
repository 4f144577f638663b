/*
 * Marks the splash presenter as an MVP presenter for SplashView and adds no methods of its own.
 */
package com.talbetra.switchmateapp.ui.splash;

import com.cyvenix.core.mvp.MvpPresenter;

public interface SplashPresenterContract extends MvpPresenter<SplashView> {

}
