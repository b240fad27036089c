// Stand-in for Google Sign-In's client: starts the sign-in screen, forgets the account on sign-out; see README.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        Log.i("GoogleSignIn", "signOut " + (GoogleSignIn.s_Account == null ? null : GoogleSignIn.s_Account.getId()));
        GoogleSignIn.s_Account = null;
        return Tasks.forResult(null);
    }
}
