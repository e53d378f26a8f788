/*
 * Hosts a web payment page in a WebView and exposes this activity to the page's JavaScript as
 * androidObj, so the page picks a payment channel by calling one of the @JavascriptInterface
 * methods. Balance and web payments need one server call through GMAPI. The Google Play, MyCard
 * and MOL channels first call a server step that returns an order serial or auth code, then run
 * the external payment, then call a second server step with the saved value. UID, SID, extra and
 * ItemCode, set by BundleInit and the entry points, are shared by every step. Most successful
 * paths log a Facebook purchase event and report back to the page through its payresult function.
 */
package com.quadanor.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.example.android.trivialdrivesample.util.SkuDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.mol.payment.MOLPayment;
import com.mol.payment.PaymentListener;
import com.quadanor.Class.Comm;
import com.quadanor.Class.GMAPI;
import com.quadanor.Class.GMData;
import com.quadanor.Class.GMDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

public class GMWebPaymentActivity extends Activity {
    /**
     * Blocks a second BalancePay or paySuccess while one is running. It is set just before the
     * server call and cleared in both callbacks, and in the catch of paySuccess. The other
     * channels ignore it.
     */
    private boolean StartPay = false;
    private ArrayList<String> GooglePlayItemList ;
    /**
     * Sent as the developer payload when a Google Play purchase starts, and required again,
     * ignoring case, by verifyDeveloperPayload before any purchase is credited.
     */
    private String GooglePlayPayload = "com.quadanor.sdk";
    private String GooglePlaybase64EncodedPublicKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    // The helper object
    private IabHelper mIabHelper;

    /**
     * Purchase token of the verified Google Play purchase, forwarded to GooglePay_Step2.
     */
    private String GooglePlayToke = "";
    /**
     * Auth code returned by MyCard_Step1. It starts the MyCard SDK and is sent again in
     * MyCard_Step2, then cleared after success.
     */
    private String MyCardAuthCode = "";
    private MyCardSDK myCardSDK;
    /**
     * Order serial from GooglePay_Step1 or MolPay_Step1, read by the matching step 2 call. Every
     * channel writes to the same field, so a new payment overwrites it.
     */
    private String OrderSN = "";
    private Context mContext;
    private GMDialog dialog;
    private GMData gmdata;
    /**
     * Defaults to "" and is reset to "" when reading the intent extras throws.
     */
    private String extra = "";
    private String SID = "";

    /**
     * UID and UserName come from GMData, RoleName from the launching intent. All three are put
     * into the payment page URL.
     */
    private String UID;
    private String UserName;
    private String RoleName;

    private WebView webView;

    /**
     * Item of the payment in progress. Each entry point overwrites it and later callbacks read it,
     * so a payment started before another finishes changes what the first one's second step sends.
     */
    private String ItemCode;
    private AppEventsLogger FBApplogger;

