/*
 * Drives the account calls of AccountService against the PlatformServer that PlatformTestBase
 * starts: registration confirmed with a mailed code, login, logout, refused logins and a password
 * reset. Each call is run blocking with toBlocking().single(). Refusals are checked by the
 * platform error code that a PlatformApiError carries, which errorCode reads. Codes the server
 * issued and user ids it assigned are read straight from server.state, so each test relies on one
 * server keeping its state across its calls.
 */
package com.velravik.sdk;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.standin.PlatformServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class AccountServiceTest extends PlatformTestBase {

    /**
     * Runs the call to its single result and returns the code of the PlatformApiError it throws. A
     * call that succeeds fails the test, and the return after fail only satisfies the compiler.
     * Any other exception propagates and fails the test as well.
     */
    private static int errorCode(rx.Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (PlatformApiError error) {
            return error.getPlatformErrorCode();
        }
        fail("no PlatformApiError");
        return 0;
    }

    @Test
    public void registerVerifyLoginAndLogout() {
        AccountService accounts = Velravik.get().getAccountService();
        accounts.register(1, "ann@example.com", UserType.EMAIL, "", "").toBlocking().single();
        // A code other than the one the server recorded must be refused with ERR_CODE before the
        // real code is read and accepted.
        assertEquals(PlatformServer.ERR_CODE, errorCode(accounts.checkUserRegister(2, "ann@example.com", "secret", "", "000000x", "")));
        String code = server.state.lastCode("ann@example.com", "register");
        accounts.checkUserRegister(2, "ann@example.com", "secret", "", code, "").toBlocking().single();

        UserLoginResult result = accounts.login(3, "ann@example.com", "secret", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")
                .toBlocking().single();
        // The user id in the login result must match the id the server stored for this account.
        assertEquals(server.state.accounts.get("ann@example.com").userId, result.getUserId());
        assertNotNull(result.getToken());
        // UserCache must hold the logged-in state and the plain password, which the V4 signing in
        // PlatformInterceptorTest relies on.
        assertTrue(UserCache.getCache().getUser().isLogin());
        assertEquals("secret", UserCache.getCache().getUser().getPassword());

        accounts.logout(4).toBlocking().single();
        // Logout must clear the cached login state, not only end the server session.
        assertFalse(UserCache.getCache().getUser().isLogin());
        // logged out, the V5 URL carries no token, so the platform refuses the device list
        assertEquals(PlatformServer.ERR_TOKEN, errorCode(Velravik.get().getPlatformDeviceService().getDeviceList(5, 1, 10)));
    }

    @Test
    public void wrongPasswordAndUnknownUserAreRefused() {
        registerAndLogin("bob@example.com", "right");
        AccountService accounts = Velravik.get().getAccountService();
        // A wrong password gives ERR_PASSWORD and an unknown name gives ERR_NO_USER, so the two
        // cases stay distinguishable.
        assertEquals(PlatformServer.ERR_PASSWORD, errorCode(accounts.login(1, "bob@example.com", "wrong", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")));
        assertEquals(PlatformServer.ERR_NO_USER, errorCode(accounts.login(1, "nobody@example.com", "x", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")));
        // Registering a name that already exists is refused with ERR_USER_EXISTS.
        assertEquals(PlatformServer.ERR_USER_EXISTS, errorCode(accounts.register(1, "bob@example.com", UserType.EMAIL, "", "")));
    }

    @Test
    public void forgottenPasswordIsResetAndChanged() {
        registerAndLogin("cy@example.com", "old");
        AccountService accounts = Velravik.get().getAccountService();
        accounts.forgetPassword(1, "", "cy@example.com").toBlocking().single();
        // The reset code is read under the "reset" purpose, and the last argument is the new
        // password, "reset". From then on the old password is refused.
        accounts.checkForgetPassword(2, "", "cy@example.com", server.state.lastCode("cy@example.com", "reset"), "reset")
                .toBlocking().single();
        assertEquals(PlatformServer.ERR_PASSWORD, errorCode(accounts.login(3, "cy@example.com", "old", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")));
        login("cy@example.com", "reset");

        // modifyPassword must update both the server and UserCache; the login that follows proves
        // the server took the new password.
        accounts.modifyPassword(4, "changed").toBlocking().single();
        assertEquals("changed", UserCache.getCache().getUser().getPassword());
        login("cy@example.com", "changed");
    }
}
