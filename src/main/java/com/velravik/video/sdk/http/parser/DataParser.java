package com.velravik.video.sdk.http.parser;

/**
 * Turns a reply's text into the object T.
 */
public abstract class DataParser<T> {

    public abstract T parse(String text) throws Exception;
}
