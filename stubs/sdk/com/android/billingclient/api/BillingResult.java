// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

public class BillingResult {
    private final int m_ResponseCode;

    BillingResult(int responseCode) {
        m_ResponseCode = responseCode;
    }

    public int getResponseCode() {
        return m_ResponseCode;
    }
}
