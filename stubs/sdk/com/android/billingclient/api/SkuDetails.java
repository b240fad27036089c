// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

/** One product of the store, as querySkuDetailsAsync answers it. */
public class SkuDetails {
    final String m_Sku;
    final String m_Type;

    SkuDetails(String sku, String type) {
        m_Sku = sku;
        m_Type = type;
    }
}
