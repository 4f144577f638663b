/*
 * Drives a TestScreens.ScreenPresenter against a FakeScreen to check BasePresenter's contract.
 * Attach hands the screen the view model and marks only the first attach as first. bindUntilEvent
 * ends a stream at detach or at destroy. latestCache holds back values until a view is attached
 * and then replays only the newest. requirePermissions lets a value through, asks the screen
 * first, or fails with SecurityException, depending on what the screen reports as granted. JUnit
 * builds a fresh instance per test method, so each test gets a new presenter and screen.
 */
package com.cyvenix.core.mvpvm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyvenix.core.ui.presentation.mvp.TestScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /** A screen that holds the permissions in granted and records what it is asked. */
    static class FakeScreen implements TestScreens.Screen {
        /**
         * The permissions checkPermission answers true for; tests add to it to stand for the user
         * granting one.
         */
        final Set<String> granted = new HashSet<>();
        /**
         * Records setViewModel and requestPermission arguments in call order, so tests can count
         * and inspect them.
         */
        final List<Object> calls = new ArrayList<>();

        @Override public void setViewModel(TestScreens.ScreenModel viewModel) { calls.add(viewModel); }
        @Override public void requestPermission(String[] permissions, int permissionCode) { calls.add(permissions); }
        @Override public boolean checkPermission(String permission) { return granted.contains(permission); }
        @Override public void showInformationToast(int messageResId) { }
        @Override public void showInformationToast(String message) { }
        @Override public void closeScreen() { }
        @Override public View getSharedElement() { return null; }
    }

    private final TestScreens.ScreenPresenter presenter = new TestScreens.ScreenPresenter(new TestScreens.ScreenModel());
    private final FakeScreen screen = new FakeScreen();

    @Test
    public void attachHandsTheViewModelBeforeOnAttachAndOnlyTheFirstAttachIsFirst() {
        presenter.attach(screen);
        // The screen's first recorded call is the presenter's model, showing setViewModel ran on
        // attach.
        assertSame(presenter.model(), screen.calls.get(0));
        presenter.detach();
        presenter.attach(screen);
        presenter.detach();
        presenter.destroy();
        assertEquals(Arrays.asList("attach first", "detach", "attach", "detach", "destroy"), presenter.log);
        // Two entries, one model per attach, since nothing in this test asks for permissions.
        assertEquals(2, screen.calls.size());
    }

    @Test
    public void bindUntilEventEndsAtDetachOrAtDestroy() {
        PublishSubject<Integer> source = PublishSubject.create();
        TestSubscriber<Integer> untilDetach = new TestSubscriber<>();
        TestSubscriber<Integer> untilDestroy = new TestSubscriber<>();
        presenter.attach(screen);
        // Event 3 is the one detach fires and 4 the one destroy fires, as the assertions below
        // show.
        source.compose(presenter.<Integer>bindUntilEvent(3)).subscribe(untilDetach);
        source.compose(presenter.<Integer>bindUntilEvent(4)).subscribe(untilDestroy);

        presenter.detach();
        // Emitted after detach: the detach-bound subscriber has already completed with nothing,
        // while the destroy-bound one still receives the value.
        source.onNext(1);
        untilDetach.assertCompleted();
        untilDetach.assertNoValues();
        untilDestroy.assertValues(1);

        presenter.destroy();
        untilDestroy.assertCompleted();
    }

    @Test
    public void latestCacheHoldsTheLatestValueUntilAViewIsAttached() {
        PublishSubject<String> source = PublishSubject.create();
        TestSubscriber<String> results = new TestSubscriber<>();
        // Subscribed with no view attached, so both values are held back and only the newest is
        // kept.
        source.compose(presenter.<String>latestCache()).subscribe(results);
        source.onNext("old");
        source.onNext("new");
        results.assertNoValues();

        presenter.attach(screen);
        // Attaching replays just "new"; after that, values pass straight through.
        results.assertValues("new");
        source.onNext("live");
        results.assertValues("new", "live");
    }

    @Test
    public void requirePermissionsPassesWhenGrantedAndAsksOtherwise() {
        presenter.attach(screen);
        screen.granted.add("a");
        TestSubscriber<Integer> granted = new TestSubscriber<>();
        Observable.just(1).compose(presenter.<Integer>requirePermissions("a")).subscribe(granted);
        granted.assertValues(1);
        // "a" is already granted, so the value passes at once and the screen is not asked; calls
        // still holds only the model.
        assertEquals(1, screen.calls.size());

        TestSubscriber<Integer> askedAndGranted = new TestSubscriber<>();
        Observable.just(2).compose(presenter.<Integer>requirePermissions("a", "b")).subscribe(askedAndGranted);
        // The screen is asked for the whole requested set, including the already granted "a".
        assertArrayEquals(new String[]{"a", "b"}, (String[]) screen.calls.get(1));
        askedAndGranted.assertNoValues();
        screen.granted.add("b");
        // When the result comes back the presenter checks again; with "b" now granted, the held
        // value 2 is emitted.
        presenter.onRequestPermissionsResult(1);
        askedAndGranted.assertValues(2);

        TestSubscriber<Integer> denied = new TestSubscriber<>();
        Observable.just(3).compose(presenter.<Integer>requirePermissions("c")).subscribe(denied);
        presenter.onRequestPermissionsResult(1);
        // "c" is still not granted when the result arrives, so the stream fails with
        // SecurityException instead of emitting.
        denied.assertError(SecurityException.class);
        assertFalse(screen.granted.contains("c"));
    }
}
