/*
 * Stand-in for the Google Play billing helper (billing, not rebuilt: see README.md). No store is
 * reached: setup succeeds and every queried item is on sale. A purchase starts the store's
 * purchase screen for the request code; its result, handed to handleActivityResult, ends the
 * purchase as cancelled by the user, unpaid, unless a test's own setPaying(true) makes it pay.
 * A paid item stays owned, and shows in the inventory, until it is consumed. Other listeners are
 * called at once on the calling thread.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final String ACTION_PURCHASE = "com.example.android.trivialdrivesample.util.PURCHASE";

    private static boolean paying;
    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    private int purchaseRequestCode;
    private String purchaseSku;
    private String purchasePayload;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Whether purchases are paid; false (unpaid) unless a test sets it. */
    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener, List<String> moreSkus) {
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            inventory.skuDetails.put(sku, new SkuDetails());
            synchronized (IabHelper.class) {
                Purchase purchase = owned.get(sku);
                if (purchase != null) {
                    inventory.purchases.put(sku, purchase);
                }
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchasePayload = extraData;
        purchaseListener = listener;
        act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        synchronized (IabHelper.class) {
            owned.remove(purchase.getSku());
        }
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    /** Ends the purchase that the store's screen answered; false for any other request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        Purchase purchase = null;
        synchronized (IabHelper.class) {
            if (paying && resultCode == Activity.RESULT_OK) {
                purchase = new Purchase(purchaseSku, UUID.randomUUID().toString(), purchasePayload);
                owned.put(purchaseSku, purchase);
            }
        }
        if (purchase != null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
        return true;
    }

    /** The stand-in binds no billing service, so there is nothing to release. */
    public void dispose() {
    }
}
