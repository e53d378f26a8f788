/*
 * Parses a JSON string of role and server details on the UI thread, reading nine string fields
 * such as server id, role name, levels and gold. It returns an empty string straight away, before
 * the parsing runs.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class SendUserInfo implements IHandler {

    @Override
    public String handle(AppInterface app, String fun, final String arg, String key) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("java=start======","SendUserInfo");
                try {
                    JSONObject json_obj = new JSONObject(arg);
                    Log.e("SendUserInfo_json_obj==",json_obj.toString());
					String server_id=json_obj.getString("server_id");
					String server_name=json_obj.getString("server_name");
					String role_name=json_obj.getString("role_name");
					String role_id=json_obj.getString("role_id");
                    String user_level=json_obj.getString("user_level");
					String vip_level=json_obj.getString("vip_level");
					String party_name=json_obj.getString("party_name");
                    String gold=json_obj.getString("gold");
                    String sub_type=json_obj.getString("sub_type");

                    Log.e("java=end======","SendUserInfo");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
        return "";
    }
}
