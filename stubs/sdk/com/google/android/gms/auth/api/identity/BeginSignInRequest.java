// Stand-in for One Tap's BeginSignInRequest: carries the id-token options; see README.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    final GoogleIdTokenRequestOptions m_IdTokenOptions;

    private BeginSignInRequest(GoogleIdTokenRequestOptions idTokenOptions) {
        m_IdTokenOptions = idTokenOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GoogleIdTokenRequestOptions m_IdTokenOptions;

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            m_IdTokenOptions = options;
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(m_IdTokenOptions);
        }
    }

    public static final class GoogleIdTokenRequestOptions {
        final boolean m_Supported;
        final String m_ServerClientId;

        private GoogleIdTokenRequestOptions(boolean supported, String serverClientId) {
            m_Supported = supported;
            m_ServerClientId = serverClientId;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean m_Supported;
            private String m_ServerClientId;

            public Builder setSupported(boolean supported) {
                m_Supported = supported;
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                m_ServerClientId = serverClientId;
                return this;
            }

            // The stand-in's One Tap screen lists every account, authorized before or not.
            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                // The filter argument is dropped here, while in the library true limits the One
                // Tap list to accounts that signed in to this app before.
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(m_Supported, m_ServerClientId);
            }
        }
    }
}
