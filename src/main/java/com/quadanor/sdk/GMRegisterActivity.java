/*
 * Registers a new account from a form with a user name, a password and the password repeated, then
 * hands the server's identity back to the caller. onCreate starts the Facebook SDK and its logger,
 * loads the layout by resource name, builds the GMData store and the GMDialog, and then reads the
 * caller's extra and binds the three fields, all of which the click handler uses.
 * btnRegister_onClickEvent checks the input and calls GMAPI.GMRegister. On success it writes the
 * returned ids and the credentials through gmdata, logs a Facebook registration event and finishes
 * with RESULT_OK carrying UID and USIGN.
 */
package com.quadanor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.quadanor.Class.Comm;
import com.quadanor.Class.GMAPI;
import com.quadanor.Class.GMData;
import com.quadanor.Class.GMDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GMRegisterActivity extends Activity {
    private Context mContext;
    private EditText txtUserName;
    private EditText txtPwd;
    private EditText txtPwd1;
    private String UID;
    private String USIGN;
    private String extra = "";
    private GMDialog dialog;
    private GMData gmdata;
    private com.facebook.appevents.AppEventsLogger FBApplogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is initialised first so it is set up before newLogger is asked for a logger;
        // both run ahead of super.onCreate.
        FacebookSdk.sdkInitialize(getApplicationContext());
        FBApplogger = com.facebook.appevents.AppEventsLogger.newLogger(this);

        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(Comm.getLayoutResIDByName(mContext, "activity_gmregister"));
        gmdata = new GMData(mContext);
        dialog = new GMDialog(mContext);
        BundleInit();
        IntiControls();
    }

    /**
     * A launch with no extras makes getExtras() return null, so the call throws and the catch
     * falls back to the empty string, which is later sent to GMRegister.
     */
    private void BundleInit() {
        try {
            extra = this.getIntent().getExtras().getString("extra");
        } catch (Exception ex) {
            extra = "";
        }
    }

    /**
     * Views are looked up by name through Comm, so these ids must exist in the activity_gmregister
     * layout loaded in onCreate.
     */
    private void IntiControls() {
        txtUserName = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtRegUserName"));
        txtPwd = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtRegPwd"));
        txtPwd1 = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtRegPwd1"));
    }

    /**
     * Checks run in order and stop at the first failure, each passing its own string resource to
     * dialog.Task, so only one tip appears per click.
     */
    public void btnRegister_onClickEvent(View view) {
        // Only 6 to 16 ASCII letters or digits pass: "abc12" (5 characters) and "user_01"
        // (underscore) are both rejected here.
        if (!txtUserName.getText().toString().matches("^[A-Za-z0-9]{6,16}$")) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "UserNameTip")));
            return;
        }
        // Passwords allow 6 to 23 letters or digits, the same rule the account update screen uses.
        if (!txtPwd.getText().toString().matches("^[A-Za-z0-9]{6,23}$")) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswrodTip")));
            return;
        }

        // The repeat field is tested for emptiness before equality, so an empty repeat gets the
        // PasswordAgain tip rather than PasswordWrong.
        if (TextUtils.isEmpty(txtPwd1.getText())) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswordAgain")));
            return;
        }

        if (!txtPwd.getText().toString().equals(txtPwd1.getText().toString())) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswordWrong")));
            return;
        }

        // Network state is checked only after all local validation has passed, so the loading
        // dialog is never shown for input rejected above.
        if (!Comm.checkNetworkState(mContext)) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "NetworkError")));
            return;
        }
        dialog.LoadShow(this.getString(Comm.getStringResIDByName(mContext, "Registering")));
        GMAPI gmAPI = new GMAPI(mContext);
        // Both result branches dismiss the loading dialog before showing anything else.
        gmAPI.GMRegister(txtUserName.getText().toString(), txtPwd.getText().toString(), extra, new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                dialog.dismiss();
                try {
                    // The reply must be a JSON object with uid, usign and isup; a missing key
                    // throws JSONException, the Error tip is shown and the activity stays open.
                    JSONObject json = new JSONObject(Data.toString());
                    UID = json.getString("uid");
                    USIGN = json.getString("usign");
                    gmdata.set("UID", UID);
                    gmdata.set("isUp", json.getString("isup"));
                    gmdata.set("USIGN", USIGN);
                    // Name and password are read from the form when the reply arrives, so they are
                    // whatever the fields hold at that moment.
                    gmdata.set("UserName", txtUserName.getText().toString());
                    gmdata.set("Password", txtPwd.getText().toString());

                    Bundle parameters = new Bundle();
                    parameters.putString("fb_registration_method","GMUser");
                    FBApplogger.logEvent(com.facebook.appevents.AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,parameters);

                    dialog.Task(getString(Comm.getStringResIDByName(mContext, "LoginSuccess")));

                    Intent intent = new Intent();
                    intent.putExtra("UID", UID);
                    intent.putExtra("USIGN", USIGN);
                    GMRegisterActivity.this.setResult(Activity.RESULT_OK, intent);
                    GMRegisterActivity.this.finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.Task(getString(Comm.getStringResIDByName(mContext, "Error")));
                }
            }

            @Override
            public void OnError(String Msg) {
                dialog.dismiss();
                dialog.Task(Msg);
            }
        });

    }

    /**
     * Finishing without setResult leaves the caller with the default cancelled result.
     */
    public void btnblack_onClickEvent(View view){
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Comm.getResIDByName(mContext, "gmregister", "menu"), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; every other item goes to the
        // framework.
        if(id == Comm.getIdResIDByName(mContext,"action_settings")) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * These lifecycle overrides only forward to super.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
