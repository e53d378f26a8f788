package com.quadanor.Class;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's message and loading dialogs. The API answers on a worker thread, so every call
 * is handed to the main thread.
 */
@SuppressWarnings("deprecation")
public class GMDialog {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ProgressDialog loading;

	public GMDialog(Context context) {
		mContext = context;
	}

	/** Shows a message with an OK button. */
	public void Task(final String Msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mContext)
						.setMessage(Msg)
						.setPositiveButton(Comm.getStringResIDByName(mContext, "OK"), null)
						.show();
			}
		});
	}

	/** Shows a loading dialog with the message, in place of the one shown before. */
	public void LoadShow(final String Msg) {
		dismiss();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				loading = ProgressDialog.show(mContext, null, Msg, true, false);
			}
		});
	}

	/** Hides the loading dialog. */
	public void dismiss() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (loading != null) {
					loading.dismiss();
					loading = null;
				}
			}
		});
	}
}
