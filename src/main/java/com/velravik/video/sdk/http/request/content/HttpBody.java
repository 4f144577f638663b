package com.velravik.video.sdk.http.request.content;

/**
 * The content a request sends, with its media type.
 */
public abstract class HttpBody {

    protected String contentType;

    public String getContentType() {
        return contentType;
    }

    public abstract byte[] getBytes();
}
