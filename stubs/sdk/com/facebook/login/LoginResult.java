// Stand-in for the Facebook SDK's LoginResult; see README.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken m_Token;

    public LoginResult(AccessToken token) {
        m_Token = token;
    }

    public AccessToken getAccessToken() {
        return m_Token;
    }
}
