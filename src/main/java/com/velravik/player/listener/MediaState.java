package com.velravik.player.listener;

/**
 * 播放过程中的状态
 *
 *
 * 正常情况
 * IDLE 空闲状态
 * STARTING 开始中状态
 * STARTED 播放开始成功状态
 * RUNNING 正在播放状态
 * PAUSE 暂停状态
 * STOPPING 结束播放中状态
 * STOPPED 结束播放成功状态
 *
 * 错误情况
 * START_FAIL 开始播放失败
 * STOP_FAIL 结束播放失败
 */
public enum MediaState {
    /**
     * Values from 0 upward are normal states and negative values are error states. mValue has no
     * getter outside the package.
     */
    IDLE(0),
    STARTING(1),
    STARTED(2),
    RUNNING(3),
    PAUSE(4),
    STOPPING(5),
    STOPPED(6),
    END(7),
    START_FAIL(-1),
    STOP_FAIL(-2),
    TIME_OUT(-3),
    DIS_CONNECTED(-4),
    OTHER_ERROR(-5);


    int mValue;

    MediaState(int value) {
        mValue = value;
    }
}
