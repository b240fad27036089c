// Stand-in for the Facebook SDK's AccessToken: the current token, kept in memory; see README.
package com.facebook;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

public final class AccessToken {
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String USER_ID_KEY = "user_id";

    private static AccessToken s_Current;
    private final String m_Token;
    private final String m_UserId;
    private final Collection<String> m_Permissions;

    public interface AccessTokenCreationCallback {
        void onSuccess(AccessToken token);

        void onError(FacebookException error);
    }

    public AccessToken(String token, String userId, Collection<String> permissions) {
        m_Token = token;
        m_UserId = userId;
        m_Permissions = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return s_Current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        s_Current = token;
    }

    /** A token and user id in the intent's extras become the current token. */
    public static void createFromNativeLinkingIntent(Intent intent, String applicationId,
            AccessTokenCreationCallback callback) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getString(ACCESS_TOKEN_KEY) == null || extras.getString(USER_ID_KEY) == null) {
            callback.onError(new FacebookException("No access token in the intent"));
            return;
        }
        setCurrentAccessToken(new AccessToken(extras.getString(ACCESS_TOKEN_KEY), extras.getString(USER_ID_KEY), null));
        callback.onSuccess(s_Current);
    }

    public String getToken() {
        return m_Token;
    }

    public String getUserId() {
        return m_UserId;
    }

    /** The token's user and permissions; the token string itself stays out of logs. */
    @Override
    public String toString() {
        return "{AccessToken user:" + m_UserId + " permissions:" + m_Permissions + "}";
    }
}
