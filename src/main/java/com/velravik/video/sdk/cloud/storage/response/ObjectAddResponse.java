/*
 * The id of an object that has just been added.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class ObjectAddResponse {
    public String object_id;
}
