package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

/**
 * The light switch: the standard settings with nothing added.
 */
public class MinimalSwitchmateConnection extends StandardSettingsConnection {
    public MinimalSwitchmateConnection(ConnectionContext context) {
        super(context);
    }
}
