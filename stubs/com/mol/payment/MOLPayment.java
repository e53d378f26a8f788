/*
 * Stand-in for MOL's payment SDK (billing, not rebuilt: see README.md). No pay screen: a payment
 * ends cancelled, unpaid, unless a test's own setPaying(true) makes it pay (result "A10000").
 * The listener is called at once.
 */
package com.mol.payment;

import android.content.Context;
import android.os.Bundle;

public class MOLPayment {
    public static final String RESULT_PAID = "A10000";
    public static final String RESULT_CANCELLED = "cancelled";

    private static boolean paying;

    public MOLPayment(Context context, String secretKey, String applicationCode) {
    }

    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    public void pay(Context context, Bundle inputBundle, PaymentListener listener) {
        boolean pay;
        synchronized (MOLPayment.class) {
            pay = paying;
        }
        Bundle output = new Bundle();
        output.putString("referenceId", inputBundle.getString("referenceId"));
        output.putString("result", pay ? RESULT_PAID : RESULT_CANCELLED);
        listener.onBack(0, output);
    }
}
