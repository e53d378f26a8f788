package com.quadanor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadanor.sdk.GMTestActivity;

import example.gameportal.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user runs it here (README, "Start"): the platform stand-in on 127.0.0.1 with
 * the JVM proxy pointed at it, and the launcher GMTestActivity under Robolectric; prints what its
 * screen shows. Not part of the test run: its name matches none of Surefire's test patterns.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlatformServer server = new PlatformServer(100);
        server.useAsProxy();
        try {
            GMTestActivity activity = Robolectric.setupActivity(GMTestActivity.class);
            System.out.println("== " + activity.getTitle() + " ==");
            print(activity.findViewById(android.R.id.content));
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
