/*
 * Runs the payment screens against the Platform rule's server. Each test begins with a newly
 * registered account whose UID and user name are saved in GMData before the test screen opens.
 * Most tests open the web payment page, call its payment methods directly, and wait for the page
 * to load javascript:payresult(code, msg), with code 0 and "success" or code 1 and the error text.
 * Store flows start an activity for result, which the test answers by hand with RESULT_OK. Whether
 * the payment then goes through is preset by each SDK's setPaying, which unpaid() clears after
 * every test.
 */
package com.quadanor.sdk;

import static com.quadanor.Screens.click;
import static com.quadanor.Screens.loadingShown;
import static com.quadanor.Screens.started;
import static com.quadanor.Screens.str;
import static com.quadanor.Screens.text;
import static com.quadanor.Screens.until;
import static com.quadanor.Screens.untilMessage;
import static com.quadanor.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.facebook.appevents.AppEventsLogger;
import com.mol.payment.MOLPayment;
import com.quadanor.Class.GMAPI;
import com.quadanor.Class.GMData;
import com.quadanor.Platform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import tw.com.mycard.paymentsdk.MyCardSDK;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private static final String GEMS_60 = "com.quadanor.ho3ks1_1"; // 30 of the balance of 100
    /**
     * In the shown tests only GEMS_60 and GEMS_980 are bought from the balance; GEMS_300 goes
     * through the store flow.
     */
    private static final String GEMS_300 = "com.quadanor.ho3ks1_2";
    private static final String GEMS_980 = "com.quadanor.ho3ks1_3"; // 490

    @Rule
    public Platform platform = new Platform();
    private String uid;
    private GMTestActivity caller;

    /**
     * Registers through the API, then saves the UID and UserName in GMData, so the test screen
     * opens for player01.
     */
    @Before
    public void logIn() throws Exception {
        uid = new JSONObject(platform.ok(r -> platform.api().GMRegister("player01", "secret1", "", r))).getString("uid");
        GMData data = new GMData(RuntimeEnvironment.getApplication());
        data.set("UID", uid);
        data.set("UserName", "player01");
        caller = Robolectric.setupActivity(GMTestActivity.class);
    }

    @After
    public void unpaid() {
        IabHelper.setPaying(false);
        MyCardSDK.setPaying(false);
        MOLPayment.setPaying(false);
    }

    /**
     * Opens the web payment page the way the test screen does, which must use request code 1002.
     */
    private GMWebPaymentActivity webPay() {
        caller.WebPay_onClick(null);
        return started(caller, GMWebPaymentActivity.class, 1002);
    }

    /** Waits for the page to open the store's purchase screen. */
    private static void untilStoreScreen(GMWebPaymentActivity page) {
        // Uses peek, so the started activity stays queued and answerStore can still take it with
        // getNext.
        until(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
    }

    /** Waits for the store's purchase screen and answers it as a buyer who goes through with it. */
    private static void answerStore(GMWebPaymentActivity page) {
        untilStoreScreen(page);
        // Returns the store screen's own intent with RESULT_OK and an empty data intent; the same
        // answer ends in failure or success depending on IabHelper.setPaying.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    private static String lastLoaded(GMWebPaymentActivity page) {
        return shadowOf((WebView) view(page, "webView")).getLastLoadedUrl();
    }

    private static void untilPayResult(GMWebPaymentActivity page, int code, String msg) {
        // JSONObject.quote adds the quotes and escapes, so code 1 with "Insufficient balance"
        // gives javascript:payresult(1,"Insufficient balance").
        String expected = "javascript:payresult(" + code + "," + JSONObject.quote(msg) + ")";
        until(() -> expected.equals(lastLoaded(page)));
    }

    @Test
    public void payScreenShowsTheBalanceAndPaysFromIt() {
        click(caller, "GMPay");
        GMPayActivity pay = started(caller, GMPayActivity.class, 1001);
        // The test waits, because the balance field shows 100 only after the server answers.
        until(() -> text(pay, "Usergmmoney").equals("100"));
        assertEquals(str("balanceText"), text(pay, "Textusergmmoney"));

        click(pay, "btnGamePay");
        until(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The server balance drops by 30, from the starting 100 to 70.
        assertEquals("70", platform.ok(r -> platform.api().GMBalance(uid, r)));

        // GEMS_980 costs 490 against the 70 left, so the server refuses, the message shows and the
        // screen stays open.
        new GMInit(caller).GMPay(GEMS_980, "13001", "", 1001);
        GMPayActivity tooDear = started(caller, GMPayActivity.class, 1001);
        click(tooDear, "btnGamePay");
        untilMessage("Insufficient balance");
        assertEquals(false, tooDear.isFinishing());
    }

    @Test
    public void webPayOpensThePageForTheAccountAndRole() {
        GMWebPaymentActivity page = webPay();
        WebView webView = view(page, "webView");

        String url = shadowOf(webView).getLastLoadedUrl();
        // The page URL must carry uid, username, an encoded rolename and sid 13001 as query
        // parameters.
        assertTrue(url, url.startsWith("http://m.gameportal.example/e/iframepay/index.html?uid=" + uid
                + "&username=player01&rolename=%E9%98%BF%E8%8F%AF%E6%98%AF%E9%80%97%E6%AF%94&sid=13001&"));
        // The activity itself must be registered as the androidObj JavaScript interface.
        assertSame(page, shadowOf(webView).getJavascriptInterface("androidObj"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Pages on the payment host stay in the WebView; any other URL is overridden and opened
        // with an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://m.gameportal.example/e/iframepay/card.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://ads.example/offer"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://ads.example/offer", browser.getDataString());

        // closeWebpay must finish the page with RESULT_OK.
        page.closeWebpay();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void balancePayAndThePagesOwnPaymentAnswerThePage() throws Exception {
        GMWebPaymentActivity page = webPay();
        page.BalancePay(GEMS_60);
        untilPayResult(page, 0, "success");
        page.BalancePay(GEMS_980);
        untilPayResult(page, 1, "Insufficient balance");

        // An order made by BluePay_Step1 is accepted by paySuccess, while an unknown ordersn such
        // as GM99 gets "Order data error".
        String order = platform.ok(r -> platform.api().BluePay_Step1(GMAPI.BluePayType.BluePay_LINE, uid, "13001", GEMS_60, "", r));
        page.paySuccess(new JSONObject().put("ordersn", order).put("itemcode", GEMS_60).toString());
        untilPayResult(page, 0, "success");
        page.paySuccess(new JSONObject().put("ordersn", "GM99").put("itemcode", GEMS_60).toString());
        untilPayResult(page, 1, "Order data error");
    }

    @Test
    public void googlePlayPaysOnlyWhenTheStoreDoes() {
        GMWebPaymentActivity page = webPay();
        page.googlePay(GEMS_60);
        answerStore(page);
        // Without setPaying(true), answering the store screen still ends in purchase_failure.
        untilMessage(str("purchase_failure"));

        IabHelper.setPaying(true);
        page.googlePay(GEMS_60);
        answerStore(page);
        untilPayResult(page, 0, "success");
        // A successful purchase logs a purchase event whose value is 30.0, the same as GEMS_60's
        // price in the balance, with the item as content id.
        List<Bundle> events = AppEventsLogger.getLoggedEvents();
        Bundle purchase = events.get(events.size() - 1);
        assertEquals("fb_mobile_purchase", purchase.getString("_eventName"));
        assertEquals(30.0, purchase.getDouble("_valueToSum"), 0);
        assertEquals(GEMS_60, purchase.getString("fb_content_id"));
    }

    @Test
    public void googlePlayKeepsAPaidItemUntilThePlatformDeliversIt() throws Exception {
        IabHelper.setPaying(true);
        GMWebPaymentActivity page = webPay();
        page.googlePay(GEMS_300);
        untilStoreScreen(page);
        // The network goes down after the store screen has opened, so the store purchase goes
        // through but reporting it to the platform times out.
        platform.networkDown();
        answerStore(page);
        untilMessage(str("NetworkTimeout"));
        // After the timeout no loading dialog may be left, and the page must not have been told
        // about a success.
        assertFalse(loadingShown());
        assertFalse(lastLoaded(page), lastLoaded(page).startsWith("javascript:payresult(0"));

        platform.networkUp();
        // With the network back, buying GEMS_300 again reaches success without answering a store
        // screen; only the next buy opens the store again.
        page.googlePay(GEMS_300);
        untilPayResult(page, 0, "success");
        page.googlePay(GEMS_300);
        untilStoreScreen(page);
    }

    @Test
    public void myCardPaysOnlyWhenItsPayScreenDoes() {
        GMWebPaymentActivity page = webPay();
        page.mycardPay(GEMS_60);
        // Without setPaying, the MyCard flow ends in PayCancel and leaves no loading dialog.
        untilMessage(str("PayCancel"));
        assertFalse(loadingShown());

        MyCardSDK.setPaying(true);
        page.mycardPay(GEMS_60);
        untilPayResult(page, 0, "success");
    }

    @Test
    public void molCardAndWalletPayOnlyWhenMolDoes() {
        GMWebPaymentActivity page = webPay();
        page.MOLCardPay(GEMS_60);
        // A cancelled MOL card and a cancelled MOL wallet end differently: the card shows an alert
        // with the MOL result code, while the wallet reports that code to the page with code 1.
        untilMessage("Mol payment error:" + MOLPayment.RESULT_CANCELLED);
        page.MOLWallet(GEMS_60);
        untilPayResult(page, 1, MOLPayment.RESULT_CANCELLED);
        assertFalse(loadingShown());

        MOLPayment.setPaying(true);
        page.MOLWallet(GEMS_60);
        untilPayResult(page, 0, "success");
        // GEMS_980's 490 still exceeds the balance after the wallet purchase, and the MOL card
        // then succeeds as well.
        page.BalancePay(GEMS_980);
        untilPayResult(page, 1, "Insufficient balance");
        page.MOLCardPay(GEMS_60);
        untilPayResult(page, 0, "success");
    }
}
