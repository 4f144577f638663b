/*
 * Zip model whose payload holds no fields; it parses or defaults the payload like the others and
 * uses the address as id.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

public class LocalSwitchmateZip extends LocalSwitchmate<LocalSwitchmateZip.SpecifiedData> {

    public LocalSwitchmateZip(String address) {
        super(address, new SpecifiedData());
    }

    public LocalSwitchmateZip(String address, String specifiedData) {
        super(address, specifiedData);
    }

    @Override
    public SpecifiedData parseSpecifiedData(String specifiedData) {
        // Any non-empty JSON object yields an instance indistinguishable from the default one.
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

    public static class SpecifiedData implements LocalSwitchmate.SpecifiedData {

        // Holds no data, so any two instances are treated as equal
        @Override
        public boolean equals(Object o) {
            // instanceof is false for null and true for subclasses, unlike the exact class checks
            // in the other payloads.
            return o instanceof SpecifiedData;
        }

    }

}
