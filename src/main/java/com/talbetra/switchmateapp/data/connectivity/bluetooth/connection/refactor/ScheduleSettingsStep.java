/*
 * Writes the locally stored welcome-home settings of each requested slot to that slot's
 * characteristic, in one execute call. The last result becomes an OperationResult.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;

import timber.log.Timber;

import rx.Observable;

/**
 * Starts the welcome-home turn-on of the given slots: each slot's welcome-home settings go to its
 * characteristic, CHAR_0040 for slot 0 and CHAR_0045 for slot 1.
 */
public class ScheduleSettingsStep extends ConnectionOperationBase {
    ScheduleSettingsStep(ConnectionContext context) {
        super(context);
    }

    /**
     * The loop chains one write per slot in argument order, so write(0, 1) writes CHAR_0040 and
     * then CHAR_0045. With no slots, the chain is just the first incoming result.
     */
    public Observable<OperationResult> write(int... slots) {
        return connection
                .execute(lastResult -> {
                    Observable<ConnectionResult<Object>> result = lastResult.take(1);
                    for (int slot : slots) {
                        Timber.d(getTag() + "welcome home, slot " + slot);
                        // Each slot's local switchmate must carry WelcomeHomeSpecifiedData, or the
                        // cast throws. The cast runs while the loop builds the chain, before any
                        // write is sent.
                        WelcomeHomeSpecifiedData data = (WelcomeHomeSpecifiedData) getHolder().getLocalSwitchmate(slot).getSpecifiedData();
                        // Slot 0 selects CHAR_0040; every other value, not only 1, selects
                        // CHAR_0045.
                        result = result.compose(connection.<Object>writeCharacteristic(slot == 0 ? BleCodec.CHAR_0040 : BleCodec.CHAR_0045,
                                BleCodec.welcomeHomeToBytes(data.getWelcomeHome())));
                    }
                    return result;
                })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(getHolder()) :
                        OperationResult.forCode(result.code, getHolder()));
    }
}
