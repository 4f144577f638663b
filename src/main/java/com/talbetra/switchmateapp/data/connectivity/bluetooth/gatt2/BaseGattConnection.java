/*
 * Runs GATT client requests for one BLE link strictly one at a time. The public read, write and
 * notify calls queue a PendingOperation and post nextOperation to the main handler. Each
 * completion callback clears the outstanding request and posts the next one. After connecting,
 * services are discovered and checked by the subclass's event handler, and the queue is replaced
 * with that handler's start-up requests; when those drain, the device is reported ready. The state
 * flags, queue and current request are shared between GATT callback threads and the main thread
 * and change under the instance lock. A disconnect clears all of it and closes the client.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

/**
 * One GATT client link. Reads, writes and notification enables are queued and run one at a time
 * on the main thread, as Android allows only one outstanding GATT request. Results go to the
 * subclass's event handler; link events go to the device callback.
 */
public abstract class BaseGattConnection<E extends DeviceCallback> {

    /**
     * Set by the DFU screen once a firmware update has finished.
     */
    public static boolean dfuCompleted;

    /**
     * Standard Client Characteristic Configuration descriptor; NOTIFY operations write the enable
     * value to it.
     */
    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Battery Level characteristic. Reads and notifications of it are also forwarded to
     * the device callback as an unsigned byte.
     */
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    protected final Context context;
    /**
     * Must be set through setDeviceCallback before connect, because every path calls it without a
     * null check.
     */
    protected E callbacks;
    /**
     * Request starts, service discovery and disconnects are posted here, so they are issued from
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    /**
     * ready becomes true only after discovery, once the start-up queue has drained. Both flags
     * reset on disconnect and on reconnect.
     */
    private boolean connected;
    private boolean ready;
    private Deque<PendingOperation> queue = new LinkedList<>();
    /**
     * The request in flight; while it is non-null, no other request is started. It is cleared on
     * completion, on a failed start and on disconnect.
     */
    private PendingOperation current;

    public BaseGattConnection(Context context) {
        this.context = context;
    }

    public void setDeviceCallback(E callbacks) {
        this.callbacks = callbacks;
    }

    public String getLogPrefix() {
        return device != null ? device.getAddress() + " " : "";
    }

    protected abstract GattEventHandlerBase getEventHandler();

    /**
     * Connects to the device, or reports it as already connected when this link is up.
     */
    public void connect(BluetoothDevice device) {
        // A repeated connect to the same device is a no-op only once that device is ready. While
        // still connecting or discovering, the old link is closed and a new one is started.
        if (ready && gatt != null && device.equals(this.device)) {
            callbacks.onDeviceAlreadyConnected(device);
            return;
        }
        if (gatt != null) {
            // The old client is closed without waiting for a disconnect callback, and its queued
            // requests are dropped here.
            gatt.close();
            synchronized (this) {
                connected = false;
                ready = false;
                current = null;
                queue.clear();
            }
        }
        this.device = device;
        callbacks.onDeviceConnecting(device);
        // autoConnect false asks for a direct connection attempt; the outcome arrives in
        // onConnectionStateChange.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Returns false without queueing when there is no link or the characteristic is null. True
        // means only that the request was queued, not that it was sent.
        return enqueue(new PendingOperation(PendingOperation.READ, characteristic));
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return enqueue(new PendingOperation(PendingOperation.WRITE, characteristic));
    }

    public boolean enableNotification(BluetoothGattCharacteristic characteristic) {
        return enqueue(new PendingOperation(PendingOperation.NOTIFY, characteristic));
    }

