/*
 * Error raised when no location provider is enabled.
 */
package com.talbetra.switchmateapp.data.location;

public class NoLocationException extends Exception {
    public NoLocationException() {
        super("No location result");
    }
}
