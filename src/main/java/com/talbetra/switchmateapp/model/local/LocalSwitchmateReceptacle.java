/*
 * Receptacle model whose payload adds a numeric position to the welcome-home settings; the id
 * joins address and position, so models sharing an address but differing in position get distinct
 * ids.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

public class LocalSwitchmateReceptacle extends LocalSwitchmate<LocalSwitchmateReceptacle.SpecifiedData> {

    public LocalSwitchmateReceptacle(String address, String specifiedData) {
        super(address, specifiedData);
    }

    public LocalSwitchmateReceptacle(String address, int position) {
        super(address, new SpecifiedData());
        // Set after the super call because the payload exists only once the base constructor has
        // stored it.
        specifiedData.position = position;
    }

    @Override
    public SpecifiedData parseSpecifiedData(String specifiedData) {
        if (specifiedData != null && !specifiedData.isEmpty()) {
            return new Gson().fromJson(specifiedData, SpecifiedData.class);
        } else {
            return new SpecifiedData();
        }
    }

    public static class SpecifiedData extends WelcomeHomeSpecifiedData {

        private int position;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || SpecifiedData.class != o.getClass()) return false;
            // Parent fields must match as well as position.
            if (!super.equals(o)) return false;

            SpecifiedData that = (SpecifiedData) o;

            return position == that.position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    @Override
    public String getId() {
        // String concatenation of the address and the decimal position, e.g. address "AB" with
        // position 2 gives "AB2"; a payload parsed from JSON without position gives 0.
        return address + specifiedData.position;
    }
}