    public boolean disconnect() {
        // The field is copied to a local because the disconnect callback may null it on another
        // thread. gatt::disconnect binds that local at post time, so the posted call still targets
        // this link.
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            return false;
        }
        callbacks.onDeviceDisconnecting(device);
        handler.post(gatt::disconnect);
        return true;
    }

    private synchronized boolean enqueue(PendingOperation operation) {
        // Checked under the lock, so no request can be added after a disconnect has cleared gatt.
        if (gatt == null || operation.characteristic == null) {
            return false;
        }
        queue.add(operation);
        // Extra wake-ups do no harm, because nextOperation returns while a request is outstanding.
        handler.post(this::nextOperation);
        return true;
    }

    /**
     * Starts the next queued request unless one is outstanding. Runs on the main thread.
     */
    private void nextOperation() {
        PendingOperation operation;
        synchronized (this) {
            if (current != null || gatt == null) {
                return;
            }
            operation = queue.poll();
            if (operation == null) {
                // An empty queue after connecting marks the device ready exactly once. With a
                // two-request start-up queue, for example, the third call finds the queue empty
                // and fires onDeviceReady. An empty start-up queue fires it on the first call.
                if (!ready && connected) {
                    ready = true;
                    callbacks.onDeviceReady(device);
                }
                return;
            }
            current = operation;
        }
        // A false return means the platform refused the request and no callback will come for it.
        // So current is cleared here and the queue moves on; the operation type is passed as the
        // error code.
        if (!operation.start(gatt)) {
            synchronized (this) {
                current = null;
            }
            callbacks.onError(device, "GATT request could not be started", operation.type);
            handler.post(this::nextOperation);
        }
    }

    /**
     * Called from every request callback, on success and on failure, so an error does not stall
     * the queue.
     */
    private void operationCompleted() {
        synchronized (this) {
            current = null;
        }
        handler.post(this::nextOperation);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                callbacks.onDeviceConnected(device);
                handler.post(() -> {
                    if (!gatt.discoverServices()) {
                        callbacks.onError(device, "Service discovery could not be started", status);
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Captured before the reset, so that a non-success status can be reported as link
                // loss if the link had been up, or as a connection error otherwise.
                boolean wasConnected = connected;
                synchronized (BaseGattConnection.this) {
                    connected = false;
                    ready = false;
                    current = null;
                    queue.clear();
                    // Nulling gatt stops enqueue and nextOperation from touching the closed
                    // client.
                    BaseGattConnection.this.gatt = null;
                }
                gatt.close();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    if (wasConnected) {
                        callbacks.onLinklossOccur(device);
                    } else {
                        callbacks.onError(device, "Error on connection state change", status);
                    }
                }
                // The event handler is told before the device callback.
                getEventHandler().onDisconnected();
                callbacks.onDeviceDisconnected(device);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError(device, "Error on discovering services", status);
                return;
            }
            // Only a device whose services the subclass accepts gets its queue swapped for the
            // start-up requests. Anything queued before the swap is discarded.
            if (getEventHandler().checkRequiredServices(gatt)) {
                callbacks.onServicesDiscovered(device, false);
                synchronized (BaseGattConnection.this) {
                    queue = getEventHandler().createOperationQueue(gatt);
                }
                handler.post(BaseGattConnection.this::nextOperation);
            } else {
                callbacks.onDeviceNotSupported(device);
                // The state cleanup then happens in onConnectionStateChange, when the disconnected
                // state arrives.
                disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (BATTERY_LEVEL.equals(characteristic.getUuid())) {
                    callbacks.onBatteryLevel(device, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
                }
                // Battery reads also reach the event handler, after the device callback.
                getEventHandler().onCharacteristicRead(gatt, characteristic);
            } else {
                callbacks.onError(device, "Error on reading characteristic", status);
            }
            operationCompleted();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getEventHandler().onCharacteristicWritten(gatt, characteristic);
            } else {
                callbacks.onError(device, "Error on writing characteristic", status);
            }
            operationCompleted();
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getEventHandler().onDescriptorRead(gatt, descriptor);
            } else {
                callbacks.onError(device, "Error on reading descriptor", status);
            }
            operationCompleted();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getEventHandler().onDescriptorWritten(gatt, descriptor);
            } else {
                callbacks.onError(device, "Error on writing descriptor", status);
            }
            operationCompleted();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (BATTERY_LEVEL.equals(characteristic.getUuid())) {
                callbacks.onBatteryLevel(device, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
            }
            getEventHandler().handleCharacteristicChanged(gatt, characteristic);
        }
    };

    /**
     * A queued GATT request: read, write, or enabling notifications (the CCCD write).
     */
    public static class PendingOperation {
        static final int READ = 0;
        static final int WRITE = 1;
        static final int NOTIFY = 2;

        final int type;
        final BluetoothGattCharacteristic characteristic;
        /**
         * The value to write, taken when queued, so a later change to the shared characteristic
         * object (such as a notification) is not written instead.
         */
        final byte[] value;

        public PendingOperation(int type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
            // The value is snapshotted on the calling thread at queue time. A null characteristic
            // still builds an operation, but enqueue rejects it.
            this.value = characteristic != null ? characteristic.getValue() : null;
        }

        boolean start(BluetoothGatt gatt) {
            switch (type) {
                case READ:
                    return gatt.readCharacteristic(characteristic);
                case WRITE:
                    // The snapshot is put back right before the write, in case the shared object
                    // changed while the request waited in the queue.
                    characteristic.setValue(value);
                    return gatt.writeCharacteristic(characteristic);
                default:
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
                    // A missing descriptor fails before notifications are enabled locally.
                    // Otherwise the remote side is switched on by writing the enable value to the
                    // descriptor, and that write completes through onDescriptorWrite.
                    if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                        return false;
                    }
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Receives the GATT results of this connection. createOperationQueue gives the requests to run
     * once services are discovered; the device is ready when they are done.
     */
    public abstract class GattEventHandlerBase {

        /**
         * The returned deque becomes the request queue as is; an empty one makes the device ready
         * at once.
         */
        protected abstract Deque<PendingOperation> createOperationQueue(BluetoothGatt gatt);

        protected abstract void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        protected abstract void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        protected abstract void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor);

        protected abstract void onDescriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor);

        /**
         * Called for each notification after any battery forwarding; no queue step follows.
         */
        protected abstract void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        /**
         * Called on every disconnect, after the queue and flags are cleared and before
         * onDeviceDisconnected.
         */
        protected abstract void onDisconnected();

        /**
         * Returning false makes the connection report the device as not supported and disconnect.
         */
        protected abstract boolean checkRequiredServices(BluetoothGatt gatt);
    }
}
