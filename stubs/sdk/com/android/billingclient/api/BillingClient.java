// Stand-in for the Play Billing library: answers unpaid; see README.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A connection to the Play Store's billing service. Nobody pays here: a billing flow ends with
 * USER_CANCELED. The store's purchases and the service's connections are the device's (static).
 */
public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static final String TAG = "PlayBilling";
    /** The user's in-app purchases the store holds; only code among the tests adds one. */
    static final List<Purchase> s_Purchases = new CopyOnWriteArrayList<>();
    private static final List<BillingClient> s_Connected = new CopyOnWriteArrayList<>();
    private static volatile boolean s_Down;

    private final PurchasesUpdatedListener m_Listener;
    private BillingClientStateListener m_StateListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        m_Listener = listener;
    }

    /**
     * The context is ignored here, whereas Play Billing keeps it to bind to the Play Store's
     * billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private boolean m_Pending;
        private PurchasesUpdatedListener m_Listener;

        public Builder enablePendingPurchases() {
            m_Pending = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            m_Listener = listener;
            return this;
        }

        public BillingClient build() {
            if (!m_Pending || m_Listener == null) {
                throw new IllegalArgumentException("Pending purchases and a purchases listener are required");
            }
            return new BillingClient(m_Listener);
        }
    }

    /** The service stops (down: connections drop, and while down a new one drops at once) or is back. */
    static void setServiceDown(boolean down) {
        s_Down = down;
        if (down) {
            for (BillingClient client : s_Connected) {
                client.drop();
            }
        }
    }

    private void drop() {
        s_Connected.remove(this);
        later(m_StateListener::onBillingServiceDisconnected);
    }

    public void startConnection(BillingClientStateListener listener) {
        m_StateListener = listener;
        if (s_Down) {
            drop();
            return;
        }
        s_Connected.add(this);
        later(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Every requested SKU gets a SkuDetails carrying only its id and type, and none is ever left
     * out, whereas Play Billing answers only for products the store sells.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Log.i(TAG, "querySkuDetails type=" + params.m_Type + " skus=" + params.m_Skus);
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.m_Skus) {
            details.add(new SkuDetails(sku, params.m_Type));
        }
        later(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails details = params.m_SkuDetails;
        Log.i(TAG, "launchBillingFlow sku=" + details.m_Sku + " type=" + details.m_Type
                + " accountId=" + params.m_AccountId + " profileId=" + params.m_ProfileId);
        later(() -> m_Listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Only INAPP returns the held purchases, and any other type, such as subscriptions, gets an
     * empty list, whereas Play Billing would return that type's purchases.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Log.i(TAG, "queryPurchases type=" + skuType);
        later(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                SkuType.INAPP.equals(skuType) ? new ArrayList<>(s_Purchases) : new ArrayList<>()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.i(TAG, "consume token=" + params.m_Token);
        later(() -> {
            boolean owned = s_Purchases.removeIf(p -> p.getPurchaseToken().equals(params.m_Token));
            listener.onConsumeResponse(new BillingResult(owned ? BillingResponseCode.OK
                    : BillingResponseCode.ITEM_NOT_OWNED), params.m_Token);
        });
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
