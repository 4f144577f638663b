/*
 * Carries one DFU event (state, error code and optional payload) through the Rx chain. It can be
 * turned into an Exception to travel as an Rx error, and back again.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

public class DFUDataHolder<T> {
    public DfuEventType state = null;
    final int errorCode;
    final T data;

    public DFUDataHolder(int error) {
        this.errorCode = error;
        this.data = null;
    }

    /**
     * The exception keeps only the error code, because copyWithType builds its copy through the
     * error-only constructor. Its state and data are therefore null, and toHolder later yields a
     * holder with that code and no state or data.
     */
    public DFUDataException toException() {
        return new DFUDataException(copyWithType());
    }

    <K> DFUDataHolder<K> copyWithType() {
        return new DFUDataHolder<>(errorCode);
    }

    public DFUDataHolder(T data, DfuEventType state) {
        this.data = data;
        this.errorCode = 200;
        this.state = state;
    }

    public DFUDataHolder(T data, int error, DfuEventType state) {
        this.data = data;
        this.errorCode = error;
        this.state = state;
    }

    public static class DFUDataException extends Exception {
        int errorCode;
        DfuEventType state;
        Object data;

        public DFUDataException(DFUDataHolder<Object> holder) {
            this.errorCode = holder.errorCode;
            this.state = holder.state;
            this.data = holder.data;
        }
        public DFUDataHolder<Object> toHolder() {
            return new DFUDataHolder<>(data, errorCode, state);
        }
    }
}
