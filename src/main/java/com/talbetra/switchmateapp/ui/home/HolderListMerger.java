package com.talbetra.switchmateapp.ui.home;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps any emission back to the list captured at construction, restoring the full holder list
 * after a filtered side branch.
 */
public final class HolderListMerger implements Func1<Object, List> {
    private final List holders;

    public HolderListMerger(List holders) {
        this.holders = holders;
    }

    // The emitted value is ignored; the captured list is passed on unchanged
    @Override
    public final List call(Object event) {
        return this.holders;
    }
}
