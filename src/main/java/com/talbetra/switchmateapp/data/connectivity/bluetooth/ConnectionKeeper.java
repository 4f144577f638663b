/*
 * Holds a bounded, first-in-first-out queue of connections that stay open between operations,
 * shared through static fields by every instance. keepConnection adds or refreshes a connection
 * and evicts the oldest when the queue is full. removeConnection, removeConnectionFor and
 * clearConnections take connections out, disconnecting those that report not connected. The
 * adding-device address lets the device being added be kept even when its type is not set to keep
 * connections.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionInstance;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.LegacyDeviceConnection;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps a bounded queue of connections that stay open between operations.
 */

public class ConnectionKeeper {
    /**
     * Compared with equals against device addresses, here in keepConnectionLocked and in
     * BluetoothConnectionFactory.getConnection; changed only by the static setters below.
     */
    public static String addingDeviceAddress = "";

    private final PrefsManager prefs;
    private static Queue<ConnectionInstance> keptConnections;

    public ConnectionKeeper(PrefsManager prefs) {
        this.prefs = prefs;
        // Each construction replaces the static queue and drops the connections it held without
        // disconnecting them. The capacity comes from the max-connections app property.
        keptConnections = new LinkedBlockingQueue<>(prefs.getAppProperties().getMaxConnections());
    }

    /**
     * Replaces the queue the same way the constructor does, with an explicit capacity.
     */
    public static void resetQueue(int maxConnections) {
        keptConnections = new LinkedBlockingQueue<>(maxConnections);
    }

    /**
     * Returns true only when the connection was queued and has been removed. A removed connection
     * that reports not connected is disconnected; one still connected is left open.
     */
    public static synchronized boolean removeConnection(ConnectionInstance connectionInstance) {
        if (!keptConnections.contains(connectionInstance)) {
            return false;
        }
        if (keptConnections.remove(connectionInstance)) {
            if (!connectionInstance.isConnected()) {
                connectionInstance.disconnect();
            }
            return true;
        } else {
            // In test mode, a connection that was found but could not be removed raises an
            // exception instead of returning false.
            if (SwitchmateApplication.isTestMode()) {
                throw new RuntimeException("couldn't remove connection from connection list");
            } else {
                return false;
            }
        }
    }


    public static void resetAddingDevice() {
        Timber.d("resetAddingDeviceAddress");
        addingDeviceAddress = "";
    }

    /**
     * check whether provided connection is contained in list
     *
     * @param conn connection to check
     * @return true if connection is contained in list, false otherwise
     */
    public boolean isKeepingConnection(ConnectionInstance conn) {
        boolean contains = keptConnections.contains(conn);
        Timber.d("isKeepingConnection " + contains + conn);
        return contains;
    }

    /**
     * adds the connection to the kept list, dropping the oldest connection when the list is full
     *
     * @param conn connection to keep
     * @return true if connection was added, false otherwise
     */
    public synchronized boolean keepConnection(ConnectionInstance conn) {
        synchronized (ConnectionKeeper.class) {
            return keepConnectionLocked(conn);
        }
    }

    /**
     * Returns true only for a newly added connection. It returns false when the type is not kept
     * and the address is not the adding device, when the app is not in the foreground, and for a
     * LegacyDeviceConnection. It also returns false when the connection was already queued, after
     * moving it to the tail. With capacity 2 holding A then B, keeping C evicts A and leaves B
     * then C.
     */
    private boolean keepConnectionLocked(ConnectionInstance conn) {
        if (prefs.getAppProperties().isKeepConnection(conn.getHolder().getDevice().getType())
                || conn.getHolder().getDevice().getAddress().equals(addingDeviceAddress)) {
            if (!SwitchmateApplication.isForeground()) {
                return false;
            }
            Timber.d("add connection " + conn);
            if (conn instanceof LegacyDeviceConnection) {
                return false;
            }
            //if connection already exists - set it as the freshest one (delete and add to end of queue)
            if (keptConnections.remove(conn)) {
                Timber.d("move connection as the most fresh one" + conn);
                keptConnections.offer(conn);
                return false;
            }
            if (!keptConnections.offer(conn)) {
                evictOldest();
                return keptConnections.offer(conn);
            }
            return true;
        }
        return false;
    }


    public static void setAddingDeviceAddress(String addingDeviceAddress) {
        Timber.d("setAddingDeviceAddress: " + addingDeviceAddress);
        ConnectionKeeper.addingDeviceAddress = addingDeviceAddress;
    }

    public static String getAddingDeviceAddress() {
        return addingDeviceAddress;
    }

    /**
     * remove first connection in list
     */
    private static void evictOldest() {
        ConnectionInstance poll = keptConnections.poll();
        Timber.d("remove connection from keep connection list" + poll);
        boolean performing = poll.isConnected();
        Timber.d("is performing " + performing);
        if (!performing) {
            poll.disconnect();
        }
    }

    /**
     * Removes only the first kept connection whose address matches. A null holder or device
     * returns false.
     */
    public static boolean removeConnectionFor(SwitchmateHolder holder) {
        if (holder == null || holder.getDevice() == null) {
            return false;
        }
        for (ConnectionInstance conn : new ArrayList<>(keptConnections)) {// iterate over a copy since removeConnection edits the queue
            if (conn.getHolder().getDevice().getAddress().equals(holder.getDevice().getAddress())) {
                return removeConnection(conn);
            }
        }
        return false;
    }

    /**
     * Evicts until the queue is empty, so each connection goes through evictOldest's disconnect
     * check.
     */
    public synchronized static void clearConnections() {
        while (!keptConnections.isEmpty()) {
            evictOldest();
        }
    }

    /**
     * Returns true if any kept connection has this address, scanning the queue under the class
     * lock.
     */
    public synchronized static boolean isConnectedAddress(String address) {
        for (ConnectionInstance keptConnection : keptConnections) {
            if (keptConnection.getHolder().getDevice().getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }




}
