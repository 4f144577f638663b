/*
 * Filter predicate for RxJava that keeps a connection result only when it is true, by handing the
 * value straight back through UpdateReceiver.passThrough.
 */
package com.talbetra.switchmateapp.receivers;

import rx.functions.Func1;

public final class BooleanFilter implements Func1<Boolean, Boolean> {
    public static final BooleanFilter instance = new BooleanFilter();

    private BooleanFilter() {
    }

    @Override
    public Boolean call(Boolean connected) {
        return UpdateReceiver.passThrough(connected);
    }
}
