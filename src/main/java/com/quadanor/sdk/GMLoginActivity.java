/*
 * Runs the login screen. onCreate loads the layout and views by resource name, makes the
 * stored-data, dialog and Facebook helpers, and reads the caller's extra string, which every
 * platform call passes on. The button handlers start a password, quick or Facebook login, or open
 * registration. All three logins share the LoginResult callback, which saves the account in GMData
 * and finishes with RESULT_OK carrying UID and USIGN; a successful registration's result is passed
 * back unchanged. Failures show a message and keep the screen open.
 */
package com.quadanor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quadanor.Class.Comm;
import com.quadanor.Class.GMAPI;
import com.quadanor.Class.GMData;
import com.quadanor.Class.GMDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GMLoginActivity extends Activity {
    /**
     * Request code for the registration screen, checked in onActivityResult.
     */
    private static final int REGISTER_REQUEST = 1;
    private Context mContext;
    private EditText txtUserName;
    private EditText txtPwd;
    /**
     * Stays "" when the intent has no extras, since getExtras then returns null and the read
     * throws.
     */
    private String extra = "";
    private GMDialog dialog;
    private GMData gmdata;
    private GMFBInit gmfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(Comm.getLayoutResIDByName(mContext, "activity_gmlogin"));
        gmdata = new GMData(mContext);
        dialog = new GMDialog(mContext);
        // Made here so the same CallbackManager receives the results forwarded in
        // onActivityResult.
        gmfb = new GMFBInit(mContext);
        BundleInit();
        IntiControls();
    }

    private void BundleInit() {
        try {
            extra = this.getIntent().getExtras().getString("extra");
        } catch (Exception ex) {
            extra = "";
        }
    }

    private void IntiControls() {
        txtUserName = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "txtUserName"));
        txtPwd = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "txtPwd"));
    }

    public void Login_onClick(View view) {
        final String UserName = txtUserName.getText().toString();
        final String Password = txtPwd.getText().toString();
        // Letters and digits only, 6 to 16 of them: player01 passes, abc is too short and ab_cdef
        // fails on the underscore; passwords allow 6 to 23.
        if (!UserName.matches("^[A-Za-z0-9]{6,16}$")) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "UserNameTip")));
            return;
        }
        if (!Password.matches("^[A-Za-z0-9]{6,23}$")) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswrodTip")));
            return;
        }
        if (NetworkReady()) {
            dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Logining")));
            // UserName and Password are captured so the success callback can store them.
            new GMAPI(mContext).GMLogin(UserName, Password, extra, LoginResult(UserName, Password));
        }
    }

    public void QuickLogin_onClick(View view) {
        if (NetworkReady()) {
            dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Logining")));
            // Quick and Facebook logins store an empty user name and password.
            new GMAPI(mContext).GMQuickLogin(extra, LoginResult("", ""));
        }
    }

    public void FacebookLogin_onClick(View view) {
        if (!NetworkReady()) {
            return;
        }
        gmfb.FacebookLogin(new GMFBInit.FBResult() {
            @Override
            public void OnSuccess(Object Data) {
                JSONObject user = (JSONObject) Data;
                dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Logining")));
                // The Facebook id, email, business token and name come from the profile fields
                // GMFBInit asks for; optString gives "" for any that are absent.
                new GMAPI(mContext).GMFacebookLogin(user.optString("id"), user.optString("email"),
                        user.optString("token_for_business"), user.optString("name"), extra,
                        LoginResult("", ""));
            }

            @Override
            public void OnError(String Msg) {
                dialog.Task(Msg);
            }
        });
    }

    public void Register_onClick(View view) {
        Intent intent = new Intent(mContext, GMRegisterActivity.class);
        intent.putExtra("extra", extra);
        startActivityForResult(intent, REGISTER_REQUEST);
    }

    /** Whether the network is up; false, with the error shown, when offline. */
    private boolean NetworkReady() {
        if (!Comm.checkNetworkState(mContext)) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "NetworkError")));
            return false;
        }
        return true;
    }

    /** Keeps the account as the register screen does and hands UID and USIGN to the caller. */
    private GMAPI.APIResult LoginResult(final String UserName, final String Password) {
        return new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                // Dismiss is posted before the message, so the loading dialog goes before the
                // result shows.
                dialog.dismiss();
                try {
                    // A missing uid, usign or isup throws JSONException; then the Error text is
                    // shown and the screen stays open without a result.
                    JSONObject json = new JSONObject(Data.toString());
                    String UID = json.getString("uid");
                    String USIGN = json.getString("usign");
                    // Saved before finishing, so GMPayActivity can later read UID from GMData.
                    gmdata.set("UID", UID);
                    gmdata.set("isUp", json.getString("isup"));
                    gmdata.set("USIGN", USIGN);
                    gmdata.set("UserName", UserName);
                    gmdata.set("Password", Password);
                    dialog.Task(getString(Comm.getStringResIDByName(mContext, "LoginSuccess")));

                    Intent intent = new Intent();
                    intent.putExtra("UID", UID);
                    intent.putExtra("USIGN", USIGN);
                    GMLoginActivity.this.setResult(Activity.RESULT_OK, intent);
                    GMLoginActivity.this.finish();
                } catch (JSONException e) {
                    dialog.Task(getString(Comm.getStringResIDByName(mContext, "Error")));
                }
            }

            @Override
            public void OnError(String Msg) {
                dialog.dismiss();
                dialog.Task(Msg);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registration success hands the register screen's own result intent straight to this
        // screen's caller; other results fall through.
        if (requestCode == REGISTER_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Every result also goes to Facebook, so the login started in FacebookLogin_onClick
        // reaches its callback.
        gmfb.FBCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
