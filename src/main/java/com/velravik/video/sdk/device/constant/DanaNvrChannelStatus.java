/*
 * Maps channel status codes 1 to 4 to constants and back; getDanaNvrChannelStatus compares the
 * argument with each constant's code in turn.
 */
package com.velravik.video.sdk.device.constant;

public enum DanaNvrChannelStatus {
	OFFLINE(1), UNCONNECT(2), CONNECTED(3), RECORD(4);
	private int num;

	private DanaNvrChannelStatus(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public static DanaNvrChannelStatus getDanaNvrChannelStatus(int num) {
		if (num == OFFLINE.num) {
			return OFFLINE;
		} else if (num == UNCONNECT.num) {
			return UNCONNECT;
		} else if (num == CONNECTED.num) {
			return CONNECTED;
		} else if (num == RECORD.num) {
			return RECORD;
		}
		// Any other code, including 0, yields null, so callers must null-check the result.
		return null;
	}
}
