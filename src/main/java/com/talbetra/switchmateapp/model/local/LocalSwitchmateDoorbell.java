/*
 * Doorbell model whose payload is a list of linked cube identifiers kept as strings, created
 * lazily and compared as sets; the id is the address.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LocalSwitchmateDoorbell extends LocalSwitchmate<LocalSwitchmateDoorbell.SpecifiedData> {

    public LocalSwitchmateDoorbell(String address) {
        super(address, new SpecifiedData());
    }

    public LocalSwitchmateDoorbell(String address, String specifiedData) {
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

    public static class SpecifiedData implements LocalSwitchmate.SpecifiedData {
        private List<String> linkedCubes;


        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || SpecifiedData.class != o.getClass()) {
                return false;
            }

            // For example ["a","a","b"] equals ["b","a"], and a null list compares as an empty one
            // because both sides go through getLinkedCubes.
            SpecifiedData that = (SpecifiedData) o;

            // Equal when each list contains every entry of the other one, regardless of order or
            // repeats.
            return getLinkedCubes().containsAll(that.getLinkedCubes())
                    && that.getLinkedCubes().containsAll(getLinkedCubes());

        }

        public List<String> getLinkedCubes() {
            // Creating the list here means callers can add to the returned list and the change
            // stays in the payload; the field is never null after this call.
            if (linkedCubes == null) {
                linkedCubes = new ArrayList<>();
            }
            return linkedCubes;
        }

        /**
         * Stores the caller's list itself; a null set here is replaced on the next get.
         */
        public void setLinkedCubes(List<String> linkedCubes) {
            this.linkedCubes = linkedCubes;
        }
    }

}
