// Stand-in for the Facebook SDK's LoginManager: the login screen is an activity started for a result; see README.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private static final LoginManager s_Instance = new LoginManager();
    private ArrayList<String> m_Permissions = new ArrayList<>();

    public static LoginManager getInstance() {
        return s_Instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        m_Permissions = new ArrayList<>(permissions);
        Log.i("Facebook", "logIn " + m_Permissions);
        // Starts an activity for this stub's own ACTION_LOGIN intent, whereas the SDK opens its
        // own login activity or a browser tab.
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, m_Permissions),
                REQUEST_CODE);
    }

    /** The screen answers OK with the user's id and token (AccessToken's keys), or cancels. */
    public void registerCallback(CallbackManager manager, final FacebookCallback<LoginResult> callback) {
        manager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(AccessToken.ACCESS_TOKEN_KEY);
            String userId = data == null ? null : data.getStringExtra(AccessToken.USER_ID_KEY);
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode != Activity.RESULT_OK || token == null || userId == null) {
                callback.onError(new FacebookException("Login answered " + resultCode + " without a token"));
            } else {
                AccessToken.setCurrentAccessToken(new AccessToken(token, userId, m_Permissions));
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            }
        });
    }

    /**
     * Only the current token is cleared, whereas the SDK's logOut also clears the current profile.
     */
    public void logOut() {
        Log.i("Facebook", "logOut");
        AccessToken.setCurrentAccessToken(null);
    }
}
