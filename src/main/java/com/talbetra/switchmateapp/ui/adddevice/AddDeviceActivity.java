/*
 * Runs the add-device flow as a single activity whose presenter asks it to show screens, which it
 * places one at a time in a single fragment container. When the flow closes it reports RESULT_OK,
 * and it passes activity results down to whichever fragment is in the container. buildComponent
 * links a per-screen component to the application component, and the other overrides supply this
 * screen's layout, view and presenter wiring to the base class.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityAddDeviceBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

/**
 * Hosts the fragments of the add-device flow.
 */
public class AddDeviceActivity
        extends BaseActivity<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent>
        implements AddDeviceView {

    /**
     * Records only the target class; callers open the flow through the router with this builder.
     */
    public static ScreenRouterManager.ActivityBuilder newActivityBuilder() {
        return new ScreenRouterManager.ActivityBuilder(AddDeviceActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_device;
    }

    @Override
    protected AddDeviceView getMvpView() {
        return this;
    }

    @Override
    public void setViewModel(AddDeviceViewModel viewModel) {
        super.setViewModel(viewModel);
    }

    @Override
    public void changeScreen(Fragment screen) {
        // Each new screen goes into R.id.fragment_container, so only one flow screen sits in that
        // container at a time.
        beginFragmentTransaction(R.id.fragment_container, screen);
    }

    @Override
    public void closeScreen() {
        // The result is set before delegating, so it is in place when the base class closes the
        // screen; every close through this method reports RESULT_OK, however far the flow got.
        setResult(RESULT_OK);
        super.closeScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the fragment currently shown
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The container can be empty, for example before the first screen is opened, so
        // findFragmentById may return null here.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AddDeviceComponent buildComponent(ApplicationComponent appComponent) {
        // setAppComponent receives a cast, so an application component of another type throws
        // ClassCastException before build runs.
        return DaggerAddDeviceComponent.builder()
                .setActivityModule(new ContextModule(this))
                .setAppComponent((AppComponent) appComponent)
                .build();
    }
}
