// Stand-in for Google Sign-In's account; see README.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Unlike Play services' class, this stub lacks getGivenName, getFamilyName, getServerAuthCode and
 * getGrantedScopes.
 */
public class GoogleSignInAccount {
    private final String m_Id;
    private final String m_IdToken;
    private final String m_DisplayName;
    private final String m_Email;
    private final String m_PhotoUrl;

    GoogleSignInAccount(String id, String idToken, String displayName, String email, String photoUrl) {
        m_Id = id;
        m_IdToken = idToken;
        m_DisplayName = displayName;
        m_Email = email;
        m_PhotoUrl = photoUrl;
    }

    public String getId() {
        return m_Id;
    }

    public String getIdToken() {
        return m_IdToken;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public String getEmail() {
        return m_Email;
    }

    public Uri getPhotoUrl() {
        return m_PhotoUrl == null ? null : Uri.parse(m_PhotoUrl);
    }
}
