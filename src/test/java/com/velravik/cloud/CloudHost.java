package com.velravik.cloud;

import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.velravik.standin.PlatformServer;
import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host app's part in the cloud module's tests: the stand-in platform, a new account logged in
 * and handed to the cloud SDK, the module started with a config, and the services the screens
 * start run as the system would run them. After each test the video SDK is left as it was found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class CloudHost {
    public static PlatformServer server;
    private static final AtomicInteger names = new AtomicInteger();

    /** Records the one answer a call gets. */
    public static final class Answer implements PlatformResultHandler {
        public volatile PlatformResult result;
        public volatile Integer code;

        public void onSuccess(PlatformResult r) { result = r; code = r.getErrorCode(); }
        public void onCommandExecFailure(PlatformResult r, int c) { result = r; code = c; }
        public void onOtherFailure(PlatformResult r, HttpException e) { result = r; code = -1; }

        public Answer await() {
            until(() -> code != null);
            return this;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = PlatformServer.start(0);
        System.setProperty("velravik.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("velravik.server");
    }

    @After
    public void exitVideoSdk() {
        // answers still in flight would reach the next test's module: let them arrive here
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(AsyncTask.class, "EXECUTOR");
        until(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        Velravik.exit();
    }

    /** Lets the answers in flight arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Registers and logs in a new account, hands its session to the cloud SDK and starts the
     * module, as a host app does; returns the user name.
     */
    public static String login() {
        Application app = RuntimeEnvironment.getApplication();
        // starts left by an earlier test belong to an earlier application: start afresh
        ReflectionHelpers.setStaticField(Velravik.class, "apiType", null);
        ReflectionHelpers.setStaticField(Velravik.class, "networkStateReceiver", null);
        ReflectionHelpers.setStaticField(VelravikCloudModule.class, "mVelravikCloudInstance", null);
        VelravikCloudModule.init(new VelravikCloudConfig().setContext(app).setApiType(ApiType.VIDEO)
                .setCoreCode("switchmate").setMainDir(app.getFilesDir().getPath()));

        String name = "cloud" + names.incrementAndGet() + "@example.com";
        Answer code = new Answer();
        Session.registGetVerificationCode(1, name, UserType.EMAIL, "", "", code);
        assertEquals(Integer.valueOf(0), code.await().code);
        Answer regist = new Answer();
        Session.regist(2, name, "secret", UserType.EMAIL, server.state.lastCode(name, "register"), regist);
        assertEquals(Integer.valueOf(0), regist.await().code);
        Answer login = new Answer();
        Session.login(3, name, "secret", AppType.ANDROID, null, login);
        assertEquals(Integer.valueOf(0), login.await().code);
        VelravikCloud.getVelravikCloud().setSession(Session.getSession());
        // the new account has no devices to hand on yet
        VelravikCloud.getVelravikCloud().setDataToCloud(null);
        return name;
    }

    /** Claims the account's free services, as the free-service page does. */
    public static void claimFreeService() {
        Answer claim = new Answer();
        VelravikCloud.getVelravikCloud().setFreeService(4, 1, claim);
        assertEquals(Integer.valueOf(0), claim.await().code);
    }

    /** The activity the given one started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the services the screens have started so far. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            run(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public static void run(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
