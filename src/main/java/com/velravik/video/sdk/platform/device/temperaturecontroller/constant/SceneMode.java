/*
 * Converts between integer scene-mode codes 0 to 2 and enum constants, with getMode returning a
 * constant's code and getSceneMode resolving a code by checking each constant in turn.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 情景模式
 */

public enum SceneMode {
    EXIT_SCENE(0),  //退出情景模式
    ENERGY_CONSERVATION(1), //节能模式
    LEAVE_HOME(2);      //离家模式
    private int mode;

    SceneMode(int code) {
        mode = code;
    }

    /**
     * 获取 {@link com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode}
     */
    public static SceneMode getSceneMode(int code) {
        if (code == EXIT_SCENE.mode) {
            return EXIT_SCENE;
        } else if (code == ENERGY_CONSERVATION.mode) {
            return ENERGY_CONSERVATION;
        } else if (code == LEAVE_HOME.mode) {
            return LEAVE_HOME;
        }
        // A code such as 3 matches nothing and returns null.
        return null;
    }

    public int getMode() {
        return mode;
    }
}
