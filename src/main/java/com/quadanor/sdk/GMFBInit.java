/*
 * Wraps the Facebook SDK for the SDK's screens: sharing a link, sending game requests, reading the
 * friend list and signing in. The constructor initialises the Facebook SDK and makes one
 * CallbackManager. Share and sign-in register their callbacks on it, so their results arrive only
 * when the owning activity forwards onActivityResult to FBCallbackManager, as GMLoginActivity and
 * AppActivity do. Outcomes reach the caller through FBResult, with errors as localized strings
 * looked up by resource name. The context must be an Activity for share, invite and sign-in
 * because it is cast.
 */
package com.quadanor.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.quadanor.Class.Comm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The SDK's Facebook calls: share, invite, friends and sign-in. The activity that made it hands
 * its activity results to FBCallbackManager.
 */
public class GMFBInit {

    /**
     * Callers get the share's post id, the friends JSONArray or the user JSONObject as Data,
     * depending on the call.
     */
    public interface FBResult {
        void OnSuccess(Object Data);

        void OnError(String Msg);
    }

    /**
     * Public so the owning activity can pass it every activity result.
     */
    public CallbackManager FBCallbackManager;
    private Context mContext;

    public GMFBInit(Context context) {
        mContext = context;
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        FBCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * A missing name gives id 0, and getString then throws Resources.NotFoundException.
     */
    private String Text(String name) {
        return mContext.getString(Comm.getStringResIDByName(mContext, name));
    }

    /** Shares the game's share link number id (string ShareLink_<id>). */
    public void FBShare_Id(int id, final FBResult result) {
        // For example id 3 looks up ShareLink_3; 0 means no such string, so the error is reported
        // without opening a dialog.
        int link = Comm.getStringResIDByName(mContext, "ShareLink_" + id);
        if (link == 0) {
            result.OnError(Text("NotShareData"));
            return;
        }
        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.registerCallback(FBCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result shared) {
                result.OnSuccess(shared.getPostId());
            }

            @Override
            public void onCancel() {
                result.OnError(Text("ShareCancel"));
            }

            @Override
            public void onError(FacebookException error) {
                result.OnError(Text("ShareFail"));
            }
        });
        shareDialog.show(new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mContext.getString(link))).build());
    }

    /** Opens Facebook's game-request dialog with the game's invite text. */
    public void FBInvite() {
        // No callback is registered, so the caller never learns whether requests were sent.
        new GameRequestDialog((Activity) mContext).show(new GameRequestContent.Builder()
                .setMessage(Text("InviteMessage")).build());
    }

    /** The signed-in user's friends, a JSON array of {id, name}. */
    public void GetFriends(final FBResult result) {
        // Without a current token no Graph request is made, and the caller is told to sign in to
        // Facebook first.
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            result.OnError(Text("pleaseLoginFB"));
            return;
        }
        GraphRequest.newMyFriendsRequest(token, new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray friends, GraphResponse response) {
                // A null array means the request failed; the response's error detail is dropped in
                // favour of the generic Error text.
                if (friends == null) {
                    result.OnError(Text("Error"));
                } else {
                    result.OnSuccess(friends);
                }
            }
        }).executeAsync();
    }

    /** Signs in; OnSuccess gets the user as a JSONObject (id, name, email, token_for_business). */
    public void FacebookLogin(final FBResult result) {
        // Registered before logInWithReadPermissions so the result forwarded through
        // FBCallbackManager finds it.
        LoginManager.getInstance().registerCallback(FBCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult login) {
                // Sign-in success is not reported yet: a second async Graph request fetches the
                // profile, and OnSuccess fires when it completes.
                GraphRequest request = GraphRequest.newMeRequest(login.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject user, GraphResponse response) {
                                result.OnSuccess(user);
                            }
                        });
                // Only these fields are asked for; GMLoginActivity reads exactly these four with
                // optString.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,token_for_business");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                result.OnError(Text("CancelLogin"));
            }

            @Override
            public void onError(FacebookException error) {
                result.OnError(Text("errorLogin"));
            }
        });
        LoginManager.getInstance().logInWithReadPermissions((Activity) mContext,
                Arrays.asList("public_profile", "email", "user_friends"));
    }
}
