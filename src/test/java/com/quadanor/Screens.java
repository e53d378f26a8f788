package com.quadanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quadanor.Class.Comm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Test helpers: views by name as the app finds them, and waiting for the API's worker thread. */
public final class Screens {
    private Screens() {
    }

    public static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(Comm.getIdResIDByName(activity, name));
    }

    /** The app's string of that name. */
    public static String str(String name) {
        return RuntimeEnvironment.getApplication().getString(
                Comm.getStringResIDByName(RuntimeEnvironment.getApplication(), name));
    }

    /** Checks what the caller started for a result, then starts it with its intent. */
    public static <T extends Activity> T started(Activity caller, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    public static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    public static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    public static void click(Activity activity, String name) {
        view(activity, name).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the latest GMDialog.Task, or null. */
    public static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Whether a GMDialog loading dialog is showing. */
    public static boolean loadingShown() {
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a GMDialog.Task with the message. */
    public static void untilMessage(String expected) {
        until(() -> expected.equals(message()));
    }
}
