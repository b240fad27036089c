// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String m_ProfileId;

    AccountIdentifiers(String profileId) {
        m_ProfileId = profileId;
    }

    public String getObfuscatedProfileId() {
        return m_ProfileId;
    }
}
