/*
 * Reads a Wi-Fi MAC from a list of items, each wrapping its value in wifiMac.S.
 */
package com.talbetra.switchmateapp.data.remote.response;

import java.util.ArrayList;
import java.util.List;

public class RequestWifiMacFromBleResponse {

	List<Entry> Items = new ArrayList<>();

	/**
	 * Checks at most two items, and the first non-null wifiMac wins. If item 0 lacks wifiMac and
	 * item 1 has it, item 1's S is returned. An empty list gives null.
	 */
	public String getMac() {
		if (Items.isEmpty()) {
			return null;
		} else if (Items.get(0).wifiMac != null) {
			return Items.get(0).wifiMac.S;
		} else if (Items.size() > 1 && Items.get(1).wifiMac != null) {
			return Items.get(1).wifiMac.S;
		}
		return null;
	}

	class Entry {
		WifiMac wifiMac = new WifiMac();
	}

	class WifiMac {
		String S = null;
	}
}
