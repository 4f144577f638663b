/*
 * Holds a single integer total from a system message deletion.
 */
package com.velravik.video.sdk.platform.response;

public class DeleteSystemMsgResponse {
    public int total;
}
