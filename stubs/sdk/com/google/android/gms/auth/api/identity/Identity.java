// Stand-in for Play services' Identity: hands out the One Tap client; see README.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
