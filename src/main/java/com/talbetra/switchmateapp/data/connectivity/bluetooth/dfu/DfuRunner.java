/*
 * Concrete DFU runner that passes DFU type 2 for picking the latest firmware version from
 * preferences. Everything else comes from DFURunnerBase.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

public class DfuRunner extends DFURunnerBase {

    /**
     * This constructor sets stayInDfu to false. prefsManager comes last here but goes before
     * version in the super call.
     */
    public DfuRunner(String mac, @ApplicationContext Context context, RxSchedulers schedulers, BluetoothScanner scanner,
                     SwitchmateRepository repository, Version version, PrefsManager prefsManager) {
        super(mac, context, schedulers, scanner, repository, prefsManager, version, false);
    }

    /**
     * The same as the constructor above, but the caller chooses stayInDfu.
     */
    public DfuRunner(String mac, @ApplicationContext Context context, RxSchedulers schedulers, BluetoothScanner scanner,
                     SwitchmateRepository repository, Version version, boolean stayInDfu, PrefsManager prefsManager) {
        super(mac, context, schedulers, scanner, repository, prefsManager, version, stayInDfu);
    }


    @Override
    protected int getDfuType() {
        return 2;
    }

}
