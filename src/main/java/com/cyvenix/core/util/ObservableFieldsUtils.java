package com.cyvenix.core.util;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import java.util.List;

import rx.Emitter;
import rx.Observable;

/**
 * Bridges data-binding observables and Rx.
 */
public final class ObservableFieldsUtils {

    private ObservableFieldsUtils() {
    }

    /**
     * Emits the field's value on each change after subscription (not the current value).
     */
    public static <T> Observable<T> toObservable(ObservableField<T> field) {
        return Observable.fromEmitter(emitter -> {
            android.databinding.Observable.OnPropertyChangedCallback callback =
                    new android.databinding.Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                            emitter.onNext(field.get());
                        }
                    };
            field.addOnPropertyChangedCallback(callback);
            emitter.setCancellation(() -> field.removeOnPropertyChangedCallback(callback));
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * Turns list into newItems by the inserts, removals and moves the callback's diff finds, so
     * list observers see item-level changes instead of one whole reset.
     *
     * @param callback compares list (old positions) with newItems (new positions)
     */
    public static <T> void applyDiff(ObservableList<T> list, List<T> newItems, DiffUtil.Callback callback) {
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                for (int i = 0; i < count; i++) {
                    list.add(position, null);
                }
            }

            @Override
            public void onRemoved(int position, int count) {
                for (int i = 0; i < count; i++) {
                    list.remove(position);
                }
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                list.add(toPosition, list.remove(fromPosition));
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
            }
        });
        // the structure now matches; inserted places hold null until the new items are set
        for (int i = 0; i < newItems.size(); i++) {
            if (list.get(i) != newItems.get(i)) {
                list.set(i, newItems.get(i));
            }
        }
    }
}
