/*
 * The verbs a Request can carry; Request falls back to Get or Post.
 */
package com.velravik.video.sdk.http.request.param;

public enum HttpMethod {
    Get, Post, Put, Delete
}
