package com.velravik.sdk.push.permission;

/**
 * Whether pushes may be received now.
 */
public interface IPermission {
    boolean isPushable();
}
