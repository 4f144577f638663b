/*
 * Holds one scene: an integer id, a name, a type and a checked flag.
 */
package com.velravik.video.sdk.platform.response;

public class GetSceneListResponse {
    public int scene_id;
    public String scene_name;
    public int type;
    public int checked;
}
