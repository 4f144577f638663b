/*
 * Serializable bean holding a scene's id, name, open flag and SceneType, each with a getter and
 * setter and no checks.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.SceneType;
import java.io.Serializable;

/**
 * A scene of the account, which switches a set of devices together.
 */
public class Scene implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * Read through isOpen, following the boolean accessor convention; false until set.
     */
    private boolean open;
    /**
     * Null until set; callers that switch on it must handle null.
     */
    private SceneType type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public SceneType getType() {
        return type;
    }

    public void setType(SceneType type) {
        this.type = type;
    }
}
