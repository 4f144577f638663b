/*
 * Checked exception with a fixed message, raised when no switchmate devices are found.
 */
package com.talbetra.switchmateapp.model.error;

public class NoSwitchmateFoundException extends Exception {
    public NoSwitchmateFoundException() {
        super("No switchmates found");
    }
}
