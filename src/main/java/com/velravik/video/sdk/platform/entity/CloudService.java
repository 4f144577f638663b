/*
 * A plan's id and name, set only through the constructor, with no setters.
 * DeviceGetUpdateCloudInfoRequest sends the id as service_id.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * A cloud-storage service plan.
 */
public class CloudService implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public CloudService(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
