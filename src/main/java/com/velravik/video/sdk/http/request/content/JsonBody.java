/*
 * Converts the model to text once, at construction, through the shared Json instance. Later
 * changes to the model are not sent.
 */
package com.velravik.video.sdk.http.request.content;

import com.velravik.video.sdk.http.data.Json;

/**
 * The object's fields as JSON.
 */
public class JsonBody extends StringBody {

    public JsonBody(Object model) {
        super(Json.get().toJson(model), "application/json; charset=utf-8");
    }
}
