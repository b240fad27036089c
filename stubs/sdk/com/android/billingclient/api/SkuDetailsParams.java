// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    List<String> m_Skus = new ArrayList<>();
    String m_Type;

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams m_Params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            m_Params.m_Skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            m_Params.m_Type = type;
            return this;
        }

        /**
         * Play Billing's build throws when the type or the SKU list is unset, but this one never
         * checks either.
         */
        public SkuDetailsParams build() {
            return m_Params;
        }
    }
}
