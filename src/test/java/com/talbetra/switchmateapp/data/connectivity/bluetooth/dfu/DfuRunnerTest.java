package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The addresses a DFU run moves between: a device restarted into its bootloader answers at the next
 * address. The run itself, through Nordic's DFU service to a stand-in device, is FirmwareUpdateTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class DfuRunnerTest {
    @Test
    public void dfuAddressIsTheNextMacAndBack() {
        assertEquals("AA:BB:CC:DD:EF:00", DFURunnerBase.incrementMac("AA:BB:CC:DD:EE:FF"));
        assertEquals("AA:BB:CC:DD:EE:FF", DFURunnerBase.decrementMac("AA:BB:CC:DD:EF:00"));
        assertEquals("AA:BB:CC:DD:EE:10", DFURunnerBase.incrementMac("AA:BB:CC:DD:EE:0F"));
    }
}
