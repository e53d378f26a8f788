/*
 * Replaces the user name and password of the account whose UID is held in GMData, optionally adds
 * an email, and returns the new identity to the caller. onCreate starts Facebook, loads the layout
 * by name and creates the GMData store and GMDialog. It then reads the stored UID and the caller's
 * extra and shows the stored user name. UPUser_Event validates the form like the registration
 * screen, with an extra email check, and sends GMAPI.GMUPUser the stored UID with the new values.
 * On success it overwrites UID, USIGN, isUp, UserName and Password through gmdata before finishing
 * with RESULT_OK.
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
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.quadanor.Class.Comm;
import com.quadanor.Class.GMAPI;
import com.quadanor.Class.GMData;
import com.quadanor.Class.GMDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GMUPUserActivity extends Activity {
    private TextView txtUserName;
    private EditText txtNewUserName;
    private EditText txtNewPwd;
    private EditText txtNewPwd1;
    private EditText txtNewEmail;
    private Context mContext;
    private String UID;
    private String USIGN;
    private String extra = "";
    private GMDialog dialog;
    private GMData gmdata;
    private com.facebook.appevents.AppEventsLogger FBApplogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getApplicationContext());
        FBApplogger = com.facebook.appevents.AppEventsLogger.newLogger(this);

        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(Comm.getLayoutResIDByName(mContext, "activity_gmupuser"));
        gmdata = new GMData(mContext);
        dialog = new GMDialog(mContext);
        BundleInit();
        IntiControls();
    }

    /**
     * UID is read from gmdata before the extras are touched, so it is kept even when a launch
     * without extras throws and extra falls back to the empty string.
     */
    private void BundleInit() {
        try {
            UID = gmdata.get("UID");
            extra = this.getIntent().getExtras().getString("extra");
        } catch (Exception ex) {
            extra = "";
        }
    }

    private void IntiControls() {
        txtUserName = (TextView) this.findViewById(Comm.getIdResIDByName(mContext, "TxtUserName"));
        txtNewUserName = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtNewUserName"));
        txtNewPwd = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtNewPwd"));
        txtNewPwd1 = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtNewPwd1"));
        txtNewEmail = (EditText) this.findViewById(Comm.getIdResIDByName(mContext, "TxtNewEmail"));
        // When the stored UserName is empty, the label keeps its layout text.
        if (!gmdata.get("UserName").isEmpty()) {
            txtUserName.setText(gmdata.get("UserName"));
        }

    }

    /**
     * Validation stops at the first failing check and shows that check's tip. Names need 6 to 16
     * and passwords 6 to 23 ASCII letters or digits, as on registration.
     */
    public void UPUser_Event(View view) {
        if (!txtNewUserName.getText().toString().matches("^[A-Za-z0-9]{6,16}$")) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "UserNameTip")));
            return;
        }
        if (!txtNewPwd.getText().toString().matches("^[A-Za-z0-9]{6,23}$")) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswrodTip")));
            return;
        }

        // An empty repeat gets the PasswordAgain tip before the equality test could report
        // PasswordWrong.
        if (TextUtils.isEmpty(txtNewPwd1.getText())) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswordAgain")));
            return;
        }

        if (!txtNewPwd.getText().toString().equals(txtNewPwd1.getText().toString())) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "PasswordWrong")));
            return;
        }

        if (!txtNewEmail.getText().toString().isEmpty())
            if (!txtNewEmail.getText().toString().matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
                dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "EmailTip")));
                return;
            }

        // The network is checked only after the form is valid, so no loading dialog appears for
        // rejected input.
        if (!Comm.checkNetworkState(mContext)) {
            dialog.Task(this.getString(Comm.getStringResIDByName(mContext, "NetworkError")));
            return;
        }
        dialog.LoadShow(this.getString(Comm.getStringResIDByName(mContext, "Upding")));
        GMAPI gmAPI = new GMAPI(mContext);
        // The stored UID picks the account, and an empty email string is sent as it is when none
        // was entered.
        gmAPI.GMUPUser(UID, txtNewUserName.getText().toString(), txtNewPwd.getText().toString(), txtNewEmail.getText().toString(), extra, new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                dialog.dismiss();
                try {
                    // uid, usign and isup must all be present in the reply; a missing one throws,
                    // only the Error tip is shown and the activity stays open.
                    JSONObject json = new JSONObject(Data.toString());
                    UID = json.getString("uid");
                    USIGN = json.getString("usign");
                    gmdata.set("UID", UID);
                    gmdata.set("isUp", json.getString("isup"));
                    gmdata.set("USIGN", USIGN);
                    // Name and password are taken from the form fields as they read when the reply
                    // arrives.
                    gmdata.set("UserName", txtNewUserName.getText().toString());
                    gmdata.set("Password", txtNewPwd.getText().toString());
                    dialog.Task(getString(Comm.getStringResIDByName(mContext, "UpUserSuccess")));

                    Intent intent = new Intent();
                    intent.putExtra("UID", UID);
                    intent.putExtra("USIGN", USIGN);
                    GMUPUserActivity.this.setResult(Activity.RESULT_OK, intent);
                    GMUPUserActivity.this.finish();
                } catch (JSONException e) {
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
    public void btnblack_onClickEvent(View view) {
        this.finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Comm.getResIDByName(mContext, "gmupuser", "menu"), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; other items go to the framework.
        if (id == Comm.getIdResIDByName(mContext, "action_settings")) {
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
