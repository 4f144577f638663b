/*
 * Camera model whose payload is a single push-notification flag, parsed from JSON or defaulted,
 * with the address as its id.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

public class LocalSwitchmateCamera extends LocalSwitchmate<LocalSwitchmateCamera.SpecifiedData> {

    public LocalSwitchmateCamera(String address) {
        super(address, new SpecifiedData());
    }

    public LocalSwitchmateCamera(String address, String specifiedData) {
        super(address, specifiedData);
    }

    /**
     * Reads and writes go straight to the payload object, so a change shows up in
     * getSpecifiedDataString and in equals on the owning model.
     */
    public boolean isPushNotifications() {
        return specifiedData.pushNotifications;
    }

    public void setPushNotifications(boolean pushNotifications) {
        specifiedData.pushNotifications = pushNotifications;
    }

    @Override
    public SpecifiedData parseSpecifiedData(String specifiedData) {
        // Missing or empty text gives a default payload with notifications off; JSON without the
        // field also leaves it false.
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

        private boolean pushNotifications;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Exact class match, so a subclass instance never counts as equal.
            if (o == null || SpecifiedData.class != o.getClass()) {
                return false;
            }

            SpecifiedData that = (SpecifiedData) o;

            return pushNotifications == that.pushNotifications;

        }

        public boolean isPushNotifications() {
            return pushNotifications;
        }

        public void setPushNotifications(boolean pushNotifications) {
            this.pushNotifications = pushNotifications;
        }
    }
}
