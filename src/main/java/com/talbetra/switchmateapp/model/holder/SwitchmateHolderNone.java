/*
 * Placeholder holder for unknown types, built on a NONE device and raw generic types. Its single
 * anonymous local record uses its address as its id, and parsing specified data on it yields null.
 * No remote record or advertisement is set, so those getters return null.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;

import java.util.Arrays;

public class SwitchmateHolderNone extends SwitchmateHolder {

    public SwitchmateHolderNone() {
        super(new Device(Device.NONE, ""), Arrays.asList(new LocalSwitchmate("", "") {
            @Override
            public String getId() {
                return address;
            }

            @Override
            public LocalSwitchmate.SpecifiedData parseSpecifiedData(String specifiedData) {
                return null;
            }
        }));
        // The no-argument getter works here because the list holds exactly one entry.
        getLocalSwitchmate().setName("Add new");
    }
}
