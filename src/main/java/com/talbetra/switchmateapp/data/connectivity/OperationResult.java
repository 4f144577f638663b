/*
 * Holds the outcome of a device operation: a status code, the message StatusMessages gives for
 * that code, and the affected holder. Instances are made only through ok or forCode. isSuccess and
 * isNotRejected classify the code. OperationException carries the code and holder as a checked
 * error, and toResult rebuilds the message from the code alone.
 */
package com.talbetra.switchmateapp.data.connectivity;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

public class OperationResult {

    private int statusCode;
    private String message;
    private SwitchmateHolder holder;

    private OperationResult(int statusCode, String message, SwitchmateHolder holder) {
        this.statusCode = statusCode;
        this.message = message;
        this.holder = holder;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Example: forCode(417, h) gives isSuccess false and isNotRejected false, while forCode(404,
     * h) gives false and true, so a result that is not a success is not necessarily a rejection.
     */
    public boolean isSuccess() {
        return statusCode == 200 || statusCode == 201 || statusCode == 419;
    }

    public boolean isNotRejected() {
        return statusCode != 415 && statusCode != 417;
    }

    public OperationException toException() {
        return new OperationException(this);
    }

    public static OperationResult ok(SwitchmateHolder holder) {
        return new OperationResult(200, StatusMessages.messageFor(200), holder);
    }

    public static OperationResult forCode(int statusCode, SwitchmateHolder holder) {
        return new OperationResult(statusCode, StatusMessages.messageFor(statusCode), holder);
    }

    public SwitchmateHolder getHolder() {
        return holder;
    }

    public void accept(Object o) {
    }

    public static class OperationException extends Exception {

        int statusCode;
        SwitchmateHolder holder;

        public OperationException(OperationResult result) {
            statusCode = result.statusCode;
            holder = result.getHolder();
        }

        public int getStatusCode() {
            return statusCode;
        }

        public OperationResult toResult() {
            return OperationResult.forCode(statusCode, holder);
        }
    }
}
