/*
 * Collects device ids for a device-info request body, one addDevice call per id, with duplicates
 * kept.
 */
package com.talbetra.switchmateapp.data.remote.request;

import java.util.ArrayList;
import java.util.List;

public class DevicesInfoRequest {

	private List<String> deviceIds = new ArrayList<>();

	public void addDevice(String device) {
		// Appends in call order, so the list keeps the order in which ids were added.
		deviceIds.add(device);
	}
}
