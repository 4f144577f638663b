package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection;

import rx.Observable;

/**
 * Incapsulates operation result: code (status code) and data.
 * Codes 200, 201 and 419 count as success.
 * - 401 there have been problems with bluetooth adapter
 *
 * Data can be absent (when operation doesn't return result)
 * or present.
 *
 * Event is specific gatt callback event.
 * If event is absent, result is not connected to any event
 * If present, contains value from android gatt callback
 *
 * @param <T> is a operation result type
 */

public class ConnectionResult<T> {

    public ConnectionEvent event = null;
    public final int code;
    public final T data;

    public boolean matchesEvent(ConnectionEvent event) {
        return event == this.event;
    }

    public boolean isSuccess() {
        return code == 200 || code == 201 || code == 419;
    }

    public Observable<ConnectionResult<T>> toObservable() {
        return Observable.just(this);
    }

    public <K> ConnectionResult<K> copyCode() {
        return new ConnectionResult<>(this.code);
    }

    public <K> ConnectionResult<K> copy() {
        return new ConnectionResult<>((K)data, code, event);
    }

    public ConnectionResult(int code) {
        this.code = code;
        this.data = null;
    }

    public ConnectionResult(T data, ConnectionEvent event) {
        this.data = data;
        code = 200;
        this.event = event;
    }

    public ConnectionResult(int code, ConnectionEvent event) {
        this.code = code;
        this.data = null;
        this.event = event;
    }

    public ConnectionResult(T data, int code, ConnectionEvent event) {
        this.data = data;
        this.code = code;
        this.event = event;
    }

    public ConnectionResult(T data) {
        this.data = data;
        code = 200;
    }
}
