// Stand-in for the User Messaging Platform's request parameters; see README.
package com.google.android.ump;

/**
 * Holds only the under-age tag, unlike the library, whose builder also takes debug settings.
 */
public final class ConsentRequestParameters {
    private final boolean m_UnderAge;

    private ConsentRequestParameters(boolean underAge) {
        m_UnderAge = underAge;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return m_UnderAge;
    }

    public static final class Builder {
        private boolean m_UnderAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            m_UnderAge = underAge;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(m_UnderAge);
        }
    }
}
