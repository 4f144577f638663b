/*
 * Passes one Response to a subclass. A failed response goes straight to onFailure. A successful
 * one has its text converted to the subclass's type argument and goes to onSuccess, or to
 * onFailure with OtherException when the conversion gives null. The target type is looked up by
 * reflection on the class hierarchy each time handleResponse runs.
 */
package com.velravik.video.sdk.http.response.handler;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.response.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives a request's outcome with the reply read into T, the type argument a subclass gives.
 */
public abstract class HttpModelHandler<T> {

    protected abstract void onSuccess(T data, Response response);

    protected abstract void onFailure(HttpException e, Response response);

    /**
     * Calls onSuccess with the reply read as T, or onFailure.
     */
    @SuppressWarnings("unchecked")
    public final void handleResponse(Response response) {
        if (!response.isSuccess()) {
            onFailure(response.getException(), response);
            return;
        }
        Class<T> claxx = (Class<T>) modelClass();
        // String needs no parsing, so the raw text passes through; any other class goes through
        // Response.getObject, which gives null for missing or unparsable text.
        T data = claxx == String.class ? (T) response.getString() : response.getObject(claxx);
        // This null covers both a null String reply and a failed parse, so onSuccess never
        // receives null data.
        if (data == null) {
            onFailure(new HttpClientException(HttpClientException.ClientException.OtherException), response);
            return;
        }
        onSuccess(data, response);
    }

    private Class<?> modelClass() {
        Class<?> c = getClass();
        // Climbs to the class whose direct parent is this handler, because only its generic
        // superclass holds T. For A extends HttpModelHandler<User> and B extends A, starting at B
        // stops at A and gives User.
        while (c != null && c.getSuperclass() != HttpModelHandler.class) {
            c = c.getSuperclass();
        }
        if (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        // Reached when the type argument is not a plain class, for example a type variable or
        // List<User>.
        return String.class;
    }
}
