/*
 * Mutable holder of the current SwitchmateHolder and an enabled flag, which starts false.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

public class SwitchmateState {
    private SwitchmateHolder holder;
    private Boolean enabled = false;

    public SwitchmateHolder getHolder() {
        return holder;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setHolder(SwitchmateHolder holder) {
        this.holder = holder;
        // Clearing the holder resets enabled to false, while setting a non-null holder leaves the
        // flag as it was.
        if (holder == null) {
            enabled = false;
        }
    }

    /**
     * Takes null as well, so getEnabled can then return null despite the false default.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

}
