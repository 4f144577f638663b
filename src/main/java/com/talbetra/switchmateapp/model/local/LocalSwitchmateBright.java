/*
 * Light switch model whose payload carries only the welcome-home settings inherited from
 * WelcomeHomeSpecifiedData and whose id is its address.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

public class LocalSwitchmateBright extends LocalSwitchmate<LocalSwitchmateBright.SpecifiedData> {

    public LocalSwitchmateBright(String address) {
        super(address, new SpecifiedData());
    }

    public LocalSwitchmateBright(String address, String specifiedData) {
        super(address, specifiedData);
    }

    @Override
    public SpecifiedData parseSpecifiedData(String specifiedData) {
        // Null or empty text yields a default payload rather than a parse error, so a device with
        // nothing stored still gets a non-null payload.
        if (specifiedData != null && !specifiedData.isEmpty()) {
            return new Gson().fromJson(specifiedData, SpecifiedData.class);
        } else {
            return new SpecifiedData();
        }
    }

    @Override
    public String getId() {
        return address;
    }

    public static class SpecifiedData extends WelcomeHomeSpecifiedData {
    }
}
