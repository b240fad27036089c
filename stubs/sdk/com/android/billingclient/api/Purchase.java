// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A purchase as the store signs it; its fields are read from its JSON. */
public class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String m_Json;
    private final String m_Signature;
    private final JSONObject m_Parsed;

    public Purchase(String originalJson, String signature) throws JSONException {
        m_Json = originalJson;
        m_Signature = signature;
        m_Parsed = new JSONObject(originalJson);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = m_Parsed.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }

    public String getOrderId() {
        return m_Parsed.optString("orderId");
    }

    public String getPurchaseToken() {
        return m_Parsed.optString("purchaseToken");
    }

    /** The JSON's purchaseState is 4 for pending; any other value is purchased. */
    public int getPurchaseState() {
        return m_Parsed.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getOriginalJson() {
        return m_Json;
    }

    public String getSignature() {
        return m_Signature;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String profileId = m_Parsed.optString("obfuscatedProfileId", null);
        return profileId == null ? null : new AccountIdentifiers(profileId);
    }
}
