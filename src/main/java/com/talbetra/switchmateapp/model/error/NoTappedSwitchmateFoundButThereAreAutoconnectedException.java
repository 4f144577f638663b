/*
 * Checked exception with a fixed message, raised when no tapped switchmate is found but some
 * switchmates can be auto connected.
 */
package com.talbetra.switchmateapp.model.error;

public class NoTappedSwitchmateFoundButThereAreAutoconnectedException extends Exception {
    public NoTappedSwitchmateFoundButThereAreAutoconnectedException() {
        super("No tapped switchmates found but there are swithcmates that can be auto connected");
    }
}
