package com.quadanor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's entry for a game: each call opens its screen, whose result comes back to the
 * calling activity's onActivityResult with the given request code.
 */
public class GMInit {
    private Context mContext;

    public GMInit(Context context) {
        mContext = context;
    }

    /** Log in; RESULT_OK carries UID and USIGN. */
    public void GMLogin(String extra, int requestCode) {
        Intent intent = new Intent(mContext, GMLoginActivity.class);
        intent.putExtra("extra", extra);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /** Pay the item from the platform balance. */
    public void GMPay(String ItemCode, String SID, String extra, int requestCode) {
        Intent intent = new Intent(mContext, GMPayActivity.class);
        intent.putExtra("ItemCode", ItemCode);
        intent.putExtra("SID", SID);
        intent.putExtra("extra", extra);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /** Open the platform's payment page for the role. */
    public void GMWebPay(String SID, String extra, String RoleName, int requestCode) {
        Intent intent = new Intent(mContext, GMWebPaymentActivity.class);
        intent.putExtra("SID", SID);
        intent.putExtra("extra", extra);
        intent.putExtra("RoleName", RoleName);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }
}