    private static String MOL_Application_Code = "YOUR_MOL_APPLICATION_CODE";
    private static String MOL_Secret_Key = "YOUR_MOL_SECRET_KEY";
    /**
     * Static, so one MOLPayment is shared across activity instances. MOLCardPay and MOLWallet each
     * replace it with a new one.
     */
    private static MOLPayment molPayment;
    /**
     * Created when the class is initialised, so it posts to the looper of that thread.
     * JsPayResult, consumption and MOL payment start all run through it.
     */
    private static Handler mHandler = new Handler();

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getApplicationContext());
        FBApplogger = AppEventsLogger.newLogger(this);

        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(Comm.getLayoutResIDByName(mContext,"activity_gmweb_payment"));
        gmdata =new GMData(mContext);
        dialog = new GMDialog(mContext);
        BundleInit();
        GMAPI gmAPI=new GMAPI(mContext);
        try {
            OpenWebView(gmAPI.GetWebPayURL(UID,UserName,RoleName,SID,extra));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            dialog.Task(e.getMessage());
        }

    }
    /**
     * If getExtras() returns null, the first bundle.getString throws. The catch then resets only
     * extra, so SID and RoleName stay null while UID and UserName keep their GMData values.
     */
    private void BundleInit(){
        try{
            UID =  gmdata.get("UID");
            UserName =  gmdata.get("UserName");

            Bundle bundle = getIntent().getExtras();
            extra = bundle.getString("extra");
            SID = bundle.getString("SID");
            RoleName=bundle.getString("RoleName");
        }catch (Exception ex){
            extra ="";
        }
    }

    /**
     * The host of the starting URL is captured once, and every later navigation is compared
     * against it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void OpenWebView(String Url) {

        webView = (WebView) findViewById(Comm.getIdResIDByName(mContext, "webView"));
        final String PayHost = Uri.parse(Url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // only the payment site's pages may reach androidObj: others open in the browser
                Uri target = Uri.parse(url);
                // The comparison ignores case, and a URL with no host compares as false. For
                // example, a link from the pay host to another site is opened by ACTION_VIEW in an
                // outside app.
                if (PayHost.equalsIgnoreCase(target.getHost())) {
                    return false;
                }
                // Returning true tells the WebView not to load the URL itself.
                startActivity(new Intent(Intent.ACTION_VIEW, target));
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(false);

        // Registers the activity itself, so every public @JavascriptInterface method below can be
        // called as androidObj.name(...). It is registered before loadUrl so the object is already
        // present on the first page.
        webView.addJavascriptInterface(mContext,"androidObj");
        webView.loadUrl(Url);

    }
    /**
     * Called by the page to close. The launching intent is returned with RESULT_OK and the
     * activity finishes.
     */
    @JavascriptInterface
    public void closeWebpay(){
        Intent in = getIntent();
        setResult(RESULT_OK, in);
        finish();
    }
    /**
     * Pays from balance with a single GMGamePay call and no outside SDK. A call made while
     * StartPay is true is dropped without any message. Both outcomes are shown natively and sent
     * to the page as code 0 for success or 1 with the error message.
     */
    @JavascriptInterface
    public void BalancePay(String ItemCode){
        if(!StartPay) {
            if (!Comm.checkNetworkState(mContext)) {
                dialog.Task(getString(Comm.getStringResIDByName(mContext,"NetworkError")));
            } else {
                this.ItemCode = ItemCode;
                dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Paying")));
                GMAPI gmAPI = new GMAPI(mContext);
                StartPay = true;
                gmAPI.GMGamePay(UID,SID,ItemCode,extra,new GMAPI.APIResult() {
                    @Override
                    public void OnSuccess(Object Data) {
                        StartPay = false;
                        AddFBPayLog(Data);
                        dialog.dismiss();
                        dialog.Task(getString(Comm.getStringResIDByName(mContext, "PaySuccess")));
                        JsPayResult(0,"success");
                    }

                    @Override
                    public void OnError(String Msg) {
                        StartPay = false;
                        dialog.dismiss();
                        dialog.Task(Msg);
                        JsPayResult(1,Msg);
                    }
                });
            }
        }
    }
    @JavascriptInterface
    public void googlePay(final String ItemCode){
        this.ItemCode = ItemCode;
        if(!Comm.checkNetworkState(mContext))
        {
            dialog.Task(getString(Comm.getStringResIDByName(mContext, "NetworkError")));
        } else {
            if (mIabHelper != null) {
                mIabHelper.dispose();
            }
            mIabHelper = new IabHelper(this, GooglePlaybase64EncodedPublicKey);
            mIabHelper.enableDebugLogging(true);
            mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Loading")));
                        GooglePlayItemList = new ArrayList<String>();
                        GooglePlayItemList.add(ItemCode);
                        mIabHelper.queryInventoryAsync(mGotInventoryListener, GooglePlayItemList);
                    } else {
                        dialog.Task(getString(Comm.getStringResIDByName(mContext, "setup_isSuccess")) + result);
                    }
                }
            });
        }
    }
    /**
     * A query failure, or a SKU the store returns no details for, stops with a message. An owned
     * purchase of ItemCode carrying our payload is passed straight to mPurchaseFinishedListener,
     * which skips GooglePay_Step1 and a new purchase flow.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            dialog.dismiss();
            if (result.isFailure()) {
                dialog.Task(getResources().getString(Comm.getStringResIDByName(mContext, "query_inventory")) + result);
                return;
            }
            SkuDetails skuDetails = inventory.getSkuDetails(ItemCode);
            if (skuDetails == null) {
                dialog.Task(getResources().getString(Comm.getStringResIDByName(mContext, "query_inventory")) + result);
                return;
            }

            Purchase purchase = inventory.getPurchase(ItemCode);
            if (purchase != null && verifyDeveloperPayload(purchase)) {
                mPurchaseFinishedListener.onIabPurchaseFinished(result, purchase);
                return;
            }
            googlePlayBuyStart();
        }
    };

    /**
     * Only a failed consumption is reported; success is silent. Consumption is requested only
     * after GooglePay_Step2 succeeds.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (!result.isSuccess()) {
                dialog.Task(getString(Comm.getStringResIDByName(mContext, "consume_failure"))+ result);
            }
        }
    };

    /**
     * GooglePay_Step1 returns the order serial, kept in OrderSN for step 2. The purchase flow uses
     * request code 10001, which onActivityResult forwards as the activity result.
     */
    public void googlePlayBuyStart() {
        dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Paying")));
        GMAPI gmAPI = new GMAPI(mContext);
        gmAPI.GooglePay_Step1(UID,SID,ItemCode,extra,new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                dialog.dismiss();
                OrderSN=Data.toString();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mIabHelper.launchPurchaseFlow(GMWebPaymentActivity.this, ItemCode, 10001,
                                mPurchaseFinishedListener, GooglePlayPayload);
                    }
                }).start();
            }

            @Override
            public void OnError(String Msg) {
                dialog.dismiss();
                dialog.Task(Msg);
            }
        });
    }
    /**
     * The steps run in order: failure, then payload check, then the SKU must equal the current
     * ItemCode, and a mismatch ends without a message. Consumption waits for GooglePay_Step2 to
     * succeed. If step 2 fails, the purchase stays owned, and the next googlePay for that item
     * finds it in the inventory and retries step 2.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
            if (result.isFailure()) {
                dialog.Task(getString(Comm.getStringResIDByName(mContext, "purchase_failure")));
                return;
            }

            if (!verifyDeveloperPayload(purchase)) {
                dialog.Task(getString(Comm.getStringResIDByName(mContext, "purchase_failure_verify")));
                return;
            }
            String sku = purchase.getSku();
            if (sku.equals(ItemCode)) {
                GooglePlayToke = purchase.getToken();
                dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Collectitemsing")));
                GMAPI gmAPI = new GMAPI(mContext);
                gmAPI.GooglePay_Step2(OrderSN, UID, SID, ItemCode, GooglePlayToke,extra,new GMAPI.APIResult() {
                    @Override
                    public void OnSuccess(Object Data) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
                            }
                        });
                        AddFBPayLog(Data);
                        dialog.dismiss();
                        dialog.Task(getString(Comm.getStringResIDByName(mContext,"PaySuccess")));
                        JsPayResult(0,"success");
                    }
                    @Override
                    public void OnError(String Msg) {
                        dialog.dismiss();
                        dialog.Task(Msg);
                    }
                });
            }
        }
    };
    /**
     * Case-insensitive match against GooglePlayPayload. A null payload returns false because
     * equalsIgnoreCase(null) is false. For example, "COM.QUADANOR.SDK" passes.
     */
    private boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        if (GooglePlayPayload.equalsIgnoreCase(payload))
            return true;

        return false;
    }

    @JavascriptInterface
    public void mycardPay(String ItemCode){
        if(!Comm.checkNetworkState(mContext))
        {
            dialog.Task(getString(Comm.getStringResIDByName(mContext, "NetworkError")));
        } else {
            myCardSDK = new MyCardSDK((Activity)mContext);
            this.ItemCode = ItemCode;
            dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "gmmycardLogin")));
            GMAPI gmAPI = new GMAPI(mContext);

            gmAPI.MyCard_Step1(UID,SID,ItemCode,extra,new GMAPI.APIResult() {
                @Override
                public void OnSuccess(Object Data) {
                    dialog.dismiss();
                    MyCardAuthCode = Data.toString();
                    myCardSDK.StartPayActivityForResult(false,MyCardAuthCode);
                }

                @Override
                public void OnError(String Msg) {
                    dialog.dismiss();
                    dialog.Task(Msg);
                }
            });
        }
    }
    @JavascriptInterface
    public void MOLCardPay(String ItemCode){
        if(!Comm.checkNetworkState(mContext))
        {
            dialog.Task(getString(Comm.getStringResIDByName(mContext, "NetworkError")));
        } else {
            this.ItemCode = ItemCode;
            dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Paying")));
            molPayment = new MOLPayment(mContext,
                    MOL_Secret_Key, MOL_Application_Code);
            GMAPI gmAPI = new GMAPI(mContext);
            gmAPI.MolPay_Step1(UID, SID, ItemCode,extra, new GMAPI.APIResult() {
                @Override
                public void OnSuccess(final Object Data) {
                    dialog.dismiss();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(Data.toString());
                                OrderSN = json.getString("ReferenceId");
                                Bundle inputBundle = new Bundle();
                                inputBundle.putString("referenceId", OrderSN);
                                inputBundle.putString("customerId", json.getString("CustomerId"));
                                inputBundle.putString("description", json.getString("Description"));

                                molPayment.pay(mContext, inputBundle,new PaymentListener() {

                                    @Override
                                    public void onBack(int action, Bundle outputBundle) {
                                        String MolResult = outputBundle.getString("result");
                                        if ("A10000".equals(MolResult)) {
                                            MOLCardPay_Step2();
                                        } else {
                                            dialog.Task("Mol payment error:" + MolResult);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                dialog.dismiss();
                                dialog.Task(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void OnError(String Msg) {
                    dialog.dismiss();
                    dialog.Task(Msg);
                }
            });
        }
    }
    @JavascriptInterface
    public void MOLWallet(final String ItemCode){
        if(!Comm.checkNetworkState(mContext))
        {
            dialog.Task(getString(Comm.getStringResIDByName(mContext,"NetworkError")));
        } else {
            this.ItemCode = ItemCode;
            dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Paying")));
            molPayment = new MOLPayment(mContext,
                    MOL_Secret_Key, MOL_Application_Code);
            GMAPI gmAPI=new GMAPI(mContext);
            gmAPI.MolPay_Step1(UID,SID,ItemCode,extra,new GMAPI.APIResult() {
                @Override
                public void OnSuccess(final Object Data) {
                    dialog.dismiss();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(Data.toString());
                                OrderSN = json.getString("ReferenceId");
                                Bundle inputBundle = new Bundle();
                                inputBundle.putString("referenceId", json.getString("ReferenceId"));
                                // The amount arrives as a string and is parsed to a long. For
                                // example, "150" becomes 150L, while "1.5" throws
                                // NumberFormatException, which the catch below reports to the
                                // page.
                                inputBundle.putLong("amount", Long.parseLong(json.getString("Amount")));
                                inputBundle.putString("currencyCode", json.getString("CurrencyCode"));
                                inputBundle.putString("customerId", json.getString("CustomerId"));
                                inputBundle.putString("description", json.getString("Description"));
                                molPayment.pay(mContext, inputBundle,new PaymentListener() {

                                    @Override
                                    public void onBack(int action, Bundle outputBundle) {
                                        String MolResult = outputBundle.getString("result");
                                        if ("A10000".equals(MolResult)) {
                                            MOLCardPay_Step2();
                                        } else {
                                            dialog.Task("Mol payment error:" + MolResult);
                                            JsPayResult(1,MolResult);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                dialog.dismiss();
                                dialog.Task(e.getMessage());
                                JsPayResult(1,e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void OnError(String Msg) {
                    dialog.dismiss();
                    dialog.Task(Msg);
                    JsPayResult(1,Msg);
                }
            });
        }
    }

    /**
     * Second step shared by both MOL entry points. It sends the OrderSN saved from MolPay_Step1
     * along with the current ItemCode.
     */
    public void MOLCardPay_Step2(){
        dialog.LoadShow(getString(Comm.getStringResIDByName(mContext,"Paying")));
        GMAPI gmAPI = new GMAPI(mContext);
        gmAPI.MolPay_Step2(OrderSN,UID,SID,ItemCode,extra,new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                AddFBPayLog(Data);
                dialog.dismiss();
                dialog.Task(getString(Comm.getStringResIDByName(mContext, "PaySuccess")));
                JsPayResult(0,"success");
            }

            @Override
            public void OnError(String Msg) {
                dialog.dismiss();
                dialog.Task(Msg);
                JsPayResult(1,Msg);
            }
        });
    }

    @JavascriptInterface
    public void paySuccess(String Data){
        if(!StartPay) {
            dialog.LoadShow(getString(Comm.getStringResIDByName(mContext,"Paying")));
            try {
                JSONObject json= new JSONObject(Data);
                GMAPI gmAPI = new GMAPI(mContext);
                StartPay = true;
                gmAPI.BlueWebPay_Step2(json.getString("ordersn"),UID,SID,json.getString("itemcode"),extra
                        ,new GMAPI.APIResult() {
                    @Override
                    public void OnSuccess(Object Data) {
                        StartPay = false;
                        AddFBPayLog(Data);
                        dialog.dismiss();
                        JsPayResult(0,"success");
                    }
                    @Override
                    public void OnError(String Msg) {
                        StartPay = false;
                        dialog.dismiss();
                        JsPayResult(1,Msg);
                    }
                });
            }catch(Exception e1){
                StartPay = false;
                dialog.dismiss();
                dialog.Task(getString(Comm.getStringResIDByName(mContext,"PayError")));
            }
        }
    }
    /**
     * Reads currency, title, itemcode and money from the server's success data. money is passed as
     * the value to sum of fb_mobile_purchase; for example, {"money":4.99,...} logs 4.99. Data that
     * is not JSON or lacks a key only prints a stack trace, and the payment result is unaffected.
     */
    private void AddFBPayLog(Object Data){
        try {
            JSONObject json = new JSONObject(Data.toString());
            Bundle parameters = new Bundle();
            parameters.putString("fb_currency", json.getString("currency"));
            parameters.putString("fb_content_type", json.getString("title"));
            parameters.putString("fb_content_id", json.getString("itemcode"));
            FBApplogger.logEvent("fb_mobile_purchase",
                    json.getDouble("money"), parameters);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            setResult(resultCode, data);
        }else if(requestCode == 9999){

            if(resultCode == RESULT_OK) {
                dialog.LoadShow(getString(Comm.getStringResIDByName(mContext,"Paying")));
                try {
                    JSONObject js = new JSONObject(data.getStringExtra(Config.PaySDK_Result));
                    // Only returnCode "1" together with payResult "3" continues to MyCard_Step2.
                    // optString returns "" for a missing key, so a missing field leads to
                    // PayCancel rather than an exception.
                    if(js.optString("returnCode").equals("1")&&js.optString("payResult").equals("3")) {
                        GMAPI gmAPI=new GMAPI(mContext);
                        gmAPI.MyCard_Step2(UID,SID,ItemCode,MyCardAuthCode,extra,new GMAPI.APIResult() {
                            @Override
                            public void OnSuccess(Object Data) {
                                AddFBPayLog(Data);
                                dialog.dismiss();
                                dialog.Task(getString(Comm.getStringResIDByName(mContext,"PaySuccess")));
                                // Clearing the auth code and SDK after success stops a later
                                // result under the same request code from re-sending this code.
                                MyCardAuthCode="";
                                myCardSDK = null;
                                JsPayResult(0, "success");
                            }

                            @Override
                            public void OnError(String Msg) {
                                dialog.dismiss();
                                dialog.Task(Msg);
                            }
                        });

                    }else{
                        dialog.dismiss();
                        dialog.Task(getString(Comm.getStringResIDByName(mContext,"PayCancel")));
                    }
                } catch (JSONException e1) {
                    dialog.dismiss();
                    dialog.Task(getString(Comm.getStringResIDByName(mContext,"Error")));
                }
            }
        }

        // Pass on the activity result to the helper for handling
        if (mIabHelper != null && !mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posting through mHandler runs loadUrl on that handler's looper whichever thread the caller
     * is on. JSONObject.quote escapes the message, so Msg Card "A" failed becomes
     * javascript:payresult(1,"Card \"A\" failed"). A null Msg becomes the quoted text "null".
     */
    private void JsPayResult(final int result,final String Msg){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The message is passed as a quoted JS string literal
                webView.loadUrl("javascript:payresult("+result+","+JSONObject.quote(String.valueOf(Msg))+")");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIabHelper != null) {
            mIabHelper.dispose();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gmweb_payment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
