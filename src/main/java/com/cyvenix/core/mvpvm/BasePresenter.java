package com.cyvenix.core.mvpvm;

import com.cyvenix.core.mvp.MvpPresenter;

import rx.Notification;
import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * MVP-VM presenter: owns the view model, hands it to each view it is attached to, and gives its
 * subclasses Rx transformers tied to its life (attach, detach, destroy).
 */
public abstract class BasePresenter<V extends MvpVmView, VM extends ViewModel>
        extends com.cyvenix.core.mvp.BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Lifecycle events for {@link #bindUntilEvent(int)}.
     */
    private static final int EVENT_DETACH = 3;
    private static final int EVENT_DESTROY = 4;

    private static final int PERMISSIONS_REQUEST_CODE = 1;

    protected final VM viewModel;

    private boolean attachedBefore;
    private final PublishSubject<Integer> events = PublishSubject.create();
    private final BehaviorSubject<Boolean> attachState = BehaviorSubject.create(false);
    private final PublishSubject<Integer> permissionResults = PublishSubject.create();

    public BasePresenter(VM viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(V view) {
        super.attach(view);
        view.setViewModel(viewModel);
        boolean firstAttach = !attachedBefore;
        attachedBefore = true;
        onAttach(firstAttach);
        attachState.onNext(true);
    }

    @Override
    public void detach() {
        onDetach();
        attachState.onNext(false);
        events.onNext(EVENT_DETACH);
        super.detach();
    }

    @Override
    public void destroy() {
        onDestroy();
        events.onNext(EVENT_DESTROY);
        super.destroy();
    }

    /**
     * @param firstAttach {@code true} on the first attach of this presenter only
     */
    protected void onAttach(boolean firstAttach) {
    }

    protected void onDetach() {
    }

    protected void onDestroy() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode) {
        permissionResults.onNext(requestCode);
    }

    /**
     * Ends the stream at the given lifecycle event: 3 detach, 4 destroy.
     */
    protected <T> Observable.Transformer<T, T> bindUntilEvent(int event) {
        return source -> source.takeUntil(events.filter(e -> e == event));
    }

    /**
     * Holds back the values until a view is attached, then delivers the latest one, again at each
     * later attach. Errors are delivered the same way; completion is not passed on.
     */
    protected <T> Observable.Transformer<T, T> latestCache() {
        return source -> Observable.combineLatest(attachState,
                source.materialize().filter(notification -> !notification.isOnCompleted()),
                (attached, notification) -> attached ? notification : null)
                .filter(notification -> notification != null)
                .<T>dematerialize();
    }

    /**
     * Passes each value on once all the permissions are granted, asking the view for the missing
     * ones first; fails with a SecurityException if any is still denied after the answer.
     */
    protected <T> Observable.Transformer<T, T> requirePermissions(String... permissions) {
        return source -> source.flatMap(value -> {
            if (hasPermissions(permissions)) {
                return Observable.just(value);
            }
            return permissionResults
                    .filter(requestCode -> requestCode == PERMISSIONS_REQUEST_CODE)
                    .take(1)
                    .flatMap(requestCode -> hasPermissions(permissions) ? Observable.just(value)
                            : Observable.<T>error(new SecurityException("permission denied")))
                    .doOnSubscribe(() -> getView().requestPermission(permissions, PERMISSIONS_REQUEST_CODE));
        });
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (!getView().checkPermission(permission)) {
                return false;
            }
        }
        return true;
    }
}
