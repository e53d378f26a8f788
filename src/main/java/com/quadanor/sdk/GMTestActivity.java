/*
 * Serves as a test screen for the SDK's entry points. It shows the package name and key hash in
 * the Content field and wires buttons to GMInit login, pay and web pay, plus Facebook share,
 * invite and friend listing. The GMInit calls carry request codes 1000, 1001 and 1002.
 * onActivityResult reads the UID after a successful 1000 and then passes every result to the
 * GMFBInit callback manager. Friend listing and Facebook login call each other, so a failed
 * listing can sign in and try again.
 */
package com.quadanor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.quadanor.Class.Comm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMTestActivity extends Activity {
    private Context mContext;
    private GMFBInit gmfb;
    private EditText Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(Comm.getLayoutResIDByName(mContext, "activity_gmtest"));
        GMLoginButton();
        GMPayButton();
        gmfb = new GMFBInit(mContext);
        // InitData finds the Content field, so it must run after setContentView above.
        InitData();
    }

    private void InitData() {
        Content = (EditText) findViewById(Comm.getIdResIDByName(mContext, "Content"));

        // The two lines are separated with CRLF, and the key hash comes from Comm.PrintKeyHash for
        // this context.
        String Msg = String.format("PackName=%s\r\nKeyHash=%s", mContext.getPackageName(), Comm.PrintKeyHash(mContext));
        Content.setText(Msg);
    }

    public void WebPay_onClick(View v) {
        // Request code 1002 has no case in onActivityResult, so its result only reaches the
        // Facebook callback manager.
        new GMInit(mContext).GMWebPay("13001", "", "阿華是逗比", 1002);
    }

    private void GMLoginButton() {
        Button loginButton = (Button) findViewById(Comm.getIdResIDByName(mContext, "GMLogin"));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is the one onActivityResult unpacks for a UID when the result
                // is RESULT_OK.
                new GMInit(mContext).GMLogin("", 1000);
            }
        });
    }

    private void GMPayButton() {
        Button payButton = (Button) findViewById(Comm.getIdResIDByName(mContext, "GMPay"));
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 has its own case in onActivityResult, but nothing is read from
                // its result.
                new GMInit(mContext).GMPay("com.quadanor.ho3ks1_1", "13001", "", 1001);
            }
        });
    }

    public void FBOnClick_Event(View view) {
        // Shares with id 1, and both outcomes are ignored.
        gmfb.FBShare_Id(1, new GMFBInit.FBResult() {
            @Override
            public void OnSuccess(Object Data) {
            }

            @Override
            public void OnError(String Msg) {

            }
        });
    }

    public void FBInvite_Event(View view) {
        gmfb.FBInvite();
    }

    public void FBGetFriends_Event(View view) {
        GetFBFriends();
    }

    private void GetFBFriends() {
        gmfb.GetFriends(new GMFBInit.FBResult() {
            @Override
            public void OnSuccess(Object Data) {
                try {
                    // The raw reply is shown before parsing, so Content keeps it even when parsing
                    // then throws.
                    Content.setText(Data.toString());
                    // Expects a JSON array whose objects carry id and name; a non-array reply or a
                    // missing key throws JSONException, which is only printed.
                    JSONArray friends = new JSONArray(Data.toString());
                    for (int i = 0; i < friends.length(); i++) {
                        JSONObject jsonObject = friends.optJSONObject(i);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnError(String Msg) {
                // sign in only when nobody is: a signed-in user's failed request is not asked again
                if (AccessToken.getCurrentAccessToken() == null) {
                    FacebookLogin();
                }
            }
        });
    }

    /**
     * Each successful login runs the friend list again. The cycle stops once a request fails while
     * a current access token exists, because OnError then skips the login.
     */
    private void FacebookLogin() {
        gmfb.FacebookLogin(new GMFBInit.FBResult() {
            @Override
            public void OnSuccess(Object Data) {
                GetFBFriends();
            }

            @Override
            public void OnError(String Msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // For a RESULT_OK login result, the extras bundle is expected to hold a UID
                    // entry.
                    Bundle bundle = data.getExtras();
                    String UID = bundle.get("UID").toString();
                }
                break;
            case 1001:
                break;
        }
        // Every result, whatever its request code, is forwarded so results of Facebook flows
        // started through gmfb can reach its callback manager.
        gmfb.FBCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Comm.getResIDByName(mContext, "gmtest", "menu"), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == Comm.getIdResIDByName(mContext, "action_settings")) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
