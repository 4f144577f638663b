package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

/**
 * An operation with no requests of its own.
 */
public class PlaceholderConnectionOperation extends ConnectionOperationBase {
    PlaceholderConnectionOperation(ConnectionContext context) {
        super(context);
    }
}
