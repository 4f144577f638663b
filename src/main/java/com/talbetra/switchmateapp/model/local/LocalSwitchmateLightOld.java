/*
 * Older light switch model, matching the current one in payload and id apart from its class, which
 * keeps the two apart in equals and in the factory's type switch.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

public class LocalSwitchmateLightOld extends LocalSwitchmate<LocalSwitchmateLightOld.SpecifiedData> {

    public LocalSwitchmateLightOld(String address) {
        super(address, new SpecifiedData());
    }

    @Override
    public SpecifiedData parseSpecifiedData(String specifiedData) {
        if (specifiedData != null && !specifiedData.isEmpty()) {
            return new Gson().fromJson(specifiedData, SpecifiedData.class);
        } else {
            return new SpecifiedData();
        }
    }

    public LocalSwitchmateLightOld(String address, String specifiedData) {
        super(address, specifiedData);
    }

    @Override
    public String getId() {
        return address;
    }

    @Override
    public String toString() {
        // Defers entirely to the base class output, which labels every model as LocalSwitchmate.
        return super.toString();
    }

    public static class SpecifiedData extends WelcomeHomeSpecifiedData {
    }

}
