/*
 * The id of one modified object and its resulting state.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class ObjectModifyResponse {
    public String object_id;
    public int state;
}
