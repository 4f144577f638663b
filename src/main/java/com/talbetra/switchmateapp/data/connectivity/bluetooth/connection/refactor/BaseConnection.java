/*
 * Implements the device-connection contract by delegating almost everything to a shared
 * ConnectionContext, which owns the holder, the GATT link and the listeners. Subclasses add
 * device-specific operations built from step objects that share the same context, as
 * bootloaderReader and deviceInfoStep do here. Operations run through context.execute, which opens
 * or reuses the GATT subscription and authenticates before the operation runs. Each operation then
 * turns the final ConnectionResult into an OperationResult bound to the current holder.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionInstance;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import timber.log.Timber;

import rx.Observable;

public abstract class BaseConnection implements ConnectionInstance {

    protected ConnectionContext context;
    protected BootloaderVersionReader bootloaderReader;
    protected DeviceInfoStep deviceInfoStep;

    public BaseConnection(ConnectionContext context) {
        this.context = context;
        bootloaderReader = new BootloaderVersionReader(context);
        deviceInfoStep = new DeviceInfoStep(context);
    }


    @Override
    public void setHolder(SwitchmateHolder holder) {
        // The holder lives in the context, so every step built on the same context sees the new
        // one.
        context.setHolder(holder);
    }

    @Override
    public Observable<OperationResult> authDevice() {
        Timber.d(logPrefix() + "auth device: " + currentHolder().getDevice()
                .getAddress() + ", type = " + BleCodec.deviceTypeName(currentHolder().getDevice()
                .getType()));
        // No Bluetooth traffic happens here: a code-201 result is emitted first, then an ok
        // result, both for the current holder.
        return Observable.just(
                OperationResult.forCode(201, currentHolder()),
                OperationResult.ok(currentHolder()));
    }

    @Override
    public Observable<OperationResult> connect() {
        // The identity operation adds nothing after execute's default authentication, so
        // connecting means subscribing to GATT, authenticating, running the context's chained
        // steps and forwarding the first result; success becomes ok, any other code is passed on
        // with the holder.
        return context
                .execute(observable -> observable)
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult
                                .forCode(result.code, currentHolder()));
    }

    @Override
    public void disconnect() {
        context.disconnect();
    }

    @Override
    public boolean isConnected() {
        // Reports whether the GATT observable is subscribed, which is set as soon as a connect is
        // requested, not when the link is up.
        return context.isGattActive();
    }

    @Override
    public SwitchmateHolder getHolder() {
        return currentHolder();
    }

    protected String logPrefix() {
        return context.logPrefix();
    }

    protected SwitchmateHolder currentHolder() {
        return context.getHolder();
    }

    @Override
    public String toString() {

        return "NRFConnectionWholeBase{" +
                "type =" + BleCodec.deviceTypeName(currentHolder()
                .getDevice().
                        getType()) +
                "address =" + currentHolder().getDevice().getAddress() +
                '}';
    }

    @Override
    public boolean isReady() {
        // Asks the BluetoothConnection whether the link is actually up, unlike isConnected above.
        return context.isConnected();
    }

    @Override
    public void setListener(GattConnection.CharacteristicListener listener) {
        context.setCharacteristicListener(listener);
    }

    @Override
    public void setBatteryListener(GattConnection.BatteryListener listener) {
        context.setBatteryListener(listener);
    }

    @Override
    public void setDataListener(GattConnection.DataListener listener) {
        context.setDataListener(listener);
    }
}
