/*
 * Empty reply type: a body can be read, but no field is kept.
 */
package com.talbetra.switchmateapp.data.remote.response;

public class RequestWifiOtaResponse {
}
