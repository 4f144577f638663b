package com.velravik.video.sdk.device.constant;

import com.velravik.video.jni.DanaDevSession;

/** 操作状态 */
public enum OperationState {
    /** 操作前 请先startup 命令 */
    IDLE,
    /** 操作执行中 */
    STARTING,
    /** 操作完成 */
    STARTED,
    /** 执行停止操作中 */
    STOPING;

    /**
     * dana sdk cmd state and operation state convert
     *
     * @return null if pass invalid dana sdk operation state
     */
    public static OperationState getOperationState(DanaDevSession.State state) {
        // Each session state maps to its matching constant. A null or unlisted state matches none
        // of the comparisons and yields null.
        return state == DanaDevSession.State.idle ? IDLE : state == DanaDevSession.State.starting ? STARTING :
                state == DanaDevSession.State.started ? STARTED : state == DanaDevSession.State.stoping ? STOPING : null;
    }
}
