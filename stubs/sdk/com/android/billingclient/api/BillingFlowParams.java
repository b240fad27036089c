// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails m_SkuDetails;
    String m_AccountId;
    String m_ProfileId;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams m_Params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            m_Params.m_SkuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            m_Params.m_AccountId = accountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            m_Params.m_ProfileId = profileId;
            return this;
        }

        public BillingFlowParams build() {
            if (m_Params.m_SkuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided");
            }
            // Returns the builder's one instance, not a new one as the library does; later setters
            // alter it.
            return m_Params;
        }
    }
}
