package com.cyvenix.core.reactive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Change notices per data class: readers made with {@link #withRefetch} fetch again each time a
 * write of the same class, made with {@link #withNotify} or {@link #notify}, is done.
 */
public class RxNotifier {

    private final Map<Class<?>, Subject<Class<?>, Class<?>>> changes = new ConcurrentHashMap<>();

    private Subject<Class<?>, Class<?>> changesOf(Class<?> type) {
        return changes.computeIfAbsent(type, t -> new SerializedSubject<>(PublishSubject.<Class<?>>create()));
    }

    /**
     * Runs the write on subscription; each value it gives tells the readers of type to fetch again.
     */
    public <T> Observable<T> withNotify(Class<?> type, Func0<Observable<T>> write) {
        return Observable.defer(write).doOnNext(value -> changesOf(type).onNext(type));
    }

    /**
     * Fetches on subscription and again after each change of type, until unsubscribed.
     */
    public <T> Observable<T> withRefetch(Class<?> type, Func0<Observable<T>> fetch) {
        return changesOf(type).startWith(type).concatMap(ignored -> Observable.defer(fetch));
    }

    /**
     * Runs the change, then tells the readers of type to fetch again.
     */
    public void notify(Class<?> type, Action0 change) {
        change.call();
        changesOf(type).onNext(type);
    }
}
