/*
 * Checks the share, invite, friends-list and login paths of the test and login screens. It sets up
 * the Facebook SDK through three process-wide settings: the current AccessToken, a sign-in queued
 * on LoginManager, and a preset ShareDialog outcome. Direct GMFBInit calls are read through
 * answer(), which turns the callback into a string. signOut() resets all three settings after each
 * test, so no test sees another's token, sign-in or outcome.
 */
package com.quadanor.sdk;

import static com.quadanor.Screens.click;
import static com.quadanor.Screens.str;
import static com.quadanor.Screens.text;
import static com.quadanor.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.quadanor.Platform;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    @Rule
    public Platform platform = new Platform();

    /**
     * Puts back a cancelled share outcome, which the first share call in the share test expects
     * without setting it.
     */
    @After
    public void signOut() {
        AccessToken.setCurrentAccessToken(null);
        LoginManager.getInstance().setNextSignIn(null);
        ShareDialog.setNextOutcome(ShareDialog.Outcome.CANCELLED);
    }

    /**
     * Builds a token for user fb1 with a single friend, fb2; that friends array is what the
     * friends list later shows.
     */
    private static AccessToken ann() throws Exception {
        JSONObject user = new JSONObject().put("id", "fb1").put("name", "Ann")
                .put("email", "ann@mail.example").put("token_for_business", "tfb1");
        JSONArray friends = new JSONArray().put(new JSONObject().put("id", "fb2").put("name", "Bob"));
        return new AccessToken(user, friends);
    }

    /** "OnSuccess:<data>" or "OnError:<msg>". */
    private static String answer(java.util.function.Consumer<GMFBInit.FBResult> call) {
        // A one-element array lets the anonymous callback store the answer; the result is null if
        // neither callback has run when call.accept returns.
        final String[] answer = new String[1];
        call.accept(new GMFBInit.FBResult() {
            @Override
            public void OnSuccess(Object Data) {
                answer[0] = "OnSuccess:" + Data;
            }

            @Override
            public void OnError(String Msg) {
                answer[0] = "OnError:" + Msg;
            }
        });
        return answer[0];
    }

    @Test
    public void shareSharesTheGamesLinkAndTellsHowItEnded() {
        GMTestActivity screen = Robolectric.setupActivity(GMTestActivity.class);
        click(screen, "FBShare");
        // Clicking FBShare must show a share dialog whose link is the ShareLink_1 string.
        assertEquals(str("ShareLink_1"), ShareDialog.getLastShown().getContentUrl().toString());

        GMFBInit fb = new GMFBInit(screen);
        // Share id 1 is answered by the preset outcome: cancelled gives ShareCancel, failed gives
        // ShareFail, and done gives OnSuccess. Id 2 is answered with NotShareData whatever the
        // outcome.
        assertEquals("OnError:" + str("ShareCancel"), answer(r -> fb.FBShare_Id(1, r)));
        ShareDialog.setNextOutcome(ShareDialog.Outcome.FAILED);
        assertEquals("OnError:" + str("ShareFail"), answer(r -> fb.FBShare_Id(1, r)));
        ShareDialog.setNextOutcome(ShareDialog.Outcome.DONE);
        assertTrue(answer(r -> fb.FBShare_Id(1, r)).startsWith("OnSuccess:"));
        assertEquals("OnError:" + str("NotShareData"), answer(r -> fb.FBShare_Id(2, r)));
    }

    @Test
    public void inviteOpensTheGameRequestWithTheInviteText() {
        GMTestActivity screen = Robolectric.setupActivity(GMTestActivity.class);
        click(screen, "FBInvite");
        GameRequestContent invite = GameRequestDialog.getLastShown();
        assertEquals(str("InviteMessage"), invite.getMessage());
    }

    @Test
    public void friendsOfTheSignedInUserAreListed() throws Exception {
        AccessToken.setCurrentAccessToken(ann());
        GMTestActivity screen = Robolectric.setupActivity(GMTestActivity.class);
        click(screen, "FBGetFriends");
        // The Content view must show the friends as JSON with the token's ids and names, in the
        // token's order.
        assertEquals("[{\"id\":\"fb2\",\"name\":\"Bob\"}]", text(screen, "Content"));
    }

    @Test
    public void withoutASignedInUserTheTestScreenSignsInAndAsksAgain() throws Exception {
        GMTestActivity screen = Robolectric.setupActivity(GMTestActivity.class);
        GMFBInit fb = new GMFBInit(screen);
        // With no token, GetFriends fails with pleaseLoginFB, and a login with no queued sign-in
        // ends as CancelLogin.
        assertEquals("OnError:" + str("pleaseLoginFB"), answer(fb::GetFriends));
        assertEquals("OnError:" + str("CancelLogin"), answer(fb::FacebookLogin));

        // Once a sign-in is queued, the same FBGetFriends click gets through and lists the
        // friends.
        LoginManager.getInstance().setNextSignIn(ann());
        click(screen, "FBGetFriends");
        assertEquals("[{\"id\":\"fb2\",\"name\":\"Bob\"}]", text(screen, "Content"));
    }

    @Test
    public void loginScreenLogsInWithTheFacebookUser() throws Exception {
        GMLoginActivity login = Robolectric.setupActivity(GMLoginActivity.class);
        LoginManager.getInstance().setNextSignIn(ann());
        click(login, "fb_login");
        until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String uid = shadowOf(login).getResultIntent().getStringExtra("UID");
        // Logging in with fb1 again through the API must return the same uid, which shows that the
        // screen's login sent the token's id to the server.
        assertEquals(uid, new JSONObject(platform.ok(r -> platform.api()
                .GMFacebookLogin("fb1", "", "", "", "", r))).getString("uid"));
    }
}
