/*
 * Holds the values an event-link set command returns: an eventlink_id with a has_eventlink_id
 * flag, a loop value, and an array of loop event-link ids with its own count. Every field is a
 * plain int, boolean or array with a getter and setter, and no setter checks or links to any
 * other.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * SetEventLinkRequest的返回内容
 *
 */
public class SetEventLinkResponse extends BaseCmdResponse {


    int eventlink_id;

    /**
     * An unset int field reads 0, so check this flag before trusting eventlink_id.
     */
    boolean has_eventlink_id;

    int loop;

    int[] loop_eventlink_ids;

    /**
     * Not checked against loop_eventlink_ids.length.
     */
    int loop_eventlink_ids_count;

    public int getEventlink_id() {
        return eventlink_id;
    }

    public int getLoop() {
        return loop;
    }

    public int[] getLoop_eventlink_ids() {
        return loop_eventlink_ids;
    }

    public int getLoop_eventlink_ids_count() {
        return loop_eventlink_ids_count;
    }

    public boolean isHas_eventlink_id() {
        return has_eventlink_id;
    }

    public void setEventlink_id(int eventlink_id) {
        this.eventlink_id = eventlink_id;
    }

    public void setHas_eventlink_id(boolean has_eventlink_id) {
        this.has_eventlink_id = has_eventlink_id;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setLoop_eventlink_ids(int[] loop_eventlink_ids) {
        this.loop_eventlink_ids = loop_eventlink_ids;
    }

    public void setLoop_eventlink_ids_count(int loop_eventlink_ids_count) {
        this.loop_eventlink_ids_count = loop_eventlink_ids_count;
    }
}
