package com.velravik.video.sdk.device.constant;

/**
 * Outcome of a Wi-Fi smart-config run, as the native AirLink reports it: a camera joined the
 * network, or none did before the time ran out.
 */
public enum AirLinkResult {
	SUCCESS(0),
	TIMEOUT(1);

	private int num;

	private AirLinkResult(int num) {
		this.num = num;
	}

	/**
	 * An unknown code gives null.
	 */
	public static AirLinkResult valueOf(int num) {
		for (AirLinkResult result : values()) {
			if (result.num == num) {
				return result;
			}
		}
		return null;
	}

	public int getNum() {
		return num;
	}
}
