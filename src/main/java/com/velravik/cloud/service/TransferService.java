package com.velravik.cloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.oss.OssHttpClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the upload and download services share: their running tasks, the transfer record updates
 * and the broadcasts that tell the transfer list how each transfer goes.
 */
abstract class TransferService extends Service {

    /** Running transfers by local id. */
    protected final Map<Long, OssHttpClient.Handler> mTasks = new ConcurrentHashMap<>();

    /**
     * The action the transfer list listens to for this kind of transfer.
     */
    protected abstract String stateAction();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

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
    void pauseOrphans(List<DBCloudFileEntity> files) {
        for (DBCloudFileEntity file : files) {
            if (isRunning(file.getLocal_id()) && !mTasks.containsKey(file.getLocal_id())) {
                setState(file.getLocal_id(), DBCloudTransportEntity.TRANSPORT_PAUSE, -1);
            }
        }
    }

    /**
     * Keeps the handle of a started transfer; one that has already ended needs none.
     */
    void keep(long localId, OssHttpClient.Handler handler) {
        if (isRunning(localId)) {
            mTasks.put(localId, handler);
        }
    }

    void cancel(long localId) {
        OssHttpClient.Handler handler = mTasks.remove(localId);
        if (handler != null) {
            handler.cancel();
        }
    }

    void pause(long localId) {
        cancel(localId);
        fail(localId);
    }

    /**
     * A failed or stopped transfer waits paused, to be started again from the list.
     */
    void fail(long localId) {
        mTasks.remove(localId);
        if (localId > 0) {
            setState(localId, DBCloudTransportEntity.TRANSPORT_PAUSE, -1);
            sendState("fail", localId);
            sendCountChange();
        }
    }

    Intent stateIntent(String state, long localId) {
        return new Intent(stateAction()).setPackage(getPackageName()).putExtra("state", state).putExtra("local_id", localId);
    }

    void sendState(String state, long localId) {
        sendBroadcast(stateIntent(state, localId));
    }

    void sendProgress(long localId, int speed, int currentSize, int totalSize) {
        setState(localId, DBCloudTransportEntity.TRANSPORT_RUNNING, currentSize);
        sendBroadcast(stateIntent("progress", localId).putExtra("progress", currentSize)
                .putExtra("total_size", totalSize).putExtra("rate", speed));
    }

    void sendCountChange() {
        sendBroadcast(new Intent(Constants.ACTION_LOAD_COUNT_CHANGE).setPackage(getPackageName()));
    }
}
