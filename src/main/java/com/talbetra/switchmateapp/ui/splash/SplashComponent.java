/*
 * Declares the splash screen's UI-scoped component by fixing UIComponent's generic types to the
 * splash presenter, view, view model and binding.
 */
package com.talbetra.switchmateapp.ui.splash;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivitySplashBinding;

@UIScope
interface SplashComponent extends UIComponent<SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent> {

}
