/*
 * Reads a device state item with numeric switch values and BLE and Wi-Fi firmware versions.
 * isEmpty, checked by device type, guards isEnabled.
 */
package com.talbetra.switchmateapp.data.remote.response;

import com.talbetra.switchmateapp.model.Device;

public class StateResponse {

	private Item Item;

	public String getBleFwVersion() {
		// Returns "" rather than null when the item or the version is absent.
		return Item == null || Item.bleFwVersion == null ? "" : Item.bleFwVersion.S;
	}

	public String getWifiFwVersion() {
		return Item == null || Item.wifiFwVersion == null ? "" : Item.wifiFwVersion.S;
	}

	/**
	 * A receptacle needs both switches. For a ZIP, any item at all counts as non-empty. Any other
	 * type needs only switch0.
	 */
	public boolean isEmpty(int deviceType) {
		if (Item == null) {
			return true;
		}
		if (deviceType == Device.POWER_RECEPTACLE) {
			return Item.switch0 == null || Item.switch1 == null;
		} else if (deviceType == Device.ZIP) {
			return false;
		} else {
			return Item.switch0 == null;
		}

	}

	/**
	 * Call only after isEmpty is false, since a missing item or switch throws
	 * NullPointerException. Only N equal to 1 counts as enabled, and indexes other than 0 and 1
	 * read switch0.
	 */
	public boolean isEnabled(int switchIndex) {
		switch (switchIndex) {
			case 0:
				return Item.switch0.N == 1;
			case 1:
				return Item.switch1.N == 1;
			default:
				return Item.switch0.N == 1;
		}
	}


	@SuppressWarnings("unused")
	private class Item {
		SwitchValue switch0;
		SwitchValue switch1;
		FwVersion bleFwVersion;
		FwVersion wifiFwVersion;
	}

	@SuppressWarnings("unused")
	private class SwitchValue {
		int N;
	}

	@SuppressWarnings("unused")
	private class FwVersion {
		String S;
	}
}
