/*
 * Runs a DFU with no mode-switching step. It passes its arguments to the base runner unchanged,
 * with false for the fill flag, and keeps the inherited progress stream as it is. It reports DFU
 * type 3, where the preparing runner reports type 1.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.version.Version;

public class SimpleDfuRunner extends DFURunnerBase {
    public SimpleDfuRunner(String mac, @ApplicationContext Context context, RxSchedulers rxSchedulers,
                           BluetoothScanner scanner, SwitchmateRepository repository,
                           Version version, PrefsManager prefsManager) {
        super(mac, context, rxSchedulers, scanner, repository, prefsManager, version, false);
    }

    @Override
    protected int getDfuType() {
        return 3;
    }
}
