/*
 * Pays for an item from the platform balance. onCreate reads the UID saved by the login screen (""
 * if none), takes the item code, server id and extra from the intent, and shows the balance. The
 * pay button checks the network, calls GMGamePay and finishes with RESULT_OK on success; an error
 * is shown and the screen stays open.
 */
package com.quadanor.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadanor.Class.Comm;
import com.quadanor.Class.GMAPI;
import com.quadanor.Class.GMData;
import com.quadanor.Class.GMDialog;

public class GMPayActivity extends Activity {
    private Context mContext;
    private TextView Usergmmoney;
    private String UID = "";
    private String SID = "";
    private String ItemCode = "";
    private String extra = "";
    private GMDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(Comm.getLayoutResIDByName(mContext, "activity_gmpay"));
        dialog = new GMDialog(mContext);
        UID = new GMData(mContext).get("UID");
        BundleInit();
        Usergmmoney = (TextView) findViewById(Comm.getIdResIDByName(mContext, "Usergmmoney"));
        ShowBalance();
    }

    private void BundleInit() {
        try {
            Bundle bundle = getIntent().getExtras();
            ItemCode = bundle.getString("ItemCode");
            SID = bundle.getString("SID");
            extra = bundle.getString("extra");
        } catch (Exception ex) {
            // Without extras getExtras is null, so the first read throws and all three fields keep
            // their "" defaults.
            extra = "";
        }
    }

    private void ShowBalance() {
        new GMAPI(mContext).GMBalance(UID, new GMAPI.APIResult() {
            @Override
            public void OnSuccess(final Object Data) {
                // API answers come on a worker thread, so the TextView is set on the UI thread;
                // GMDialog calls post to it themselves.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Usergmmoney.setText(Data.toString());
                    }
                });
            }

            @Override
            public void OnError(String Msg) {
                dialog.Task(Msg);
            }
        });
    }

    public void GamePay_onClick(View view) {
        // Checked before the loading dialog, so an offline tap shows only the error.
        if (!Comm.checkNetworkState(mContext)) {
            dialog.Task(getString(Comm.getStringResIDByName(mContext, "NetworkError")));
            return;
        }
        dialog.LoadShow(getString(Comm.getStringResIDByName(mContext, "Paying")));
        new GMAPI(mContext).GMGamePay(UID, SID, ItemCode, extra, new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                dialog.dismiss();
                dialog.Task(getString(Comm.getStringResIDByName(mContext, "PaySuccess")));
                // No data intent: the caller gets only RESULT_OK.
                GMPayActivity.this.setResult(Activity.RESULT_OK);
                GMPayActivity.this.finish();
            }

            @Override
            public void OnError(String Msg) {
                dialog.dismiss();
                dialog.Task(Msg);
            }
        });
    }
}
