/*
 * Pairs one device id with its integer device state.
 */
package com.velravik.video.sdk.platform.response;

public class GetSceneDeviceStateResponse {
    public String device_id;
    public int device_state;
}
