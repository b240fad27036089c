// Stand-in for One Tap: opens the One Tap screen and reads the credential it answers with; see README.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class SignInClient {
    public static final String ACTION_ONE_TAP = "com.google.android.gms.auth.api.identity.ONE_TAP";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "displayName";
    public static final String EXTRA_PHOTO_URL = "profilePictureUri";
    private final Activity m_Activity;

    SignInClient(Activity activity) {
        m_Activity = activity;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        BeginSignInRequest.GoogleIdTokenRequestOptions options = request.m_IdTokenOptions;
        String clientId = options == null || !options.m_Supported ? null : options.m_ServerClientId;
        Log.i("OneTap", "beginSignIn serverClientId=" + clientId);
        if (clientId == null || clientId.isEmpty()) {
            // 10 is CommonStatusCodes.DEVELOPER_ERROR.
            return Tasks.forException(new ApiException(10));
        }
        // Past the client id check this always succeeds, even with no account on the device, where
        // One Tap fails.
        Intent screen = new Intent(ACTION_ONE_TAP);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(m_Activity, 0, screen, PendingIntent.FLAG_IMMUTABLE)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            // 16 is CommonStatusCodes.CANCELED.
            throw new ApiException(16);
        }
        // The token is a random UUID, not a signed JWT.
        return new SignInCredential(id, UUID.randomUUID().toString(), data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_PHOTO_URL));
    }
}
