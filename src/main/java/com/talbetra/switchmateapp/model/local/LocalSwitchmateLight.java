/*
 * Current light switch model with a welcome-home payload and the address as id, plus a constructor
 * that converts a LocalSwitchmateLightOld into this type.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

public class LocalSwitchmateLight extends LocalSwitchmate<LocalSwitchmateLight.SpecifiedData> {

    public LocalSwitchmateLight(String address) {
        super(address, new SpecifiedData());
    }

    public LocalSwitchmateLight(String address, String specifiedData) {
        super(address, specifiedData);
    }

    @Override
    public SpecifiedData parseSpecifiedData(String specifiedData) {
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

    /**
     * Copies address, name, room and subtype, then the welcome-home value into a freshly created
     * payload; the Room reference is shared with the old model, not duplicated.
     */
    public LocalSwitchmateLight(LocalSwitchmateLightOld localSwitchmateLightOld) {
        this(localSwitchmateLightOld.getAddress());
        setName(localSwitchmateLightOld.getName());
        setRoom(localSwitchmateLightOld.getRoom());
        setSubType(localSwitchmateLightOld.getSubType());
        specifiedData.setWelcomeHome(localSwitchmateLightOld.getSpecifiedData().getWelcomeHome());
    }
}
