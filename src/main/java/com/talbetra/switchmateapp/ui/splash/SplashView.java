/*
 * Declares no methods of its own and ties the splash MVPVM view to SplashViewModel; SplashActivity
 * implements it.
 */
package com.talbetra.switchmateapp.ui.splash;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SplashView extends MvpVmView<SplashViewModel> {

}
