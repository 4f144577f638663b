/*
 * Decides which settings screen to show for one device. The launch extras supply the address and
 * position. On each attach the presenter looks up the device in the repository, picks a fragment
 * by device type and asks the router to open it on the main thread.
 */
package com.talbetra.switchmateapp.ui.setting;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.ui.LocationPresenter;
import com.talbetra.switchmateapp.ui.setting.bright.BrightSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.dialog.CameraSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.doorbell.DoorbellSettingFragment;
import com.talbetra.switchmateapp.ui.setting.lightsettings.LightSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.light.SettingLightFragment;
import com.talbetra.switchmateapp.ui.setting.receptacle.ReceptacleSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.device.SettingsFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

@UIScope
public class SettingPresenterImpl extends LocationPresenter<SettingView, SettingViewModel> implements SettingPresenter {

    /**
     * Only this dependency is kept here; the rest go to LocationPresenter.
     */
    private final RxSchedulers schedulers;
    /**
     * Set by setIntentExtras, and must be set before the first attach, since onAttach looks up the
     * device by it.
     */
    private String address;
    private int position;

    public SettingPresenterImpl(SettingViewModel vm, ScreenRouterManager router,
                                SwitchmateRepository repository, RxSchedulers schedulers,
                                LocationProvider locationProvider, BluetoothAdapter bluetoothAdapter,
                                PrefsManager prefsManager, ResourcesProvider resourcesProvider) {
        super(vm, router, repository, locationProvider, bluetoothAdapter, prefsManager, resourcesProvider);
        this.schedulers = schedulers;
    }

    @Override
    protected void onAttach(boolean isAttached) {
        super.onAttach(isAttached);
        // Only an attach (true) starts a lookup, and each new attach starts another one.
        if (!isAttached) return;
        // Only the first item is taken, both before and after latestCache, so each attach opens at
        // most one screen. The result is handled on the main scheduler because it drives
        // navigation.
        repository.getSwitchmate(address)
                .take(1)
                .compose(latestCache())
                .take(1)
                .observeOn(schedulers.main())
                .subscribe(holder -> {
                    Timber.d("switchmate type = " + holder.getDevice().getType());
                    // Pick the settings screen by device type; later matches take precedence
                    ScreenRouterManager.FragmentBuilder fragmentBuilder = LightSettingsFragment.newInstance(address, position);
                    if (holder.isOneOf(Device.LIGHT_SWITCH)) {
                        fragmentBuilder = SettingLightFragment.newInstance(address, position);
                    }
                    if (holder.isOneOf(Device.LIGHT_SWITCH_BRIGHT)) {
                        fragmentBuilder = BrightSettingsFragment.newInstance(address, position);
                    }
                    if (holder.isOneOf(Device.POWER_RECEPTACLE)) {
                        fragmentBuilder = ReceptacleSettingsFragment.newInstance(address, position);
                    }
                    if (holder.isOneOf(Device.ZIP)) {
                        fragmentBuilder = SettingsFragment.newInstance(address, position);
                    }
                    if (holder.isOneOf(Device.CAMERA)) {
                        fragmentBuilder = CameraSettingsFragment.newInstance(address, position);
                    }
                    // Checked last, so DOORBELL wins if a holder matches several types.
                    if(holder.isOneOf(Device.DOORBELL)){
                        fragmentBuilder = DoorbellSettingFragment.newInstance(address,position);
                    }
                    // On a lookup error this step is skipped and the error is logged at info level
                    // through Timber::i, so no screen opens.
                    router.openScreen(fragmentBuilder);
                }, Timber::i);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Bundle.getInt returns 0 and getString returns null when a key is missing; extras must
        // not be null.
        position = extras.getInt("position");
        address = extras.getString("address");
    }
}
