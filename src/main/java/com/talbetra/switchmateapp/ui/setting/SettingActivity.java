/*
 * Hosts the device settings flow. Static builders package a device address and a start position as
 * launch arguments, and the activity builds its injection component from the application
 * component. Fragment screens passed to changeScreen are stacked in the container. When the back
 * stack holds fewer than two entries, a back press goes to a DeviceSettingsFragment's close
 * handler if that fragment is on screen, and otherwise closes the activity.
 */
package com.talbetra.switchmateapp.ui.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivitySettingBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsFragment;

public class SettingActivity extends BaseActivity<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent> implements SettingView {

    /**
     * The "address" and "position" keys match the ones that SettingPresenterImpl.setIntentExtras
     * reads back.
     */
    public static ScreenRouterManager.ActivityBuilder createBuilderAtPosition(String address, int position) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(SettingActivity.class);
        builder.putArg("address", address);
        builder.putArg("position", position);
        return builder;
    }

    /**
     * Same as createBuilderAtPosition(address, 0).
     */
    public static ScreenRouterManager.ActivityBuilder createBuilder(String address) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(SettingActivity.class);
        builder.putArg("address", address);
        builder.putArg("position", 0);
        return builder;
    }

    @Override
    public void changeScreen(Fragment fragment) {
        // Each screen goes on the back stack under its fragment's toString(), so a back press can
        // pop to the previous settings screen.
        beginFragmentTransaction(R.id.container, fragment,
                transaction -> transaction.addToBackStack(fragment.toString()));
    }

    @Override
    public void onBackPressed() {
        // With zero or one entry there is no earlier settings screen to pop to, so the visible
        // fragment decides: a DeviceSettingsFragment handles the close itself, and anything else
        // closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragmentByTag instanceof DeviceSettingsFragment) {
                ((DeviceSettingsFragment) fragmentByTag).onCloseRequested();
            }else {
                closeScreen();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SettingComponent  buildComponent(ApplicationComponent appComponent) {
        // The cast throws ClassCastException if the application component is not an AppComponent.
        return SettingComponentImpl.builder()
                .setActivityModule(new ContextModule(this))
                .setApplicationComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void setViewModel(SettingViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setModel(viewModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingView  getMvpView() {
        return this;
    }

}
