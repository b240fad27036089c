// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

public class ConsumeParams {
    String m_Token;

    private ConsumeParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ConsumeParams m_Params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            m_Params.m_Token = purchaseToken;
            return this;
        }

        /**
         * A missing token passes here, whereas Play Billing's build throws on it.
         */
        public ConsumeParams build() {
            return m_Params;
        }
    }
}
