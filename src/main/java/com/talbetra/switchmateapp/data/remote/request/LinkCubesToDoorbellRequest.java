/*
 * Carries the data that links a list of devices to one doorbell trigger for an app UUID, with the
 * trigger type fixed to "doorbellTrigger".
 */
package com.talbetra.switchmateapp.data.remote.request;

import java.util.List;

public class LinkCubesToDoorbellRequest {
	private String appUUID;
	private String triggerId;
	private String triggerType = "doorbellTrigger";
	private List<String> triggerees;
	private List<String> monitorIds;
	private long timestamp;

	public LinkCubesToDoorbellRequest(String appUUID, String triggerId, List<String> triggerees, List<String> monitorIds) {
		this.appUUID = appUUID;
		this.triggerId = triggerId;
		// The timestamp is read here, so it records when this object was built, not when it is
		// sent.
		this.timestamp = System.currentTimeMillis();
		this.triggerees = triggerees;
		this.monitorIds = monitorIds;
	}

}
