/*
 * Hosts the cube screens in one activity. createBuilder packs the device id, name and address into
 * launch arguments, and buildComponent creates the cube component. Fragments passed to
 * changeScreen are stacked in R.id.container, and back navigation closes the activity once only
 * the first one remains.
 */
package com.talbetra.switchmateapp.ui.cube;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityCameraBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class CameraActivity extends BaseActivity<CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent> implements CubeView {
    /**
     * The keys "id", "name" and "address" must match the ones CubePresenterImpl.setIntentExtras
     * reads.
     */
    public static ScreenRouterManager.ActivityBuilder createBuilder(String deviceId, String deviceName, String deviceAddress) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(CameraActivity.class);
        builder.putArg("id", deviceId);
        builder.putArg("name", deviceName);
        builder.putArg("address", deviceAddress);

        return builder;
    }

    @Override
    public void changeScreen(Fragment nextFragment) {
        // Each fragment goes onto the back stack with its toString() as the entry name, so back
        // steps through earlier fragments.
        beginFragmentTransaction(R.id.container, nextFragment, (transaction) -> transaction.addToBackStack(nextFragment.toString()));
    }

    @Override
    public void onBackPressed() {
        // With fewer than two entries the activity closes rather than letting the default back
        // handling pop the last fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            closeScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CubeComponent buildComponent(ApplicationComponent appComponent) {
        // The cast fails with ClassCastException unless the application component is an
        // AppComponent; the ContextModule is only null-checked by the builder.
        return DaggerCubeComponent.builder()
                .activityModule(new ContextModule(this))
                .appComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void setViewModel(CubeViewModel cubeViewModel) {
        super.setViewModel(cubeViewModel);
        // Also hands the view model to the layout binding so its expressions see the same
        // instance.
        binding.setViewModel(cubeViewModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_camera;
    }

    @Override
    protected CubeView getMvpView() {
        return this;
    }
}
