/*
 * Robolectric tests of GMAPI against the platform that the Platform rule provides: platform.ok
 * runs a call and yields its success data, platform.error its error message, and platform.ask a
 * pending answer. Each test drives a flow from end to end and checks both the results and the
 * platform's error texts. The flows are register then login, quick-login upgrade and Facebook
 * binding, balance payment, and the store, card and carrier payment steps.
 */
package com.quadanor.Class;

import static com.quadanor.Screens.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.quadanor.Platform;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class GMAPITest {
    private static final String GEMS_60 = "com.quadanor.ho3ks1_1"; // 30 TWD
    private static final String GEMS_300 = "com.quadanor.ho3ks1_2"; // 150 TWD

    @Rule
    public Platform platform = new Platform();

    /**
     * Registers with extra "x" and returns the parsed answer, which carries at least uid.
     */
    private JSONObject register(String name, String pwd) throws Exception {
        return new JSONObject(platform.ok(r -> platform.api().GMRegister(name, pwd, "x", r)));
    }

    @Test
    public void registerThenLogInWithTheSameAccount() throws Exception {
        JSONObject registered = register("player01", "secret1");
        JSONObject login = new JSONObject(platform.ok(r -> platform.api().GMLogin("player01", "secret1", "", r)));

        // Login must return the uid given at registration, and isup 1 for a named account.
        assertEquals(registered.getString("uid"), login.getString("uid"));
        assertEquals("1", login.getString("isup"));
        // Duplicate name, wrong password and unknown name each fail with their own message.
        assertEquals("User already exists", platform.error(r -> platform.api().GMRegister("player01", "other1", "", r)));
        assertEquals("Wrong password", platform.error(r -> platform.api().GMLogin("player01", "secret2", "", r)));
        assertEquals("User does not exist", platform.error(r -> platform.api().GMLogin("nobody01", "secret1", "", r)));
    }

    @Test
    public void quickLoginAccountIsUpgradedOnceAndBoundToFacebookOnce() throws Exception {
        // A quick login starts as isup 0, and a second quick login returns the same uid.
        JSONObject quick = new JSONObject(platform.ok(r -> platform.api().GMQuickLogin("", r)));
        String uid = quick.getString("uid");
        assertEquals("0", quick.getString("isup"));
        assertEquals(uid, new JSONObject(platform.ok(r -> platform.api().GMQuickLogin("", r))).getString("uid"));

        // Upgrading sets a name and password that then log into the same uid; a second upgrade is
        // refused.
        JSONObject up = new JSONObject(platform.ok(r -> platform.api().GMUPUser(uid, "player02", "secret2", "", "", r)));
        assertEquals("1", up.getString("isup"));
        assertEquals(uid, new JSONObject(platform.ok(r -> platform.api().GMLogin("player02", "secret2", "", r))).getString("uid"));
        assertEquals("This account already been upgraded",
                platform.error(r -> platform.api().GMUPUser(uid, "player03", "secret3", "", "", r)));

        // A Facebook login makes its own account, distinct from the quick one, and repeat logins
        // map to it.
        String fbUid = new JSONObject(platform.ok(r -> platform.api().GMFacebookLogin("fb1", "a@b.c", "t", "Ann", "", r))).getString("uid");
        assertNotEquals(uid, fbUid);
        assertEquals(fbUid, new JSONObject(platform.ok(r -> platform.api().GMFacebookLogin("fb1", "a@b.c", "t", "Ann", "", r))).getString("uid"));
        // Binding checks both sides: fb1 already owns an account, fb2 binds, and then the account
        // refuses fb3.
        assertEquals("This FB account has been linked to other account",
                platform.error(r -> platform.api().FBUserBinding(uid, "fb1", "", "", r)));
        platform.ok(r -> platform.api().FBUserBinding(uid, "fb2", "", "", r));
        assertEquals("This account has been linked to other FB account",
                platform.error(r -> platform.api().FBUserBinding(uid, "fb3", "", "", r)));
    }

    @Test
    public void gamePayTakesTheItemPriceFromTheBalance() throws Exception {
        String uid = register("player04", "secret4").getString("uid");
        // A new account starts with 100; buying GEMS_60 at 30 leaves 70, too little for GEMS_300
        // at 150.
        assertEquals("100", platform.ok(r -> platform.api().GMBalance(uid, r)));

        JSONObject paid = new JSONObject(platform.ok(r -> platform.api().GMGamePay(uid, "13001", GEMS_60, "", r)));
        assertEquals(GEMS_60, paid.getString("itemcode"));
        // The paid amount comes back as a number, compared here as a double.
        assertEquals(30.0, paid.getDouble("money"), 0);
        assertEquals("70", platform.ok(r -> platform.api().GMBalance(uid, r)));
        assertEquals("Insufficient balance", platform.error(r -> platform.api().GMGamePay(uid, "13001", GEMS_300, "", r)));
        assertEquals("Package does not exist", platform.error(r -> platform.api().GMGamePay(uid, "13001", "none", "", r)));
        assertEquals("User does not exist", platform.error(r -> platform.api().GMBalance("1", r)));
    }

    @Test
    public void googlePayCompletesItsOrderOnce() throws Exception {
        String uid = register("player05", "secret5").getString("uid");
        // Step 1 returns an order number; step 2 must match it and the item, needs a non-empty
        // purchase token, and succeeds only once.
        String sn = platform.ok(r -> platform.api().GooglePay_Step1(uid, "13001", GEMS_300, "", r));

        // An unknown order number and a different item both give Order data error.
        assertEquals("Order data error", platform.error(r -> platform.api().GooglePay_Step2("GM99", uid, "13001", GEMS_300, "token", "", r)));
        assertEquals("Order data error", platform.error(r -> platform.api().GooglePay_Step2(sn, uid, "13001", GEMS_60, "token", "", r)));
        assertEquals("Payment data validation failed", platform.error(r -> platform.api().GooglePay_Step2(sn, uid, "13001", GEMS_300, "", "", r)));
        assertEquals(GEMS_300, new JSONObject(platform.ok(r -> platform.api().GooglePay_Step2(sn, uid, "13001", GEMS_300, "token", "", r))).getString("itemcode"));
        assertEquals("Repeat order", platform.error(r -> platform.api().GooglePay_Step2(sn, uid, "13001", GEMS_300, "token", "", r)));
    }

    @Test
    public void myCardMolAndBluePayCompleteTheirOrders() throws Exception {
        String uid = register("player06", "secret6").getString("uid");

        // MyCard step 1 returns an auth code that step 2 must echo; the answer carries the item's
        // title.
        String auth = platform.ok(r -> platform.api().MyCard_Step1(uid, "13001", GEMS_60, "", r));
        assertEquals("Order data error", platform.error(r -> platform.api().MyCard_Step2(uid, "13001", GEMS_60, "wrong", "", r)));
        assertEquals("60 Gems", new JSONObject(platform.ok(r -> platform.api().MyCard_Step2(uid, "13001", GEMS_60, auth, "", r))).getString("title"));

        // MOL step 1 returns the payment fields: amount 30 in TWD for GEMS_60, the customer uid,
        // and a reference id that step 2 uses.
        JSONObject mol = new JSONObject(platform.ok(r -> platform.api().MolPay_Step1(uid, "13001", GEMS_60, "", r)));
        assertEquals("30", mol.getString("Amount"));
        assertEquals("TWD", mol.getString("CurrencyCode"));
        assertEquals(uid, mol.getString("CustomerId"));
        String reference = mol.getString("ReferenceId");
        platform.ok(r -> platform.api().MolPay_Step2(reference, uid, "13001", GEMS_60, "", r));

        // BluePay SMS orders finish with BluePay_Step2 and must match the uid; LINE orders finish
        // with BlueWebPay_Step2, once only.
        String blue = platform.ok(r -> platform.api().BluePay_Step1(GMAPI.BluePayType.BluePay_SMS, uid, "13001", GEMS_60, "", r));
        assertEquals("Order data error", platform.error(r -> platform.api().BluePay_Step2(blue, "1", "13001", "v", "", r)));
        platform.ok(r -> platform.api().BluePay_Step2(blue, uid, "13001", "v", "", r));
        String web = platform.ok(r -> platform.api().BluePay_Step1(GMAPI.BluePayType.BluePay_LINE, uid, "13001", GEMS_60, "", r));
        platform.ok(r -> platform.api().BlueWebPay_Step2(web, uid, "13001", GEMS_60, "", r));
        assertEquals("Repeat order", platform.error(r -> platform.api().BlueWebPay_Step2(web, uid, "13001", GEMS_60, "", r)));
    }

    @Test
    public void twoCallsOnOneInstanceEachAnswerTheirOwnCallback() throws Exception {
        String uid = register("player08", "secret8").getString("uid");
        GMAPI api = platform.api();
        // Both calls are started before either is read, so each callback must get its own answer
        // from the one instance.
        CompletableFuture<Object[]> login = platform.ask(r -> api.GMLogin("nobody01", "secret1", "", r));
        CompletableFuture<Object[]> balance = platform.ask(r -> api.GMBalance(uid, r));

        assertEquals("User does not exist", platform.error(login));
        assertEquals("100", platform.ok(balance));
    }

    @Test
    public void unreachablePlatformOrMissingPhonePermissionStillAnswer() throws Exception {
        // With Config cleared and the phone-state permission denied, requests still reach the
        // platform and get its answer.
        GMAPI.Config = null;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("User does not exist", platform.error(r -> platform.api().GMBalance("1", r)));

        // With the network down, the caller gets the localized NetworkTimeout text.
        platform.networkDown();
        assertEquals(str("NetworkTimeout"), platform.error(r -> platform.api().GMBalance("1", r)));
    }

    @Test
    public void logReachesThePlatform() {
        platform.api().GMLog("boot", "started");
        // GMLog gives no callback, so the test waits until the server has logged one entry.
        com.quadanor.Screens.until(() -> platform.server.getLog().size() == 1);
        assertEquals("boot", platform.server.getLog().get(0)[0]);
        assertEquals("started", platform.server.getLog().get(0)[1]);
    }

    @Test
    public void webPayUrlCarriesTheAccountRoleAndAUrlSafeHash() throws Exception {
        // The role name is UTF-8 percent-encoded with the space as '+', and the hash after &Hash=
        // must be lower-case hex, which needs no escaping.
        String url = platform.api().GetWebPayURL("10000001", "player07", "阿華 1", "13001", "order-9");

        assertTrue(url, url.startsWith("http://m.gameportal.example/e/iframepay/index.html?uid=10000001&username=player07"
                + "&rolename=%E9%98%BF%E8%8F%AF+1&sid=13001&cid=10000&gid=100056&sys=android&Hash="));
        assertTrue(url, url.substring(url.indexOf("&Hash=") + 6).matches("[0-9a-f]+"));
    }

    @Test
    public void md5IsHexAndBase64EncodesUtf8() {
        // The MD5 of abc as 32 lower-case hex digits, and Base64 of the UTF-8 bytes of non-ASCII
        // text.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JDEncrypt.MD5("abc"));
        assertEquals("6Zi/6I+v", JDEncrypt.Base64EnCoding("阿華"));
    }
}
