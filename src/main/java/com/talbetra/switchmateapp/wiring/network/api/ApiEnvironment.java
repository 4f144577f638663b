/*
 * Holds the server environment name as a compile-time constant string.
 */
package com.talbetra.switchmateapp.wiring.network.api;

public class ApiEnvironment {
	// Server environment name.
	public static final String environment = "prod";
}
