/*
 * Drives BillingHelper against a scripted Play Store. A purchase stays unpaid until the store pays
 * it, pending purchases are not reported, an unconsumed purchase is reported until consumed, and
 * reconnecting after the service goes down is limited.
 */
package com.zalbetra.tools.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Store;
import com.zalbetra.engine.NativeRecord;
import com.zalbetra.vegaskeno.GameTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BillingTest extends GameTest {
    /**
     * The engine's answer to a purchase the store has not paid: error code 999, state -1, and only
     * the product id and user data filled.
     */
    static final String UNPAID = "[onPurchased[{errorcode=999, orderid=, productid=sku, token=, state=-1, "
            + "userdata=user, sku=, itemtype=, originaljson=, signature=}]]";

    /**
     * A paid purchase as the engine receives it: store purchaseState 0 maps to state 1, with the
     * store's order id, token, JSON and signature.
     */
    private static String paid(Purchase p) {
        return "[{errorcode=0, orderid=" + p.getOrderId() + ", productid=sku, token=" + p.getPurchaseToken()
                + ", state=1, userdata=user, sku=sku, itemtype=, originaljson=" + p.getOriginalJson()
                + ", signature=" + p.getSignature() + "}]]";
    }

    @Test
    public void purchaseIsUnpaidUntilTheStorePays() throws Exception {
        assertTrue(BillingHelper.isInited());
        BillingHelper.purchase("sku", "user");
        runQueues();
        assertEquals(UNPAID, calls());
        // The second billing log line shows the user data sent as the purchase's profile id.
        assertTrue(ShadowLog.getLogsForTag("PlayBilling").get(1).msg.endsWith(" profileId=user"));

        NativeRecord.clear();
        Purchase p = Store.purchase("sku", 0, "user");
        // The pending purchase (state 4) yields no callback; only the purchased one reaches
        // onPurchased.
        Store.pays(BillingHelper.m_BillingImpl, Store.purchase("sku", 4, "user"));
        Store.pays(BillingHelper.m_BillingImpl, p);
        runQueues();
        assertEquals("[onPurchased" + paid(p), calls());
    }

    @Test
    public void unconsumedPurchaseIsReportedUntilConsumed() throws Exception {
        Purchase p = Store.purchase("sku", 0, "user");
        // Only the purchased item is reported; the pending one held for another profile is
        // skipped.
        Store.holds(Store.purchase("sku", 4, "other"), p);
        BillingHelper.checkUnconsumedTransaction();
        runQueues();
        assertEquals("[onDetectedUnconsumedTransaction" + paid(p), calls());

        NativeRecord.clear();
        BillingHelper.consume("sku");
        runQueues();
        BillingHelper.checkUnconsumedTransaction();
        runQueues();
        assertEquals("[]", calls());
    }

    @Test
    public void reconnectsAtMostFourTimesBetweenSetups() {
        Store.down(true);
        runQueues();
        BillingHelper.purchase("sku", "user");
        runQueues();
        assertEquals(UNPAID, calls());
        assertTrue(ShadowLog.getLogsForTag("PlayBilling").isEmpty());
        // Three failed reconnects still recover, and this works twice because the count restarts
        // after each setup. Four failures use up the retries.
        assertTrue(backAfter(3) && outage(3));
        assertFalse(outage(4));
    }

    private boolean outage(int failures) {
        Store.down(true);
        runQueues();
        return backAfter(failures);
    }

    /** Lets that many reconnects fail before the service is back; true if then connected. */
    private boolean backAfter(int failures) {
        // Runs failures + 2 rounds of 500 ms and brings the service back at round number failures.
        // For 3, rounds 0 to 2 fail and rounds 3 and 4 may connect.
        for (int i = 0; i < failures + 2; i++) {
            if (i == failures) {
                Store.down(false);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            runQueues();
        }
        return BillingHelper.isInited();
    }
}
