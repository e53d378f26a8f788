/*
 * Stand-in for the Facebook SDK's AppEventsLogger: nothing is sent; each event is kept, as its
 * parameters with "_eventName" and "_valueToSum", for getLoggedEvents.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<Bundle> events = new ArrayList<Bundle>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static synchronized List<Bundle> getLoggedEvents() {
        return new ArrayList<Bundle>(events);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", eventName);
        synchronized (AppEventsLogger.class) {
            events.add(event);
        }
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putDouble("_valueToSum", valueToSum);
        logEvent(eventName, event);
    }
}
