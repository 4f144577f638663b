/*
 * Maps a connection flag to the list given at construction and ignores the flag, so UpdateReceiver
 * can swap a successful connection for its loaded switchmates.
 */
package com.talbetra.switchmateapp.receivers;

import java.util.List;

import rx.functions.Func1;

public final class ResultListMapper<T> implements  Func1 <Boolean, java.util.List<T> > {
    private final java.util.List<T> list ;

    public ResultListMapper(java.util.List<T> list) {
        this.list = list;
    }

    public final java.util.List<T> call(Boolean connected) {
        List<T> result = this.list ;
        return result;
    }

}
