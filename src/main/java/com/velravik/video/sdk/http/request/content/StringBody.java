/*
 * Sends a fixed string as UTF-8 bytes, with a plain-text type unless a subclass passes its own
 * content type.
 */
package com.velravik.video.sdk.http.request.content;

import java.nio.charset.Charset;

public class StringBody extends HttpBody {

    public String string;

    public StringBody(String string) {
        this(string, "text/plain; charset=utf-8");
    }

    protected StringBody(String string, String contentType) {
        this.string = string;
        this.contentType = contentType;
    }

    @Override
    public byte[] getBytes() {
        // Encodes again on each call; a null string fails here with a NullPointerException.
        return string.getBytes(Charset.forName("UTF-8"));
    }
}
