// Stand-in for Google Sign-In: the account the sign-in screen answered with, kept; see README.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "displayName";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photoUrl";
    static GoogleSignInAccount s_Account;

    /**
     * This stub holds the account only in memory, so a restarted process sees null; the SDK keeps
     * the last account across restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return s_Account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            // 12501 is GoogleSignInStatusCodes.SIGN_IN_CANCELLED.
            return Tasks.forException(new ApiException(12501));
        }
        s_Account = new GoogleSignInAccount(id, UUID.randomUUID().toString(), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_PHOTO_URL));
        Log.i("GoogleSignIn", "signed in " + id);
        return Tasks.forResult(s_Account);
    }
}
