package com.velravik.cloud.service;

import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;

import java.util.List;
import java.util.Map;

/**
 * The transfer record updates both transfer services make.
 */
class TransferStates {

    /**
     * Sets the state and time (seconds) of a transfer record, and the bytes done unless negative.
     */
    static void setState(long localId, int state, double transferred) {
        DBCloudTransportEntity transport = DBService.getTranportEntityByLocalID(localId);
        if (transport == null) {
            return;
        }
        transport.setTransport_state(state);
        if (transferred >= 0) {
            transport.setTransfer_size(transferred);
        }
        transport.setTransport_time(System.currentTimeMillis() / 1000);
        DBService.updateTransportState(transport);
    }

    static boolean isRunning(long localId) {
        DBCloudTransportEntity transport = DBService.getTranportEntityByLocalID(localId);
        return transport != null && transport.getTransport_state() == DBCloudTransportEntity.TRANSPORT_RUNNING;
    }

    /**
     * Transfers recorded as running that no task of this process carries (the process that ran
     * them ended) are marked paused, to be started again from the list.
     */
    static void pauseOrphans(List<DBCloudFileEntity> files, Map<Long, ?> tasks) {
        for (DBCloudFileEntity file : files) {
            DBCloudTransportEntity transport = DBService.getTranportEntityByLocalID(file.getLocal_id());
            if (transport != null && transport.getTransport_state() == DBCloudTransportEntity.TRANSPORT_RUNNING
                    && !tasks.containsKey(file.getLocal_id())) {
                setState(file.getLocal_id(), DBCloudTransportEntity.TRANSPORT_PAUSE, -1);
            }
        }
    }
}
