package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

/**
 * Base of the steps that run GATT requests on one device's ConnectionContext.
 */
public abstract class ConnectionOperationBase {
    protected final ConnectionContext connection;

    ConnectionOperationBase(ConnectionContext connection) {
        this.connection = connection;
    }

    protected String getTag() {
        return connection.logPrefix();
    }

    protected SwitchmateHolder getHolder() {
        return connection.getHolder();
    }
}
