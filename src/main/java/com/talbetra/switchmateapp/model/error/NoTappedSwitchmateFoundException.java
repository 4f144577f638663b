/*
 * Checked exception with a fixed message, raised when no tapped switchmate is found.
 */
package com.talbetra.switchmateapp.model.error;

public class NoTappedSwitchmateFoundException extends Exception {
    public NoTappedSwitchmateFoundException() {
        super("No tapped switchmates found");
    }
}
