/*
 * Robolectric tests that start a fresh AppActivity before each test and call AppInterface.call
 * with a function name, a JSON argument string and a key. After each call they run idle(), then
 * check what the call left behind: the activity started for a result, the last call handed to
 * Cocos2dxLuaJavaBridge, or how many log lines carry a tag. The share outcome and the captured log
 * are static, so they outlive a test and the @After method resets them for the next one.
 */
package org.cocos2dx.lua;

import static com.quadanor.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.share.widget.ShareDialog;
import com.quadanor.sdk.GMWebPaymentActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInterfaceTest {
    private AppActivity game;

    @Before
    public void startGame() {
        game = Robolectric.setupActivity(AppActivity.class);
    }

    @After
    public void cancelShares() {
        ShadowLog.clear();
        // ShareDialog's next outcome is static, so it is set back to CANCELLED, the stub's
        // starting value, after aDoneShareIsHandedToLua sets it to DONE.
        ShareDialog.setNextOutcome(ShareDialog.Outcome.CANCELLED);
    }

    @Test
    public void webPayOpensThePaymentPageForTheRole() throws Exception {
        // The bridge must hand out the activity Robolectric just made, since the payment screen is
        // looked for among that activity's started activities.
        assertSame(game, AppInterface.getActivity());
        String arg = new JSONObject().put("CpOrderId", "order-7").put("server_id", "13001").put("roleName", "hero").toString();
        // The call itself answers with an empty string, and the started activity is looked for
        // only after idle().
        assertEquals("", AppInterface.call("agent_web_pay", arg, "k"));
        idle();

        ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GMWebPaymentActivity.class.getName(), next.intent.getComponent().getClassName());
        // The JSON fields arrive under other extra names: server_id as SID, CpOrderId as extra and
        // roleName as RoleName, with request code 1001.
        assertEquals(1001, next.requestCode);
        assertEquals("13001", next.intent.getStringExtra("SID"));
        assertEquals("order-7", next.intent.getStringExtra("extra"));
        assertEquals("hero", next.intent.getStringExtra("RoleName"));
    }

    @Test
    public void aDoneShareIsHandedToLua() {
        ShareDialog.setNextOutcome(ShareDialog.Outcome.DONE);
        AppInterface.call("agent_facebook_share", "", "k");
        idle();

        List<String[]> calls = Cocos2dxLuaJavaBridge.getCalls();
        // The key "k" passed to call does not appear here: the JSON handed to Lua has an empty
        // key, and its data is the text "true", not a boolean.
        assertArrayEquals(new String[] {"call_agent_facebook_share_success", "{\"key\":\"\",\"data\":\"true\"}"},
                calls.get(calls.size() - 1));
    }

    @Test
    public void userInfoNeedsAllNineKeys() throws Exception {
        JSONObject info = new JSONObject();
        for (String key : new String[] {"server_id", "server_name", "role_name", "role_id", "user_level",
                "vip_level", "party_name", "gold", "sub_type"}) {
            // Each of the nine keys gets the same value "1", so only their presence is under test.
            info.put(key, "1");
        }
        AppInterface.call("send_user_info", info.toString(), "");
        idle();
        // With all nine keys present, the call logs once under the end tag.
        assertEquals(1, ShadowLog.getLogsForTag("java=end======").size());

        info.remove("gold");
        AppInterface.call("send_user_info", info.toString(), "");
        idle();
        // Without gold, the second call logs its start tag again but adds no end tag, so the
        // counts become 2 and 1.
        assertEquals(2, ShadowLog.getLogsForTag("java=start======").size());
        assertEquals(1, ShadowLog.getLogsForTag("java=end======").size());
    }

    @Test
    public void anUnknownFunctionAnswersNothing() {
        assertEquals("", AppInterface.call("agent_unknown", "{}", ""));
        idle();
        // An unknown name also answers "" and starts no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
