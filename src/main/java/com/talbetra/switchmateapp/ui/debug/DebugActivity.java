/*
 * Hosts the debug screen and acts as its DebugView. It builds a DaggerDebugComponent from the
 * application's AppComponent, binds the view model the first time one arrives, and then asks the
 * presenter for the initial device list. It exposes the layout container that the presenter fills
 * with device rows, and it switches Bluetooth off and back on when asked.
 */
package com.talbetra.switchmateapp.ui.debug;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityDebugBinding;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.ui.ContextModule;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DebugActivity
        extends BaseActivity<DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>
        implements DebugView {

    /**
     * Route builder used by other screens to open this activity through ScreenRouterManager.
     */
    public static ScreenRouterManager.ActivityBuilder newBuilder() {
        return new ScreenRouterManager.ActivityBuilder(DebugActivity.class);
    }

    @Override
    public void setViewModel(DebugViewModel viewModel) {
        super.setViewModel(viewModel);
        // The binding has no model only on the first call, so the model is bound and the list
        // refreshed once, even if setViewModel is called again.
        if( binding.getModel() == null ) {
            binding.setModel(viewModel);
            getPresenter().refreshDebugList();
        }
    }

    @Override
    public LinearLayout getLayout() {
        // Container that refreshDebugList clears and refills with one separator and text row per
        // device.
        return binding.section1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Switches Bluetooth off and back on after two seconds.
     */
    @Override
    public void toggleBluetooth() {
        // The delay runs the second step on a background scheduler. The boolean results are
        // ignored and errors are swallowed, so a failed toggle is silent.
        Observable.just(true)
            .doOnNext(value -> setBluetoothEnabled(false))
            .delay(2, TimeUnit.SECONDS)
            .doOnNext(value -> setBluetoothEnabled(true))
            .subscribe(value -> {}, error -> {});
    }


    /**
     * Returns true without touching the adapter when it is already in the requested state;
     * otherwise it returns the adapter's enable or disable result.
     */
    private boolean setBluetoothEnabled(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnabled = bluetoothAdapter.isEnabled();
        boolean result = true;
        if ( enable && !isEnabled ) {
            result = bluetoothAdapter.enable();
        } else if ( !enable && isEnabled ) {
            result = bluetoothAdapter.disable();
        }
        return result;
    }

    @Override
    protected DebugComponent buildComponent(ApplicationComponent appComponent) {
        // The cast requires the application component to be an AppComponent, otherwise a
        // ClassCastException is thrown. setModule has no effect on the graph.
        return DaggerDebugComponent.builder()
                .setModule(new ContextModule(this))
                .setAppComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_debug;
    }

    @Override
    protected DebugView getMvpView() {
        return this;
    }
}
