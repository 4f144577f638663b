package com.velravik.video.sdk.http.request.param;

/**
 * Marks an object whose fields are sent as the request's query parameters.
 */
public interface HttpParam {
}
