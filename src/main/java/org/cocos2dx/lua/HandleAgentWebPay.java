/*
 * Starts a web payment from a JSON request. On the UI thread it parses the argument, takes the
 * order id, server id and role name, and passes them to the payment call. The empty string is
 * returned at once, before the parsing runs.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
class HandleAgentWebPay implements IHandler {

    @Override
    public String handle(final AppInterface app, String fun, final String arg, String key) throws Exception {


        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("java=start======","HandleAgentWebPay");
                try {
                    JSONObject json_obj = new JSONObject(arg);
                    Log.e("HandleAgentPay_json_obj==",json_obj.toString());
                    String CpOrderId=json_obj.getString("CpOrderId");
                    String server_id=json_obj.getString("server_id");
                    String roleName=json_obj.getString("roleName");



                    AppActivity.gm.GMWebPay(server_id, CpOrderId, roleName, 1001);
                    Log.e("java=end======","HandleAgentPay");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });

        return "";
    }
}
