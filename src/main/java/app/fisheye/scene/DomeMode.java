package app.fisheye.scene;

/**
 * Dome layout of the current scene, set by FisheyeController.selectScene and passed to the
 * installers with every frame: DOME1 for SCENE1, DOME2 for SCENE2, DOME_HOR_NORMAL for
 * DomeSceneHorizontal2.
 */
public enum DomeMode {
    DOME1,
    DOME2,
    DOME_HOR_NORMAL
}
