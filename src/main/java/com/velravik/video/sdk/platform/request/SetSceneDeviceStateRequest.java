/*
 * Builds a SetSceneDeviceState request that gives a work state to each listed device within one
 * scene. The constructor copies the scene id, then turns every DeviceWorkState into a DeviceState
 * entry holding the device id and numeric state code.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceWorkState;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.ArrayList;
import java.util.List;

public class SetSceneDeviceStateRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SetSceneDeviceStateRequest(int requestId, Scene scene, List<DeviceWorkState> workStates) {
        super("SetSceneDeviceState", requestId);
        body.scene_id = scene.getId();
        // Entries keep input order, and an empty list gives an empty devices list. A null scene or
        // a null list throws NullPointerException.
        for (DeviceWorkState workState : workStates) {
            DeviceState state = new DeviceState();
            state.device_id = workState.getDeviceId();
            state.device_state = workState.getWorkState().getNum();
            body.devices.add(state);
        }
    }

    class Body {
        int scene_id;
        /**
         * The list is created up front so the constructor can add entries to it directly.
         */
        List<DeviceState> devices = new ArrayList<DeviceState>();
    }

    class DeviceState {
        String device_id;
        int device_state;
    }
}
