/*
 * Base for platform SDK tests. It starts one PlatformServer per test class on a free port before
 * the first test and stops it after the last. Before each test it builds Velravik afresh against
 * that server. registerAndLogin and login give subclasses a logged-in user.
 */
package com.velravik.sdk;

import android.app.Application;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.PlatformServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the platform stand-in and points Velravik at it, as the app's start does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PlatformTestBase {
    /**
     * Shared by every test in a class, so accounts and devices from earlier tests stay in
     * server.state; tests keep to distinct names.
     */
    protected static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port, which url() and port() then report.
        server = PlatformServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpVelravik() {
        // Rebuilt before each test with client id "client", enterprise code "core" and the
        // server's url.
        new Velravik.Builder(RuntimeEnvironment.getApplication()).setClientId("client")
                .setEnterpriseCode("core").setServer(server.url()).build();
    }

    /**
     * Registers the user through the SDK (reading the code the platform mailed) and logs in.
     */
    protected static void registerAndLogin(String name, String password) {
        AccountService accounts = Velravik.get().getAccountService();
        accounts.register(1, name, UserType.EMAIL, "", "").toBlocking().single();
        // The code is read from server state under the "register" purpose; request ids 1, 2 and 3
        // go to the three calls.
        String code = server.state.lastCode(name, "register");
        accounts.checkUserRegister(2, name, password, "", code, "").toBlocking().single();
        login(name, password);
    }

    protected static void login(String name, String password) {
        Velravik.get().getAccountService().login(3, name, password, UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")
                .toBlocking().single();
    }
}
