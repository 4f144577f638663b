/*
 * Holds one preset point as a plain mutable bean: an id, a name and two flags, each read and
 * written through its own accessor with no checks.
 */
package com.velravik.video.sdk.device.extend.psp;

/**
 * 预置点: a saved position of the camera.
 */
public class PresetPoint {
    private int id;
    private String name;
    /**
     * SetPresetPointsRequest sends this flag as psp_default, true as 1 and false as 0.
     */
    private boolean isDefault;
    /**
     * SetPresetPointsRequest does not read this flag; it sends is_set 1 for every point.
     */
    private boolean isValid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
