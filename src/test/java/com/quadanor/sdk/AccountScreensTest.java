/*
 * Drives the account screens through their UI under Robolectric, against the server that the
 * Platform rule starts for each test. Each test finds views by resource name, types into them and
 * clicks. It then runs the main looper until a screen finishes with RESULT_OK or an alert shows
 * the expected message. It checks both the result intent and what GMData saved. Some accounts come
 * from the screens themselves, and others from a direct GMRegister call, so a login screen has an
 * account to log into.
 */
package com.quadanor.sdk;

import static com.quadanor.Screens.click;
import static com.quadanor.Screens.started;
import static com.quadanor.Screens.str;
import static com.quadanor.Screens.text;
import static com.quadanor.Screens.type;
import static com.quadanor.Screens.until;
import static com.quadanor.Screens.untilMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.quadanor.Class.GMData;
import com.quadanor.Platform;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit runs the rule's before() and after() around each test, so every test builds its own
     * server and points the JVM proxy at it.
     */
    @Rule
    public Platform platform = new Platform();

    /**
     * Reads what the screens saved, through a GMData bound to the Robolectric application.
     */
    private static GMData data() {
        return new GMData(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the screen finishes, then requires RESULT_OK and returns the
     * result intent; until() fails the test if the screen has not finished after 10 s.
     */
    private static Intent finishedOk(Activity activity) {
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void logInFromTheTestScreenHandsTheAccountToTheCaller() throws Exception {
        // Registers through the API first, so the login screen has an existing account; the uid is
        // read from the OnSuccess JSON.
        String uid = new JSONObject(platform.ok(r -> platform.api().GMRegister("player01", "secret1", "", r))).getString("uid");
        GMTestActivity caller = Robolectric.setupActivity(GMTestActivity.class);
        click(caller, "GMLogin");
        // The test screen must have started the login screen with request code 1000; started()
        // checks this and builds the login screen from that intent.
        GMLoginActivity login = started(caller, GMLoginActivity.class, 1000);

        type(login, "txtUserName", "player01");
        type(login, "txtPwd", "secret1");
        click(login, "button1");

        Intent result = finishedOk(login);
        assertEquals(uid, result.getStringExtra("UID"));
        // The returned USIGN must equal the one saved in GMData, and UserName, UID and isUp must
        // be saved as well.
        assertEquals(data().get("USIGN"), result.getStringExtra("USIGN"));
        assertEquals(uid, data().get("UID"));
        assertEquals("player01", data().get("UserName"));
        assertEquals("1", data().get("isUp"));
        // Hands the result back to the test screen as Android would on return, so the caller's
        // result handling runs on it; the test fails if that throws.
        shadowOf(caller).receiveResult(shadowOf(caller).peekNextStartedActivity(), Activity.RESULT_OK, result);
    }

    @Test
    public void registerFromTheLoginScreenStoresTheAccountAndReturnsIt() {
        GMLoginActivity login = Robolectric.setupActivity(GMLoginActivity.class);
        click(login, "button2");
        // The login screen starts registration with request code 1.
        GMRegisterActivity register = started(login, GMRegisterActivity.class, 1);

        type(register, "TxtRegUserName", "player02");
        type(register, "TxtRegPwd", "secret2");
        type(register, "TxtRegPwd1", "secret2");
        click(register, "btnRegister");

        Intent result = finishedOk(register);
        assertEquals(data().get("UID"), result.getStringExtra("UID"));
        assertEquals("player02", data().get("UserName"));
        // The last logged app event must be the registration-completed one.
        assertEquals(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
                AppEventsLogger.getLoggedEvents().get(AppEventsLogger.getLoggedEvents().size() - 1).getString("_eventName"));

        // Feeding the registration result into the login screen must make it finish too, returning
        // the same UID.
        shadowOf(login).receiveResult(new Intent(login, GMRegisterActivity.class), Activity.RESULT_OK, result);
        assertEquals(result.getStringExtra("UID"), finishedOk(login).getStringExtra("UID"));
    }

    @Test
    public void quickLoginThenUpgradeTheAccount() {
        GMLoginActivity login = Robolectric.setupActivity(GMLoginActivity.class);
        // button3 is clicked with nothing typed and still yields an account, saved with isUp "0".
        click(login, "button3");
        String uid = finishedOk(login).getStringExtra("UID");
        assertEquals("0", data().get("isUp"));

        // The upgrade screen works on the saved account: it must keep the same UID, set isUp to
        // "1" and save the new user name.
        GMUPUserActivity upgrade = Robolectric.setupActivity(GMUPUserActivity.class);
        type(upgrade, "TxtNewUserName", "player03");
        type(upgrade, "TxtNewPwd", "secret3");
        type(upgrade, "TxtNewPwd1", "secret3");
        type(upgrade, "TxtNewEmail", "p3@mail.example");
        click(upgrade, "btnGO");

        assertEquals(uid, finishedOk(upgrade).getStringExtra("UID"));
        assertEquals("1", data().get("isUp"));
        assertEquals("player03", data().get("UserName"));
        assertEquals(uid, data().get("UID"));
    }

    @Test
    public void screensCheckTheirFieldsAndShowTheServersError() {
        // Each click fails one check, and the fields are then fixed one at a time so that the next
        // check is reached: name "abc", a password with a space and "!", no confirmation, and a
        // confirmation that differs.
        GMRegisterActivity register = Robolectric.setupActivity(GMRegisterActivity.class);
        type(register, "TxtRegUserName", "abc");
        click(register, "btnRegister");
        untilMessage(str("UserNameTip"));
        type(register, "TxtRegUserName", "player04");
        type(register, "TxtRegPwd", "bad pwd!");
        click(register, "btnRegister");
        untilMessage(str("PasswrodTip"));
        type(register, "TxtRegPwd", "secret4");
        click(register, "btnRegister");
        untilMessage(str("PasswordAgain"));
        type(register, "TxtRegPwd1", "secret5");
        click(register, "btnRegister");
        untilMessage(str("PasswordWrong"));

        // The name and both passwords are valid, so only the email check can fail, which gives
        // EmailTip.
        GMUPUserActivity upgrade = Robolectric.setupActivity(GMUPUserActivity.class);
        type(upgrade, "TxtNewUserName", "player04");
        type(upgrade, "TxtNewPwd", "secret4");
        type(upgrade, "TxtNewPwd1", "secret4");
        type(upgrade, "TxtNewEmail", "not-an-email");
        click(upgrade, "btnGO");
        untilMessage(str("EmailTip"));

        // The account must exist so that the last failure comes from the server. A one-letter
        // password fails on the screen with PasswrodTip, while a well-formed wrong one reaches the
        // server, whose "Wrong password" is shown as it is and leaves the welcome text unchanged.
        platform.ok(r -> platform.api().GMRegister("player04", "secret4", "", r));
        GMLoginActivity login = Robolectric.setupActivity(GMLoginActivity.class);
        type(login, "txtUserName", "player04");
        type(login, "txtPwd", "x");
        click(login, "button1");
        untilMessage(str("PasswrodTip"));
        type(login, "txtPwd", "secret5");
        click(login, "button1");
        untilMessage("Wrong password");
        assertEquals(str("welcome"), text(login, "txtMessage"));
    }
}
