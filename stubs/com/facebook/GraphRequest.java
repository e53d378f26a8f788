/*
 * Stand-in for the Facebook SDK's GraphRequest: answers "me" and "my friends" from the
 * AccessToken it is made with, at once on the calling thread.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final Runnable answer;

    private GraphRequest(Runnable answer) {
        this.answer = answer;
    }

    public static GraphRequest newMeRequest(final AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(token.user, new GraphResponse());
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(final AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(token.friends, new GraphResponse());
            }
        });
    }

    /** The stand-in answers with every field it has, whatever fields are asked for. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        answer.run();
    }
}
