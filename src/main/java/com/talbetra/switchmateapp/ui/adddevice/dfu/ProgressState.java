/*
 * Mutable state for one phase of the update screen: a fixed state code (0 version check, 1
 * download, 2 backup and flashing, 3 pairing), progress that starts at 1, and an optional message.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

public class ProgressState {
	protected int state;
	protected int progress;
	private String message;

	public ProgressState(int state) {
		this.state = state;
		this.progress = 1;
	}

	public void setProgress(int p) {
		progress = p;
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
