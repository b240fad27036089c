package com.android.billingclient.api;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/** Test side: plays the Play Store, the one way a purchase is paid. */
public final class Store {
    /** A signed purchase of sku; JSON purchaseState 0 purchased, 4 pending. */
    public static Purchase purchase(String sku, int state, String profileId) throws Exception {
        return new Purchase(new JSONObject().put("orderId", "GPA." + UUID.randomUUID())
                .put("productIds", new JSONArray().put(sku)).put("purchaseToken", "" + UUID.randomUUID())
                .put("purchaseState", state).put("obfuscatedProfileId", profileId).toString(), "" + UUID.randomUUID());
    }

    public static void holds(Purchase... purchases) {
        BillingClient.s_Purchases.clear();
        BillingClient.s_Purchases.addAll(Arrays.asList(purchases));
    }

    public static void pays(PurchasesUpdatedListener app, Purchase p) {
        app.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), List.of(p));
    }

    public static void down(boolean down) {
        BillingClient.setServiceDown(down);
    }
}
