/*
 * Holds a state code, a progress value and an optional message, all read by the firmware update
 * screen.
 */
package com.talbetra.switchmateapp.ui.dfu;

/**
 * State codes set by DfuPresenterImpl: -1 start, 0 download, 1 backup, 2 update, 3 pairing, 4
 * restore, 5 done.
 */
public class DfuViewState {
    protected int state;
    protected int progress;
    private String message;

    /**
     * Progress starts at 1. The presenter treats 2 as failure and sets 0 after a finished
     * download.
     */
    public DfuViewState(int state) {
        this.state = state;
        progress = 1;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
