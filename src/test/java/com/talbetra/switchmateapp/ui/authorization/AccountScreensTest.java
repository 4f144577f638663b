/*
 * Robolectric tests of logging in, input checks, registering with a mailed code, resetting and
 * changing a password, and logging out, driven through the Screens helpers against the platform
 * and cloud state the base class holds. openAccount stores a camera through the repository so that
 * the profile tab starts the authorization screen; the test captures that intent, starts it
 * itself, and returnHome later hands the screen's result back to Home. The fields home and
 * authorization are filled by openProfile and openAccount, so returnHome works only after
 * openAccount. Accounts in both stores are cleared after each test because every test uses the
 * same email.
 */
package com.talbetra.switchmateapp.ui.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.StandInTestBase;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account screens against the platform stand-in, reached as a user reaches them: a camera added
 * earlier makes the profile tab ask for the platform account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends StandInTestBase {
    /**
     * Also the text Home must show once an account is logged in.
     */
    private static final String EMAIL = "ann@home.example";

    private Activity home;
    private Intent authorization;

    /** Each test begins with no accounts. */
    @After
    public void forgetAccounts() {
        // Both stores are cleared, since registering and logging in write to the platform accounts
        // and the cloud users alike.
        platform.state.accounts.clear();
        cloud.users.clear();
    }

    private Activity openAccount() {
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        // The holder gets device type 5 and a fixed address; a room must be set before the
        // repository will store it.
        SwitchmateHolder camera = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(5, "D4:00:00:00:02:05"));
        camera.getLocalSwitchmate(0).setName("Door");
        // Uses the first room the repository returns for the given argument.
        camera.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        // If storing fails the test stops here, before any screen opens.
        assertTrue(Await.first(repository.addSwitchmate(camera)));
        openProfile();
        // Robolectric records started activities rather than running them, so the intent the
        // profile tab sent is taken and started by hand.
        authorization = Screens.nextStarted();
        return Screens.start(authorization);
    }

    private void openProfile() {
        Screens.setUp(true);
        Screens.launch();
        home = Screens.follow();
        Screens.tap(home, R.string.title_profile);
    }

    /** Hands the finished account screen's result back to home, as the system would. */
    private void returnHome(Activity account) {
        // The result is read only once the screen is finishing, when its result code and intent
        // are final.
        Screens.until("the account screen to close", account::isFinishing);
        // Passing the same intent that started the screen lets Home match the result to its
        // request.
        shadowOf(home).receiveResult(authorization, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        Screens.idle();
    }

    @Test
    public void logsInAfterAWrongPassword() throws Exception {
        platform.state.register(EMAIL).password = "secret12";
        Activity account = openAccount();
        Screens.type(account, R.string.hint_email, EMAIL);
        Screens.type(account, R.string.hint_password, "wrong123");
        Screens.tap(account, R.string.btn_log_in);
        // The login error dialog must be dismissed with OK before the password field can be typed
        // into again.
        Screens.find(account, R.string.error_login);
        Screens.tap(account, R.string.btn_ok);

        Screens.type(account, R.string.hint_password, "secret12");
        Screens.tap(account, R.string.btn_log_in);
        returnHome(account);
        Screens.find(home, EMAIL);
    }

    @Test
    public void logInWaitsForAValidEmailAndPassword() {
        Activity account = openAccount();
        // "ann@home" is rejected even alongside the eight-character password, so the address check
        // wants more than an @.
        Screens.type(account, R.string.hint_email, "ann@home");
        Screens.type(account, R.string.hint_password, "secret12");
        assertFalse(Screens.button(account, R.string.btn_log_in).isEnabled());
        Screens.type(account, R.string.hint_email, EMAIL);
        assertTrue(Screens.button(account, R.string.btn_log_in).isEnabled());
        // Five characters turn Login off again while eight were accepted, so the password check
        // runs on every edit.
        Screens.type(account, R.string.hint_password, "short");
        assertFalse(Screens.button(account, R.string.btn_log_in).isEnabled());
    }

    @Test
    public void registersWithTheMailedCode() {
        Activity account = openAccount();
        Screens.tap(account, R.string.text_create_account);
        Screens.tap(account, R.string.text_terms_link);
        Screens.find(account, R.string.title_terms);
        // Back closes the terms and returns to the registration form with its state kept.
        account.onBackPressed();
        Screens.type(account, R.string.hint_email, EMAIL);
        Screens.type(account, R.string.hint_password, "secret12");
        // The confirmation differs by one character, so Register stays off even after the terms
        // are accepted.
        Screens.type(account, R.string.hint_confirm_password, "secret13");
        Screens.tap(account, R.string.text_accept_terms);
        assertFalse(Screens.button(account, R.string.btn_register).isEnabled());
        Screens.type(account, R.string.hint_confirm_password, "secret12");
        Screens.tap(account, R.string.btn_register);

        // The code is sent asynchronously; until polls until the platform has recorded one for
        // this email and purpose.
        Screens.until("the mailed code", () -> platform.state.lastCode(EMAIL, "register") != null);
        Screens.type(account, R.string.hint_verification_code, platform.state.lastCode(EMAIL, "register"));
        Screens.tap(account, R.string.btn_verify);
        returnHome(account);
        assertEquals("secret12", platform.state.accounts.get(EMAIL).password);
        Screens.find(home, EMAIL);
    }

    @Test
    public void resetsAForgottenPasswordWithTheMailedCode() throws Exception {
        platform.state.register(EMAIL).password = "old12345";
        Activity account = openAccount();
        Screens.tap(account, R.string.text_forgot_password);
        Screens.type(account, R.string.hint_email, EMAIL);
        Screens.tap(account, R.string.btn_send_code);

        Screens.until("the mailed code", () -> platform.state.lastCode(EMAIL, "reset") != null);
        Screens.type(account, R.string.hint_verification_code, platform.state.lastCode(EMAIL, "reset"));
        Screens.type(account, R.string.hint_new_password, "new12345");
        Screens.type(account, R.string.hint_repeat_password, "new12345");
        Screens.tap(account, R.string.btn_change_password);
        // No result is passed back here; the test checks only that the screen closes and the
        // platform holds the new password.
        Screens.until("the account screen to close", account::isFinishing);
        assertEquals("new12345", platform.state.accounts.get(EMAIL).password);
    }

    @Test
    public void clearingTheNewPasswordTurnsTheChangeButtonOff() throws Exception {
        platform.state.register(EMAIL).password = "old12345";
        Activity account = openAccount();
        Screens.tap(account, R.string.text_forgot_password);
        Screens.type(account, R.string.hint_email, EMAIL);
        Screens.tap(account, R.string.btn_send_code);
        // No verification code is typed, yet the two matching passwords alone turn the Change
        // button on.
        Screens.type(account, R.string.hint_new_password, "new12345");
        Screens.type(account, R.string.hint_repeat_password, "new12345");
        assertTrue(Screens.button(account, R.string.btn_change_password).isEnabled());
        Screens.type(account, R.string.hint_new_password, "");
        assertFalse(Screens.button(account, R.string.btn_change_password).isEnabled());
    }

    @Test
    public void cancelInTheLogOutQuestionKeepsTheAccount() throws Exception {
        platform.state.register(EMAIL).password = "secret12";
        // Logging in through the repository skips the account screens, so the profile opens
        // already logged in.
        assertTrue(Await.first(SwitchmateApplication.getComponentFrom(Screens.app()).repository()
                .login(new VelravikCredentials(EMAIL, "secret12"))));
        openProfile();
        Screens.tap(home, R.string.text_log_out);
        Screens.find(home, R.string.hint_logout);
        Screens.tap(home, R.string.btn_cancel);
        assertEquals(EMAIL, SwitchmateApplication.getComponentFrom(Screens.app()).prefsManager().getVelravikCredentials().getEmail());
        Screens.find(home, EMAIL);
    }

    @Test
    public void changesThePasswordFromTheProfileAndLogsOut() throws Exception {
        platform.state.register(EMAIL).password = "secret12";
        // logged in earlier
        assertTrue(Await.first(SwitchmateApplication.getComponentFrom(Screens.app()).repository()
                .login(new VelravikCredentials(EMAIL, "secret12"))));
        PrefsManager prefs = SwitchmateApplication.getComponentFrom(Screens.app()).prefsManager();
        openProfile();
        Screens.find(home, EMAIL);
        Screens.tap(home, R.string.text_account);
        Screens.type(home, R.string.hint_old_password, "secret12");
        Screens.type(home, R.string.hint_new_password, "new12345");
        Screens.type(home, R.string.hint_repeat_password, "new12345");
        Screens.tap(home, R.string.text_done);
        // The change reaches the platform asynchronously, so its stored password is polled.
        Screens.until("the new password", () -> "new12345".equals(platform.state.accounts.get(EMAIL).password));

        Screens.tap(home, R.string.text_log_out);
        Screens.find(home, R.string.hint_logout);
        // The second tap on the same label confirms in the question dialog rather than reopening
        // it.
        Screens.tap(home, R.string.text_log_out);
        Screens.until("the stored account to go", () -> prefs.getVelravikCredentials().isEmpty());
    }
}
