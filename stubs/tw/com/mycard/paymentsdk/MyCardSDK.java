/*
 * Stand-in for MyCard's payment SDK (billing, not rebuilt: see README.md). No pay screen: it hands
 * the activity, on its main thread, the result that the pay screen gives for request 9999, with
 * payResult "3" (paid) only when a test's own setPaying(true) says so, else "0" (not paid).
 */
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

import tw.com.mycard.paymentsdk.baseLib.Config;

public class MyCardSDK {
    public static final int REQUEST_CODE = 9999;
    private static boolean paying;
    private final Activity activity;

    public MyCardSDK(Activity activity) {
        this.activity = activity;
    }

    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    public void StartPayActivityForResult(boolean sandBoxMode, String authCode) {
        final Intent data = new Intent();
        try {
            boolean pay;
            synchronized (MyCardSDK.class) {
                pay = paying;
            }
            data.putExtra(Config.PaySDK_Result, new JSONObject()
                    .put("returnCode", "1")
                    .put("payResult", pay ? "3" : "0")
                    .put("authCode", authCode).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // What the pay screen's finish would deliver: Activity.onActivityResult is protected.
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
