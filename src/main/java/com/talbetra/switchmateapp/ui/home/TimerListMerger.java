package com.talbetra.switchmateapp.ui.home;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps a timer tick to the captured list, so a delayed branch still emits the holders.
 */
public final class TimerListMerger implements Func1<Object, List> {
    private final List items;

    public TimerListMerger(List items) {
        this.items = items;
    }

    // The timer tick is ignored; the captured list is passed on unchanged
    @Override
    public final List call(Object event) {
        return this.items;
    }
}
