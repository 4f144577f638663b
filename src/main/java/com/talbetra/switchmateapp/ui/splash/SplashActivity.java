/*
 * Hosts the splash screen, binds its view model to the layout, and builds its component from the
 * app component. The view model reaches the binding each time the base class sets it. A back press
 * ends the whole process.
 */
package com.talbetra.switchmateapp.ui.splash;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivitySplashBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent> implements SplashView {

    public static ScreenRouterManager.ActivityBuilder newBuilder() {
        // SplashPresenter.setIntentExtras reads this true notLaunch extra to decide how the home
        // screen is opened.
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(SplashActivity.class);
        builder.putArg("notLaunch", true);
        return builder;
    }

    @Override
    public void setViewModel(SplashViewModel viewModel) {
        super.setViewModel(viewModel);
        // super runs first so the base class holds the view model before the layout binding
        // receives it. binding must already exist when this is called.
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashView getMvpView() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity and then terminates the whole process with status 0, not just this
        // screen.
        finish();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SplashComponent buildComponent(ApplicationComponent applicationComponent) {
        // The builder does not keep the ContextModule, so only the cast AppComponent feeds the
        // graph. The cast throws ClassCastException if the application component is of another
        // type.
        return DaggerSplashComponent.builder()
                .activityModule(new ContextModule(this))
                .appComponent(((AppComponent) applicationComponent))
                .build();
    }
}
