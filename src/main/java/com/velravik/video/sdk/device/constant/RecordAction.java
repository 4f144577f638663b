/*
 * Pairs playback pause and play with codes 1 and 2; getRecordAction returns null for any other
 * code, including 0.
 */
package com.velravik.video.sdk.device.constant;

/** 录像操作,暂停与播放 */
public enum RecordAction {

    PAUSE(1),

    PLAY(2);

    private int num;

    RecordAction(int num) {
        this.num = num;
    }

    public static RecordAction getRecordAction(int num) {
        if (num == PAUSE.num) {
            return PAUSE;
        }

        else if (num == PLAY.num) {
            return PLAY;
        }

        return null;
    }

    public int getNum() {
        return num;
    }

}
