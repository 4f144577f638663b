package com.cyvenix.core.util;

/**
 * Callbacks a view model exposes to its layout and screen.
 */
public final class Functions {

    private Functions() {
    }

    public interface Function0 {
        void invoke();
    }

    public interface Function1<T> {
        void invoke(T t);
    }

    public interface Function2<T, R> {
        void invoke(T t, R r);
    }
}
