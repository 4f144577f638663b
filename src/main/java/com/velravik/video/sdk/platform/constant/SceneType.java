/*
 * Maps integer scene codes to thirteen scene constants: three fixed scenes coded 1 to 3 and ten
 * custom slots coded 4 to 13, with getNum giving the code back.
 */
package com.velravik.video.sdk.platform.constant;

public enum SceneType {
    AT_HOME(1),
    LEAVE_HOME(2),
    SLEEP(3),
    CUSTOM_01(4),
    CUSTOM_02(5),
    CUSTOM_03(6),
    CUSTOM_04(7),
    CUSTOM_05(8),
    CUSTOM_06(9),
    CUSTOM_07(10),
    CUSTOM_08(11),
    CUSTOM_09(12),
    CUSTOM_10(13);


    /**
     * Code sent or received for the scene; each constant holds a distinct value.
     */
    private int num;

    private SceneType(int num){
        this.num = num;
    }

    /**
     * Compares the code against each constant in declaration order; the codes are consecutive, so
     * CUSTOM_n has code n plus 3, e.g. 7 gives CUSTOM_04, and codes below 1 or above 13 return
     * null.
     */
    public static SceneType getSceneType(int sceneType){
        if(sceneType == AT_HOME.num){
            return AT_HOME;
        }

        if(sceneType == LEAVE_HOME.num){
            return LEAVE_HOME;
        }

        if(sceneType == SLEEP.num){
            return SLEEP;
        }

        if(sceneType == CUSTOM_01.num){
            return CUSTOM_01;
        }

        if(sceneType == CUSTOM_02.num){
            return CUSTOM_02;
        }

        if(sceneType == CUSTOM_03.num){
            return CUSTOM_03;
        }

        if(sceneType == CUSTOM_04.num){
            return CUSTOM_04;
        }

        if(sceneType == CUSTOM_05.num){
            return CUSTOM_05;
        }

        if(sceneType == CUSTOM_06.num){
            return CUSTOM_06;
        }

        if(sceneType == CUSTOM_07.num){
            return CUSTOM_07;
        }

        if(sceneType == CUSTOM_08.num){
            return CUSTOM_08;
        }

        if(sceneType == CUSTOM_09.num){
            return CUSTOM_09;
        }

        if(sceneType == CUSTOM_10.num){
            return CUSTOM_10;
        }

        return null;
    }

    public int getNum() {
        return num;
    }}
