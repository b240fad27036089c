// Stand-in for One Tap's SignInCredential; its id is the account's email address; see README.
package com.google.android.gms.auth.api.identity;

import android.net.Uri;

/**
 * Unlike Play services' class, this stub lacks getPassword, getGivenName and getFamilyName.
 */
public class SignInCredential {
    private final String m_Id;
    private final String m_GoogleIdToken;
    private final String m_DisplayName;
    private final String m_PictureUri;

    SignInCredential(String id, String googleIdToken, String displayName, String pictureUri) {
        m_Id = id;
        m_GoogleIdToken = googleIdToken;
        m_DisplayName = displayName;
        m_PictureUri = pictureUri;
    }

    public String getId() {
        return m_Id;
    }

    public String getGoogleIdToken() {
        return m_GoogleIdToken;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public Uri getProfilePictureUri() {
        return m_PictureUri == null ? null : Uri.parse(m_PictureUri);
    }
}
