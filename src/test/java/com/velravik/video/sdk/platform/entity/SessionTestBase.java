/*
 * Shared harness for Session tests. It starts one PlatformServer per test class and passes its URL
 * to the SDK through the velravik.server system property. It provides Answer to capture a call's
 * callback, until to poll while pumping the main looper, and registerAndLogin to get a signed-in
 * account.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velravik.standin.PlatformServer;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Starts the stand-in platform, points the video SDK at it, and signs accounts in through Session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class SessionTestBase {
    /**
     * Static and shared by all tests in a class; subclasses reach into server.state to read codes
     * or change what the server holds.
     */
    protected static PlatformServer server;
    /**
     * Makes each generated account name unique within the JVM, so tests never collide on an
     * existing account.
     */
    private static final AtomicInteger names = new AtomicInteger();

    /** Records the one answer a call gets. */
    public static final class Answer implements PlatformResultHandler {
        /**
         * Fields are volatile because callbacks may run on a thread other than the polling test
         * thread. Each callback writes code last, so once await sees a non-null code, result and
         * exception are already visible.
         */
        public volatile PlatformResult result;
        public volatile Integer code;
        public volatile HttpException exception;

        /**
         * code is 0 on success, the server's code on a command failure and -1 on any other
         * failure.
         */
        public void onSuccess(PlatformResult r) { result = r; code = 0; }
        public void onCommandExecFailure(PlatformResult r, int c) { result = r; code = c; }
        public void onOtherFailure(PlatformResult r, HttpException e) { result = r; exception = e; code = -1; }

        public Answer await() {
            until(() -> code != null);
            return this;
        }
    }

    /**
     * Polls the condition for up to 15 seconds. Each pass idles the main looper so callbacks
     * posted there can run, then fails the test once the deadline has passed.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            Thread.yield();
        }
    }

    @BeforeClass
    public static void startPlatform() throws Exception {
        server = PlatformServer.start(0);
        // Set before any test calls registerAndLogin, which initializes the SDK.
        System.setProperty("velravik.server", server.url());
    }

    @AfterClass
    public static void stopPlatform() {
        // Cleared so test classes run later in the same JVM do not inherit this server's URL.
        System.clearProperty("velravik.server");
        server.stop();
    }

    /** Initializes the SDK, registers a new account with the code the platform mailed and logs in. */
    protected static String registerAndLogin(String password) {
        Velravik.initialize(RuntimeEnvironment.getApplication(), "switchmate");
        String name = "user" + names.incrementAndGet() + "@example.com";
        Answer code = new Answer();
        // Asks the server for a registration code, then reads that code from server.state instead
        // of a mailbox and registers with it.
        Session.registGetVerificationCode(1, name, UserType.EMAIL, "", "", code);
        assertEquals(Integer.valueOf(0), code.await().code);
        Answer regist = new Answer();
        Session.regist(2, name, password, UserType.EMAIL, server.state.lastCode(name, "register"), regist);
        assertEquals(Integer.valueOf(0), regist.await().code);
        Answer login = new Answer();
        Session.login(3, name, password, AppType.ANDROID, null, login);
        assertEquals(Integer.valueOf(0), login.await().code);
        // A successful login must also carry a session in its LoginResult.
        assertNotNull(((LoginResult) login.result).getSession());
        return name;
    }
}
