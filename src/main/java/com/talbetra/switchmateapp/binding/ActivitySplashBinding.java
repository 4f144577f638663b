/*
 * Abstract splash-screen binding that forwards the binding component, root view and local field
 * count to ViewDataBinding and holds the SplashViewModel in the splashPresenter field for
 * subclasses.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.splash.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    protected SplashViewModel splashPresenter;

    public abstract void setViewModel(SplashViewModel SplashViewModel);

    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
